// Stand-in for the mobile ads SDK's load error (an ad error raised while loading).
// This is a stand-in: it holds only a message.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
