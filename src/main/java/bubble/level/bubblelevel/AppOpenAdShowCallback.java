package bubble.level.bubblelevel;

import android.app.Activity;
import android.util.Log;

public final class AppOpenAdShowCallback extends a1.a_2 {
    public final Activity activity;
    public final App.AppOpenAdManager adManager;
    public final App.AdDismissListener dismissListener;
    public final App app;

    /**
     * Dismissal and show failure do the same thing. Each drops the used ad, clears showing and
     * starts the next load. An ad is therefore shown at most once, and the next foreground event
     * finds a new one.
     */
    @Override
    public final void p() {
        this.adManager.ad = null;
        this.adManager.showing = false;
        Log.d(this.app.tag, "onAdDismissedFullScreenContent.");
        this.dismissListener.onDismissed();
        this.adManager.loadAd(this.activity);
    }

    @Override
    public final void v(d3.a_2 adError) {
        this.adManager.ad = null;
        this.adManager.showing = false;
        Log.d(this.app.tag, "onAdFailedToShowFullScreenContent: " + adError.b);
        this.dismissListener.onDismissed();
        this.adManager.loadAd(this.activity);
    }

    @Override
    public final void x() {
        Log.d(this.app.tag, "onAdShowedFullScreenContent.");
    }

    public AppOpenAdShowCallback(App.AppOpenAdManager adManager, App app, EmptyAdDismissListener dismissListener, Activity activity) {
        this.adManager = adManager;
        this.app = app;
        this.dismissListener = dismissListener;
        this.activity = activity;
    }
}
