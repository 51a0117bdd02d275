/*
 * Continuation used when a suspending call on an io.sentry.hints.j_2 owner resumes. It stores the
 * resumed result, sets the sign bit of suspendFlags and calls the owner's h again with itself. A
 * COROUTINE_SUSPENDED marker is returned unchanged; any other value is wrapped in mf.j_2.
 */
package com.appodeal.consent.internal;

import kotlin.coroutines.Continuation;

public final class SentryHintContinuation extends sf.c_2 {
    public Object result;

    public int suspendFlags;

    public final io.sentry.hints.j_2 owner;

    public SentryHintContinuation(io.sentry.hints.j_2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks that the call is resumed through this continuation
        this.suspendFlags |= Integer.MIN_VALUE;
        // Passing this continuation lets the re-entered call read result and suspendFlags from it.
        Object value = this.owner.h(null, this);
        if (value == rf.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new mf.j_2<>(value);
    }
}
