/*
 * Keeps a banner ad's auto-refresh timer in step with visibility changes, received intents and
 * load results. The constructor builds a RefreshPolicy over the same VisibilityTracker and
 * registers this object with it, and each of those callbacks ends in scheduleRefresh. That method
 * first cancels refreshRunnable and then posts it again only when every refresh condition holds.
 * b() unregisters, clears refreshEnabled and cancels the runnable, so after it scheduleRefresh
 * only cancels.
 */
package ads.banner;

import android.content.Context;
import android.content.Intent;

import com.monetization.ads.base.AdResponse;
import com.yandex.mobile.ads.impl.d4_2;
import com.yandex.mobile.ads.impl.f7_2;
import com.yandex.mobile.ads.impl.t20;
import com.yandex.mobile.ads.impl.z2_2;
import com.yandex.mobile.ads.impl.zp1;

import refresh.RefreshPolicy;
import tasks.TaskRunnable;

public abstract class RefreshingBannerAd extends t20 implements zp1 {

    public final RefreshPolicy refreshPolicy;
    public final VisibilityTracker visibilityTracker;
    public final TaskRunnable refreshRunnable = new TaskRunnable(this, 13);

    public boolean refreshEnabled = true;

    public RefreshingBannerAd(Context context, VisibilityTracker visibilityTracker, d4_2 adRequest) {
        super(context, f7_2.BANNER, adRequest);

        this.refreshPolicy = new RefreshPolicy(visibilityTracker);
        this.visibilityTracker = visibilityTracker;

        visibilityTracker.addVisibilityChangeListener(this);
    }

    @Override
    public final void a(int newVisibility) {
        scheduleRefresh();
    }

    @Override
    public void b() {
        super.b();

        visibilityTracker.removeVisibilityChangeListener(this);

        // Once this is false, a callback that still arrives can only cancel the runnable, never
        // post it.
        refreshEnabled = false;
        a.removeCallbacks(refreshRunnable);
    }

    @Override
    public final void m() {
        super.m();
        scheduleRefresh();
    }

    // Re-arms the auto-refresh timer while the banner is eligible for a refresh.
    public final void scheduleRefresh() {
        // Cancelling before reposting means repeated callbacks restart the countdown instead of
        // queueing extra runs of refreshRunnable.
        a.removeCallbacks(refreshRunnable);
        AdResponse<String> adResponse = f();

        if (adResponse != null) {
            int refreshTimeout = adResponse.H;

            // All four must hold: a positive timeout (0 or below turns refresh off),
            // refreshEnabled still true, k() false, and the policy agreeing. Otherwise the
            // runnable stays cancelled.
            if (refreshTimeout > 0 && refreshEnabled && !k() && refreshPolicy.canRefresh()) {
                a.postDelayed(refreshRunnable, refreshTimeout * AdResponse.P);
            }
        }
    }

    @Override
    public final void a(Intent intent) {
        intent.getAction();
        scheduleRefresh();
    }

    @Override
    public final void b(z2_2 loadState) {
        super.b(loadState);
        int loadStateCode = loadState.b();
        // Load state codes 5 and 2 leave the timer as it is; every other code re-arms it.
        if (5 != loadStateCode && 2 != loadStateCode) {
            scheduleRefresh();
        }
    }
}
