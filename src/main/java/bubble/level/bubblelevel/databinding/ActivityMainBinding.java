package bubble.level.bubblelevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bubble.level.bubblelevel.R;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Views of activity_main: the bottom navigation bar and the banner ad. */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout root;
    public final BottomNavigationView bottomNavigation;
    public final AdView adMianView;

    public ActivityMainBinding(LinearLayout root, BottomNavigationView bottomNavigation, AdView adMianView) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.adMianView = adMianView;
    }

    /**
     * Inflates activity_main without a parent. Throws naming the first required view that is
     * missing.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        // id always holds the view being looked up, so the exception names the first missing one.
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);
        if (bottomNavigation != null) {
            id = R.id.ad_mian_view;
            AdView adMianView = ViewBindings.findChildViewById(rootView, R.id.ad_mian_view);
            if (adMianView != null) {
                return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, adMianView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
