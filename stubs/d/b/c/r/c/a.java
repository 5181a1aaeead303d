// Replacement of Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.DynamicLinkData).
package d.b.c.r.c;

import android.os.Parcel;
import android.os.Parcelable;

public class a implements Parcelable {
    /** The deep link. */
    public String d;

    public a(String deepLink) {
        this.d = deepLink;
    }

    public static final Parcelable.Creator<a> CREATOR = new Parcelable.Creator<a>() {
        @Override
        public a createFromParcel(Parcel in) {
            return new a(in.readString());
        }

        @Override
        public a[] newArray(int size) {
            return new a[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(d);
    }
}
