/*
 * Coroutine body that reports a successful consent-info update. It hands the listener the Consent
 * currently held in ConsentStore.consentData and completes with Unit without suspending.
 */
package com.appodeal.consent.internal;

import com.appodeal.consent.IConsentInfoUpdateListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ConsentUpdatedNotifier extends sf.g_2 implements Function2 {
   public final IConsentInfoUpdateListener listener;

   public ConsentUpdatedNotifier(IConsentInfoUpdateListener listener, Continuation continuation) {
      super(2, continuation);
      this.listener = listener;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Binds a new instance to the supplied continuation and runs the body with Unit; the scope
      // is unused.
      return ((ConsentUpdatedNotifier) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      rf.a_2 coroutineSuspended = rf.a_2.COROUTINE_SUSPENDED;
      r6.b_2.J0(result);
      // consentData is read when the body runs, not when the notifier is created, so the listener
      // receives the latest stored value.
      this.listener.onConsentInfoUpdated(ConsentStore.consentData);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ConsentUpdatedNotifier(this.listener, continuation);
   }
}
