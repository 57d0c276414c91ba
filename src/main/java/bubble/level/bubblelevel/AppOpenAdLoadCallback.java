/*
 * Receives the result of a load started by AppOpenAdManager.loadAd and writes it back into that
 * manager. On success it stores the ad and stamps the load time that isAdAvailable measures from.
 * On failure it leaves the cached ad as it was. In both cases loading is cleared, so a later
 * loadAd call can request again.
 */
package bubble.level.bubblelevel;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final App.AppOpenAdManager adManager;
    public final App app;

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        this.adManager.ad = ad;
        this.adManager.loading = false;
        this.adManager.loadTime = new Date().getTime();
        Log.d(this.app.tag, "onAdLoaded.");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.adManager.loading = false;
        Log.d(this.app.tag, "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    public AppOpenAdLoadCallback(App.AppOpenAdManager adManager, App app) {
        this.adManager = adManager;
        this.app = app;
    }
}
