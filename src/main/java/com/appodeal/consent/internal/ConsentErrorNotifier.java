/*
 * Coroutine body that passes a stored ConsentManagerError to the owning ConsentController's
 * listener through onError and completes with Unit without suspending.
 */
package com.appodeal.consent.internal;

import com.appodeal.consent.ConsentManagerError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ConsentErrorNotifier extends sf.g_2 implements Function2 {
   public final ConsentManagerError error;
   public final ConsentController owner;

   public ConsentErrorNotifier(ConsentManagerError error, ConsentController owner, Continuation continuation) {
      super(2, continuation);
      this.error = error;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope is unused. A fresh copy is built for the given continuation so each run has its
      // own state, and the body then runs with Unit.
      return ((ConsentErrorNotifier) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      rf.a_2 coroutineSuspended = rf.a_2.COROUTINE_SUSPENDED;
      r6.b_2.J0(result);
      this.owner.listener.onError(this.error);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Copies the captured error and owner; the value argument is ignored.
      return new ConsentErrorNotifier(this.error, this.owner, continuation);
   }
}
