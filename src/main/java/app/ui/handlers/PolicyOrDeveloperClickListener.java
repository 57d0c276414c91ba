/*
 * Serves as the click listener for two links: the privacy-policy screen and the developer's page
 * in the app store. The default branch first tries the store app by pinning the intent to its
 * package. If that fails, it falls back to an unpinned VIEW intent for the same https address.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import bubble.level.bubblelevel.activity.PrivacyPolicyActivity;
import bubble.level.bubblelevel.activity.SettingsActivity;
import androidx.fragment.app.Fragment;

/**
 * kind 0 opens PrivacyPolicyActivity from a SettingsActivity, and any other kind expects a
 * Fragment or a Context target.
 */
public final class PolicyOrDeveloperClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PolicyOrDeveloperClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if kind 0 is paired with any target other
                // than a SettingsActivity.
                Context context = (SettingsActivity) target;
                context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
                return;
            }
            default: {
                // Opens the developer page in the Play Store, or in the browser if it is missing.
                Context context = target instanceof Fragment
                        ? ((Fragment) target).requireContext() : (Context) target;
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.android.vending");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without a package set, any app that handles an https VIEW intent may take
                    // this one. This second call has no catch of its own.
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                return;
            }
        }
    }
}
