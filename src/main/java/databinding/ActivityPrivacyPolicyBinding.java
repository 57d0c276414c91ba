/*
 * Pairs the privacy policy screen's root layout with its back button. Both are stored as given,
 * and getRoot returns the root for attaching the screen.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** Views of activity_privacy_policy: the root and its back button. */
public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backButton;

    public ActivityPrivacyPolicyBinding(LinearLayout root, ImageView backButton) {
        this.root = root;
        this.backButton = backButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
