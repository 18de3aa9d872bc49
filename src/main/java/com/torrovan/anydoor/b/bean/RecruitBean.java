/*
 * Job posting record that is both Serializable through BaseBean and Parcelable. Scalar fields go
 * into the Parcel as strings and ints, while the nested EnterpriseBean and SignBean go through
 * writeSerializable.
 */
package com.torrovan.anydoor.b.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrovan.anydoor.app.base.BaseBean;

public class RecruitBean extends BaseBean implements Parcelable {
    public String id;
    public String name;
    public int need_number;
    public String end_time;
    public String salary_scale;
    public String requirement;
    public String work_addr_province;
    public String work_addr_city;
    public String work_addr_district;
    public String labels;
    public EnterpriseBean ente_info;
    public int signup_count;
    public SignBean signup_info;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Twelve of the thirteen fields are written; signup_count is not, so a copy rebuilt from a
     * Parcel has signup_count 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(need_number);
        dest.writeString(end_time);
        dest.writeString(salary_scale);
        dest.writeString(requirement);
        dest.writeString(labels);
        dest.writeSerializable(ente_info);
        dest.writeSerializable(signup_info);
        // The address fields are written last even though they are declared earlier; the
        // constructor must keep this exact order.
        dest.writeString(work_addr_province);
        dest.writeString(work_addr_city);
        dest.writeString(work_addr_district);
    }

    /**
     * Reads in exactly the write order, and any mismatch shifts every later value. This is the
     * only declared constructor and it is private.
     */
    private RecruitBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        need_number = in.readInt();
        end_time = in.readString();
        salary_scale = in.readString();
        requirement = in.readString();
        labels = in.readString();
        // The casts assume the serialized objects have these types; a field written as null reads
        // back as null.
        ente_info = (EnterpriseBean) in.readSerializable();
        signup_info = (SignBean) in.readSerializable();
        work_addr_province = in.readString();
        work_addr_city = in.readString();
        work_addr_district = in.readString();
    }

    /**
     * Static CREATOR that Android looks up to rebuild RecruitBean from a Parcel through the
     * private constructor.
     */
    public static final Creator<RecruitBean> CREATOR = new Creator<RecruitBean>() {
        @Override
        public RecruitBean createFromParcel(Parcel parcel) {
            return new RecruitBean(parcel);
        }

        @Override
        public RecruitBean[] newArray(int i) {
            return new RecruitBean[i];
        }
    };
}
