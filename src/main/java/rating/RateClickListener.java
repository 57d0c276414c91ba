/*
 * Handles the rating dialog's rate button: it records a false "app_rating" preference, sends
 * five-star ratings to the app's store page, and closes the dialog.
 */
package rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import util.ExceptionUtils;

public final class RateClickListener implements View.OnClickListener {
    public final Context context;
    public final RatingDialog dialog;

    @Override
    public final void onClick(View it) {
        Context context = this.context;
        RatingDialog ratingDialog = this.dialog;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        // Written before the rating is checked, so any rating from one to five stores false;
        // apply() saves in the background.
        ExceptionUtils.getPreferences(context).sharedPreferences.edit().putBoolean("app_rating", false).apply();
        // A five-star rating opens the store listing, falling back to the web page
        if (ratingDialog.rating == 5) {
            Context dialogContext = ratingDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(dialogContext, "getContext()");
            Uri marketUri = Uri.parse("market://details?id=bubble.level.bubblelevel");
            Intent intent = new Intent("android.intent.action.VIEW", marketUri);
            // Limiting the intent to the Play Store package makes a missing store app throw
            // ActivityNotFoundException, which triggers the browser link below.
            intent.setPackage("com.android.vending");
            try {
                dialogContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=bubble.level.bubblelevel");
                dialogContext.startActivity(new Intent("android.intent.action.VIEW", webUri));
            }
        }
        // Reached for every rating, after any store launch.
        ratingDialog.dismiss();
    }

    public RateClickListener(Context context, RatingDialog ratingDialog) {
        this.context = context;
        this.dialog = ratingDialog;
    }
}
