/*
 * Collects signals for a placement by asking QueryInfo.generate for query info in the ad format
 * that matches the ad type. The outcome is reported through a QueryInfoCallback built around the
 * caller's request and result. A request without a placement id is answered at once with an error
 * on the result.
 */
package scar.query;

import android.content.Context;

import com.appodeal.ads.h7_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import adapters.SignalAdapterBase;

import adformats.ScarAdType;

import helpers.SignalHelper;

import requests.PendingRequest;

import results.SignalResult;

public final class ScarSignalAdapter extends SignalAdapterBase {
    public SignalHelper signalHelper;

    @Override
    public void reportUnsupported(Context context, ScarAdType adType, PendingRequest requestListener, SignalResult result) {
        // The stored error reads "Operation Not supported: " followed by this message. The request
        // is finished only after the error is set.
        String errorMsg = "GMA v2000 - SCAR signal retrieval without a placementId not relevant";
        result.error = String.format("Operation Not supported: %s.", errorMsg);
        requestListener.finish();
    }

    @Override
    public void collectSignal(Context context, String placementId, ScarAdType adType, PendingRequest requestListener, SignalResult result) {
        // A fresh default AdRequest is built for every call.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdFormat format;
        // Ordinals of the ad type: 0 interstitial, 1 rewarded, anything else banner.
        switch (adType.ordinal()) {
            case 0:
                format = AdFormat.INTERSTITIAL;
                break;
            case 1:
                format = AdFormat.REWARDED;
                break;
            // Ordinal 2 and any ordinal without its own case fall through to BANNER.
            case 2:
            default:
                format = AdFormat.BANNER;
                break;
        }
        // This method returns without finishing the request. Completion, on success or failure, is
        // reported through the QueryInfoCallback, which is built with kind 0.
        QueryInfo.generate(
                context,
                format,
                adRequest,
                new QueryInfoCallback(
                        placementId,
                        new h7_2(
                                requestListener,
                                signalHelper,
                                result,
                                16
                        ),
                        0
                )
        );
    }
}
