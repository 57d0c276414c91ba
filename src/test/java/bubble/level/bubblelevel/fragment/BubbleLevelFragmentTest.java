/*
 * Robolectric tests for MainActivity's bubble level screen. They feed fake accelerometer events
 * and check the billboard text and colour, the bubble offsets, the lock, the calibration dialog,
 * saving, the navigation buttons, view-model clamping, rotation, the database singleton and
 * binding errors. Each test that touches the screen calls start() first; it registers the fake
 * sensor, builds the activity and finds the fragment. tilt, click and dialogButton each act and
 * then idle the main looper, so posted work has run before any assertion reads the screen. After
 * every test, closeDatabase resets the static database singleton, so the next test cannot get an
 * instance that was closed earlier.
 */
package bubble.level.bubblelevel.fragment;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.activity.HistoryRecordActivity;
import bubble.level.bubblelevel.activity.MainActivity;
import bubble.level.bubblelevel.activity.SettingsActivity;
import bubble.level.bubblelevel.bubbleLevel.BubbleLevelVerticalView;
import bubble.level.bubblelevel.dao.BubbleLevelDatabase;

import models.TiltOffset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSensor;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.ExceptionUtils;

@RunWith(RobolectricTestRunner.class)
public class BubbleLevelFragmentTest {
    /**
     * Expected billboard text for tilt(1f, -2f) when neither calibration nor percentage display is
     * active; later tests reuse it to show a reading was unaffected.
     */
    private static final String LEVEL = "X: -9.0°    Y: 18.0°";
    /**
     * A shadow accelerometer that exists only once start() adds it to the sensor manager.
     */
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private BubbleLevelFragment fragment;

    @After
    public void closeDatabase() {
        // A test that never touched the database leaves INSTANCE null, so there is nothing to
        // close.
        if (BubbleLevelDatabase.INSTANCE != null) {
            BubbleLevelDatabase.INSTANCE.close();
            // Nulling the field makes the next getDatabase build a new database instead of
            // returning this closed one.
            BubbleLevelDatabase.INSTANCE = null;
        }
    }

    private void start() {
        // With frames paused, Choreographer callbacks fire only as the main looper's clock
        // advances, so the idling in tilt and click decides how far frame-driven updates get
        // before they are checked.
        ShadowChoreographer.setPaused(true);
        // The sensor is added before the activity is built and resumed, so the screen already
        // finds an accelerometer when it starts listening.
        shadowOf(sensors()).addSensor(sensor);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The bubble level screen is the nav host's current destination right after setup, so the
        // primary navigation fragment is the one under test.
        fragment = (BubbleLevelFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private void tilt(float x, float y) {
        // Z is fixed at 9.8 so only x and y vary between tests, and every event carries timestamp
        // 1.
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[] {x, y, 9.8f}).setTimestamp(1).build());
        // Two seconds of looper time let any frame-driven bubble movement settle before
        // translations are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The 100 ms idle runs the work the click posted, such as toasts and dialogs, before the
        // caller inspects them.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private String text() {
        return ((TextView) activity.findViewById(R.id.bubble_level_bill_board)).getText().toString();
    }

    private int background() {
        // The billboard's background must be a GradientDrawable; its colour is a ColorStateList,
        // and the default colour is the one compared against colour resources.
        GradientDrawable drawable = (GradientDrawable) activity.findViewById(R.id.bubble_level_bill_board).getBackground();
        return drawable.getColor().getDefaultColor();
    }

    private int lockIcon() {
        // The shadow records the drawable resource the lock icon was created from, so the test can
        // tell ic_locked from ic_unlocked.
        return shadowOf(fragment.binding.btnLock.getDrawable()).getCreatedFromResId();
    }

    private View drop(int levelId) {
        // Each of the three level views holds its own water_drop_view, so the lookup is scoped to
        // the given level first.
        return activity.findViewById(levelId).findViewById(R.id.water_drop_view);
    }

