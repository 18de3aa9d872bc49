/*
 * Full account profile extending SimpleUser, so it keeps the user_id-based equality; it adds
 * identity, contact, location, invite and enterprise fields, with money and level as strings and
 * info_rate as a float.
 */
package com.torrovan.anydoor.b.bean;

import android.text.TextUtils;

public class User extends SimpleUser {
    public float info_rate;

    public String id_card_front;
    public String id_card_back;
    public String real_name;
    public String update_time;
    public String mobile_phone;
    public String health_status;

    public String contact_name;
    public String contact_title;
    public String other_contact_tel;
    public String other_contact_relation;
    public String address;
    public String pay_password;

    public String money;
    public String level;
    public String province;
    public String city;
    public String district;
    public String gender;
    public String type;
    public String role_id;
    public String id_card;
    public String id_type;
    public String mobile;
    public String email;
    public String is_auth;
    public String is_individual;
    public String supplier_name;
    public String signature;
    public String login_name;
    public String status;
    public String oss_live_bucket_path;
    public String hr_city;
    public String hr_province;
    public String education_title;
    public String ak;
    public String auth_unionid;
    public String level_name;
    public String birthday;
    public String birthday_format;
    public String login_auth_id;
    public int invite_flag;
    public String from_invite_code;
    public String my_invite_code;//我的邀请码
    public String ali_account;
    public EnterpriseBean ente_info;

    /**
     * Returns true only when role_id is exactly the string "2"; a null or any other value yields
     * false, since TextUtils.equals compares strings and does no numeric parsing.
     */
    public boolean canToLive() {
        return TextUtils.equals(role_id, "2");
    }


}
