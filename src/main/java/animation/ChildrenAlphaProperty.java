/*
 * Exposes a float "childrenAlpha" property on a ViewGroup for animators, storing the last value in
 * a view tag and applying it as alpha to each current child when set.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import bubble.level.bubblelevel.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty();

    @Override
    public final Object get(Object object) {
        ViewGroup viewGroup = (ViewGroup) object;
        Float alpha = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group whose tag was never set reads as fully opaque, 1.0.
        return alpha != null ? alpha : Float.valueOf(1.0f);
    }

    @Override
    public final void set(Object object, Object value) {
        ViewGroup viewGroup = (ViewGroup) object;
        float floatValue = ((Float) value).floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        // Only children present at set time are updated; views added later keep their own alpha.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }
}
