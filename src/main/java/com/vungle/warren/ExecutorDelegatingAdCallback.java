/*
 * Holds an AdDelegate together with the executor meant for its calls, only storing both references
 * from the constructor.
 */
package com.vungle.warren;

import com.vungle.warren.utility.SdkExecutorService;

import java.util.concurrent.ExecutorService;

public final class ExecutorDelegatingAdCallback implements AdDelegate {

    public final AdDelegate delegate;
    public final ExecutorService executor;

    public ExecutorDelegatingAdCallback(SdkExecutorService executorService, AdDelegate delegate) {
        this.delegate = delegate;
        this.executor = executorService;
    }

}
