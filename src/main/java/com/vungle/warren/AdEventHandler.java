/*
 * Serves as one callback for loads, tasks and network responses, using two untyped fields whose
 * meaning depends on the callback. getInstance fills them with the application context and its
 * display metrics, onLoaded reads them as an AdManager and a requested ad size, and onResponse
 * reads store as a PreferenceStore. Each callback casts the fields itself, so an instance must be
 * built with objects that match the callbacks it will receive. onFinished hands work to the
 * background executor, while onStart and onFailure do nothing.
 */
package com.vungle.warren;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.appodeal.ads.h7_2;
import com.vungle.warren.model.Placement;
import com.vungle.warren.utility.SdkExecutors;

import network.ResponseCallback;
import persistence.LoadCallback;
import persistence.PreferenceStore;
import persistence.TaskCallback;

public final class AdEventHandler implements LoadCallback, TaskCallback, ResponseCallback {

    /**
     * Assigned only inside getInstance; instances made through either constructor do not replace
     * it.
     */
    public static AdEventHandler instance;
    public Object owner;
    public Object store;

    public AdEventHandler() {}

    public AdEventHandler(Object owner, Object store) {
        this.owner = owner;
        this.store = store;
    }

    /**
     * Lazily creates the shared instance holding the application context and its display metrics.
     */
    public static AdEventHandler getInstance(Context context) {
        if (instance == null) {
            AdEventHandler handler = new AdEventHandler();
            // Only the application context is kept, so the cached instance does not keep the
            // caller's own context alive.
            handler.store = context.getApplicationContext();
            handler.owner = new DisplayMetrics();
            ((WindowManager) ((Context) handler.store).getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics((DisplayMetrics) handler.owner);
            instance = handler;
        }
        return instance;
    }

    /**
     * Stores the requested ad size on a bidding placement whose size is chosen per request.
     */
    @Override
    public final void onLoaded(Object object) {
        Placement adPlacement = (Placement) object;
        if (adPlacement == null) {
            return;
        }
        // Only bidding placements in size mode 1 take their size from the request. The comparison
        // is by reference, and the repository is written only when the stored size object differs.
        if (adPlacement.isBidding() && adPlacement.adSizeMode == 1) {
            AdConfig$AdSize adSize = adPlacement.getAdSize();
            AdConfig$AdSize requestedSize = (AdConfig$AdSize) store;
            if (adSize != requestedSize) {
                adPlacement.adSize = requestedSize;
                ((AdManager) owner).repository.save(adPlacement, null, false);
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResponse(h7_2 response) {
        // The flag is persisted only when response.s() is true; otherwise nothing is written.
        if (response.s()) {
            ((PreferenceStore) this.store).put("reported", true);
            ((PreferenceStore) this.store).apply();
            Log.d(Vungle.TAG, "Saving reported state to shared preferences");
        }
    }

    @Override
    public final void onFinished() {
        // DispatchRunnable code 1 receives this handler, so the follow-up work runs off the
        // calling thread.
        SdkExecutors.backgroundExecutor.execute(new DispatchRunnable(this, 1));
    }

    @Override
    public final void onFailure(Throwable throwable) {

    }
}
