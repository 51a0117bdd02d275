/*
 * Continuation used when SuspendSource.load resumes. It records the resumed result and sets the
 * sign bit of suspendFlags, then calls load again with itself. A COROUTINE_SUSPENDED marker passes
 * through as is; any other value is wrapped in mf.j_2.
 */
package com.appodeal.consent.internal;

import kotlin.coroutines.Continuation;

public final class SuspendInvokeContinuation extends sf.c_2 {
   public Object result;

   public int suspendFlags;

   public final SuspendSource owner;

   public SuspendInvokeContinuation(SuspendSource owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks that the call is resumed through this continuation
      this.suspendFlags |= Integer.MIN_VALUE;
      // The null first argument and this continuation let load pick up the stored result instead
      // of starting over.
      Object value = this.owner.load(null, this);
      if (value == rf.a_2.COROUTINE_SUSPENDED) {
         return value;
      }
      return new mf.j_2<>(value);
   }
}
