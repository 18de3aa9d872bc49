/*
 * Parcelable posting entry carrying an id, a name and a needed count as strings, so it can travel
 * between Android components.
 */
package com.torrovan.anydoor.b.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrovan.anydoor.app.base.BaseBean;

public class LivePubRecrBean extends BaseBean implements Parcelable {
    public String recr_id;
    public String recr_name;
    public String need_number;//需要的人数

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in a fixed order that the Parcel constructor reads back in
        // the same order; adding a field means changing both places.
        dest.writeString(recr_id);
        dest.writeString(recr_name);
        dest.writeString(need_number);
    }

    /**
     * A public no-arg constructor sits next to the private Parcel one, because declaring any
     * constructor removes the default.
     */
    public LivePubRecrBean(){}

    private LivePubRecrBean(Parcel in) {
        recr_id = in.readString();
        recr_name = in.readString();
        need_number = in.readString();
    }

    /**
     * Static CREATOR that Android looks up to rebuild instances from a Parcel through the private
     * constructor.
     */
    public static final Creator<LivePubRecrBean> CREATOR = new Creator<LivePubRecrBean>() {
        @Override
        public LivePubRecrBean createFromParcel(Parcel parcel) {
            return new LivePubRecrBean(parcel);
        }

        @Override
        public LivePubRecrBean[] newArray(int i) {
            return new LivePubRecrBean[i];
        }
    };

}
