/*
 * Process-wide static holder of consent state: an initialized flag, lazily created settings, a
 * flow, the consent string and the current Consent. The static block gives the string an empty
 * value and the Consent its initial object before any reader runs.
 */
package com.appodeal.consent.internal;

import com.appodeal.consent.Consent;

import h7.d1_2;

import kotlin.Lazy;

import oi.l0_2;

public abstract class ConsentStore {

    public static boolean initialized;
    public static final Lazy settingsLazy = mf.f_2.a(DefaultConsentProvider.INSTANCE);
    public static final ti.e_2 consentFlow;

    static {
        consentFlow = d1_2.c(l0_2.b);
        consentString = "";
        consentData = new Consent(null, null, 0, null, 0L, 0L, null, null, null, 511, null);
    }

    /**
     * Assigned "" in the static block above; the declaration has no initializer, so nothing
     * overwrites that value.
     */
    public static String consentString;

    public static Consent consentData;
}
