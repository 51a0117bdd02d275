/*
 * Coroutine body that turns the captured Throwable into a ConsentManagerError.LoadingError
 * carrying its message and hands it to the listener's onFailedToUpdateConsentInfo. It completes
 * with Unit and never suspends.
 */
package com.appodeal.consent.internal;

import com.appodeal.consent.ConsentManagerError;
import com.appodeal.consent.IConsentInfoUpdateListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ConsentInfoFailureRetryNotifier extends sf.g_2 implements Function2 {
   public final IConsentInfoUpdateListener listener;
   public final Throwable throwable;

   public ConsentInfoFailureRetryNotifier(IConsentInfoUpdateListener listener, Throwable throwable, Continuation continuation) {
      super(2, continuation);
      this.listener = listener;
      this.throwable = throwable;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call gets its own instance bound to the supplied continuation, and the body runs with
      // Unit; the scope is ignored.
      return ((ConsentInfoFailureRetryNotifier) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      rf.a_2 coroutineSuspended = rf.a_2.COROUTINE_SUSPENDED;
      r6.b_2.J0(result);
      ConsentManagerError.LoadingError error;
      String message = this.throwable.getMessage();
      // getMessage may be null, so an empty string stands in. Example: an exception built without
      // a message reaches the listener as LoadingError("").
      if (message == null) {
          message = "";
      }

      error = new ConsentManagerError.LoadingError(message);
      this.listener.onFailedToUpdateConsentInfo(error);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ConsentInfoFailureRetryNotifier(this.listener, this.throwable, continuation);
   }
}
