/*
 * Decides whether a play request for a placement can go ahead and routes it either to rendering or
 * to an error. It refuses with code 8 if the placement is already playing or still loading. It
 * then checks the stored placement, rejects banner sizes, and looks up an advertisement for the
 * placement and event id. A playable, unexpired ad gets its config set and is saved, while an
 * unusable one may be reset and reloaded. When a play endpoint is configured the outcome is sent
 * there first; otherwise the ad fails or renders at once.
 */
package com.vungle.warren;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.n_2;
import com.vungle.warren.error.AdError;
import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.Placement;
import com.vungle.warren.model.SessionData;
import com.vungle.warren.utility.AdMarkupDecoder;
import com.vungle.warren.utility.ExecutorProvider;

import java.util.concurrent.Future;

import attributes.SessionAttributes;
import markup.AdMarkup;
import network.ApiClient;
import persistence.AdQueryCallable;
import persistence.AdRepository;
import persistence.DatabaseException;
import persistence.FutureResult;
import session.SessionEvent;

public final class PlayAdRunnable implements Runnable {
    /**
     * Ad markup string, decoded in run to get the event id for the advertisement lookup.
     */
    public final String adId;
    public final AdManager adManager;
    public final ExecutorProvider executor;
    /**
     * Becomes the advertisement's config when non-null; when null, a new default AdSettings is
     * installed instead.
     */
    public final AdSettings configOverride;
    public final PlayCallback playCallback;
    public final String placementId;
    public final Runnable repRunnable;
    public final AdRepository repository;
    public final RequestSettings requestSettings;

    public PlayAdRunnable(String adId, String placementId, AdManager adManager, PlayCallbackWrapper playCallback, AdRepository repository, AdSettings configOverride, RequestSettings requestSettings, ExecutorProvider executor, ActionRunnable repRunnable) {
        this.adId = adId;
        this.placementId = placementId;
        this.adManager = adManager;
        this.playCallback = playCallback;
        this.repository = repository;
        this.configOverride = configOverride;
        this.requestSettings = requestSettings;
        this.executor = executor;
        this.repRunnable = repRunnable;
    }