    /**
     * Returns "timestamp x y rowCount", with both values at one decimal, such as "<name> -9.0 18.0
     * 1". It returns null if no row appears.
     */
    private String savedRow() throws InterruptedException {
        BubbleLevelDatabase db = BubbleLevelDatabase.getDatabase(activity);
        // Polls up to 500 times, 10 ms apart, because the row may not exist yet when the save
        // click returns.
        for (int i = 0; i < 500; i++) {
            try (Cursor c = db.getOpenHelper().getReadableDatabase()
                    .query("SELECT timestamp, xValue, yValue FROM bubble_level_data")) {
                if (c.moveToFirst()) {
                    // Locale.US keeps the decimal separator a dot, so the expected strings match
                    // on any default locale.
                    return String.format(Locale.US, "%s %.1f %.1f %d", c.getString(0), c.getFloat(1), c.getFloat(2), c.getCount());
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * Builds an inflater that deletes the view with the given id from every layout it inflates,
     * which lets a binding meet a layout missing a required child.
     */
    private static LayoutInflater dropping(Context context, int id) {
        return new LayoutInflater(LayoutInflater.from(context), context) {
            @Override
            public LayoutInflater cloneInContext(Context newContext) {
                // Returning itself keeps the dropping behaviour when code asks for a clone bound
                // to another context.
                return this;
            }

            @Override
            public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                View view = super.inflate(resource, root, attachToRoot);
                View child = view.findViewById(id);
                ((ViewGroup) child.getParent()).removeView(child);
                return view;
            }
        };
    }

    /** Job 1: a reading moves the angle text, the three bubbles and the board colour. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void liveReadingUpdatesTextBubblesAndColour() {
        start();
        // A non-zero reading must switch the board to the inclined colour.
        tilt(1f, -2f);
        assertEquals(LEVEL, text());
        assertEquals(activity.getColor(R.color.inclined_bubble_level_bill_board_background_color), background());
        // These pixel offsets depend on the xxhdpi qualifier above; the circle moves on both axes,
        // the horizontal level only in x and the vertical level only in y.
        assertEquals(22.04f, drop(R.id.bubble_level_circle_view).getTranslationX(), 0.1f);
        assertEquals(44.08f, drop(R.id.bubble_level_circle_view).getTranslationY(), 0.1f);
        assertEquals(26.17f, drop(R.id.bubble_level_horizontal_view).getTranslationX(), 0.1f);
        assertEquals(41.33f, drop(R.id.bubble_level_vertical_view).getTranslationY(), 0.1f);
        // A flat reading must restore the flat colour and bring the bubbles back to centre.
        tilt(0f, 0f);
        assertEquals(activity.getColor(R.color.flat_bubble_level_bill_board_background_color), background());
        assertEquals(0f, drop(R.id.bubble_level_circle_view).getTranslationX(), 0.1f);
        assertEquals(0f, drop(R.id.bubble_level_vertical_view).getTranslationY(), 0.1f);
    }

    /** Job 2: with show_percentage on the reading shows in percent. */
    @Test
    public void percentageSettingShowsPercent() {
        // commit() runs before start() so the setting is already stored when the screen is
        // created.
        ExceptionUtils.getPreferences(RuntimeEnvironment.getApplication())
                .sharedPreferences.edit().putBoolean("show_percentage", true).commit();
        start();
        tilt(1f, -2f);
        // The same tilt that reads -9.0° and 18.0° in degrees reads 10.0% and -20.0% here, so the
        // signs differ between the two modes.
        assertEquals("X: 10.0%    Y: -20.0%", text());
    }

    /** Job 3: the lock button toggles the lock, its icon and toast, and freezes text and bubbles. */
    @Test
    public void lockFreezesTextAndBubbles() {
        start();
        tilt(1f, -2f);
        click(R.id.btn_lock);
        assertEquals(R.drawable.ic_locked, lockIcon());
        assertEquals("Locked", ShadowToast.getTextOfLatestToast());
        // Records the bubble offset at the moment of locking, to compare after a different reading
        // arrives.
        float bubble = drop(R.id.bubble_level_circle_view).getTranslationX();
        // Doubling the tilt while locked must change neither the text nor the bubble.
        tilt(2f, -4f);
        assertEquals(LEVEL, text());
        assertEquals(bubble, drop(R.id.bubble_level_circle_view).getTranslationX(), 0f);
        click(R.id.btn_lock);
        assertEquals(R.drawable.ic_unlocked, lockIcon());
        assertEquals("Unlocked", ShadowToast.getTextOfLatestToast());
        // Once unlocked, the screen updates only on the next event, and doubling the tilt doubles
        // both shown angles.
        tilt(2f, -4f);
        assertEquals("X: -18.0°    Y: 36.0°", text());
    }

    /** Job 4: the calibration dialog's Calibrate zeroes the reading, Reset clears it, Cancel only closes; its message is not white on the light dialog. */
    @Test
    public void calibrateResetAndCancel() {
        // Stores a non-zero calibration first, so the Reset step can be checked to clear it.
        ExceptionUtils.getPreferences(RuntimeEnvironment.getApplication()).sharedPreferences.edit()
                .putFloat("calibration_width", 5f).putFloat("calibration_high", 6f).commit();
        start();
        tilt(1f, -2f);
        click(R.id.btn_reset_and_calibration);
        // The positive button is Calibrate; it takes the current reading as the zero point.
        dialogButton(BUTTON_POSITIVE);
        assertEquals("Calibration successful", ShadowToast.getTextOfLatestToast());
        tilt(1f, -2f);
        // The regex accepts -0.0 as well as 0.0, because subtracting an equal offset may leave a
        // negative zero.
        assertTrue(text(), text().matches("X: -?0\\.0°    Y: -?0\\.0°"));
        assertEquals(activity.getColor(R.color.flat_bubble_level_bill_board_background_color), background());
        click(R.id.btn_reset_and_calibration);
        // The negative button is Reset.
        dialogButton(BUTTON_NEGATIVE);
        assertEquals("Calibration reset", ShadowToast.getTextOfLatestToast());
        // The default of 1 makes a removed key fail this check instead of passing as 0.
        assertEquals(0f, ExceptionUtils.getPreferences(activity).sharedPreferences.getFloat("calibration_width", 1f), 0f);
        assertEquals(0f, ExceptionUtils.getPreferences(activity).sharedPreferences.getFloat("calibration_high", 1f), 0f);
        tilt(1f, -2f);
        assertEquals(LEVEL, text());
        click(R.id.btn_reset_and_calibration);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertNotEquals(activity.getColor(R.color.white), message.getCurrentTextColor());
        // The neutral button is Cancel.
        dialogButton(BUTTON_NEUTRAL);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the Calibrate and Reset toasts exist, so Cancel must show none.
        assertEquals(2, ShadowToast.shownToastCount());
        tilt(1f, -2f);
        // LEVEL again shows that Cancel left the reset calibration as it was.
        assertEquals(LEVEL, text());
    }

    /** Job 5: Save stores the live reading in bubble_level_data under the name its toast shows. */
    @Test
    public void saveStoresLiveReading() throws InterruptedException {
        start();
        tilt(1f, -2f);
        click(R.id.btn_save);
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // The toast is "Saved: " followed by the record name, which is "Level" plus a date and
        // time to the second.
        assertTrue(toast, toast.matches("Saved: Level \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // substring(7) strips the seven-character "Saved: " prefix, so the stored timestamp column
        // must equal the shown name, with the live values and exactly one row.
        assertEquals(toast.substring(7) + " -9.0 18.0 1", savedRow());
    }

    /** Job 6: the history and settings buttons open their activities. */
    @Test
    public void historyAndSettingsButtonsOpenActivities() {
        start();
        // With activity checking on, starting an activity that no component resolves throws, so
        // both targets must be declared.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.btn_history_record);
        assertEquals(HistoryRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.btn_setting);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rule: the view model clamps readings and the offset from the zero point to ±90 and wraps 180 to -180. */
    @Test
    public void viewModelClampsAndWraps() {
        start();
        // A reading far outside the range must end with both offsets at 90.
        tilt(200f, -200f);
        assertEquals(new TiltOffset(90f, 90f), fragment.viewModel.liveOffset.getValue());
        // Calibrating at -50 and then reading 100 gives an offset beyond 90, which must be clamped
        // to 90.
        tilt(-50f, 0f);
        click(R.id.btn_reset_and_calibration);
        dialogButton(BUTTON_POSITIVE);
        tilt(100f, 0f);
        assertEquals(90f, fragment.viewModel.liveOffset.getValue().x, 0f);
        // With the zero point at -100, the reading 100 is the wrapping case, and the result must
        // come out as -90 rather than 90.
        tilt(-100f, 0f);
        click(R.id.btn_reset_and_calibration);
        dialogButton(BUTTON_POSITIVE);
        tilt(100f, 0f);
        assertEquals(-90f, fragment.viewModel.liveOffset.getValue().x, 0f);
    }

    /** Rule: the screen made again after turning the device still follows the sensor. */
    @Test
    public void turnedScreenFollowsSensor() {
        start();
        tilt(1f, -2f);
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity, so the field is replaced and text() reads
        // the new screen.
        activity = controller.configurationChange(turned).get();
        tilt(2f, -4f);
        assertEquals("X: -18.0°    Y: 36.0°", text());
    }

    /** Rule: threads that ask for the database at the same time share one instance. */
    @Test
    public void concurrentCallersShareOneDatabase() throws InterruptedException {
        BubbleLevelDatabase[] built = new BubbleLevelDatabase[2];
        Thread[] threads = new Thread[2];
        // Holding the Companion monitor makes both threads wait inside getDatabase, which they are
        // expected to synchronise on, so they race for it together once it is released.
        synchronized (BubbleLevelDatabase.Companion) {
            for (int i = 0; i < 2; i++) {
                int n = i;
                threads[i] = new Thread(() -> built[n] = BubbleLevelDatabase.getDatabase(RuntimeEnvironment.getApplication()));
                threads[i].start();
            }
            for (Thread thread : threads) {
                // BLOCKED means a thread is waiting for a monitor; a thread that dies before
                // reaching that state never waited, and the assertion fails.
                while (thread.getState() != Thread.State.BLOCKED) {
                    assertTrue("returned without waiting for the lock", thread.isAlive());
                    Thread.sleep(1);
                }
            }
        }
        // The threads can finish only after the synchronized block above has released the monitor.
        for (Thread thread : threads) thread.join();
        assertSame(built[0], built[1]);
    }

    /** Rule: Save while locked stores the reading taken when the lock was set. */
    @Test
    public void saveWhileLockedStoresLockedReading() throws InterruptedException {
        start();
        // The lock is set while the reading is (1, -2); the later (2, -4) reading must not reach
        // the saved row.
        tilt(1f, -2f);
        click(R.id.btn_lock);
        tilt(2f, -4f);
        click(R.id.btn_save);
        assertTrue(savedRow(), savedRow().endsWith(" -9.0 18.0 1"));
    }

    /** Rule: a missing child view fails the binding with an error naming its id. */
    @Test
    public void missingViewsAreNamed() {
        start();
        NullPointerException missingButton = assertThrows(NullPointerException.class,
                () -> fragment.onCreateView(dropping(activity, R.id.btn_save), null, null));
        assertEquals("Missing required view with ID: bubble.level.bubblelevel:id/btn_save", missingButton.getMessage());
        LayoutInflater inflater = dropping(activity, R.id.water_drop_view);
        // LayoutInflater.from(context) takes its inflater from this service, so a view built with
        // this context inflates through the dropping inflater.
        Context context = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                return LAYOUT_INFLATER_SERVICE.equals(name) ? inflater : super.getSystemService(name);
            }
        };
        NullPointerException missingDrop = assertThrows(NullPointerException.class,
                () -> new BubbleLevelVerticalView(context, null));
        assertEquals("Missing required view with ID: bubble.level.bubblelevel:id/water_drop_view", missingDrop.getMessage());
    }
}
