// Stand-in for the mobile ads SDK's ad error. This is a stand-in: it holds only a message.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
