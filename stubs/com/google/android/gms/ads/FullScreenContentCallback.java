// Stand-in for the mobile ads SDK's full-screen content callback: told when a full-screen ad is
// shown, dismissed or fails to show. This is a stand-in; every method does nothing by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad could not be shown. */
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}
