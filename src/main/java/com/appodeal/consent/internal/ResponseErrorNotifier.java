/*
 * Coroutine body that reports a fixed LoadingError with the text "response is error" to the
 * listener's onFailedToUpdateConsentInfo. It completes with Unit without suspending.
 */
package com.appodeal.consent.internal;

import com.appodeal.consent.ConsentManagerError;
import com.appodeal.consent.IConsentInfoUpdateListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResponseErrorNotifier extends sf.g_2 implements Function2 {
   public final IConsentInfoUpdateListener listener;

   public ResponseErrorNotifier(IConsentInfoUpdateListener listener, Continuation continuation) {
      super(2, continuation);
      this.listener = listener;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A new instance is bound to the supplied continuation and the body runs with Unit; the
      // scope is not used.
      return ((ResponseErrorNotifier) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      rf.a_2 coroutineSuspended = rf.a_2.COROUTINE_SUSPENDED;
      r6.b_2.J0(result);
      // The text is constant, so callers get the same error whatever the response contained.
      String data = "response is error";
      ConsentManagerError.LoadingError error = new ConsentManagerError.LoadingError(data);
      this.listener.onFailedToUpdateConsentInfo(error);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ResponseErrorNotifier(this.listener, continuation);
   }
}
