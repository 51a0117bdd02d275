/*
 * Handles the result of an ad request for one LoadOperation. Each outcome logs the time elapsed
 * since startTime and then moves further handling to the background executor. A success passes the
 * response to ActionRunnable code 2, and a failure passes the throwable to ActionRunnable code 1,
 * each paired with a FallbackRunnable.
 */
package com.vungle.warren;

import com.appodeal.ads.h7_2;
import com.vungle.warren.utility.SdkExecutors;

import network.ResponseCallback;

public final class AdResponseHandler implements ResponseCallback {
    public final AdManager adManager;
    public final LoadOperation request;
    /**
     * Wall-clock milliseconds at which the request began. The logged elapsed time is
     * currentTimeMillis minus this value: a start of 1500 and a response at 1820 logs 320ms.
     */
    public final long startTime;

    public AdResponseHandler(AdManager adManager, LoadOperation request, long startTime) {
        this.adManager = adManager;
        this.request = request;
        this.startTime = startTime;
    }

    @Override
    public final void onResponse(h7_2 ad) {
        SdkLogger.logDebug("com.vungle.warren.l", "ttDownloadContext", String.format("Request ad got response, request = %1$s, elapsed time = %2$dms", new Object[]{this.request.adRequest, Long.valueOf(System.currentTimeMillis() - this.startTime)}));
        SdkExecutors.backgroundExecutor.execute(new ActionRunnable(2, this, ad), new FallbackRunnable(this, 1));
    }

    @Override
    public final void onFailure(Throwable t) {
        SdkLogger.logDebug("com.vungle.warren.l", "ttDownloadContext", String.format("Request ad failed, request = %1$s, elapsed time = %2$dms", new Object[]{this.request.adRequest, Long.valueOf(System.currentTimeMillis() - this.startTime)}));
        SdkLogger.logError("AdLoader#fetchAdMetadata; loadAd sequence", String.format("failed to request ad, request = %1$s, throwable = %2$s", new Object[]{this.request.adRequest, t}));
        SdkExecutors.backgroundExecutor.execute(new ActionRunnable(1, this, t), new FallbackRunnable(this, 0));
    }
}
