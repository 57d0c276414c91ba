/*
 * Robolectric checks of the settings screen and the rating prompt. The unit choice is saved and
 * shown, and store links go to the store app or fall back to a web page. The privacy screen opens,
 * and the prompt appears on every seventh launch while it is enabled. Tests share the app's
 * preferences, register VIEW handlers in the shadow package manager and read started intents back
 * as package plus data. install also makes starts that resolve to nothing throw, so store tests
 * call it before clicking.
 */
package bubble.level.bubblelevel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import bubble.level.bubblelevel.R;
import rating.RatingDialog;
import util.ExceptionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static final String LISTING = "https://play.google.com/store/apps/details?id=bubble.level.bubblelevel";
    private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    private static final String MARKET = "market://details?id=bubble.level.bubblelevel";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the preferences the app reads, so values written here are what the screens see.
     */
    private final SharedPreferences prefs = ExceptionUtils.getPreferences(app).sharedPreferences;

    @Before
    public void installStartupProvider() {
        // Runs the androidx startup initializers under the manifest's authority before each screen
        // launches.
        Robolectric.setupContentProvider(InitializationProvider.class, "bubble.level.bubblelevel.androidx-startup");
    }

    /** Show unit job: the label follows show_percentage and the dialog's choice saves and shows it. */
    @Test
    public void showUnitChoiceIsSavedAndShown() {
        // Starting from percent shows that the label is read from the setting at launch.
        prefs.edit().putBoolean("show_percentage", true).commit();
        SettingsActivity activity = launch();
        assertEquals("Percentage", unitLabel(activity));
        // Item 0 is Degree and item 1 is Percentage. Each choice updates the label and the stored
        // flag at once.
        chooseUnit(activity, 0);
        assertEquals("Degree", unitLabel(activity));
        assertFalse(prefs.getBoolean("show_percentage", true));
        chooseUnit(activity, 1);
        assertEquals("Percentage", unitLabel(activity));
        assertTrue(prefs.getBoolean("show_percentage", false));
        // A fresh screen reads the saved choice back.
        assertEquals("Percentage", unitLabel(launch()));
    }

    /** Rate us job: opens the listing in the store app. */
    @Test
    public void rateUsOpensStoreListing() {
        install("com.android.vending", "market", "https");
        launch().findViewById(R.id.setting_rate_us).performClick();
        // The store app resolves market links, so the intent names its package and carries the
        // market URI.
        assertEquals("com.android.vending " + MARKET, nextStarted());
    }

    /** More apps job: opens the developer page in the store app. */
    @Test
    public void moreAppsOpensDeveloperPage() {
        install("com.android.vending", "market", "https");
        launch().findViewById(R.id.setting_more_app).performClick();
        assertEquals("com.android.vending " + DEVELOPER, nextStarted());
    }

    /** Privacy policy job: opens PrivacyPolicyActivity; both back buttons close their screen. */
    @Test
    public void privacyPolicyOpensAndBackButtonsClose() {
        SettingsActivity settings = launch();
        settings.findViewById(R.id.setting_privacy_policy).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        policy.findViewById(R.id.privacy_policy_back).performClick();
        assertTrue(policy.isFinishing());
        settings.findViewById(R.id.setting_back).performClick();
        assertTrue(settings.isFinishing());
    }

    /** Rating job: 7th launch prompts; a star enables rating; five stars rate in the store and stop prompts. */
    @Test
    public void ratingPromptRatesInStore() {
        install("com.android.vending", "market", "https");
        // The stored count of 6 becomes 7 on this launch, which shows the prompt. The rate button
        // stays disabled until a star is picked.
        RatingDialog dialog = launchMain(6);
        assertFalse(dialog.rateButton.isEnabled());
        dialog.stars.get(4).performClick();
        // Tapping the fifth star selects all five.
        assertEquals("11111", stars(dialog));
        assertEquals("Thank you! Please rate us on Google Play.", dialog.title.getText().toString());
        assertEquals("Rate on Google Play", dialog.rateButton.getText().toString());
        // Rating with five stars closes the dialog, turns app_rating off and opens the store
        // listing.
        dialog.rateButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("app_rating", true));
        assertEquals("com.android.vending " + MARKET, nextStarted());
    }

    /** Rule: the prompt shows on every 7th launch only while app_rating is on; launches are counted. */
    @Test
    public void promptOnlyOnEverySeventhLaunch() {
        // Count 5 becomes 6: no prompt appears, and the stored value shows the launch was counted.
        assertNull(launchMain(5));
        assertEquals(6, prefs.getInt("app_run_count", 0));
        // Count 13 becomes 14, a multiple of 7, so the prompt shows again.
        launchMain(13).dismiss();
        prefs.edit().putBoolean("app_rating", false).commit();
        // With app_rating off, even the seventh launch shows nothing.
        assertNull(launchMain(6));
    }

    /** Rule: stars up to the tapped one are selected, texts revert below five, a low rating only closes. */
    @Test
    public void lowRatingSelectsStarsAndOnlyCloses() {
        RatingDialog dialog = launchMain(6);
        dialog.stars.get(4).performClick();
        // Tapping star 3 after star 5 leaves only the first three selected and restores the
        // default title and button text.
        dialog.stars.get(2).performClick();
        assertTrue(dialog.rateButton.isEnabled());
        assertEquals("11100", stars(dialog));
        assertEquals("How do you like this app?", dialog.title.getText().toString());
        assertEquals("Rate", dialog.rateButton.getText().toString());
        dialog.rateButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("app_rating", true));
        // A rating below five starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Rule: without the store app, rate us, more apps and a five-star rating open the web page. */
    @Test
    public void storeFallsBackToWebPage() {
        // Only an https handler is registered, so market links cannot resolve. Each action opens
        // the https page with no package set.
        install("org.browser", "https");
        SettingsActivity settings = launch();
        settings.findViewById(R.id.setting_rate_us).performClick();
        assertEquals("null " + LISTING, nextStarted());
        settings.findViewById(R.id.setting_more_app).performClick();
        assertEquals("null " + DEVELOPER, nextStarted());
        RatingDialog dialog = launchMain(6);
        dialog.stars.get(4).performClick();
        dialog.rateButton.performClick();
        assertEquals("null " + LISTING, nextStarted());
    }

    private static SettingsActivity launch() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Writes the run count and launches MainActivity once. Returns the latest dialog only if it is
     * a showing RatingDialog, otherwise null.
     */
    private RatingDialog launchMain(int runCount) {
        prefs.edit().putInt("app_run_count", runCount).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof RatingDialog && dialog.isShowing() ? (RatingDialog) dialog : null;
    }

    private static String unitLabel(SettingsActivity activity) {
        return ((TextView) activity.findViewById(R.id.setting_show_unit_text)).getText().toString();
    }

    private static void chooseUnit(SettingsActivity activity, int which) {
        activity.findViewById(R.id.setting_show_unit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list item at position which, as tapping that row would, then idles so the
        // result is applied.
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String stars(RatingDialog dialog) {
        StringBuilder selected = new StringBuilder();
        for (ImageButton star : dialog.stars) {
            // A star counts as selected when its drawable was created from the selected-star
            // resource.
            boolean on = shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_rating_stars_selected;
            selected.append(on ? '1' : '0');
        }
        return selected.toString();
    }

    /**
     * Registers an activity in pkg that handles VIEW in the default category for each given
     * scheme.
     */
    private void install(String pkg, String... schemes) {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".View");
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        packageManager.addIntentFilterForActivity(component, filter);
        // With activity checking on, startActivity throws when nothing resolves the intent, as on
        // a device, so the fallback paths run.
        shadowOf(app).checkActivities(true);
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The package reads as null when the intent is not aimed at one app.
        return intent.getPackage() + " " + intent.getData();
    }
}
