/*
 * Passes the result of query-info generation to the h7_2 listener. On success, the placement id,
 * the query string and the QueryInfo itself go to listener.t. On failure, the error message is
 * written into the listener's SignalResult and its PendingRequest is finished.
 */
package scar.query;

import com.appodeal.ads.h7_2;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import requests.PendingRequest;

import results.SignalResult;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    public final String placementId;
    public final h7_2 listener;
    public final int kind;

    public QueryInfoCallback(String placementId, h7_2 listener, int kind) {
        this.placementId = placementId;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // Only a default branch exists, so every kind value takes this same path.
        switch (kind) {
            default:
                listener.t(placementId, queryInfo.getQuery(), queryInfo);
                break;
        }
    }

    @Override
    public void onFailure(String error) {
        // The error is stored before finish() runs, so it is already set on the result by the time
        // the request completes.
        switch (kind) {
            default:
                ((SignalResult) listener.f).error = error;
                ((PendingRequest) listener.d).finish();
                break;
        }
    }
}
