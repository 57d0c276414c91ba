/*
 * Screen that shows the privacy-policy layout and wires up its back button. A factory builds the
 * view binding lazily: the first getValue inflates the layout, looks up the back button, and
 * either wraps both in a binding or throws with the missing view's resource name. onCreate
 * triggers that first build, sets the root as content, and attaches a click listener to the back
 * button.
 */
package bubble.level.bubblelevel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bubble.level.bubblelevel.R;

import databinding.ActivityPrivacyPolicyBinding;
import app.ui.handlers.PrivacyPolicyClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** 隐私政策活动 */
public final class PrivacyPolicyActivity extends AppCompatActivity {

  public static final int DEFAULT_VALUE = 0;
  /**
   * Created in the constructor but not built until the first getValue, so inflation waits until
   * onCreate; both getValue calls there return the same binding.
   */
  public final Lazy binding;

  public PrivacyPolicyActivity() {
    final class PrivacyPolicyBindingFactory extends Lambda implements Function0 {

      @Override
      public final Object invoke() {
        View root = PrivacyPolicyActivity.this.getLayoutInflater().inflate(R.layout.activity_privacy_policy, null, false);

        ImageView backButton;
        if ((backButton = (ImageView)ViewBindings.findChildViewById(root, R.id.privacy_policy_back)) != null) {
          return new ActivityPrivacyPolicyBinding((LinearLayout)root, backButton);
        } else {
          // The exception carries the full resource name of the missing ID, so a layout that lacks
          // the view can be identified.
          String resourceName = root.getResources().getResourceName(R.id.privacy_policy_back);
          String message = "Missing required view with ID: ";
          throw new NullPointerException(message.concat(resourceName));
        }
      }

      PrivacyPolicyBindingFactory() {
        super(0);
      }
    }

    PrivacyPolicyBindingFactory factory = new PrivacyPolicyBindingFactory();
    this.binding = LazyKt.lazy(factory);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Lazy lazyBinding = this.binding;
    // The first getValue here inflates the layout.
    setContentView(((ActivityPrivacyPolicyBinding)lazyBinding.getValue()).root);

    ((ActivityPrivacyPolicyBinding)lazyBinding.getValue()).backButton.setOnClickListener(new PrivacyPolicyClickListener(0, this));
  }

}
