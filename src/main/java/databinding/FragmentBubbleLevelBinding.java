/*
 * Bundles the bubble level screen's views: five toolbar image buttons, the angle text, and the
 * circle, horizontal and vertical level views. The constructor stores each argument as given, with
 * no lookup or null check. getRoot returns the outer LinearLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import bubble.level.bubblelevel.bubbleLevel.BubbleLevelCircleView;
import bubble.level.bubblelevel.bubbleLevel.BubbleLevelHorizontalView;
import bubble.level.bubblelevel.bubbleLevel.BubbleLevelVerticalView;

/** Views of fragment_bubble_level: the toolbar buttons, the angle board and the three levels. */
public final class FragmentBubbleLevelBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView btnHistoryRecord;
    public final ImageView btnLock;
    public final ImageView btnResetAndCalibration;
    public final ImageView btnSave;
    public final ImageView btnSetting;
    public final TextView angleText;
    /**
     * The three level views keep their own classes, so code holding this binding can call their
     * methods without casts.
     */
    public final BubbleLevelCircleView circleView;
    public final BubbleLevelHorizontalView horizontalView;
    public final BubbleLevelVerticalView verticalView;

    /**
     * Ten parameters in field order. Swapping two of the same type, such as btnLock and btnSave,
     * still compiles but wires the wrong view to the field.
     */
    public FragmentBubbleLevelBinding(LinearLayout root, ImageView btnHistoryRecord, ImageView btnLock,
            ImageView btnResetAndCalibration, ImageView btnSave, ImageView btnSetting, TextView angleText,
            BubbleLevelCircleView circleView, BubbleLevelHorizontalView horizontalView,
            BubbleLevelVerticalView verticalView) {
        this.root = root;
        this.btnHistoryRecord = btnHistoryRecord;
        this.btnLock = btnLock;
        this.btnResetAndCalibration = btnResetAndCalibration;
        this.btnSave = btnSave;
        this.btnSetting = btnSetting;
        this.angleText = angleText;
        this.circleView = circleView;
        this.horizontalView = horizontalView;
        this.verticalView = verticalView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
