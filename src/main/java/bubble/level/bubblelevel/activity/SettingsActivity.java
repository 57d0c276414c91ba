/*
 * Settings screen that builds its view binding lazily, sets it as content, attaches a click
 * listener to each row and shows the current angle-unit label. The binding factory looks up six
 * child views in a fixed order, stops at the first one that is missing, and throws with that
 * view's resource name. onCreate reads a boolean preference to choose between the percentage and
 * degree labels.
 */
package bubble.level.bubblelevel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bubble.level.bubblelevel.R;

import databinding.ActivitySettingsBinding;
import app.ui.handlers.PolicyOrDeveloperClickListener;
import app.ui.handlers.RateOrClearClickListener;
import app.ui.handlers.SettingsUnitClickListener;
import app.ui.handlers.UnitOrCalibrationClickListener;

import util.ExceptionUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** 设置活动 */
public final class SettingsActivity extends AppCompatActivity {

  public static final int DEFAULT_VALUE = 0;
  /**
   * Built once, on the first getBinding call in onCreate; every later call returns the same
   * binding.
   */
  public final Lazy binding;

  public SettingsActivity() {
    final class SettingsBindingFactory extends Lambda implements Function0 {

      @Override
      public final Object invoke() {
        View root = SettingsActivity.this.getLayoutInflater().inflate(R.layout.activity_settings, null, false);

        // 记录当前查找的视图 ID，找不到时用于报错
        int missingId = R.id.setting_back;
        ImageView backButton = (ImageView)ViewBindings.findChildViewById(root, R.id.setting_back);
        if (backButton != null) {
          // missingId is updated before each lookup so that a null result falls through to the
          // throw with that exact view; for example, if rateUs is missing, the message names
          // setting_rate_us.
          missingId = R.id.setting_more_app;
          LinearLayout moreApp = (LinearLayout)ViewBindings.findChildViewById(root, R.id.setting_more_app);
          if (moreApp != null) {
            missingId = R.id.setting_privacy_policy;
            LinearLayout privacyPolicy = (LinearLayout)ViewBindings.findChildViewById(root, R.id.setting_privacy_policy);
            if (privacyPolicy != null) {
              missingId = R.id.setting_rate_us;
              LinearLayout rateUs = (LinearLayout)ViewBindings.findChildViewById(root, R.id.setting_rate_us);
              if (rateUs != null) {
                missingId = R.id.setting_show_unit;
                LinearLayout showUnit = (LinearLayout)ViewBindings.findChildViewById(root, R.id.setting_show_unit);
                if (showUnit != null) {
                  missingId = R.id.setting_show_unit_text;
                  TextView showUnitText = (TextView)ViewBindings.findChildViewById(root, R.id.setting_show_unit_text);
                  if (showUnitText != null) {
                    return new ActivitySettingsBinding((LinearLayout)root, backButton, moreApp, privacyPolicy, rateUs, showUnit, showUnitText);
                  }
                }
              }
            }
          }
        }

        // Reached only when a lookup returned null, because every complete set of views returns
        // above.
        String resourceName = root.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(resourceName));
      }

      SettingsBindingFactory() {
        super(0);
      }
    }

    SettingsBindingFactory factory = new SettingsBindingFactory();
    this.binding = LazyKt.lazy(factory);
  }

  /**
   * Each call goes through the lazy, so calling it many times in onCreate does not inflate again.
   */
  public final ActivitySettingsBinding getBinding() {
    return (ActivitySettingsBinding)this.binding.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getBinding().root);

    getBinding().backButton.setOnClickListener(new SettingsUnitClickListener(0, this));
    // The same listener class gets 1 for the more-apps row here and 0 for the privacy-policy row
    // below.
    getBinding().moreApp.setOnClickListener(new PolicyOrDeveloperClickListener(1, this));
    getBinding().rateUs.setOnClickListener(new RateOrClearClickListener(0, this));
    getBinding().privacyPolicy.setOnClickListener(new PolicyOrDeveloperClickListener(0, this));
    getBinding().showUnit.setOnClickListener(new UnitOrCalibrationClickListener(0, this));
    TextView unitText;
    int unitTextRes;
    // The preference defaults to false when unset, so the label reads degree until show_percentage
    // has been stored as true.
    if (ExceptionUtils.getPreferences(this).sharedPreferences.getBoolean("show_percentage", false)) {
      unitText = getBinding().showUnitText;
      unitTextRes = R.string.percentage;
    } else {
      unitText = getBinding().showUnitText;
      unitTextRes = R.string.degree;
    }
    unitText.setText(getString(unitTextRes));
  }

}
