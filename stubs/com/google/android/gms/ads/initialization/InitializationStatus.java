// Stand-in for the mobile ads SDK's initialization status, handed to the initialization listener.
// This is a stand-in; the real SDK cannot be used here. It carries no adapter details.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {

    public InitializationStatus() {
    }
}
