// Stand-in for the mobile ads SDK's initialization listener: told once the SDK has started.
// This is a stand-in; the real SDK cannot be used here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
