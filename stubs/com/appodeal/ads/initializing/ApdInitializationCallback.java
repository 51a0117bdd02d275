// Stand-in for Appodeal's ApdInitializationCallback: told when initialisation ends, with the errors met.
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
