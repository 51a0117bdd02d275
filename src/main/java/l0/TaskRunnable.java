/*
 * Runs one of many small, unrelated jobs chosen by the integer mode, and reads the three Object
 * fields with a different cast in each case, so the mode and the objects given to a constructor
 * must match or run() fails with a ClassCastException. Several modes hand follow-up work on: mode
 * 2 posts a mode-1 task to a Handler, mode 28 queues a mode-29 task or another runnable on the
 * repository's executor, and modes 18 to 21 pass this task into a new object. Modes 22 and 23
 * share the owner's error list and counter, and a task whose decrement leaves the counter at zero
 * or below sends the final report. Mode 10 reposts itself with a delay and otherwise clears the
 * renderer's pending slot when it ends.
 */
package l0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.w_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.r_2;
import androidx.work.s_2;

import com.appodeal.ads.c7_2;
import com.appodeal.ads.d7_2;
import com.appodeal.ads.h0_2;
import com.appodeal.ads.h4_2;
import com.appodeal.ads.i3;
import com.appodeal.ads.j5_2;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.o_2;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.v3_2;
import com.appodeal.ads.y6_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.vungle.warren.b2_2;
import com.vungle.warren.j0_2;
import com.vungle.warren.model.v_2;
import com.vungle.warren.s0_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Runnable whose work is selected by {@link #mode}; the three objects are interpreted per mode.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run(). Values 0 to 28 each have their own branch, and any other value,
     * such as the 29 used by mode 28, falls to the default branch. Unlike the other three fields,
     * it is not final.
     */
    public int mode;
    /**
     * Its role depends on the mode: the Handler in mode 2, the renderer in mode 10, or the
     * download listener whose counter and error list modes 22 and 23 update.
     */
    public final Object owner;
    /**
     * The object acted on, such as the Callable in mode 2 or the downloaded File in mode 23. The
     * argument field carries the extra value, such as the consumer in mode 2 or the error passed
     * along in modes 13, 14, 24 and 25.
     */
    public final Object target;
    public final Object argument;

    /**
     * Builds the refresh task for mode 10. The renderer becomes the owner, a fresh v7.e_2 instance
     * the target, and the ad controller the argument, from which the current ad and placement are
     * read on each run.
     */
    public TaskRunnable(c7_2 renderer, j5_2 adController) {
        this.mode = 10;
        this.owner = renderer;
        this.target = new v7.e_2();
        this.argument = adController;
    }

    /**
     * Mode 5 blocks on the target future until it finishes. A non-null result is stored in the
     * owner's j field, while a null result is only logged and leaves j unchanged. Cancellation and
     * interrupt or execution failures are logged under the name held in argument. The finally
     * block calls c() on the owner in every one of these outcomes, even when no result was stored.
     */
    private void properRun() {
        try {
            r_2 result = (r_2) ((n2.j_2) this.target).get();
            if (result == null) {
                s_2.c().b(d2.n_2.v,
                        String.format("%s returned a null result. Treating it as a failure.", ((d2.n_2) this.owner).g.c));
            } else {
                s_2.c().a(d2.n_2.v, String.format("%s returned a %s result.", ((d2.n_2) this.owner).g.c, result));
                ((d2.n_2) this.owner).j = result;
            }
        } catch (CancellationException ex) {
            s_2.c().d(d2.n_2.v, String.format("%s was cancelled", (String) this.argument), ex);
        } catch (InterruptedException | ExecutionException ex) {
            s_2.c().b(d2.n_2.v, String.format("%s failed because it threw an exception/error", (String) this.argument), ex);
        } finally {
            ((d2.n_2) this.owner).c();
        }
    }

    /**
     * Mode 6 reads the record for the id in argument from the database target and acts only when
     * that record exists and its b() returns true. The map put, the list add and the call to k.c
     * with the whole list all run under the owner's f lock, so other code locking f sees the three
     * steps together.
     */
    private void checkAndUpdateDownloadState() {
        l2.j_2 workSpec = ((WorkDatabase) this.target).n().q((String) this.argument);
        if (workSpec != null && workSpec.b()) {
            synchronized (((k2.c_2) this.owner).f) {
                ((k2.c_2) this.owner).i.put((String) this.argument, workSpec);
                ((k2.c_2) this.owner).j.add(workSpec);
                ((k2.c_2) this.owner).k.c(((k2.c_2) this.owner).j);
            }
        }
    }

    @Override
    public final void run() {
        // notifyListeners is set only in mode 23, where it becomes the last argument of the final
        // report.
        final int mode = this.mode;
        boolean notifyListeners = false;
        switch (mode) {
            // Mode 0 delivers the typeface to the callback stored in the holder's c field and does
            // nothing when no callback is set.
            case 0: {
                c3.c_2 holder = (c3.c_2) this.target;
                Typeface typeface = (Typeface) this.argument;
                com.facebook.appevents.i_2 callback = (com.facebook.appevents.i_2) holder.c;
                if (callback != null) {
                    callback.K(typeface);
                }
                return;
            }
            // Mode 1 calls target.accept(argument). Mode 2 creates this case with the consumer as
            // target and the computed result as argument.
            case 1:
                ((n0.a_2) this.target).accept(this.argument);
                return;
            // Mode 2 runs the Callable on the current thread, then posts a mode-1 task to the
            // Handler owner so the consumer receives the result on that handler's thread. Trace:
            // new TaskRunnable(this, consumer, result, 1) sets owner to this task, target to
            // consumer and argument to result, and case 1 then calls consumer.accept(result).
            case 2: {
                Object result = null;
                try {
                    result = ((Callable) this.target).call();
                } catch (Exception ex) {
                    // a failed call delivers a null result
                }
                n0.a_2 consumer = (n0.a_2) this.argument;
                ((Handler) this.owner).post(new TaskRunnable(this, consumer, result, 1));
                return;
            }
            // Mode 3 waits for the owner future and passes its Boolean, together with the string
            // in argument, to the target's e method. An interrupted or failed wait falls back to
            // true.
            case 3: {
                boolean value = true;
                try {
                    value = (Boolean) ((p6.k_2) this.owner).get();
                } catch (InterruptedException | ExecutionException ex) {
                    // keep the default value
                }
                ((d2.a_2) this.target).e((String) this.argument, value);
                return;
            }
            // Mode 4 waits for the target future first, so startWork() on the owner's h field does
            // not begin until that future completes. The future that startWork returns is kept in
            // the owner's t field and passed to the argument future through l. Any Throwable,
            // whether from the wait or from startWork, goes to k on the argument instead.
            case 4:
                try {
                    ((p6.k_2) this.target).get();
                    s_2.c().a(d2.n_2.v, String.format("Starting work for %s", ((d2.n_2) this.owner).g.c));
                    ((d2.n_2) this.owner).t = ((d2.n_2) this.owner).h.startWork();
                    ((n2.j_2) this.argument).l(((d2.n_2) this.owner).t);
                } catch (Throwable ex) {
                    ((n2.j_2) this.argument).k(ex);
                }
                return;
            case 5:
                properRun();
                return;
            case 6:
                checkAndUpdateDownloadState();
                return;
            case 7:
                ((d2.l_2) this.target).f.h((String) this.argument, (androidx.appcompat.app.c_2) this.owner);
                return;
            case 8:
                a3.g_2.v(this.target);
                throw null;
            // Mode 9 reports a TimeoutError for the ad object in target and the i3 value in
            // argument through the owner's g field.
            case 9:
                ((j5_2) this.owner).g.i((h4_2) this.target, (i3) this.argument, LoadingError.TimeoutError);
                return;
            // Mode 10 refreshes a displayed view ad. The activity comes from getResumedActivity()
            // when v3_2.m is true, and from f_2.b.a.a() when the flag is false or no resumed
            // activity is returned.
            case 10: {
                ((v7.e_2) this.target).getClass();
                Activity resumedActivity;
                if (!v3_2.m || (resumedActivity = com.appodeal.ads.context.h_2.b.getResumedActivity()) == null) {
                    resumedActivity = com.appodeal.ads.context.f_2.b.a.a();
                }
                c7_2 renderer = (c7_2) this.owner;
                // With no activity the refresh is dropped. renderer.s is cleared only while it
                // still holds this task, so a different task stored there is left in place. The
                // same check repeats on every exit below except the postponed one.
                if (resumedActivity == null) {
                    Log.debug("ViewAdRenderer", "Refresh", "skip: no running activities fund");
                    if (this == renderer.s) {
                        renderer.s = null;
                    }
                    return;
                }
                y6_2 displayState = renderer.Y1(resumedActivity);
                h4_2 adObject = (h0_2) ((j5_2) this.argument).t();
                View view = (View) renderer.m.get();
                // A refresh needs a current ad, a view that is shown and a VISIBLE display state.
                // Otherwise the three values are logged and the task ends.
                if (adObject != null && view != null && view.isShown() && displayState.b == d7_2.VISIBLE) {
                    ((v7.e_2) this.target).getClass();
                    // While c_2.b accepts the resumed activity, this same task is reposted on the
                    // shared c7_2.w handler after 1000 ms and renderer.s is kept. The check
                    // therefore repeats about once a second for as long as it keeps passing.
                    if (com.appodeal.ads.utils.c_2.b(com.appodeal.ads.context.h_2.b.getResumedActivity())) {
                        Log.debug("ViewAdRenderer", "Refresh", "postponed: ads activity is visible");
                        c7_2.w.postDelayed(this, 1000L);
                        return;
                    }
                    String placementName = ((j5_2) this.argument).s().b;
                    // Rendering goes ahead when the ad has w or x set, or its p map contains the
                    // placement's name, and neither y nor E is set. For example, w true with y
                    // false renders, while y true skips whatever the other flags are.
                    if ((adObject.w || adObject.x || adObject.p.containsKey(placementName)) && !adObject.y && !adObject.E) {
                        Log.debug("ViewAdRenderer", "Refresh", "requesting render");
                        if (this == renderer.s) {
                            renderer.s = null;
                        }
                        com.appodeal.ads.segments.d_2 placement = ((j5_2) this.argument).s();
                        // The ad size falls back in order: the size from the display state for
                        // this activity, then renderer.q, then renderer.p. Y1 is called a second
                        // time here instead of reusing displayState.
                        o_2 adSize = renderer.Y1(resumedActivity).a;
                        if (adSize == null) {
                            adSize = renderer.q;
                            if (adSize == null) {
                                adSize = renderer.p;
                            }
                        }
                        // The render parameters combine the placement and size with false and the
                        // ad's g value. e2 then receives them together with the activity and the
                        // controller.
                        com.appodeal.ads.n_2 renderParams = new com.appodeal.ads.n_2(placement, adSize, false, adObject.g);
                        renderer.e2(resumedActivity, renderParams, (j5_2) this.argument);
                        return;
                    }
                    Log.debug("ViewAdRenderer", "Refresh",
                            "skip: current ad request is loading or hasn't any loaded ad");
                } else {
                    Log.debug("ViewAdRenderer", "Refresh",
                            String.format("skip: %s / %s / %s", displayState.b, adObject, view));
                }
                if (this == renderer.s) {
                    renderer.s = null;
                }
                return;
            }
            // Mode 11 passes the child to the container's r method. The optional completion
            // runnable runs only after that call returns.
            case 11: {
                p3.m_2 container = (p3.m_2) this.owner;
                View child = (View) this.target;
                container.r(child);
                Runnable onDone = (Runnable) this.argument;
                if (onDone != null) {
                    onDone.run();
                }
                return;
            }
            // Mode 12 first hands the context and the value h_2.b builds from the string to h_2.d.
            // The owner runnable, when present, goes to h_2.i afterwards.
            case 12: {
                q3.h_2.d((Context) this.target, q3.h_2.b((String) this.argument));
                Runnable runnable = (Runnable) this.owner;
                if (runnable != null) {
                    q3.h_2.i(runnable);
                }
                return;
            }
            // Mode 13 does nothing without a load listener. When the request's b is PartialLoad,
            // its t flag is set and its u flag is not, the error is wrapped in a new error built
            // with 6 and a message such as "PartialLoad load failed after display - <original
            // error>". Otherwise the original error is passed on unchanged.
            case 13:
                if ((r3.j_2) this.target != null) {
                    r3.i_2 vastRequest = (r3.i_2) this.owner;
                    if (vastRequest.b == m3.a_2.PartialLoad && vastRequest.t.get() && !vastRequest.u.get()) {
                        r3.j_2 loadListener = (r3.j_2) this.target;
                        String message = String.format("%s load failed after display - %s", vastRequest.b, (m3.b_2) this.argument);
                        loadListener.onVastLoadFailed(vastRequest, new m3.b_2(6, message));
                    } else {
                        ((r3.j_2) this.target).onVastLoadFailed(vastRequest, (m3.b_2) this.argument);
                    }
                }
                return;
            // Mode 14 forwards the show failure only when a listener is set.
            case 14: {
                r3.b_2 showListener = (r3.b_2) this.target;
                if (showListener != null) {
                    showListener.onVastShowFailed((r3.i_2) this.owner, (m3.b_2) this.argument);
                }
                return;
            }
            case 15:
                if ((View) this.argument != null) {
                    ((m5.b_2) this.owner).getClass();
                }
                return;
            // Mode 16 first hands the report and its completion source to the owner's b method and
            // resets the counter in i.e to zero. Only then does it wait, so the delay blocks this
            // thread after the report has been handed off.
            case 16: {
                ((l7.c_2) this.owner).b((f7.a_2) this.target, (TaskCompletionSource) this.argument);
                ((AtomicInteger) ((l7.c_2) this.owner).i.e).set(0);
                l7.c_2 reportQueue = (l7.c_2) this.owner;
                // The delay in ms is min(3,600,000, b^a() × 60000 / a), which caps it at one hour.
                // Example: a = 1, b = 2 and a() = 3 give 60000 × 8 = 480000 ms, logged as "Delay
                // for: 480.00 s". A large exponent reaches the cap of 3600.00 s.
                double baseDelay = 60000.0 / reportQueue.a;
                double exponent = reportQueue.a();
                double min = Math.min(3.6E06, Math.pow(reportQueue.b, exponent) * baseDelay);
                String string = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(min / 1000.0))
                        + " s for report: " + ((f7.a_2) this.target).b;
                // The message is logged only when the tag allows DEBUG, which is level 3.
                if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
                    android.util.Log.d("FirebaseCrashlytics", string, null);
                }
                // The wait runs on the calling thread. An interrupt ends it early and the method
                // still returns normally.
                try {
                    Thread.sleep((long) min);
                } catch (InterruptedException ex) {
                    // stop waiting early
                }
                return;
            }
            // Mode 17 sends a non-empty signal map as its JSON text. With an empty map, a null
            // error message still counts as success and sends an empty string, while a non-null
            // message is reported as a failure.
            case 17: {
                HashMap signals = ((q7.c_2) this.argument).a;
                if (signals.size() > 0) {
                    JSONObject json = new JSONObject(signals);
                    ((gb.a_2) this.target).onSignalsCollected(json.toString());
                } else {
                    String errorMessage = ((q7.c_2) this.argument).b;
                    if (errorMessage == null) {
                        ((gb.a_2) this.target).onSignalsCollected("");
                    } else {
                        ((gb.a_2) this.target).onSignalsCollectionFailed(errorMessage);
                    }
                }
                return;
            }
            // Modes 18 to 21 each pass a new object built around this task to the target's a or e
            // method. Each mode uses a different wrapper type or selector.
            case 18:
                ((ib.e_2) this.target).a(new m2.f_2(this, 26));
                return;
            case 19:
                ((ib.e_2) this.target).a(new cb.b_2(this));
                return;
            case 20:
                ((lb.c_2) this.target).e(new w_2(this, 27));
                return;
            case 21:
                ((lb.c_2) this.target).e(new m2.f_2(this, 27));
                return;
            // Mode 22 handles one failed asset download, and every branch appends to the owner's
            // shared error list b. When the asset is found, the given error is added, plus a
            // database error if saving the asset's new state 2 fails. Otherwise a not-found error
            // or a request error is added. An empty id skips the lookup and counts as not found.
            case 22: {
                android.util.Log.e("com.vungle.warren.l", "Download Failed");
                com.vungle.warren.downloader.l_2 request = (com.vungle.warren.downloader.l_2) this.target;
                if (request != null) {
                    String assetId = request.g;
                    com.vungle.warren.model.a_2 asset;
                    if (TextUtils.isEmpty(assetId)) {
                        asset = null;
                    } else {
                        asset = (com.vungle.warren.model.a_2) ((com.vungle.warren.j_2) this.owner).e.f
                                .o(com.vungle.warren.model.a_2.class, assetId).get();
                    }
                    if (asset != null) {
                        ((com.vungle.warren.j_2) this.owner).b.add((com.vungle.warren.downloader.a_2) this.argument);
                        asset.f = 2;
                        try {
                            ((com.vungle.warren.j_2) this.owner).e.f.v(asset);
                        } catch (xb.f_2 ex) {
                            List errors = ((com.vungle.warren.j_2) this.owner).b;
                            com.vungle.warren.error.a_2 dbError = new com.vungle.warren.error.a_2(26);
                            errors.add(new com.vungle.warren.downloader.a_2(-1, dbError, 4));
                        }
                    } else {
                        List errors = ((com.vungle.warren.j_2) this.owner).b;
                        IOException notFound = new IOException("Downloaded file not found!");
                        errors.add(new com.vungle.warren.downloader.a_2(-1, notFound, 1));
                    }
                } else {
                    List errors = ((com.vungle.warren.j_2) this.owner).b;
                    RuntimeException requestError = new RuntimeException("error in request");
                    errors.add(new com.vungle.warren.downloader.a_2(-1, requestError, 4));
                }
                // The owner's counter a is shared by all downloads. The task whose decrement
                // leaves it at zero or below sends the final report through n, with the collected
                // errors and true.
                if (((com.vungle.warren.j_2) this.owner).a.decrementAndGet() <= 0L) {
                    com.vungle.warren.j_2 listener = (com.vungle.warren.j_2) this.owner;
                    listener.e.n(listener.c, listener.d.h(), ((com.vungle.warren.j_2) this.owner).b, true);
                }
                return;
            }
            // Mode 23 handles one finished asset download. A missing file, or an asset that cannot
            // be found, is reported through the owner's a method with a not-found error. Here only
            // a null id skips the lookup, whereas mode 22 also skips on an empty id. These paths
            // return without touching the counter decremented below.
            case 23: {
                if (!((File) this.target).exists()) {
                    b2_2.c("AdLoader#getAssetDownloadListener; loadAd sequence",
                            String.format("Downloaded file %1$s doesn't exist", ((File) this.target).getPath()));
                    com.vungle.warren.j_2 listener = (com.vungle.warren.j_2) this.owner;
                    IOException notFound = new IOException("Downloaded file not found!");
                    listener.a(new com.vungle.warren.downloader.a_2(-1, notFound, 3),
                            (com.vungle.warren.downloader.l_2) this.argument);
                } else {
                    String assetId = ((com.vungle.warren.downloader.l_2) this.argument).g;
                    com.vungle.warren.model.a_2 asset;
                    if (assetId == null) {
                        asset = null;
                    } else {
                        asset = (com.vungle.warren.model.a_2) ((com.vungle.warren.j_2) this.owner).e.f
                                .o(com.vungle.warren.model.a_2.class, assetId).get();
                    }
                    if (asset == null) {
                        b2_2.c("AdLoader#getAssetDownloadListener; loadAd sequence",
                                String.format("adAsset is null because %1$s, downloadRequest = %2$s",
                                assetId == null ? "id is null" : "repository returned null",
                                (com.vungle.warren.downloader.l_2) this.argument));
                        com.vungle.warren.j_2 listener = (com.vungle.warren.j_2) this.owner;
                        IOException notFound = new IOException("Downloaded file not found!");
                        listener.a(new com.vungle.warren.downloader.a_2(-1, notFound, 1),
                                (com.vungle.warren.downloader.l_2) this.argument);
                    } else {
                        // The asset is marked with state 3 and sized from the file. Its g becomes
                        // 0 when l_2.a accepts the file and 2 otherwise, and g == 0 later triggers
                        // unpacking. Example: a 2048-byte file accepted by l_2.a is saved with g =
                        // 0, h = 2048 and f = 3.
                        asset.g = com.vungle.warren.l_2.a(((com.vungle.warren.j_2) this.owner).e, (File) this.target) ? 0 : 2;
                        asset.h = ((File) this.target).length();
                        asset.f = 3;
                        try {
                            ((com.vungle.warren.j_2) this.owner).e.f.v(asset);
                        } catch (xb.f_2 ex) {
                            // A failed save is reported through the owner's a method and returns
                            // early, which skips the counter decrement.
                            b2_2.c("AdLoader#getAssetDownloadListener; loadAd sequence",
                                    String.format("Can't save adAsset %1$s; exception = %2$s", asset, ex));
                            com.vungle.warren.j_2 listener = (com.vungle.warren.j_2) this.owner;
                            com.vungle.warren.error.a_2 dbError = new com.vungle.warren.error.a_2(26);
                            listener.a(new com.vungle.warren.downloader.a_2(-1, dbError, 4),
                                    (com.vungle.warren.downloader.l_2) this.argument);
                            return;
                        }
                        // The unpack failures break out of this labeled block, which skips the
                        // readiness check but still reaches the counter decrement below. The block
                        // is entered only when l_2.a accepts the file again; otherwise the task
                        // goes straight to the decrement.
                        onAssetDownloaded: {
                            if (com.vungle.warren.l_2.a(((com.vungle.warren.j_2) this.owner).e, (File) this.target)) {
                                com.vungle.warren.j_2 listener = (com.vungle.warren.j_2) this.owner;
                                com.vungle.warren.l_2 loader = listener.e;
                                com.vungle.warren.k_2 request = listener.c;
                                com.vungle.warren.model.c_2 advertisement = listener.d;
                                loader.getClass();
                                // MRAID ads: register every file of the destination directory as an asset
                                if (advertisement.I) {
                                    try {
                                        // For each file that wb.a_2.a lists under the destination
                                        // directory, a new asset is saved with the file's length,
                                        // g = 2 and f = 3. A null or non-directory destination, an
                                        // IOException and a database error each go to q with their
                                        // own error code. The method then still continues to the
                                        // checks on the main asset.
                                        File destinationDir = loader.g(advertisement);
                                        if (destinationDir != null && destinationDir.isDirectory()) {
                                            loader.o.getClass();
                                            for (File extracted : (ArrayList<File>) wb.a_2.a(destinationDir)) {
                                                String advertisementId = advertisement.h();
                                                String path = extracted.getPath();
                                                com.vungle.warren.model.a_2 extractedAsset = new com.vungle.warren.model.a_2(advertisementId,
                                                        null, path);
                                                extractedAsset.h = extracted.length();
                                                extractedAsset.g = 2;
                                                extractedAsset.f = 3;
                                                loader.f.v(extractedAsset);
                                            }
                                        } else {
                                            b2_2.c("AdLoader#onAssetDownloadFinished; loadAd sequence",
                                                    String.format("Mraid ad; bad destinationDir - %1$srequest = %2$s; advertisement = %3$s",
                                                    destinationDir == null ? "null" : "not a dir", request.a, advertisement));
                                            loader.q(new com.vungle.warren.error.a_2(26), request.a, advertisement.h());
                                        }
                                    } catch (IOException ex) {
                                        loader.q(new com.vungle.warren.error.a_2(24), request.a, advertisement.h());
                                    } catch (xb.f_2 ex) {
                                        loader.q(new com.vungle.warren.error.a_2(26), request.a, advertisement.h());
                                    }
                                }
                                com.vungle.warren.j_2 downloadListener = (com.vungle.warren.j_2) this.owner;
                                com.vungle.warren.l_2 adLoader = downloadListener.e;
                                com.vungle.warren.k_2 loadRequest = downloadListener.c;
                                com.vungle.warren.model.c_2 ad = downloadListener.d;
                                adLoader.getClass();
                                // The main asset must still have state 3 and pass validation by
                                // l_2.f before any unpacking. Either failure goes to q with code
                                // 24.
                                if (asset.f != 3) {
                                    adLoader.q(new com.vungle.warren.error.a_2(24), loadRequest.a, ad.h());
                                } else {
                                    File assetFile = new File(asset.e);
                                    if (!com.vungle.warren.l_2.f(assetFile, asset)) {
                                        b2_2.c("AdLoader#onAssetDownloadFinished; loadAd sequence",
                                                String.format("Assets file not valid %1$s; asset = %2$s,request = %3$s; advertisement = %4$s",
                                                assetFile.getPath(), asset.toString(), loadRequest.a, ad));
                                        adLoader.q(new com.vungle.warren.error.a_2(24), loadRequest.a, ad.h());
                                    } else {
                                        // zipped assets are unpacked before the ad can play
                                        if (asset.g == 0) {
                                            // The start time is recorded so the completion log can
                                            // report the elapsed unpack time in ms.
                                            long startTime = System.currentTimeMillis();
                                            com.vungle.warren.m_2 adRequest = loadRequest.a;
                                            b2_2.f("com.vungle.warren.l", "ttDownloadContext",
                                                    String.format("Start to unzip assets, request  = %1$s, at: %2$d",
                                                    adRequest, startTime));
                                            try {
                                                // x receives the ad, the asset, its file and the
                                                // ad's stored asset list from f.r. On an
                                                // IOException, K is also called on the downloader
                                                // with the asset's d value before the error is
                                                // reported.
                                                adLoader.x(ad, asset, assetFile, (List) adLoader.f.r(ad.h()).get());
                                            } catch (IOException ex) {
                                                b2_2.c("AdLoader#onAssetDownloadFinished; loadAd sequence",
                                                        String.format("Unzip failed %1$s; asset = %2$s,request = %3$s; advertisement = %4$s",
                                                        assetFile.getPath(), asset.toString(), adRequest, ad));
                                                ((com.vungle.warren.downloader.i_2) adLoader.j).K(asset.d);
                                                adLoader.q(new com.vungle.warren.error.a_2(24), adRequest, ad.h());
                                                break onAssetDownloaded;
                                            } catch (xb.f_2 ex) {
                                                b2_2.c("AdLoader#onAssetDownloadFinished; loadAd sequence",
                                                        String.format("Issue(s) with database: exception = %1$s; asset = %2$s,request = %3$s; advertisement = %4$s",
                                                        ex, asset.toString(), adRequest, ad));
                                                adLoader.q(new com.vungle.warren.error.a_2(26), adRequest, ad.h());
                                                break onAssetDownloaded;
                                            }
                                            b2_2.f("com.vungle.warren.l", "ttDownloadContext",
                                                    String.format("Unzip assets completed, request  = %1$s, elapsed time = %2$dms",
                                                    adRequest, Long.valueOf(System.currentTimeMillis() - startTime)));
                                        }
                                        // Loading completes through p only when j accepts the ad.
                                        // The logged time is measured from the ad's U field.
                                        if (adLoader.j(ad)) {
                                            b2_2.f("com.vungle.warren.l", "ttDownloadContext",
                                                    String.format("Ad ready to play, request  = %1$s, elapsed time = %2$dms",
                                                    loadRequest.a, Long.valueOf(System.currentTimeMillis() - ad.U)));
                                            adLoader.p(loadRequest.a, ad.h());
                                        }
                                    }
                                }
                            }
                        }
                        // When the counter reaches zero or below, the final report's notify flag
                        // is true if the ad's H field equals "native" or j rejects the ad. A
                        // non-native ad that j accepts is reported with false.
                        if (((com.vungle.warren.j_2) this.owner).a.decrementAndGet() <= 0L) {
                            com.vungle.warren.j_2 listener = (com.vungle.warren.j_2) this.owner;
                            if ("native".equals(listener.d.H) || !listener.e.j(listener.d)) {
                                notifyListeners = true;
                            }
                            com.vungle.warren.j_2 finishedListener = (com.vungle.warren.j_2) this.owner;
                            finishedListener.e.n(finishedListener.c, finishedListener.d.h(),
                                    ((com.vungle.warren.j_2) this.owner).b, notifyListeners);
                        }
                    }
                }
                return;
            }
            // Modes 24 and 25 forward the id in target and the error in argument to onError on the
            // owner's a field.
            case 24:
                ((j0_2) this.owner).a.onError((String) this.target, (com.vungle.warren.error.a_2) this.argument);
                return;
            case 25:
                ((s0_2) this.owner).a.onError((String) this.target, (com.vungle.warren.error.a_2) this.argument);
                return;
            // Mode 26 calls m on the argument once for each list item, passing the item, its a()
            // value, 0 and false.
            case 26:
                for (v_2 item : (List<v_2>) this.target) {
                    ((com.vungle.warren.l_2) this.argument).m(item, item.a(), 0L, false);
                }
                return;
            case 27: {
                com.vungle.warren.downloader.i_2 downloader = (com.vungle.warren.downloader.i_2) this.owner;
                com.vungle.warren.downloader.l_2 request = (com.vungle.warren.downloader.l_2) this.target;
                com.vungle.warren.downloader.c_2 listener = (com.vungle.warren.downloader.c_2) this.argument;
                com.vungle.warren.error.a_2 error = new com.vungle.warren.error.a_2(39);
                com.vungle.warren.downloader.a_2 downloadError = new com.vungle.warren.downloader.a_2(-1, error, 1);
                String downloaderTag = com.vungle.warren.downloader.i_2.n;
                downloader.I(request, listener, downloadError);
                return;
            }
            // Mode 28 runs e on the repository with the target. On an f_2 failure, if a callback
            // is set, a mode-29 task is queued on the repository's executor c. Since 29 has no
            // case, run() takes the default branch and calls c() on that callback. On success, a
            // set callback gets a separate runnable built around this task on the same executor.
            case 28:
                try {
                    xb.w_2.e((xb.w_2) this.owner, this.target);
                } catch (xb.f_2 ex) {
                    xb.w_2 repository = (xb.w_2) this.owner;
                    xb.v_2 callback = (xb.v_2) this.argument;
                    repository.getClass();
                    if (callback != null) {
                        TaskRunnable failureTask = new TaskRunnable(repository, callback, ex, 29);
                        repository.c.execute(failureTask);
                    }
                    return;
                }
                if ((xb.v_2) this.argument != null) {
                    ((xb.w_2) this.owner).c.execute(new androidx.activity.h_2(this, 26));
                }
                return;
            // Any mode without its own case lands here, and the target must be the callback. The
            // mode-29 task from case 28 puts the callback in target and the exception in argument.
            default:
                ((xb.v_2) this.target).c();
                return;
        }
    }

    /**
     * General constructor that takes the objects in owner, target, argument order, followed by the
     * mode.
     */
    public TaskRunnable(Object owner, Object target, Object argument, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Takes the owner last; the trailing int is not used.
     */
    public TaskRunnable(Object target, Object argument, Object owner, int mode, int unusedFlag) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.owner = owner;
    }

    /**
     * Builds the mode-16 task, with the report queue as owner, the report as target and the
     * completion source as argument.
     */
    public TaskRunnable(l7.c_2 reportQueue, f7.a_2 report, TaskCompletionSource source) {
        this(reportQueue, report, source, 16);
    }
}
