// Stand-in for the mobile ads SDK's app-open ad. This is a stand-in: loading fetches nothing and
// always succeeds on the main thread; showing opens a plain full-screen dialog reading "Ad".
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {

    private FullScreenContentCallback callback;

    /** Loads an app-open ad and hands it to the callback on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, final AppOpenAdLoadCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    /** Sets the callback told about showing, dismissal and failure to show. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. Tapping it or pressing back dismisses it. */
    public void show(Activity activity) {
        final FullScreenContentCallback listener = this.callback;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdFailedToShowFullScreenContent(new AdError("The ad cannot be shown: the activity is finishing or destroyed."));
            }
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(label);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onAdDismissedFullScreenContent();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShowedFullScreenContent();
        }
    }

    /** The load callback: told whether the app-open ad loaded. Both methods do nothing by default. */
    public abstract static class AppOpenAdLoadCallback {

        /** The ad loaded. */
        public void onAdLoaded(AppOpenAd ad) {
        }

        /** The ad failed to load. */
        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
