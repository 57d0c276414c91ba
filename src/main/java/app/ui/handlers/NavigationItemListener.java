/*
 * Handles taps on a navigation bar. It saves the tapped item's id under selected_item_id, then
 * lets the navigation controller move to the matching destination.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import bubble.level.bubblelevel.activity.MainActivity;

import com.google.android.material.navigation.NavigationBarView;

public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {

    public final NavController navController;
    public final MainActivity activity;
    public final SharedPreferences preferences;

    public NavigationItemListener(SharedPreferences preferences, NavController navController, MainActivity activity) {
        this.preferences = preferences;
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Remembers the selected item before navigating to it.
        int itemId = menuItem.getItemId();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("selected_item_id", itemId);
        editor.apply();
        // If no destination matches the item, the activity's options-menu handling gets a chance.
        // The id is stored even when neither handles it, because apply() already ran.
        return NavigationUI.onNavDestinationSelected(menuItem, navController) || activity.onOptionsItemSelected(menuItem);
    }
}
