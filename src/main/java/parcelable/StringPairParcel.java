/*
 * Carries a key and a value string through a SafeParcelable parcel, written as numbered fields.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPairParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();
    public final String key;
    public final String value;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header position is kept so finishObjectHeader can fill in the total length after the
        // fields are written; ids 1 and 2 are the keys a reader matches fields on.
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        // With false, a null key or value writes no field.
        SafeParcelWriter.writeString(out, 1, this.key, false);
        SafeParcelWriter.writeString(out, 2, this.value, false);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }

    public StringPairParcel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
