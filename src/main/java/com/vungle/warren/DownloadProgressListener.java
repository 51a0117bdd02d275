/*
 * Tracks the asset downloads of one LoadOperation for an advertisement. It starts a countdown at
 * the number of downloads in the request and keeps a synchronized list of finished ones. Each
 * status change is handed to TaskRunnable code 22 on the background executor, with a
 * RejectedRunnable as the fallback.
 */
package com.vungle.warren;

import com.vungle.warren.downloader.DownloadCallback;
import com.vungle.warren.downloader.DownloadError;
import com.vungle.warren.downloader.DownloadRequest;
import com.vungle.warren.model.Advertisement;
import com.vungle.warren.utility.SdkExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import l0.TaskRunnable;

public final class DownloadProgressListener implements DownloadCallback {
    public final Advertisement advertisement;
    public final List completedDownloads;
    public final AdManager adManager;
    public final LoadOperation request;

    public final AtomicLong remainingDownloads;

    public DownloadProgressListener(AdManager adManager, LoadOperation request, Advertisement advertisement) {
        this.adManager = adManager;
        this.request = request;
        this.advertisement = advertisement;
        // Sized from request.downloads when the listener is built, so downloads added to the
        // request later are not counted.
        this.remainingDownloads = new AtomicLong(request.downloads.size());
        this.completedDownloads = Collections.synchronizedList(new ArrayList());
    }

    @Override
    public final void onStatusChanged(DownloadError error, DownloadRequest downloadRequest) {
        SdkExecutors.backgroundExecutor.execute(new TaskRunnable(this, downloadRequest, error, 22), new RejectedRunnable(this, 0));
    }
}
