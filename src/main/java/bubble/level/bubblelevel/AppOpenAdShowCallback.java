/*
 * Tracks one showing of an app-open ad and resets AppOpenAdManager when it ends. Dismissal and
 * failure to show run the same steps: drop the used ad, clear showing so activity starts update
 * currentActivity again, notify the dismiss listener, then request a fresh ad using the activity
 * the ad was shown over.
 */
package bubble.level.bubblelevel;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAdShowCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final App.AppOpenAdManager adManager;
    public final App.AdDismissListener dismissListener;
    public final App app;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the ad before loadAd makes isAdAvailable false, so the new load request is not
        // skipped.
        this.adManager.ad = null;
        this.adManager.showing = false;
        Log.d(this.app.tag, "onAdDismissedFullScreenContent.");
        this.dismissListener.onDismissed();
        this.adManager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.adManager.ad = null;
        this.adManager.showing = false;
        Log.d(this.app.tag, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        this.dismissListener.onDismissed();
        this.adManager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d(this.app.tag, "onAdShowedFullScreenContent.");
    }

    public AppOpenAdShowCallback(App.AppOpenAdManager adManager, App app, EmptyAdDismissListener dismissListener, Activity activity) {
        this.adManager = adManager;
        this.app = app;
        this.dismissListener = dismissListener;
        this.activity = activity;
    }
}
