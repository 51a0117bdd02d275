/*
 * Turns ad-unit lifecycle moments into AdUnitEvent records with a key-value payload: session and
 * placement capping, show requests and their outcome, opening, clicks, start and end, visibility,
 * screen changes, closing, rewards and show chances. Each method builds its payload from its
 * arguments and hands it, with a fixed event type, to the inherited reportEvent. Rewards are the
 * exception: they go to the inherited eventLogger together with a session depth. The class keeps
 * no state of its own; its only dependency is passed to the superclass in the constructor.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.t1_2;

import eventreporting.BaseEventReporter;

import java.util.HashMap;
import java.util.Map;

public final class AdEventReporter extends BaseEventReporter {
    public AdEventReporter(AdUnitEventReporter adUnitEventReporter) {
        super(adUnitEventReporter);
    }

    /**
     * The only event sent without a payload; null is passed where the other methods pass a map.
     */
    public final void reportSessionCapped() {
        reportEvent(AdUnitEvent.SESSION_CAPPED, null);
    }

    public final void reportAdOpened(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.AD_OPENED, data);
    }

    public final void reportAdClicked(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.AD_CLICKED, data);
    }

    public final void reportAdStarted(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.AD_STARTED, data);
    }

    public final void reportAdEnded(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.AD_ENDED, data);
    }

    public final void reportAdVisible(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.AD_VISIBLE, data);
    }

    public final void reportAdLeftApplication(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.AD_LEFT_APPLICATION, data);
    }

    public final void reportAdPresentScreen(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.AD_PRESENT_SCREEN, data);
    }

    public final void reportAdDismissScreen(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.AD_DISMISS_SCREEN, data);
    }

    public final void reportPlacementCapped(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.PLACEMENT_CAPPED, data);
    }

    /**
     * The activity is never put into the payload. A non-null activity only adds the fixed ext1
     * marker, and a null one sends the placement alone.
     */
    public final void reportShowAd(Activity activity, String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        if (activity != null) {
            data.put("ext1", "init_context_flow");
        }
        reportEvent(AdUnitEvent.SHOW_AD, data);
    }

    public final void reportShowAdSuccess(String placementKey) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        reportEvent(AdUnitEvent.SHOW_AD_SUCCESS, data);
    }

    public final void reportShowAdFailed(String placementKey, int errorCode, String reason, String ext1) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        // errorCode and reason are always added, even when reason is null.
        data.put("errorCode", errorCode);
        data.put("reason", reason);
        // ext1 is added only when it is neither null nor empty, so callers can pass null to leave
        // it out.
        if (!TextUtils.isEmpty(ext1)) {
            data.put("ext1", ext1);
        }
        reportEvent(AdUnitEvent.SHOW_AD_FAILED, data);
    }

    public final void reportAdClosed(String placementKey, String ext1) {
        Map<String, Object> data = t1_2.o("placement", placementKey);
        // Same rule as for show failures: a null or empty ext1 is left out of the payload.
        if (!TextUtils.isEmpty(ext1)) {
            data.put("ext1", ext1);
        }
        reportEvent(AdUnitEvent.AD_CLOSED, data);
    }

    public final void reportAdRewarded(String placementKey, String rewardName, int rewardAmount, long sessionDepth, String protocolTransactionId, long impressionTimestamp, Map<String, Object> additionalData, String dynamicUserId) {
        // Reward events bypass reportEvent and give sessionDepth straight to the logger below.
        Map<String, Object> data = t1_2.p("placement", placementKey, "rewardName", rewardName);
        data.put("rewardAmount", rewardAmount);
        data.put("transId", protocolTransactionId);
        // A zero timestamp leaves out the duration field entirely. For example, 0 omits it, while
        // 4500 is stored under duration unchanged.
        if (impressionTimestamp != 0) {
            data.put("duration", impressionTimestamp);
        }
        // Merged after the fixed fields, so a key such as rewardAmount in additionalData replaces
        // the value set above. dynamicUserId is put afterwards and so wins over any key of that
        // name.
        data.putAll(additionalData);
        if (!TextUtils.isEmpty(dynamicUserId)) {
            data.put("dynamicUserId", dynamicUserId);
        }
        eventLogger.logEvent(AdUnitEvent.AD_REWARDED, data, sessionDepth);
    }

    public final void reportShowAdChance(boolean hasChance) {
        Map<String, Object> data = new HashMap<>();
        // The status is sent as the text true or false, not as a Boolean.
        String status = hasChance ? "true" : "false";
        data.put("status", status);
        reportEvent(AdUnitEvent.SHOW_AD_CHANCE, data);
    }
}
