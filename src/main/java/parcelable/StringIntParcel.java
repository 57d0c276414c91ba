package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;
import util.ExceptionUtils;

public final class StringIntParcel extends SafeParcelBase {
    public static final Parcelable.Creator<StringIntParcel> CREATOR = new StringIntParcelCreator();
    public final String name;
    public final int count;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Both fields must be written between opening the header and finishing it with the
        // returned position.
        int headerPosition = ExceptionUtils.beginObjectHeader(out, 20293);
        // Field ids 1 and 2 tag name and count in the written parcel; renumbering them changes its
        // layout.
        ExceptionUtils.writeString(out, 1, this.name);
        ExceptionUtils.writeInt(out, 2, this.count);
        ExceptionUtils.finishObjectHeader(out, headerPosition);
    }

    public StringIntParcel(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
