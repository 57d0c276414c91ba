/*
 * Serves two clicks, chosen by kind. Kind 0 closes the privacy-policy screen, and every other kind
 * toggles whether the EditText in x_2's field f hides its text with PasswordTransformationMethod.
 * The cursor position is read before the transformation changes and put back afterwards, and q()
 * on the delegate is called last.
 */
package app.ui.handlers;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import bubble.level.bubblelevel.activity.PrivacyPolicyActivity;

import c6.x_2;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PrivacyPolicyClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PrivacyPolicyActivity activity = (PrivacyPolicyActivity) target;
                activity.finish();
                return;
            }
            default: {
                // Shows or hides the password while keeping the cursor position.
                x_2 delegate = (x_2) target;
                EditText editText = delegate.f;
                if (editText != null) {
                    // The selection end is read before the transformation changes so it can be
                    // restored afterwards. getSelectionEnd returns -1 when there is no selection,
                    // and the check below skips that case.
                    int selectionEnd = editText.getSelectionEnd();
                    if (delegate.f != null
                            && delegate.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                }
                return;
            }
        }
    }
}
