/*
 * Holds the settings screen's seven views, stored as given with no null checks; getRoot returns
 * the outer layout for attaching.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of activity_settings: the back button, the four setting rows and the unit label. */
public final class ActivitySettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    /**
     * The four rows are typed as LinearLayout, so callers get the row containers rather than
     * buttons or text views; the unit's text is reached only through showUnitText.
     */
    public final LinearLayout moreApp;
    public final LinearLayout privacyPolicy;
    public final LinearLayout rateUs;
    public final LinearLayout showUnit;
    public final TextView showUnitText;

    public ActivitySettingsBinding(LinearLayout root, ImageView backButton, LinearLayout moreApp,
            LinearLayout privacyPolicy, LinearLayout rateUs, LinearLayout showUnit, TextView showUnitText) {
        this.root = root;
        this.backButton = backButton;
        this.moreApp = moreApp;
        this.privacyPolicy = privacyPolicy;
        this.rateUs = rateUs;
        this.showUnit = showUnit;
        this.showUnitText = showUnitText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
