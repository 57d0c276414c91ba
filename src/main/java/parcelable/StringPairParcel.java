package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelBase;
import util.ExceptionUtils;

public final class StringPairParcel extends SafeParcelBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();
    public final String key;
    public final String value;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Both fields must be written between opening the header and finishing it with the
        // returned position.
        int headerPosition = ExceptionUtils.beginObjectHeader(out, 20293);
        // Field ids 1 and 2 tag key and value in the written parcel; renumbering them changes its
        // layout.
        ExceptionUtils.writeString(out, 1, this.key);
        ExceptionUtils.writeString(out, 2, this.value);
        ExceptionUtils.finishObjectHeader(out, headerPosition);
    }

    public StringPairParcel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
