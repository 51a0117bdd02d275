/*
 * Adds one step to the inherited play-operation cleanup: once BasePlayOperation has cleaned up, it
 * clears the static callback on VungleActivity.
 */
package com.vungle.warren;

import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.Placement;
import com.vungle.warren.ui.VungleActivity;

import java.util.Map;

import jobs.JobRunner;
import persistence.AdRepository;

public final class AdActivityPlayOperation extends BasePlayOperation {
    public AdActivityPlayOperation(AdRequest eventID, Map playCounts, PlayCallback playCallback, AdRepository repository, AdManager adManager, JobRunner jobManager, PlayEnvironment environment, Placement placement, Advertisement advertisement) {
        super(eventID, playCounts, playCallback, repository, adManager, jobManager, environment, placement, advertisement);
    }

    @Override
    public final void cleanUp() {
        super.cleanUp();
        // The field is static, so clearing it here affects every reader of
        // VungleActivity.currentCallback, not only this operation.
        VungleActivity.currentCallback = null;
    }
}
