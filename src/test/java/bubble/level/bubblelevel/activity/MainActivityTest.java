/*
 * Robolectric checks of the main screen. The bottom navigation shows one fragment per tab, saves
 * the chosen tab, follows back navigation and restores the saved tab on a new launch. A banner
 * also appears in the ad container. launch() sets the activity up and idles the main looper, so
 * pending navigation and ad work has run before any assertion.
 */
package bubble.level.bubblelevel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import bubble.level.bubblelevel.R;
import bubble.level.bubblelevel.fragment.AngleFragment;
import bubble.level.bubblelevel.fragment.BubbleLevelFragment;
import bubble.level.bubblelevel.fragment.Ruler2dFragment;
import bubble.level.bubblelevel.fragment.RulerFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void assertShown(MainActivity activity, int tab, Class<?> type) {
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        // The nav host's primary navigation fragment is the destination currently on screen. It
        // must be resumed, not merely added.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(type, shown.getClass());
        assertTrue(shown.isResumed());
        assertEquals(tab, nav.getSelectedItemId());
    }

    /** Job 1: each tab shows its fragment and is saved, the checked tab follows back navigation, a new launch restores the saved tab. */
    @Test
    public void tabsShowFragmentsAndSavedTabIsRestored() {
        MainActivity activity = launch();
        // The two arrays pair each tab id with the fragment class it must show, index by index.
        int[] tabs = {R.id.angle_fragment, R.id.ruler2d_fragment, R.id.bubble_level_fragment, R.id.ruler_fragment};
        Class<?>[] types = {AngleFragment.class, Ruler2dFragment.class, BubbleLevelFragment.class, RulerFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(R.id.bottom_navigation).findViewById(tabs[i]).performClick();
            idle();
            assertShown(activity, tabs[i], types[i]);
            // Each choice is written to the activity's private preferences under selected_item_id.
            assertEquals(tabs[i], activity.getPreferences(Context.MODE_PRIVATE).getInt("selected_item_id", 0));
        }
        // After the four tab changes, one back press shows the bubble level tab, and the checked
        // item follows it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertShown(activity, R.id.bubble_level_fragment, BubbleLevelFragment.class);
        // A second launch shares those preferences and opens on the last tab clicked, which is the
        // ruler.
        assertShown(launch(), R.id.ruler_fragment, RulerFragment.class);
    }

    /** Job 2: the banner ad is loaded into ad_mian_view. */
    @Test
    public void bannerIsLoaded() {
        ViewGroup banner = launch().findViewById(R.id.ad_mian_view);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
