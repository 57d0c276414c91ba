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

import app.flow.k_2;

import com.google.android.gms.internal.ads.ja0;

import java.util.WeakHashMap;

import m0.e0_2;
import m0.p0_2;

import s6.j_2;

/** 气泡级别垂直视图 */
public final class BubbleLevelVerticalView extends FrameLayout {
  public final ja0 binding;
  public int offsetX;
  public int offsetY;
  public ObjectAnimator animator;
  /**
   * Inflates the vertical layout into this frame. Construction throws if the water drop view is
   * missing.
   */
  public BubbleLevelVerticalView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    j_2.e(context, "context");

    View view = LayoutInflater.from(context).inflate(R.layout.view_bubble_level_vertical, this, false);
    this.addView(view);

    FrameLayout rootLayout = (FrameLayout)view;

    ImageView waterDrop;
    if ((waterDrop = (ImageView)k_2.k(view, R.id.water_drop_view)) != null) {
      ja0 verticalBinding = new ja0((FrameLayout)rootLayout, (FrameLayout)rootLayout, waterDrop);

      this.binding = verticalBinding;

      WeakHashMap<View, p0_2> viewAnimators = e0_2.a;
      /*
          视图尚未完成布局时，等布局完成后再计算水滴的偏移量
      */
      if (!e0_2.g_2.c(BubbleLevelVerticalView.this) || BubbleLevelVerticalView.this.isLayoutRequested()) {
        BubbleLevelVerticalView.this.addOnLayoutChangeListener(new VerticalLayoutChangeListener(BubbleLevelVerticalView.this));
      } else {
        // Both offsets come from heights, unlike the other level views. Example: a root 600 px
        // high and a drop 60 px high give 255 and 30.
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
