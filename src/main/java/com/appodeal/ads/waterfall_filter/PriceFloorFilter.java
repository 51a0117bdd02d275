/*
 * Prunes and reorders an ad-network waterfall, held as a list of JSON entries, in place, using the
 * config object of the active segment's delegate. The filter first gathers per-network eCPM
 * overrides for its ad type and reads a price floor. It then has AdDelegate remove disabled and
 * capped networks, drops entries whose "ecpm" is below the floor, and sorts by overrides only when
 * some exist. Failures are logged and swallowed, so the list keeps whatever filtering had finished
 * before the error.
 */
package com.appodeal.ads.waterfall_filter;

import com.appodeal.ads.WaterfallRequest;
import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.segments.OverriddenEcpmComparator;
import com.appodeal.ads.segments.SegmentRegistry;
import com.appodeal.ads.utils.Log;
import com.facebook.appevents.g_2;

import ads.bridge.AdDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public final class PriceFloorFilter extends WaterfallFilter {
    public final AdType adType;

    public PriceFloorFilter(AdType adType) {
        this.adType = adType;
    }

    @Override
    public final void filter(ArrayList<JSONObject> jsonObjects, WaterfallRequest waterfallRequest) {
        AdDelegate adDelegate = SegmentRegistry.getActiveSegment().adDelegate;
        AdType adType = this.adType;

        try {
            String adTypeName = g_2.k(adType);
            JSONObject priceFloors = null;
            JSONObject overridden_ecpm = null;
            // collect the per-network eCPM overrides for this ad type
            try {
                // The cast assumes the delegate holds a JSONObject; a ClassCastException is caught
                // below and leaves overridden_ecpm null. Example: {"netA":{key:2.5},"netB":{}}
                // with key from g_2.k(adType) becomes {"netA":2.5}, and netB is skipped because it
                // lacks the key.
                JSONObject overriddenEcpm = ((JSONObject) adDelegate.delegate).optJSONObject("overridden_ecpm");
                if (overriddenEcpm != null) {
                    JSONObject ecpmByNetwork = new JSONObject();
                    Iterator<String> keysIterator = overriddenEcpm.keys();
                    while (keysIterator.hasNext()) {
                        String networkName = keysIterator.next();
                        JSONObject networkEcpm = overriddenEcpm.optJSONObject(networkName);
                        if (networkEcpm != null && networkEcpm.has(adTypeName)) {
                            ecpmByNetwork.put(networkName, networkEcpm.optDouble(adTypeName));
                        }
                    }
                    overridden_ecpm = ecpmByNetwork;
                }
            } catch (Exception e) {
                Log.log(e);
            }

            priceFloors = ((JSONObject) adDelegate.delegate).optJSONObject("price_floor");
            // -1 acts as "no floor": with it, no entry with a non-negative or missing ecpm is
            // removed by the floor pass.
            double floor = -1;
            if (priceFloors != null) {
                // A missing or non-numeric value under this key also yields -1, so an absent
                // per-type floor disables the floor pass.
                floor = priceFloors.optDouble(g_2.k(adType), -1);
            }

            Set<String> strings_advertisedNetworks;
            {
                // Holds only networks that had an override for this ad type; it stays empty when
                // the config has no "overridden_ecpm" or no network matches.
                strings_advertisedNetworks = new HashSet<>();
                if (overridden_ecpm != null) {
                    Iterator<String> keysIterator = overridden_ecpm.keys();
                    while (keysIterator.hasNext()) {
                        String next = keysIterator.next();
                        strings_advertisedNetworks.add(next);
                    }
                }
            }

            // Both delegate calls mutate jsonObjects in place before the floor pass, so that pass
            // only sees networks that survived them.
            adDelegate.removeDisabledNetworks(jsonObjects, adType);
            {
                JSONObject finalOverriddenEcpm = overridden_ecpm;
                AdDelegate.filterCapped(jsonObjects, strings_advertisedNetworks, finalOverriddenEcpm);
            }

            //remove by price floor
            try {
                Iterator<JSONObject> iterator = jsonObjects.iterator();
                while (iterator.hasNext()) {
                    JSONObject jsonObject = iterator.next();
                    // An entry without "ecpm" counts as 0 and is dropped whenever the floor is
                    // positive. Example with floor 0.5: ecpm 0.4 is removed, 0.5 is kept.
                    // Iterator.remove avoids a ConcurrentModificationException during the loop.
                    if (jsonObject.optDouble("ecpm", 0) < floor) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                Log.log(e);
            }

            // Without overrides the order produced by the earlier steps is kept unchanged.
            if (!strings_advertisedNetworks.isEmpty()) {
                Collections.sort(jsonObjects, new OverriddenEcpmComparator(strings_advertisedNetworks, 0));
            }
        } catch (Exception e) {
            // Catches failures from g_2.k, the delegate calls or the sort; the list is left as far
            // as it got.
            Log.log(e);
        }
    }
}
