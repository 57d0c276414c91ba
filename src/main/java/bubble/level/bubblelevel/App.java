/*
 * Shows an app-open ad when the whole process comes back to the foreground. onCreate registers
 * this object for per-activity callbacks and for the process lifecycle, then creates the
 * AppOpenAdManager. onActivityStarted records the latest started activity unless an ad is showing.
 * The process ON_START event reaches onMoveToForeground, which shows a loaded, unexpired ad over
 * that activity or else starts a load. The manager's ad, loading, showing and loadTime fields are
 * shared with AppOpenAdLoadCallback and AppOpenAdShowCallback, which update them when a load or a
 * show finishes.
 */
package bubble.level.bubblelevel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ui.handlers.AdsInitializationListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/** 应用回到前台时展示开屏广告 */
public final class App extends Application
    implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  public static final int DEFAULT_VALUE = 0;
  public final String tag;
  /**
   * Null until the first onActivityStarted; while it is null, onMoveToForeground does nothing.
   */
  public Activity currentActivity;
  /**
   * Assigned in onCreate; any read before that goes through the uninitialized-property exception
   * paths below.
   */
  public AppOpenAdManager appOpenAdManager;

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onMoveToForeground() {
    Activity activity = this.currentActivity;
    if (activity != null) {
      AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
      if (appOpenAdManager == null) {
        // Late-init check: if onCreate has not created the manager yet, this throws instead of
        // carrying on with null.
        Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
        throw null;
      }
      // A new no-op listener is made for each show so the show callback always has a listener to
      // notify.
      EmptyAdDismissListener dismissListener = new EmptyAdDismissListener();
      if (appOpenAdManager.showing) {
        Log.d(this.tag, "The app open ad is already showing.");
      } else if (!appOpenAdManager.isAdAvailable()) {
        Log.d(this.tag, "The app open ad is not ready yet.");
        // This foreground event shows nothing. loadAd also returns at once if a load is already in
        // flight, so repeated foreground events start at most one request.
        appOpenAdManager.loadAd(activity);
      } else {
        Log.d(this.tag, "Will show ad.");
        AppOpenAd ad = appOpenAdManager.ad;
        // The callback is attached before showing so that dismissal or failure resets the state.
        // showing is set before show(activity), so start events raised while the ad is up do not
        // replace currentActivity.
        ad.setFullScreenContentCallback(new AppOpenAdShowCallback(appOpenAdManager, this, dismissListener, activity));
        appOpenAdManager.showing = true;
        appOpenAdManager.ad.show(activity);
      }
    }
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    registerActivityLifecycleCallbacks(this);
    // The SDK is initialized before any load can be requested from onMoveToForeground.
    MobileAds.initialize(this, new AdsInitializationListener());
    // With this observer added, process ON_START events reach onMoveToForeground through
    // App_LifecycleAdapter.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    this.appOpenAdManager = new AppOpenAdManager();
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivityStarted(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
    if (appOpenAdManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
      throw null;
    } else if (!appOpenAdManager.showing) {
      this.currentActivity = activity;
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivityPaused(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivityStopped(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(outState, "outState");
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  public App() {
    // The same tag is used for logs here and in both ad callbacks.
    this.tag = "MyApplication";
  }

  /**
   * Holds at most one cached app-open ad and its load state. It is an inner class so the load
   * callback can be given the enclosing App.
   */
  public final class AppOpenAdManager {

    public AppOpenAd ad;
    /**
     * True from the moment a request is sent until either load callback clears it; blocks
     * duplicate requests.
     */
    public boolean loading;
    public boolean showing;
    /**
     * Wall-clock milliseconds set by the load callback; it has meaning only while ad is non-null.
     */
    public long loadTime;

    /**
     * Example: with loadTime 1,000,000, the ad is still available at 15,399,999 (difference
     * 14,399,999) and expired at 15,400,000.
     */
    public final boolean isAdAvailable() {
      // 广告加载后四小时内有效
      return this.ad != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    /**
     * Sends a request only when no load is in flight and the cached ad is missing or expired;
     * otherwise it does nothing. The result arrives later through AppOpenAdLoadCallback.
     */
    public final void loadAd(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "context");
      if (!this.loading && !isAdAvailable()) {
        // Set before the request so a second call made before the callback returns is skipped.
        this.loading = true;
        AppOpenAd.load(
            activity,
            "ca-app-pub-0000000000000000/0000000000",
            new AdRequest.Builder().build(),
            new AppOpenAdLoadCallback(this, App.this));
      }
    }

  }

  /**
   * Notified by the show callback after the ad is dismissed or fails to show, before the next load
   * is requested.
   */
  public interface AdDismissListener {
    void onDismissed();
  }

}
