/*
 * Builds a themed dialog of five star buttons and a rate button, wiring each star to a
 * StarClickListener with its position and the rate button to a RateClickListener.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import bubble.level.bubblelevel.R;

import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialog extends Dialog {
    /**
     * Zero until a star is clicked, then 1 to 5 as set by StarClickListener.
     */
    public int rating;
    public final TextView title;
    public final Button rateButton;
    /**
     * Five star buttons in on-screen order; entries from findViewById may be null, so each use
     * checks for null.
     */
    public final List<? extends ImageButton> stars;

    public RatingDialog(Context context) {
        super(context, R.style.DialogTheme);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_rating);
        View titleView = findViewById(R.id.rating_dialog_title2);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(R.id.rating_dialog_title2)");
        this.title = (TextView) titleView;
        View rateView = findViewById(R.id.bt_dialog_rate);
        Intrinsics.checkNotNullExpressionValue(rateView, "findViewById(R.id.bt_dialog_rate)");
        Button button = (Button) rateView;
        this.rateButton = button;
        this.stars = Arrays.asList((ImageButton) findViewById(R.id.rating_stars_1), (ImageButton) findViewById(R.id.rating_stars_2), (ImageButton) findViewById(R.id.rating_stars_3), (ImageButton) findViewById(R.id.rating_stars_4), (ImageButton) findViewById(R.id.rating_stars_5));
        // The rate button stays disabled until a star is chosen
        button.setEnabled(false);
        // The dim colour matches the disabled state; StarClickListener later switches to white and
        // enables the button.
        button.setTextColor(ContextCompat.getColor(context, R.color.white_transparent));
        // Positions are zero-based, 0 to 4; StarClickListener adds one to get the rating.
        int index = 0;
        for (Object item : this.stars) {
            int next = index + 1;
            ImageButton imageButton = (ImageButton) item;
            if (imageButton != null) {
                imageButton.setOnClickListener(new StarClickListener(this, index));
            }
            index = next;
        }
        // The listener gets the constructor's context for saving the preference, and the dialog
        // for its rating and dismissal.
        button.setOnClickListener(new RateClickListener(context, this));
    }
}
