// Replacement of Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.DynamicLinkData).
package com.google.firebase.dynamiclinks.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicLinkData implements Parcelable {
    /** The deep link. */
    public String deepLink;

    public DynamicLinkData(String deepLink) {
        this.deepLink = deepLink;
    }

    public static final Parcelable.Creator<DynamicLinkData> CREATOR = new Parcelable.Creator<DynamicLinkData>() {
        @Override
        public DynamicLinkData createFromParcel(Parcel in) {
            return new DynamicLinkData(in.readString());
        }

        @Override
        public DynamicLinkData[] newArray(int size) {
            return new DynamicLinkData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the deep link is written here, while the library's class also parcels its other
        // link fields.
        out.writeString(deepLink);
    }
}
