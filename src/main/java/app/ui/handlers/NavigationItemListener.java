package app.ui.handlers;

import android.content.SharedPreferences;
import android.view.MenuItem;

import b1.t_2;

import bubble.level.bubblelevel.activity.MainActivity;

import com.google.android.gms.internal.ads.t3_2;

public final class NavigationItemListener implements s5.g_2.b_2 {

    public final b1.i_2 navController;
    public final MainActivity activity;
    public final SharedPreferences preferences;

    public NavigationItemListener(SharedPreferences preferences, t_2 navController, MainActivity activity) {
        this.preferences = preferences;
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public boolean a(MenuItem menuItem) {
        // Remembers the selected item before navigating to it.
        int itemId = menuItem.getItemId();
        // apply() writes asynchronously, so the stored id may reach disk after navigation has
        // already started.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("selected_item_id", itemId);
        editor.apply();
        // The activity's own menu handling runs only when navigation returns false; the id is
        // saved either way.
        return t3_2.g(menuItem, navController) || activity.onOptionsItemSelected(menuItem);
    }
}
