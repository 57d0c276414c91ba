package bubble.level.bubblelevel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bubble.level.bubblelevel.R;

import databinding.ActivityPrivacyPolicyBinding;
import app.ui.handlers.PrivacyPolicyClickListener;

import s6.k_2;

/** 隐私政策活动 */
public final class PrivacyPolicyActivity extends g.d_2 {

  public static final int DEFAULT_VALUE = 0;
  public final h6.d_2 binding;

  public PrivacyPolicyActivity() {
    // Builds the screen binding when it is first requested. The layout is inflated without a
    // parent, and the back button is required.
    final class PrivacyPolicyBindingFactory extends k_2 implements r6.a_2 {

      @Override
      public final Object a() {
        View root = PrivacyPolicyActivity.this.getLayoutInflater().inflate(R.layout.activity_privacy_policy, null, false);

        ImageView backButton;
        if ((backButton = (ImageView)c7.k_2.k(root, R.id.privacy_policy_back)) != null) {
          return new ActivityPrivacyPolicyBinding((LinearLayout)root, backButton);
        } else {
          String resourceName = root.getResources().getResourceName(R.id.privacy_policy_back);
          String message = "Missing required view with ID: ";
          // A missing back view fails at once with its resource name, not later as a null click
          // target.
          throw new NullPointerException(message.concat(resourceName));
        }
      }

      PrivacyPolicyBindingFactory() {
        super(0);
      }
    }

    PrivacyPolicyBindingFactory factory = new PrivacyPolicyBindingFactory();
    this.binding = new h6.d_2<>(factory);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    h6.d_2 lazyBinding = this.binding;
    // The layout must become the content view before the back button listener is attached.
    setContentView(((ActivityPrivacyPolicyBinding)lazyBinding.a()).root);

    ((ActivityPrivacyPolicyBinding)lazyBinding.a()).backButton.setOnClickListener(new PrivacyPolicyClickListener(0, this));
  }

}