    @Override
    public void run() {
        AdMarkup vungleApi = AdMarkupDecoder.decode(this.adId);
        String eventId = this.placementId;
        // Pairs the placement id with the decoded markup and serves as the key for finding a
        // running LoadOperation.
        AdRequest request = new AdRequest(eventId, vungleApi, false);
        Vungle vungle = Vungle._instance;
        PlayCallback playCallback = this.playCallback;
        // A placement that is already being played cannot start another play.
        if (!Boolean.TRUE.equals(vungle.playOperations.get(eventId))) {
            LoadOperation operation = (LoadOperation) this.adManager.operations.get(request);
            // A load still in progress for the same request also blocks play; both blocked cases
            // fall through to error 8 at the end.
            if (operation == null || !operation.loading.get()) {
                Placement placement = (Placement) this.repository.load(Placement.class, eventId).get();
                if (placement == null) {
                    Vungle.onPlayError(eventId, playCallback, new AdError(13));
                    return;
                }
                if (AdConfig$AdSize.isBannerAdSize(placement.getAdSize())) {
                    Log.e(Vungle.TAG, "Incorrect API for Banners and MREC");
                    Vungle.onPlayError(eventId, playCallback, new AdError(28));
                    return;
                }
                String requestEventId = request.getEventId();
                Log.i("w", " Searching for valid advertisement for placement with " + eventId + " event ID " + requestEventId);
                AdQueryCallable query = new AdQueryCallable(this.repository, requestEventId, eventId, 2);
                // The query is submitted to the repository's own executor, and its result is read
                // through FutureResult.
                Future future = this.repository.executor.submit(query);
                Advertisement advertisement = (Advertisement) new FutureResult(future).get();
                boolean noValidAd;
                try {
                    // The expire time is stored in seconds.
                    long currentTimeMillis = System.currentTimeMillis();
                    // With expireTime 1000, the ad expires once currentTimeMillis passes
                    // 1,000,000. A null advertisement never counts as expired.
                    boolean expired = advertisement != null && advertisement.expireTime * 1000L < currentTimeMillis;
                    if (Vungle.canPlayAd(advertisement) && !expired) {
                        if (this.configOverride == null) {
                            advertisement.adConfig = new AdSettings();
                        } else {
                            advertisement.adConfig = this.configOverride;
                        }
                        this.repository.saveAdvertisement(advertisement);
                        noValidAd = false;
                    } else {
                        // An ad in state 1 or past expiry is saved with state 4, and the AdManager
                        // is asked to load the placement again at its stored size.
                        if (advertisement != null && (advertisement.state == 1 || expired)) {
                            this.repository.saveAndApplyState(advertisement, eventId, 4);
                            this.adManager.loadPlacement(placement, placement.getAdSize(), 0L, false);
                        }
                        // Expiry ends the play with error 37 after recording an AD_EXPIRED session
                        // event with the ad id and current time. Other unusable ads carry on with
                        // noValidAd set.
                        if (expired) {
                            SessionTracker tracker = SessionTracker.getInstance();
                            n_2 payload = new n_2();
                            SessionEvent event = SessionEvent.AD_EXPIRED;
                            payload.u("event", event.toString());
                            String advertisementId = advertisement.getId();
                            payload.u(SessionAttributes.keyOf(4), advertisementId);
                            SessionData sessionData = new SessionData();
                            sessionData.event = event;
                            sessionData.payload = payload;
                            String timestampKey = SessionAttributes.keyOf(2);
                            payload.r(System.currentTimeMillis(), timestampKey);
                            tracker.trackEvent(sessionData);
                            Vungle.onPlayError(request.placementId, playCallback, new AdError(37));
                            return;
                        }
                        noValidAd = true;
                    }
                } catch (DatabaseException e) {
                    Vungle.onPlayError(eventId, playCallback, new AdError(26));
                    return;
                }
                // When the singleton has no context, run returns without rendering and without
                // calling onPlayError.
                if (vungle.context != null) {
                    RequestSettings requestSettings = this.requestSettings;
                    // The server round trip happens only when play requests are enabled and an
                    // endpoint URL is set. The reply is then handed to the handler built from this
                    // runnable, noValidAd, the request, the placement and the advertisement, and
                    // this method makes no further call.
                    if (requestSettings.playRequestEnabled && !TextUtils.isEmpty(requestSettings.endpointUrl)) {
                        String str = placement.referenceId;
                        boolean autoCached = placement.isAutoCached();
                        // With no valid ad, advertisement may be null, so an empty token is sent
                        // instead of reading it.
                        String adToken = noValidAd ? "" : advertisement.adToken;
                        n_2 body = new n_2();
                        body.q(requestSettings.getDeviceBody(false), "device");
                        body.q(requestSettings.appBody, "app");
                        body.q(requestSettings.getUserBody(), "user");
                        n_2 requestBody = new n_2();
                        n_2 placementBody = new n_2();
                        placementBody.u("reference_id", str);
                        placementBody.t("is_auto_cached", autoCached);
                        requestBody.q(placementBody, "placement");
                        requestBody.u("ad_token", adToken);
                        body.q(requestBody, "request");
                        ApiClient api = requestSettings.api;
                        String endpointUrl = requestSettings.endpointUrl;
                        api.sendRequest(RequestSettings.requestHeader, endpointUrl, body)
                                .a(new androidx.emoji2.text.s_2(this, noValidAd, request, placement, advertisement));
                    } else if (noValidAd) {
                        Vungle.onPlayError(eventId, playCallback, new AdError(1));
                    } else {
                        Vungle.renderAd(request, playCallback, placement, advertisement);
                    }
                }
                return;
            }
        }
        // Reached only when the placement is already playing or its request is still loading.
        Vungle.onPlayError(eventId, playCallback, new AdError(8));
    }
}
