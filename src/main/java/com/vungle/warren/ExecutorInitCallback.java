/*
 * Wraps an InitCallback so that each of its three calls runs directly on the main thread and is
 * otherwise posted to the executor; when the delegate is null, nothing happens. Success goes
 * through DispatchRunnable code 2, errors through ActionRunnable code 3 and auto-cache notices
 * through ActionRunnable code 4, each given this wrapper.
 */
package com.vungle.warren;

import com.vungle.warren.error.AdError;
import com.vungle.warren.utility.SdkExecutorService;
import com.vungle.warren.utility.ThreadUtil;

import java.util.concurrent.ExecutorService;

/**
 * Delegates init callback calls onto the given executor unless already on the main thread.
 */
public final class ExecutorInitCallback implements InitCallback {

    public final InitCallback delegate;
    public final ExecutorService executor;

    public ExecutorInitCallback(SdkExecutorService service, InitCallback callback) {
        this.delegate = callback;
        this.executor = service;
    }

    @Override
    public final void onSuccess() {
        if (this.delegate == null) {
            return;
        }
        if (ThreadUtil.isMainThread()) {
            this.delegate.onSuccess();
        } else {
            // Posting means the caller does not wait; the delegate runs whenever the executor
            // reaches the task.
            this.executor.execute(new DispatchRunnable(this, 2));
        }
    }

    @Override
    public final void onError(AdError vungleException) {
        if (this.delegate == null) {
            return;
        }
        if (ThreadUtil.isMainThread()) {
            this.delegate.onError(vungleException);
        } else {
            this.executor.execute(new ActionRunnable(3, this, vungleException));
        }
    }

    @Override
    public final void onAutoCacheAdAvailable(String placementId) {
        if (this.delegate == null) {
            return;
        }
        if (ThreadUtil.isMainThread()) {
            this.delegate.onAutoCacheAdAvailable(placementId);
        } else {
            this.executor.execute(new ActionRunnable(4, this, placementId));
        }
    }
}
