/*
 * Hosts the app's screens: it shows the main layout, links the bottom navigation bar to the
 * navigation host, restores the last chosen tab and may offer a rating dialog based on a stored
 * launch count. It then makes sure the shared AdManager exists, starts the Mobile Ads SDK and
 * loads a banner. All of it runs in onCreate, so a recreated activity repeats each step.
 */
package bubble.level.bubblelevel.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdManager
import app.ui.handlers.AdsInitializationListener
import app.ui.handlers.NavigationItemListener
import app.ui.nav.NavDestinationListener
import app.ui.nav.NavItemSelectedListener
import util.ExceptionUtils
import bubble.level.bubblelevel.R
import bubble.level.bubblelevel.databinding.ActivityMainBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import rating.RatingDialog
import java.lang.ref.WeakReference

class MainActivity : AppCompatActivity() {
    val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks the main thread for two seconds before the layout is set, on every creation of
        // the activity.
        Thread.sleep(2000)
        window.statusBarColor = getColor(R.color.background)
        setContentView(binding.root)

        val navController: NavController? =
            (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

        if (navController == null) {
            throw IllegalStateException("NavController is not available before onCreate()")
        }
        val bottomNavigation = binding.bottomNavigation

        bottomNavigation.setOnItemSelectedListener(NavItemSelectedListener(navController))

        val navigation = WeakReference(bottomNavigation)
        val listener = NavDestinationListener(navigation, navController)

        navController.addOnDestinationChangedListener(listener)

        // getPreferences gives a file private to this activity, separate from the ExceptionUtils
        // store; with no saved value the bubble level tab is chosen.
        val preferences = getPreferences(Context.MODE_PRIVATE)
        val selectedItemId = preferences.getInt("selected_item_id", R.id.bubble_level_fragment)
        // Assigned while the earlier item listener is still attached, so restoring the tab goes
        // through it; the listener set next handles later selections.
        binding.bottomNavigation.selectedItemId = selectedItemId
        binding.bottomNavigation.setOnItemSelectedListener(
            NavigationItemListener(
                preferences, navController, this
            )
        )

        val isRatingEnabled =
            ExceptionUtils.getPreferences(this).sharedPreferences.getBoolean("app_rating", true)
        if (isRatingEnabled) {
            // The count is read before it is raised, so the dialog opens at counts 6, 13, 20 and
            // so on, every seventh launch; while rating is off the count stays fixed.
            if (ExceptionUtils.getPreferences(this).sharedPreferences.getInt("app_run_count", 0) % 7 == 6) {
                val ratingDialog = RatingDialog(this)
                ratingDialog.show()
            }

            ExceptionUtils.getPreferences(this).sharedPreferences.edit().putInt(
                "app_run_count",
                ExceptionUtils.getPreferences(this).sharedPreferences.getInt("app_run_count", 0) + 1
            ).apply()
            ExceptionUtils.getPreferences(this).sharedPreferences.edit().putInt(
                "app_run_count",
                ExceptionUtils.getPreferences(this).sharedPreferences.getInt("app_run_count", 0)
            ).apply()
        }

        val ctx = applicationContext
        // Checked twice so only one AdManager is built if threads race; it gets the application
        // context so it does not keep this activity alive.
        if (AdManager.instance == null) {
            synchronized(AdManager) {
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(ctx)
                }
            }
        }

        MobileAds.initialize(this, AdsInitializationListener())

        val adRequest = AdRequest.Builder().build()

        binding.adMianView.loadAd(adRequest)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
