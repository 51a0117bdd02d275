/*
 * Coroutine body that calls onOpened on the owning ConsentController's listener and completes with
 * Unit without suspending. Unlike the loaded path, it leaves the controller's state untouched.
 */
package com.appodeal.consent.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class OpenedNotifier extends sf.g_2 implements Function2 {
   public final ConsentController owner;

   public OpenedNotifier(ConsentController owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Creates a copy bound to the given continuation and runs the body with Unit; the scope
      // argument is ignored.
      return ((OpenedNotifier) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      rf.a_2 coroutineSuspended = rf.a_2.COROUTINE_SUSPENDED;
      r6.b_2.J0(result);
      this.owner.listener.onOpened();
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new OpenedNotifier(this.owner, continuation);
   }
}
