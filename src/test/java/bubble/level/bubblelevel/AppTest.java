/*
 * Robolectric checks of the app-open ad manager held by App: when coming to the foreground loads
 * an ad or shows it, and how it reloads after dismissal or failure, expires, and skips repeat
 * loads. Tests drive the process lifecycle registry directly and idle the main looper to deliver
 * load results. They read or set the manager's loading, showing, ad and loadTime fields. An @After
 * ON_STOP returns the process to the background, so each test's first foreground is a fresh
 * ON_START.
 */
package bubble.level.bubblelevel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import bubble.level.bubblelevel.activity.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final App.AppOpenAdManager ads = app.appOpenAdManager;

    /**
     * Drives the process-wide lifecycle directly, as happens when the app's first activity starts
     * or its last one stops.
     */
    private static void process(Event event) {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(event);
    }

    /**
     * Stopping first makes each call a real transition back to started, even if the process is
     * already in the foreground.
     */
    private static void foreground() {
        process(Event.ON_STOP);
        process(Event.ON_START);
    }

    @After
    public void background() {
        process(Event.ON_STOP);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A plain activity, set up and idled, gives the tests an activity in the foreground and one to
     * pass to loadAd.
     */
    private static Activity started() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        idle();
        return activity;
    }

    /** Job 3: a foreground loads the missing ad, the next shows it, and dismissal clears it and loads the next. */
    @Test
    public void foregroundLoadsThenShowsAdAndDismissalLoadsNext() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        foreground();
        // The first foreground finds no ad, so it only starts a load. Idling then delivers the
        // loaded ad.
        assertTrue(ads.loading);
        idle();
        AppOpenAd shown = ads.ad;
        assertTrue(ads.isAdAvailable());
        // With a fresh ad held, the next foreground shows it as a dialog instead of loading
        // another.
        foreground();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && ads.showing);
        dialog.dismiss();
        idle();
        assertFalse(ads.showing);
        assertTrue(ads.isAdAvailable());
        // Dismissal cleared showing and loaded a new ad, so the manager now holds a different
        // object.
        assertNotSame(shown, ads.ad);
    }

    /** Rule: an ad is usable for four hours after loading; an expired one is reloaded, not shown. */
    @Test
    public void adExpiresAfterFourHours() {
        started();
        foreground();
        idle();
        // 4 × 3 600 000 − 60 000 = 14 340 000 ms moves loadTime back to one minute short of four
        // hours, so the ad is still usable. Another 120 000 ms puts it one minute past four hours.
        ads.loadTime -= 4 * 3600_000L - 60_000;
        assertTrue(ads.isAdAvailable());
        ads.loadTime -= 120_000;
        assertFalse(ads.isAdAvailable());
        // An expired ad starts a reload and is not shown.
        foreground();
        assertTrue(ads.loading);
        assertFalse(ads.showing);
    }

    /** Rule: loadAd is dropped while a load is running or a fresh ad is held. */
    @Test
    public void repeatedLoadsAreDropped() {
        Activity activity = started();
        ads.loadAd(activity);
        // The second call arrives while the first load is running and must queue nothing, so one
        // runOneTask delivers the only result.
        ads.loadAd(activity);
        shadowOf(Looper.getMainLooper()).runOneTask();
        AppOpenAd first = ads.ad;
        assertNotNull(first);
        // A fresh ad is now held, so this call is dropped and idling leaves the same object in
        // place.
        ads.loadAd(activity);
        idle();
        assertSame(first, ads.ad);
    }

    /** Rule: a failed show clears the ad and reloads; a load error clears loading so the next foreground retries. */
    @Test
    public void showFailureAndLoadErrorAllowRetry() {
        Activity activity = started();
        foreground();
        idle();
        // Finishing the activity makes the show attempt on the next foreground fail. That failure
        // clears the ad and starts a reload.
        activity.finish();
        foreground();
        assertNull(ads.ad);
        assertFalse(ads.showing);
        assertTrue(ads.loading);
        // Reports a load error straight to a new callback instance. The error must clear loading
        // so that a later foreground can retry.
        new AppOpenAdLoadCallback(ads, app).onAdFailedToLoad(new LoadAdError("no fill"));
        assertFalse(ads.loading);
        foreground();
        assertTrue(ads.loading);
    }

    /** Rule: the adapter forwards only a plain ON_START, once per MethodCallsLogger. */
    @Test
    public void adapterCallsOncePerLogger() {
        started();
        App_LifecycleAdapter adapter = new App_LifecycleAdapter(app);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        MethodCallsLogger logger = new MethodCallsLogger();
        // The generated adapter forwards ON_START once per logger. A second call with the same
        // logger is skipped, and onAny calls and ON_STOP forward nothing. A fresh logger lets the
        // call through again.
        adapter.callMethods(owner, Event.ON_START, false, logger);
        assertTrue(ads.loading);
        // Reset by hand so that any further forwarded call would show up as loading being true
        // again.
        ads.loading = false;
        adapter.callMethods(owner, Event.ON_START, false, logger);
        adapter.callMethods(owner, Event.ON_START, true, null);
        adapter.callMethods(owner, Event.ON_STOP, false, null);
        assertFalse(ads.loading);
        adapter.callMethods(owner, Event.ON_START, false, new MethodCallsLogger());
        assertTrue(ads.loading);
    }
}
