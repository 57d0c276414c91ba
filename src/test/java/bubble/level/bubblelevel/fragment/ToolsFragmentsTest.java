/*
 * Robolectric tests for the protractor, the ruler, the 2D ruler and the ad buttons, each reached
 * through MainActivity's bottom navigation. open builds the activity on first use and switches
 * tabs, idling the main looper so navigation completes; view and current then look inside the
 * shown tab. drawn and lineStarts draw a view onto a Canvas that records calls instead of
 * rendering, so tests can read the text it draws and where its lines start. Saved state is checked
 * through the SharedPreferences file each tool writes.
 */
package bubble.level.bubblelevel.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.activity.MainActivity;
import bubble.level.bubblelevel.angle.AngleView;
import bubble.level.bubblelevel.ruler.Ruler2DView;
import bubble.level.bubblelevel.ruler.RulerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentsTest {
    private MainActivity activity;

    private MainActivity open(int tab) {
        // JUnit makes a new test instance per test, so each test gets its own activity, created on
        // the first open call.
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bottom_navigation).findViewById(tab).performClick();
        // Idling runs the posted navigation, so the new tab's views exist before lookups.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private <T extends View> T view(int tab, int id) {
        return open(tab).findViewById(id);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and the event carries a single
        // pointer at (x, y).
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static String drawn(View v) {
        List<String> texts = new ArrayList<>();
        v.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Each drawText call is recorded; calls to other draw methods are left to the base
                // Canvas.
                texts.add(text);
            }
        });
        // Joining with "|" keeps the separate draw calls apart, so "|5.6| cm" matches a number
        // drawn right before its unit.
        return String.join("|", texts);
    }

    /** Where each line starts, in drawing order: its x for the 2D ruler's top ticks, its y for the ruler's. */
    private static List<Float> lineStarts(View v, boolean x) {
        List<Float> starts = new ArrayList<>();
        v.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // The flag picks the start x or the start y of each line.
                starts.add(x ? startX : startY);
            }
        });
        return starts;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void pickUnit(int button, int which) {
        // Opens the unit dialog, then clicks list row which; in these tests row 1 is mm and row 2
        // is in.
        activity.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    private void assertLabel(String degrees) {
        // The label is the angle_label string followed directly by the degrees.
        assertEquals(activity.getString(R.string.angle_label) + degrees, text(R.id.angleTextView));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Job 1: dragging the protractor turns it with haptics, labels, saves and restores the angle. */
    @Test
    public void protractorDragIsShownSavedAndRestored() {
        AngleView angle = view(R.id.angle_fragment, R.id.angleView);
        // Touches happen at the vertical centre, so a move changes only the angle relative to the
        // middle.
        float cy = angle.getHeight() / 2f;
        touch(angle, MotionEvent.ACTION_DOWN, 100, cy);
        // Moving 60 px up from (100, cy) turns the protractor enough to fire five 20 ms pulses.
        touch(angle, MotionEvent.ACTION_MOVE, 100, cy - 60);
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        assertArrayEquals(new long[] {0, 20, 0, 20, 0, 20, 0, 20, 0, 20}, shadowOf(vibrator).getPattern());
        // The label shows 90 minus the stored angle: 90 - 30.96 = 59.04, shown as 59°.
        assertLabel("59°");
        assertEquals(30.96f, prefs("angle_prefs").getFloat("last_angle", 0), 0.01f);
        // Leaving for the ruler tab and returning rebuilds the screen, which must show the saved
        // angle again.
        open(R.id.ruler_fragment);
        open(R.id.angle_fragment);
        assertLabel("59°");
    }

    /** Protractor rules: clamping at ±90, one pulse for small steps, the label of negative angles. */
    @Test
    public void protractorClampsAndLabels() {
        AngleView angle = view(R.id.angle_fragment, R.id.angleView);
        float cy = angle.getHeight() / 2f;
        touch(angle, MotionEvent.ACTION_DOWN, 100, cy);
        // Dragging to the far side of the centre must clamp the stored angle at 90, which labels
        // as 90 - 90 = 0°.
        touch(angle, MotionEvent.ACTION_MOVE, -100, cy - 1);
        assertEquals(90f, prefs("angle_prefs").getFloat("last_angle", 0), 0f);
        assertLabel("0°");
        angle.setAngle(-40f);
        angle.setAngle(-42f);
        // getPattern reports only the latest vibration, so this checks the 2° step from -40 to -42
        // on its own.
        assertArrayEquals(new long[] {0, 20}, shadowOf(activity.getSystemService(Vibrator.class)).getPattern());
        // With the same rule, 90 - (-42) = 132°.
        assertLabel("132°");
    }

    /** Job 2: touching moves the nearer line, saves it, draws the distance; the unit dialog sets the unit. */
    @Test
    public void rulerMovesLineAndChangesUnit() {
        RulerView ruler = view(R.id.ruler_fragment, R.id.rulerView);
        // y = 150 is nearer the top line, so the top line moves and is saved at once.
        touch(ruler, MotionEvent.ACTION_DOWN, 50, 150);
        assertEquals(150f, prefs("RulerPrefs").getFloat("rulerTopY", 0), 0f);
        assertTrue(drawn(ruler), drawn(ruler).contains("|5.6| cm"));
        pickUnit(R.id.changeUnitButton, 1);
        assertEquals("mm", prefs("RulerPrefs").getString("unit", null));
        assertEquals("Unit: mm", text(R.id.changeUnitButton));
        // 55.6 mm is the same distance that cm mode rounds to 5.6 cm.
        assertTrue(drawn(ruler), drawn(ruler).contains("|55.6| mm"));
    }

    /** Job 3: dragging a box edge moves it, saves on lift, draws width and height; unit dialog works. */
    @Test
    public void ruler2dDragsEdgeAndChangesUnit() {
        Ruler2DView ruler = view(R.id.ruler2d_fragment, R.id.ruler2DView);
        // The down at y = 110 is near the top edge, so the drag moves that edge.
        touch(ruler, MotionEvent.ACTION_DOWN, 300, 110);
        touch(ruler, MotionEvent.ACTION_MOVE, 300, 150);
        // Nothing is saved during the move; the edge is written only on ACTION_UP.
        assertFalse(prefs("Ruler2DPrefs").contains("ruler2DTopY"));
        touch(ruler, MotionEvent.ACTION_UP, 300, 150);
        assertEquals(150f, prefs("Ruler2DPrefs").getFloat("ruler2DTopY", 0), 0f);
        assertTrue(drawn(ruler), drawn(ruler).contains("Height:   |5.56| cm|Width:   |6.35| cm"));
        pickUnit(R.id.buttonRuler2DChangeUnit, 2);
        assertEquals("Unit: in", text(R.id.buttonRuler2DChangeUnit));
        // Converting the cm values by 2.54 gives 5.56 / 2.54 ≈ 2.19 in and 6.35 / 2.54 = 2.50 in.
        assertTrue(drawn(ruler), drawn(ruler).contains("|2.19| in|Width:   |2.50| in"));
    }

    /** Job 4: the ad buttons open the developer page in the store app, else through https. */
    @Test
    public void adButtonsOpenDeveloperPage() {
        String page = "https://play.google.com/store/apps/developer?id=Sample+Studio";
        open(R.id.angle_fragment).findViewById(R.id.btn_angle_ad).performClick();
        // Without activity checking, the store-package intent starts even though no store app is
        // installed.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(page, store.getDataString());
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        // Registers a browser that handles https VIEW intents, so that with checking on only a
        // plain web intent can resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(app).checkActivities(true);
        open(R.id.ruler_fragment).findViewById(R.id.btn_ruler_ad).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // With no package set, the intent went to whatever handles the https page, here the
        // registered browser.
        assertNull(web.getPackage());
        assertEquals(page, web.getDataString());
    }

    /** Rules: inch scale, the unknown-unit error, the ruler's tie and the 2D ruler's edge order. */
    @Test
    public void unitAndEdgeRules() {
        RulerFragment rf = (RulerFragment) current(R.id.ruler_fragment);
        rf.binding.rulerView.setUnit("in");
        assertTrue(drawn(rf.binding.rulerView).contains("|2.5| in"));
        // y = 300 is nearer the bottom line, so rulerBottomY is the value saved.
        touch(rf.binding.rulerView, MotionEvent.ACTION_DOWN, 50, 300);
        assertEquals(300f, prefs("RulerPrefs").getFloat("rulerBottomY", 0), 0f);
        rf.binding.rulerView.setUnit("yd");
        // updateUnitText maps only known units to text; any other unit throws
        // IllegalArgumentException naming it.
        assertEquals("Unknown unit: yd", assertThrows(IllegalArgumentException.class, rf::updateUnitText).getMessage());
        Ruler2dFragment r2 = (Ruler2dFragment) current(R.id.ruler2d_fragment);
        Ruler2DView box = r2.binding.ruler2DView;
        touch(box, MotionEvent.ACTION_DOWN, 120, 130);
        // Down and up at the same point make a full gesture, so each tap is saved on lift.
        touch(box, MotionEvent.ACTION_UP, 120, 130);
        touch(box, MotionEvent.ACTION_DOWN, 300, 300);
        touch(box, MotionEvent.ACTION_UP, 300, 300);
        SharedPreferences p = prefs("Ruler2DPrefs");
        assertEquals("130.0 100.0 500.0", p.getFloat("ruler2DTopY", 0) + " " + p.getFloat("ruler2DLeftX", 0) + " " + p.getFloat("ruler2DBottomY", 0));
        box.setUnit("ft");
        // The 2D fragment rejects an unknown unit in the same way.
        assertThrows(IllegalArgumentException.class, r2::updateUnitText);
    }

    /** Rule: both rulers scale by the screen's physical dots per inch, and each tick sits at its exact step. */
    @Test
    public void rulersUsePhysicalDensityAndExactSteps() {
        RulerFragment rf = (RulerFragment) current(R.id.ruler_fragment);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // 300 dpi makes one centimetre 300 / 2.54 ≈ 118.11 px.
        metrics.xdpi = metrics.ydpi = 300f;
        rf.binding.rulerView.setUnit("cm");
        // The eleventh line drawn sits 118.11 px in, which means ten millimetre ticks of 11.811 px
        // each.
        assertEquals(118.11f, lineStarts(rf.binding.rulerView, false).get(10), 0.01f);
        assertTrue(drawn(rf.binding.rulerView), drawn(rf.binding.rulerView).contains("|3.4| cm"));
        Ruler2dFragment r2 = (Ruler2dFragment) current(R.id.ruler2d_fragment);
        r2.binding.ruler2DView.setUnit("cm");
        assertEquals(118.11f, lineStarts(r2.binding.ruler2DView, true).get(10), 0.01f);
        assertTrue(drawn(r2.binding.ruler2DView), drawn(r2.binding.ruler2DView).contains("Height:   |3.39| cm|Width:   |3.39| cm"));
    }

    private androidx.fragment.app.Fragment current(int tab) {
        // Returns the destination fragment shown in nav_host after switching to the tab.
        return open(tab).getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
