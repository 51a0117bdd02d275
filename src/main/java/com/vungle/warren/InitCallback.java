/*
 * Callbacks for initialization results and for auto-cached ad availability per placement.
 */
package com.vungle.warren;

import com.vungle.warren.error.AdError;

public interface InitCallback {
    void onAutoCacheAdAvailable(String placementId);

    void onError(AdError error);

    void onSuccess();
}
