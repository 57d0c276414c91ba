/*
 * Output comes from a depth-first walk of the decor view, followed by one line per bottom
 * navigation item with the checked one marked. Nothing is asserted, so the run fails only if
 * launching or a view lookup throws.
 */
package bubble.level.bubblelevel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import bubble.level.bubblelevel.activity.MainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: does the host's part as Android would (App from the manifest, the
 * startup provider installed, MainActivity launched and resumed) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Installing the provider under the authority the manifest would give it runs the androidx
        // startup initializers before any activity exists.
        Robolectric.setupContentProvider(InitializationProvider.class, "bubble.level.bubblelevel.androidx-startup");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            System.out.println("  tab: " + navigation.getMenu().getItem(i).getTitle()
                    + (navigation.getMenu().getItem(i).isChecked() ? " (selected)" : ""));
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden text
        // never reaches the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so only labels that show something are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
