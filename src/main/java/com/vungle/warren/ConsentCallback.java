/*
 * Writes a consent choice into the stored consent record once it has loaded. A missing record is
 * replaced by a new one keyed consentIsImportantToVungle. Then status, time, source and message
 * version are set, and the record is cached on the ConsentHolder and saved to the repository.
 */
package com.vungle.warren;

import com.vungle.warren.model.SettingsRecord;

import persistence.AdRepository;
import persistence.LoadCallback;

public final class ConsentCallback implements LoadCallback {
    public final Vungle.Consent consent;
    public final ConsentHolder consentHolder;

    public final String version;
    public final AdRepository repository;

    public ConsentCallback(AdRepository repository, Vungle.Consent consent, String version, ConsentHolder consentHolder) {
        this.consent = consent;
        this.version = version;
        this.consentHolder = consentHolder;
        this.repository = repository;
    }

    @Override
    public final void onLoaded(Object consentModel) {
        SettingsRecord consentRecord = (SettingsRecord) consentModel;
        if (consentRecord == null) {
            consentRecord = new SettingsRecord("consentIsImportantToVungle");
        }
        // Any consent value other than OPTED_IN, null included, is stored as opted_out.
        String consentStatus = "opted_out";
        if (this.consent == Vungle.Consent.OPTED_IN) {
            consentStatus = "opted_in";
        }
        consentRecord.put(consentStatus, "consent_status");
        // Stored in whole seconds: 90500 ms becomes 90.
        consentRecord.put(System.currentTimeMillis() / 1000L, "timestamp");
        consentRecord.put("publisher", "consent_source");
        String str = this.version;
        // A null version is stored as an empty string rather than left out.
        if (str == null) {
            str = "";
        }
        consentRecord.put(str, "consent_message_version");
        this.consentHolder.consentRecord = consentRecord;
        this.repository.save(consentRecord, null, false);
    }
}
