/*
 * Custom frame for the vertical bubble level. It inflates its layout into itself and binds the
 * root and the water-drop image with the circle view's binding type. Both drop offsets are derived
 * from heights rather than widths. They are computed immediately when this view is already laid
 * out, or else by a layout-change listener registered on this view. The constructor throws if the
 * water-drop view is missing.
 */
package bubble.level.bubblelevel.bubbleLevel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import listeners.VerticalLayoutChangeListener;

import bubble.level.bubblelevel.R;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import databinding.BubbleLevelCircleBinding;

import kotlin.jvm.internal.Intrinsics;

/** 气泡级别垂直视图 */
public final class BubbleLevelVerticalView extends FrameLayout {
  public final BubbleLevelCircleBinding binding;
  public int offsetX;
  public int offsetY;
  public ObjectAnimator animator;
  public BubbleLevelVerticalView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    Intrinsics.checkNotNullParameter(context, "context");

    View view = LayoutInflater.from(context).inflate(R.layout.view_bubble_level_vertical, this, false);
    this.addView(view);

    FrameLayout rootLayout = (FrameLayout)view;

    ImageView waterDrop;
    if ((waterDrop = (ImageView)ViewBindings.findChildViewById(view, R.id.water_drop_view)) != null) {
      BubbleLevelCircleBinding verticalBinding = new BubbleLevelCircleBinding((FrameLayout)rootLayout, (FrameLayout)rootLayout, waterDrop);

      this.binding = verticalBinding;

      /*
          视图尚未完成布局时，等布局完成后再计算水滴的偏移量
      */
      if (!ViewCompat.isLaidOut(BubbleLevelVerticalView.this) || BubbleLevelVerticalView.this.isLayoutRequested()) {
        BubbleLevelVerticalView.this.addOnLayoutChangeListener(new VerticalLayoutChangeListener(BubbleLevelVerticalView.this));
      } else {
        // Example: a root height of 400 and a drop height of 60 give offsetX 155 and offsetY 30.
        this.offsetX = rootLayout.getHeight() / 2 - 45;
        this.offsetY = waterDrop.getHeight() / 2;
      }


    } else {
      String resourceName = view.getResources().getResourceName(R.id.water_drop_view);
      String message = "Missing required view with ID: ";
      throw new NullPointerException(message.concat(resourceName));
    }
  }
}
