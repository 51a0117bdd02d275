/*
 * Contract for one step that filters a waterfall's list of network JSON entries in place for a
 * request.
 */
package com.appodeal.ads.waterfall_filter;

import com.appodeal.ads.WaterfallRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class WaterfallFilter {
    public abstract void filter(ArrayList<JSONObject> networks, WaterfallRequest request);
}
