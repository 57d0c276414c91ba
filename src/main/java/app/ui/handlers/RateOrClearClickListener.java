/*
 * Serves two clicks, chosen by kind. Kind 0 opens this app's store listing from the settings
 * screen. Every other kind empties the EditText in f_2's field i and then calls q() on that
 * delegate.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import bubble.level.bubblelevel.activity.SettingsActivity;

import c6.f_2;

public final class RateOrClearClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public RateOrClearClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Opens the app page in the Play Store, or in the browser if it is missing.
                Context context = (SettingsActivity) target;
                Uri uri = Uri.parse("market://details?id=bubble.level.bubblelevel");
                // The market: address first goes only to the store package. If no activity can
                // take it, the ActivityNotFoundException path opens an https page for the same app
                // id with no package set.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.android.vending");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=bubble.level.bubblelevel");
                    context.startActivity(new Intent("android.intent.action.VIEW", webUri));
                }
                return;
            }
            default: {
                f_2 delegate = (f_2) target;
                EditText editText = delegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText() may return null, so clearing is guarded. q() still runs whenever
                    // field i itself is present.
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                return;
            }
        }
    }
}
