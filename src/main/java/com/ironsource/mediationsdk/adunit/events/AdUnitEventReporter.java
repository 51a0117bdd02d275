/*
 * Turns ad-unit lifecycle events into numeric event codes and publishes them with merged extra
 * data. The constructor picks a publisher from the ad unit, fills one event-to-EventCodes table
 * for each of the four supported ad units, and then creates the init, load, show, ad, reload and
 * troubleshoot handlers, passing each one this reporter. reportEvent turns an event into a
 * published EventData. It selects the table matching adUnit and asks the entry for the code that
 * belongs to origin. If no code results, the event is dropped. Otherwise it combines
 * dataProvider's extra data with the caller's map and sends the result to eventPublisher.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.environment.events.EventData;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.DefaultEventPublisher;
import com.ironsource.mediationsdk.events.EventPublisher;
import com.ironsource.mediationsdk.events.ExtendedEventPublisher;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdUnitEventReporter {
    /**
     * Which side reported the event. reportEvent passes it to codeFor, so one event can map to a
     * different code, or to none, depending on the origin.
     */
    public enum Origin {
        MEDIATION,
        PROVIDER
    }

    /**
     * Sentinel meaning "no code for this origin". reportEvent starts its code at -1, the same
     * value, so a missing table entry, an unsupported ad unit and an explicit NONE slot all end in
     * the same early return.
     */
    private static final int NONE = -1;

    /**
     * Decides both the publisher chosen in the constructor and the table reportEvent consults. It
     * must be non-null, because the constructor calls equals on it directly.
     */
    public final IronSource.AD_UNIT adUnit;
    /**
     * Fixed for the reporter's lifetime, so every lookup in reportEvent uses the same slot choice
     * of codeFor.
     */
    public final Origin origin;

    /**
     * Optional source of per-event extra data. It is public and non-final, so it may be null or
     * replaced at any time; reportEvent reads it afresh on each call and skips it when null.
     */
    public ExtraDataProvider dataProvider;

    /**
     * Chosen once in the constructor from adUnit and never reassigned.
     */
    public final EventPublisher eventPublisher;

    // <AdUnitEvent, EventCodes>
    public final HashMap<AdUnitEvent, EventCodes> interstitialCodes;
    /**
     * All four tables are built in every instance, although reportEvent only consults the one
     * matching adUnit. An event missing from that table is never published for the unit. For
     * example, RELOAD_AD exists only in bannerCodes, so a native-ad reporter silently drops it.
     */
    public final HashMap<AdUnitEvent, EventCodes> rewardedVideoCodes;
    public final HashMap<AdUnitEvent, EventCodes> bannerCodes;
    public final HashMap<AdUnitEvent, EventCodes> nativeAdCodes;

    /**
     * Created at the end of the constructor, each given this reporter. They are public and
     * non-final, so callers can swap them after construction.
     */
    public InitEvents initHandler;
    public LoadEvents loadHandler;
    public ShowEvents showHandler;
    public AdEvents adHandler;
    public AdEventReporter reloadHandler;
    public TroubleshootEvents troubleshootHandler;

    /**
     * Builds the fixed code tables and the handlers. All tables are filled before any handler is
     * constructed, so a handler that reads the reporter during its own construction already sees
     * complete maps and a publisher.
     */
    public AdUnitEventReporter(IronSource.AD_UNIT adUnit, Origin origin, ExtraDataProvider dataProvider) {
        this.adUnit = adUnit;
        this.origin = origin;
        this.dataProvider = dataProvider;

        // Rewarded video and offerwall take the publisher from ExtendedEventPublisher.d();
        // interstitial, banner, native ad and any other unit use DefaultEventPublisher.d().
        // Offerwall gets a publisher here but has no code table, so reportEvent never publishes
        // for it.
        if (adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) {
            eventPublisher = ExtendedEventPublisher.d();
        } else {
            eventPublisher = DefaultEventPublisher.d();
        }

        interstitialCodes = new HashMap<>();
        // Each entry holds two codes, and codeFor chooses between them by origin; a NONE slot
        // means that origin's report of the event is dropped. SESSION_CAPPED, for instance, has a
        // code only in its second slot, while LOAD_AD has codes in both slots, so it publishes for
        // either origin.
        interstitialCodes.put(AdUnitEvent.INIT_STARTED, new EventCodes(82312, NONE));
        interstitialCodes.put(AdUnitEvent.INIT_ENDED, new EventCodes(82313, NONE));
        interstitialCodes.put(AdUnitEvent.SESSION_CAPPED, new EventCodes(NONE, 2401));
        interstitialCodes.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCodes(2400, NONE));
        interstitialCodes.put(AdUnitEvent.AUCTION_REQUEST, new EventCodes(2000, NONE));
        interstitialCodes.put(AdUnitEvent.AUCTION_SUCCESS, new EventCodes(2301, NONE));
        interstitialCodes.put(AdUnitEvent.AUCTION_FAILED, new EventCodes(2300, NONE));
        interstitialCodes.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCodes(2310, NONE));
        interstitialCodes.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCodes(2311, NONE));
        // INIT_SUCCESS and INIT_FAILED are NONE in both slots in every table. They are recognized
        // keys but are never published, whatever the origin.
        interstitialCodes.put(AdUnitEvent.INIT_SUCCESS, new EventCodes(NONE, NONE));
        interstitialCodes.put(AdUnitEvent.INIT_FAILED, new EventCodes(NONE, NONE));
        // AD_OPENED, AD_CLOSED and AD_CLICKED carry a code only in the second slot here, whereas
        // banner and native ad fill both slots for opened and clicked.
        interstitialCodes.put(AdUnitEvent.AD_OPENED, new EventCodes(NONE, 2005));
        interstitialCodes.put(AdUnitEvent.AD_CLOSED, new EventCodes(NONE, 2204));
        interstitialCodes.put(AdUnitEvent.AD_CLICKED, new EventCodes(NONE, 2006));
        interstitialCodes.put(AdUnitEvent.LOAD_AD, new EventCodes(2001, 2002));
        interstitialCodes.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCodes(2004, 2003));
        interstitialCodes.put(AdUnitEvent.SHOW_AD_SUCCESS, new EventCodes(NONE, 2202));
        interstitialCodes.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCodes(2110, 2200));
        interstitialCodes.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCodes(NONE, 2213));
        interstitialCodes.put(AdUnitEvent.SHOW_AD, new EventCodes(2100, 2201));
        interstitialCodes.put(AdUnitEvent.SHOW_AD_FAILED, new EventCodes(2111, 2203));
        interstitialCodes.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCodes(2303, NONE));
        interstitialCodes.put(AdUnitEvent.COLLECT_TOKEN, new EventCodes(2320, NONE));
        interstitialCodes.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCodes(2321, NONE));
        interstitialCodes.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCodes(2322, NONE));
        interstitialCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCodes(2020, NONE));
        interstitialCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(2021, NONE));
        interstitialCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(2022, NONE));
        interstitialCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(2023, NONE));

        // Troubleshoot entries repeat one code in both slots, so they publish whatever the origin.
        // NOTIFICATION_ERROR is the exception, with NONE in its second slot. The 88001 and 88002
        // codes are identical in every table that has them.
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(82040, 82040));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(82041, 82041));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(82050, 82050));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(82051, 82051));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(82060, 82060));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(82061, 82061));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(82070, 82070));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(82071, 82071));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodes(82074, 82074));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodes(82075, 82075));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(82073, 82073));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(82072, 82072));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodes(88002, 88002));
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(82317, NONE));

        //
        // RewardedVideo Event Codes
        //
        rewardedVideoCodes = new HashMap<>();
        // The rewarded-video table has several keys that no other table has: AD_VISIBLE,
        // AD_STARTED, AD_ENDED, AD_REWARDED, both availability-changed events, LOAD_AD_FAILED and
        // SHOW_AD_CHANCE. The same event sent to a different unit's reporter is dropped.
        rewardedVideoCodes.put(AdUnitEvent.INIT_STARTED, new EventCodes(81312, NONE));
        rewardedVideoCodes.put(AdUnitEvent.INIT_ENDED, new EventCodes(81313, NONE));
        rewardedVideoCodes.put(AdUnitEvent.SESSION_CAPPED, new EventCodes(NONE, 1401));
        rewardedVideoCodes.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCodes(1400, NONE));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_REQUEST, new EventCodes(1300, NONE));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_SUCCESS, new EventCodes(1302, NONE));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_FAILED, new EventCodes(1301, NONE));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCodes(1310, NONE));
        rewardedVideoCodes.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCodes(1311, NONE));
        rewardedVideoCodes.put(AdUnitEvent.INIT_SUCCESS, new EventCodes(NONE, NONE));
        rewardedVideoCodes.put(AdUnitEvent.INIT_FAILED, new EventCodes(NONE, NONE));
        rewardedVideoCodes.put(AdUnitEvent.AD_VISIBLE, new EventCodes(NONE, 1206));
        rewardedVideoCodes.put(AdUnitEvent.AD_OPENED, new EventCodes(NONE, 1005));
        rewardedVideoCodes.put(AdUnitEvent.AD_CLOSED, new EventCodes(NONE, 1203));
        rewardedVideoCodes.put(AdUnitEvent.AD_STARTED, new EventCodes(NONE, 1204));
        rewardedVideoCodes.put(AdUnitEvent.AD_ENDED, new EventCodes(NONE, 1205));
        rewardedVideoCodes.put(AdUnitEvent.AD_CLICKED, new EventCodes(NONE, 1006));
        rewardedVideoCodes.put(AdUnitEvent.AD_REWARDED, new EventCodes(NONE, 1010));
        // Availability changes are split into separate TRUE and FALSE keys, so the caller must
        // choose the key; no boolean is passed in the data to select a code.
        rewardedVideoCodes.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE, new EventCodes(1111, 1207));
        rewardedVideoCodes.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE, new EventCodes(1112, 1208));
        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD, new EventCodes(1000, 1001));
        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCodes(1003, 1002));
        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD_FAILED, new EventCodes(NONE, 1200));
        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCodes(1220, 1212));
        rewardedVideoCodes.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCodes(NONE, 1213));
        rewardedVideoCodes.put(AdUnitEvent.SHOW_AD, new EventCodes(1100, 1201));
        rewardedVideoCodes.put(AdUnitEvent.SHOW_AD_CHANCE, new EventCodes(NONE, 1209));
        rewardedVideoCodes.put(AdUnitEvent.SHOW_AD_FAILED, new EventCodes(1113, 1202));
        rewardedVideoCodes.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCodes(1303, NONE));
        rewardedVideoCodes.put(AdUnitEvent.COLLECT_TOKEN, new EventCodes(1320, NONE));
        rewardedVideoCodes.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCodes(1321, NONE));
        rewardedVideoCodes.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCodes(1322, NONE));
        rewardedVideoCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCodes(1020, NONE));
        // Unlike the interstitial table, the per-instance token success, failure and timeout
        // entries here carry the same code in both slots, so they publish for either origin.
        rewardedVideoCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(1021, 1021));
        rewardedVideoCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(1022, 1022));
        rewardedVideoCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(1023, 1023));

        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(81040, 81040));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(81041, 81041));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(81050, 81050));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(81051, 81051));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(81060, 81060));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(81061, 81061));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(81070, 81070));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(81071, 81071));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodes(81074, 81074));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(81073, 81073));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodes(81075, 81075));
        // TROUBLESHOOT_LOAD_FAILED, TROUBLESHOOTING_WATERFALL_OVERHEAD and TROUBLESHOOT_AD_EXPIRED
        // appear only in this table. TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR is absent
        // here, so that event is dropped for rewarded video.
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_LOAD_FAILED, new EventCodes(81001, 81001));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(81072, 81072));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCodes(81318, 81318));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(81317, NONE));
        rewardedVideoCodes.put(AdUnitEvent.TROUBLESHOOT_AD_EXPIRED, new EventCodes(81323, 81323));

        //
        // Banner Event Codes
        //
        bannerCodes = new HashMap<>();
        // The banner table has no SESSION_CAPPED entry. It adds reload, destroy, skip-reload and
        // screen-presentation events that interstitial and rewarded video lack.
        bannerCodes.put(AdUnitEvent.INIT_STARTED, new EventCodes(83312, NONE));
        bannerCodes.put(AdUnitEvent.INIT_ENDED, new EventCodes(83313, NONE));
        bannerCodes.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCodes(3400, NONE));
        bannerCodes.put(AdUnitEvent.AUCTION_REQUEST, new EventCodes(3500, NONE));
        bannerCodes.put(AdUnitEvent.AUCTION_SUCCESS, new EventCodes(3502, NONE));
        bannerCodes.put(AdUnitEvent.AUCTION_FAILED, new EventCodes(3501, NONE));
        bannerCodes.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCodes(3510, NONE));
        bannerCodes.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCodes(3511, NONE));
        bannerCodes.put(AdUnitEvent.INIT_SUCCESS, new EventCodes(NONE, NONE));
        bannerCodes.put(AdUnitEvent.INIT_FAILED, new EventCodes(NONE, NONE));
        bannerCodes.put(AdUnitEvent.AD_OPENED, new EventCodes(3119, 3009));
        bannerCodes.put(AdUnitEvent.AD_CLICKED, new EventCodes(3112, 3008));
        bannerCodes.put(AdUnitEvent.LOAD_AD, new EventCodes(3001, 3002));
        // Each reload key has its own codes, distinct from the matching load key. A caller must
        // therefore send RELOAD_* rather than LOAD_* for a refresh, or the refresh is recorded
        // under the load codes.
        bannerCodes.put(AdUnitEvent.RELOAD_AD, new EventCodes(3011, 3012));
        bannerCodes.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCodes(3110, 3005));
        bannerCodes.put(AdUnitEvent.RELOAD_AD_SUCCESS, new EventCodes(3116, 3015));
        bannerCodes.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCodes(3111, 3300));
        bannerCodes.put(AdUnitEvent.RELOAD_AD_FAILED_WITH_REASON, new EventCodes(3201, 3301));
        bannerCodes.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCodes(NONE, 3306));
        bannerCodes.put(AdUnitEvent.RELOAD_AD_NO_FILL, new EventCodes(NONE, 3307));
        bannerCodes.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCodes(3506, NONE));
        bannerCodes.put(AdUnitEvent.COLLECT_TOKEN, new EventCodes(3520, NONE));
        bannerCodes.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCodes(3521, NONE));
        bannerCodes.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCodes(3522, NONE));
        bannerCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCodes(3020, NONE));
        bannerCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(3021, 3021));
        bannerCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(3022, 3022));
        bannerCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(3023, 3023));
        bannerCodes.put(AdUnitEvent.DESTROY_AD, new EventCodes(3100, 3305));
        // SKIP_RELOAD_AD has a code only in its first slot, so it is dropped for the other origin.
        bannerCodes.put(AdUnitEvent.SKIP_RELOAD_AD, new EventCodes(3200, NONE));
        bannerCodes.put(AdUnitEvent.AD_LEFT_APPLICATION, new EventCodes(3115, 3304));
        bannerCodes.put(AdUnitEvent.AD_PRESENT_SCREEN, new EventCodes(3113, 3302));
        bannerCodes.put(AdUnitEvent.AD_DISMISS_SCREEN, new EventCodes(3114, 3303));

        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(83040, 83040));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(83041, 83041));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(83050, 83050));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(83051, 83051));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(83060, 83060));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(83061, 83061));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(83070, 83070));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(83071, 83071));
        // The banner table has reload-specific unexpected success and failure entries and an
        // UNEXPECTED_OPENED entry, but no UNEXPECTED_SHOW_FAILED or UNEXPECTED_CLOSED entry.
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS, new EventCodes(83074, 83074));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED, new EventCodes(83075, 83075));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(83073, 83073));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCodes(83076, 83076));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(83072, 83072));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodes(88002, 88002));
        bannerCodes.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(83317, NONE));

        //
        // NativeAd Event Codes
        //
        nativeAdCodes = new HashMap<>();
        // The native-ad table follows the banner layout with its own codes, but has no reload,
        // skip-reload or screen-presentation entries. Those events are dropped for native ads.
        nativeAdCodes.put(AdUnitEvent.INIT_STARTED, new EventCodes(84312, NONE));
        nativeAdCodes.put(AdUnitEvent.INIT_ENDED, new EventCodes(84313, NONE));
        nativeAdCodes.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCodes(4400, NONE));
        nativeAdCodes.put(AdUnitEvent.AUCTION_REQUEST, new EventCodes(4500, NONE));
        nativeAdCodes.put(AdUnitEvent.AUCTION_SUCCESS, new EventCodes(4502, NONE));
        nativeAdCodes.put(AdUnitEvent.AUCTION_FAILED, new EventCodes(4501, NONE));
        nativeAdCodes.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCodes(4510, NONE));
        nativeAdCodes.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCodes(4511, NONE));
        nativeAdCodes.put(AdUnitEvent.INIT_SUCCESS, new EventCodes(NONE, NONE));
        nativeAdCodes.put(AdUnitEvent.INIT_FAILED, new EventCodes(NONE, NONE));
        nativeAdCodes.put(AdUnitEvent.AD_OPENED, new EventCodes(4119, 4009));
        nativeAdCodes.put(AdUnitEvent.AD_CLICKED, new EventCodes(4112, 4008));
        nativeAdCodes.put(AdUnitEvent.LOAD_AD, new EventCodes(4001, 4002));
        nativeAdCodes.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCodes(4110, 4005));
        nativeAdCodes.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCodes(4111, 4300));
        nativeAdCodes.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCodes(NONE, 4306));
        nativeAdCodes.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCodes(4506, NONE));
        nativeAdCodes.put(AdUnitEvent.COLLECT_TOKEN, new EventCodes(4520, NONE));
        nativeAdCodes.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCodes(4521, NONE));
        nativeAdCodes.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCodes(4522, NONE));
        nativeAdCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCodes(4020, NONE));
        nativeAdCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(4021, 4021));
        nativeAdCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(4022, 4022));
        nativeAdCodes.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(4023, 4023));
        nativeAdCodes.put(AdUnitEvent.DESTROY_AD, new EventCodes(4100, 4305));

        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(84040, 84040));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(84041, 84041));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(84050, 84050));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(84051, 84051));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(84060, 84060));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(84061, 84061));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(84070, 84070));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(84071, 84071));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(84073, 84073));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCodes(84076, 84076));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(84072, 84072));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodes(88002, 88002));
        nativeAdCodes.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(84317, NONE));

        // Each handler receives the fully built reporter. The reload handler is an
        // AdEventReporter, unlike the others, which have event-group types.
        initHandler = new InitEvents(this);
        loadHandler = new LoadEvents(this);
        showHandler = new ShowEvents(this);
        adHandler = new AdEvents(this);
        reloadHandler = new AdEventReporter(this);
        troubleshootHandler = new TroubleshootEvents(this);
    }

    /**
     * Looks up the code and publishes. Example: an interstitial reporter receiving LOAD_AD finds
     * the entry (2001, 2002) and publishes whichever of the two codeFor returns for origin. The
     * same reporter receiving AD_REWARDED finds no key in interstitialCodes, keeps -1 and returns
     * without publishing. The timestamp is passed through unchanged.
     */
    public final void reportEvent(AdUnitEvent event, HashMap<String, Object> data, long timestamp) {
        // Starts at -1, equal to NONE, so any path that never assigns it leads to the early return
        // below.
        int code = -1;
        try {
            // Calling equals on the constant keeps this null-safe for adUnit. Any unit outside
            // these four branches, such as OFFERWALL, leaves code at -1.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(this.adUnit)) {
                // The containsKey check keeps get from returning null for an absent event, which
                // would throw on the codeFor call.
                if (interstitialCodes.containsKey(event)) {
                    code = interstitialCodes.get(event).codeFor(origin);
                }
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(this.adUnit)) {
                if (rewardedVideoCodes.containsKey(event)) {
                    code = rewardedVideoCodes.get(event).codeFor(origin);
                }
            } else if (IronSource.AD_UNIT.BANNER.equals(this.adUnit)) {
                if (bannerCodes.containsKey(event)) {
                    code = bannerCodes.get(event).codeFor(origin);
                }
            } else  if (IronSource.AD_UNIT.NATIVE_AD.equals(this.adUnit)) {
                if (nativeAdCodes.containsKey(event)) {
                    code = nativeAdCodes.get(event).codeFor(origin);
                }
            }
        } catch (Exception e) {
            // A lookup exception is only printed and never reaches the caller. Assignment to code
            // is the last step of each branch, so code is still -1 and the event is dropped.
            e.printStackTrace();
        }

        // For example, a reporter whose origin selects the empty slot of SESSION_CAPPED gets -1
        // from codeFor and returns here, before dataProvider or the publisher is touched.
        if (NONE == code) // we don't want to send a NONE codes event
            return;

        // A fresh map on each call, so neither the caller's map nor the provider's map is modified
        // by the merge.
        HashMap<String, Object> mergedData = new HashMap<>();
        if (null != dataProvider)
            mergedData.putAll(dataProvider.getExtraData(event));
        // A null or empty caller map adds nothing, leaving only the provider's data, or an empty
        // object if there is no provider.
        if (null != data && !data.isEmpty())
            mergedData.putAll(data);
        // The merged map becomes the JSON payload, alongside the resolved code and the caller's
        // timestamp.
        EventData eventData = new EventData(code, timestamp, new JSONObject(mergedData));

        // Handed to the publisher chosen at construction, so rewarded video events go through the
        // extended publisher and all others through the default one.
        eventPublisher.publish(eventData);
    }
}
