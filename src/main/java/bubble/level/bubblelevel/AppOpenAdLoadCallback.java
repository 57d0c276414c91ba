package bubble.level.bubblelevel;

import android.util.Log;

import d3.i_2;

import java.util.Date;

public final class AppOpenAdLoadCallback extends f3.a_2.a_3 {
    public final App.AppOpenAdManager adManager;
    public final App app;

    /**
     * Stamping loadTime on success starts the four-hour window that isAdAvailable checks.
     */
    @Override
    public final void w(Object loadedAd) {
        f3.a_2 ad = (f3.a_2) loadedAd;
        this.adManager.ad = ad;
        this.adManager.loading = false;
        this.adManager.loadTime = new Date().getTime();
        Log.d(this.app.tag, "onAdLoaded.");
    }

    @Override
    public final void s(i_2 loadAdError) {
        // Clearing loading on failure lets the next foreground event retry the load.
        this.adManager.loading = false;
        Log.d(this.app.tag, "onAdFailedToLoad: " + loadAdError.b);
    }

    public AppOpenAdLoadCallback(App.AppOpenAdManager adManager, App app) {
        this.adManager = adManager;
        this.app = app;
    }
}
