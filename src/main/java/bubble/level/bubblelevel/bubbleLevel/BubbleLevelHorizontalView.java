/*
 * Custom frame for the horizontal bubble level. It inflates its own layout into itself and binds
 * the root and the water-drop image with the same binding type as the circle view. The drop
 * offsets are computed from the widths of the root and the drop. That happens immediately if this
 * view is already laid out; otherwise a layout-change listener is registered on this view. A
 * layout without the water-drop view makes the constructor throw.
 */
package bubble.level.bubblelevel.bubbleLevel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import databinding.BubbleLevelCircleBinding;
import listeners.HorizontalLayoutChangeListener;

import bubble.level.bubblelevel.R;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

/** 气泡级别水平视图 */
public final class BubbleLevelHorizontalView extends FrameLayout {

  public final BubbleLevelCircleBinding binding;
  public int offsetX;
  public int offsetY;
  public ObjectAnimator animator;

  public BubbleLevelHorizontalView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);


    Intrinsics.checkNotNullParameter(context, "context");

    View view = LayoutInflater.from(context).inflate(R.layout.view_bubble_level_horizontal, this, false);
    this.addView(view);

    FrameLayout rootLayout = (FrameLayout)view;
    ImageView waterDrop;
    if ((waterDrop = (ImageView)ViewBindings.findChildViewById(view, R.id.water_drop_view)) != null) {
      BubbleLevelCircleBinding horizontalBinding = new BubbleLevelCircleBinding((FrameLayout)rootLayout, (FrameLayout)rootLayout, waterDrop);

      this.binding = horizontalBinding;

      /*
          视图尚未完成布局时，等布局完成后再计算水滴的偏移量
      */
      if (!ViewCompat.isLaidOut(BubbleLevelHorizontalView.this) || BubbleLevelHorizontalView.this.isLayoutRequested()) {
        BubbleLevelHorizontalView.this.addOnLayoutChangeListener(new HorizontalLayoutChangeListener(BubbleLevelHorizontalView.this));
      } else {
        // binding.root and binding.waterDrop are the same views as rootLayout and waterDrop.
        // Example: a root width of 400 and a drop width of 50 give offsetX 155 and offsetY 25.
        this.offsetX = ((FrameLayout) binding.root).getWidth() / 2 - 45;
        this.offsetY = ((ImageView) binding.waterDrop).getWidth() / 2;
      }


    } else {
      String resourceName = view.getResources().getResourceName(R.id.water_drop_view);
      String message = "Missing required view with ID: ";
      throw new NullPointerException(message.concat(resourceName));
    }

  }
}
