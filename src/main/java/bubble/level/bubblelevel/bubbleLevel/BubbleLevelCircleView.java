/*
 * Custom frame that inflates the circular bubble-level layout into itself and keeps a binding to
 * its root and its water-drop image. The constructor works out two pixel offsets for the drop. If
 * this view is already laid out, it computes them at once; otherwise a layout-change listener is
 * registered on this view. It throws if the layout has no water-drop view. The animator field is
 * not set by the constructor.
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
import listeners.CircleLayoutChangeListener;

import bubble.level.bubblelevel.R;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

/** 气泡级别圆视图 */
public final class BubbleLevelCircleView extends FrameLayout {

  public final BubbleLevelCircleBinding binding;
  public int offsetX;
  public int offsetY;
  public ObjectAnimator animator;

  public BubbleLevelCircleView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);


    Intrinsics.checkNotNullParameter(context, "context");

    View view = LayoutInflater.from(context).inflate(R.layout.view_bubble_level_circle, this, false);
    // Inflated with attachToRoot false and then added explicitly, so the inflated FrameLayout
    // becomes a child of this view.
    this.addView(view);

    FrameLayout rootLayout = (FrameLayout)view;
    ImageView waterDrop;
    if ((waterDrop = (ImageView)ViewBindings.findChildViewById(view, R.id.water_drop_view)) != null) {
      BubbleLevelCircleBinding circleBinding = new BubbleLevelCircleBinding((FrameLayout)rootLayout, (FrameLayout)rootLayout, waterDrop);

      this.binding = circleBinding;

      /*
          视图尚未完成布局时，等布局完成后再计算水滴的偏移量
      */
      if (!ViewCompat.isLaidOut(BubbleLevelCircleView.this) || BubbleLevelCircleView.this.isLayoutRequested()) {
        BubbleLevelCircleView.this.addOnLayoutChangeListener(new CircleLayoutChangeListener(BubbleLevelCircleView.this));
      } else {
        // Example: a root width of 300 and a drop width of 40 give offsetX 120 and offsetY 20.
        this.offsetX = rootLayout.getWidth() / 2 - 30;
        this.offsetY = waterDrop.getWidth() / 2;
      }


    } else {
      // Same missing-view error as the generated bindings: the message names the resource ID that
      // was not found.
      String resourceName = view.getResources().getResourceName(R.id.water_drop_view);
      String message = "Missing required view with ID: ";
      throw new NullPointerException(message.concat(resourceName));
    }

  }


}
