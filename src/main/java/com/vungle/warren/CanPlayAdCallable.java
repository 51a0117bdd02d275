/*
 * Runs one of two jobs in call, chosen by the constructor that built the object. The Context form
 * reports whether a placement can play now. It returns FALSE unless the SDK is initialized, the
 * placement exists and is valid, a bidding placement has an event id from its decoded markup, a
 * valid advertisement is found, and the size check passes. The repository form returns
 * AdRepository.loadById for the given class and id.
 */
package com.vungle.warren;

import android.content.Context;
import android.util.Log;

import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.Placement;
import com.vungle.warren.utility.AdMarkupDecoder;

import java.util.concurrent.Callable;

import markup.AdMarkup;
import persistence.AdRepository;

/**
 * Mode 0 checks whether an ad can be played for a placement; any other mode loads a model by id.
 */
public final class CanPlayAdCallable implements Callable {
    /**
     * Set only by the constructors: 0 for the Context form and 1 for the repository form. call
     * treats any value other than 0 as a load.
     */
    public final int mode;
    /**
     * target and source swap roles by mode: target is the Context or the model Class, and source
     * is the placement id string or the repository.
     */
    public final Object target;
    public final String argument;
    public final Object source;

    public CanPlayAdCallable(AdRepository source, Class target, String argument) {
        mode = 1;
        this.source = source;
        this.argument = argument;
        this.target = target;
    }

    public CanPlayAdCallable(Context target, String argument, String source) {
        mode = 0;
        this.target = target;
        this.argument = argument;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                {
                    Boolean result;
                    if (!Vungle.isInitialized()) {
                        Log.e(Vungle.TAG, "Vungle is not initialized");
                        result = Boolean.FALSE;
                    } else {
                        AdRepository adRepository = (AdRepository) ServiceLocator.getInstance((Context) target)
                                .getService(AdRepository.class);
                        AdMarkup adMarkup = AdMarkupDecoder.decode(argument);
                        // Markup that does not decode leaves the event id null. That stops bidding
                        // placements below, while non-bidding placements still go on to the
                        // advertisement lookup.
                        String advertisementId = adMarkup != null ? adMarkup.getEventId() : null;
                        String placementId = (String) source;
                        Placement placement = (Placement) adRepository.load(Placement.class, placementId).get();
                        if (placement == null || !placement.valid) {
                            result = Boolean.FALSE;
                        } else if (placement.isBidding() && advertisementId == null) {
                            result = Boolean.FALSE;
                        } else {
                            Advertisement advertisement = (Advertisement) adRepository
                                    .findValidAdvertisement(placementId, advertisementId).get();
                            if (advertisement == null) {
                                result = Boolean.FALSE;
                            } else if (placement.adSizeMode != 1
                                    && (AdConfig$AdSize.isDefaultAdSize(placement.getAdSize())
                                    || placement.getAdSize().equals(advertisement.adConfig.getAdSize()))) {
                                result = Boolean.valueOf(Vungle.canPlayAd(advertisement));
                            } else {
                                result = Boolean.FALSE;
                            }
                        }
                    }
                    return result;
                }
            default:
                return AdRepository.loadById((AdRepository) source, (Class) target, argument);
        }
    }
}
