/*
 * Handles a click on one star of the rating dialog, storing the rating, switching the title and
 * button text between five-star and lower wording, enabling the rate button and redrawing all
 * stars.
 */
package rating;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import bubble.level.bubblelevel.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class StarClickListener implements View.OnClickListener {
    public final RatingDialog dialog;
    public final int starIndex;

    @Override
    public final void onClick(View it) {
        RatingDialog ratingDialog = dialog;
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        int index = starIndex;
        // The stored zero-based position becomes a 1 to 5 rating, which RateClickListener reads on
        // its click.
        ratingDialog.rating = index + 1;
        // Five stars gets the Play Store wording, matching the only rating for which
        // RateClickListener opens the store.
        if (index + 1 == 5) {
            ratingDialog.title.setText(ratingDialog.getContext().getString(R.string.rating_dialog_experience2));
            ratingDialog.rateButton.setText(ratingDialog.getContext().getString(R.string.rating_dialog_rate_google_play));
        } else {
            ratingDialog.title.setText(ratingDialog.getContext().getString(R.string.rating_dialog_experience));
            ratingDialog.rateButton.setText(ratingDialog.getContext().getString(R.string.rating_dialog_rate));
        }
        // Enabling, white text and the rating background undo the dimmed state set in the
        // RatingDialog constructor.
        ratingDialog.rateButton.setEnabled(true);
        Button button = ratingDialog.rateButton;
        Context context = ratingDialog.getContext();
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        ratingDialog.rateButton.setBackground(ContextCompat.getDrawable(ratingDialog.getContext(), R.drawable.btn_rating));
        // Stars up to the chosen one are shown as selected
        int position = 0;
        for (Object item : ratingDialog.stars) {
            int next = position + 1;
            ImageButton imageButton = (ImageButton) item;
            int selectedCount = index + 1;
            // For example, clicking the third star, index 2, gives selectedCount 3, so positions 0
            // to 2 show selected and 3 to 4 not; every star is redrawn, so choosing a lower star
            // clears the higher ones.
            int imageRes = position < selectedCount ? R.drawable.ic_rating_stars_selected : R.drawable.ic_rating_stars_not_selected;
            if (imageButton != null) {
                imageButton.setImageResource(imageRes);
            }
            position = next;
        }
    }

    public StarClickListener(RatingDialog ratingDialog, int starIndex) {
        this.dialog = ratingDialog;
        this.starIndex = starIndex;
    }
}
