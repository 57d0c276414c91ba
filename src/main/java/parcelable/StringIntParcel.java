/*
 * Carries a name and a count through a SafeParcelable parcel, written as numbered fields.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringIntParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringIntParcel> CREATOR = new StringIntParcelCreator();
    public final String name;
    public final int count;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header position is kept so finishObjectHeader can fill in the total length after the
        // fields are written; ids 1 and 2 are the keys a reader matches fields on.
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        // With false, a null name writes no field at all.
        SafeParcelWriter.writeString(out, 1, this.name, false);
        SafeParcelWriter.writeInt(out, 2, this.count);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }

    public StringIntParcel(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
