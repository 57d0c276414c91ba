package app.ui.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Empty callback for places that require an OnInitializationCompleteListener but need no reaction.
 */
public final class AdsInitializationListener implements OnInitializationCompleteListener {

    public AdsInitializationListener() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Nothing to do when the callback fires.
    }
}
