/*
 * Wraps an AdLoadCallback so that each call is made at once on the main thread and posted to the
 * executor from any other thread; with a null delegate every call is dropped. Posted calls go
 * through ActionRunnable code 5 and TaskRunnable code 24, which receive this wrapper rather than
 * the delegate. Two wrappers are equal when their delegates are equal and their executors are
 * equal.
 */
package com.vungle.warren;

import com.vungle.warren.error.AdError;
import com.vungle.warren.utility.SdkExecutorService;
import com.vungle.warren.utility.ThreadUtil;

import java.util.concurrent.ExecutorService;

import l0.TaskRunnable;

/**
 * Delegates load callback calls onto the given executor unless already on the main thread.
 */
public class ExecutorAdLoadCallback implements AdLoadCallback {

    public final AdLoadCallback delegate;
    public final ExecutorService executor;

    public ExecutorAdLoadCallback(SdkExecutorService executor, AdLoadCallback delegate) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onAdLoad(String placementId) {
        if (this.delegate == null) {
            return;
        }
        if (ThreadUtil.isMainThread()) {
            this.delegate.onAdLoad(placementId);
        } else {
            // Posting is asynchronous, so onAdLoad can return before the delegate has been called.
            this.executor.execute(new ActionRunnable(5, this, placementId));
        }
    }

    @Override
    public final void onError(String placementId, AdError exception) {
        if (this.delegate == null) {
            return;
        }
        if (ThreadUtil.isMainThread()) {
            this.delegate.onError(placementId, exception);
        } else {
            this.executor.execute(new TaskRunnable(this, placementId, exception, 24));
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ExecutorAdLoadCallback that = (ExecutorAdLoadCallback) other;
        // Null-aware comparison: two null delegates match, and one null with one non-null does
        // not. The executors are then compared in the same way.
        AdLoadCallback adLoadCallback = that.delegate;
        AdLoadCallback adLoadCallback2 = this.delegate;
        if (adLoadCallback2 != null) {
            if (!adLoadCallback2.equals(adLoadCallback)) {
                return false;
            }
        } else if (adLoadCallback != null) {
            return false;
        }
        ExecutorService executorService = that.executor;
        ExecutorService executorService2 = this.executor;
        if (executorService2 != null) {
            return executorService2.equals(executorService);
        }
        if (executorService != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        AdLoadCallback adLoadCallback = this.delegate;
        int result;
        if (adLoadCallback != null) {
            result = adLoadCallback.hashCode();
        } else {
            result = 0;
        }
        // Combines the two hashes with a multiplier of 31, null counting as 0: a delegate hash of
        // 2 and an executor hash of 5 give 2*31+5 = 67.
        result *= 31;
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            return result + executorService.hashCode();
        }
        return result;
    }
}
