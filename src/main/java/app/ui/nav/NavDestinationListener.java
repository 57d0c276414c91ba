package app.ui.nav;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

/**
 * Keeps the bottom bar in step with navigation: the tab with the destination's id is checked.
 * Once the bar has been garbage collected, the listener removes itself from the controller.
 */
public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<BottomNavigationView> bottomNavigation;
    public final NavController navController;

    public NavDestinationListener(WeakReference<BottomNavigationView> bottomNavigation, NavController navController) {
        this.bottomNavigation = bottomNavigation;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        BottomNavigationView view = bottomNavigation.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == destination.getId()) {
                item.setChecked(true);
                return;
            }
        }
    }
}
