package app.ui.nav;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

/** Bottom bar listener that navigates to the destination whose id matches the selected tab. */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final NavController navController;

    public NavItemSelectedListener(NavController navController) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // False when the graph has no destination with this id, so the tab is not selected.
        return NavigationUI.onNavDestinationSelected(item, navController);
    }
}
