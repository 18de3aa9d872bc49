/*
 * IM user profile with ids, names, contact details, head image and an integer user_type.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

/**
 * im用户
 */
public class ImUser extends BaseBean {

    public String user_id;
    public String ente_id;
    public String nick_name;
    public String login_name;
    public String gender;
    public String signature;
    public String email;
    public String contact_title;
    public String contact_name;
    public String contact_tel;
    public String mobile_phone;
    public String head_img;
    /**
     * An int, so it reads 0 when the source sets no value.
     */
    public int user_type;
    public String im_name;
    public String real_name;

    @Override
    public String toString() {
        // Lists every field up to user_type but leaves out im_name and real_name, so those two
        // never appear in this text. String values are wrapped in single quotes, so a null field
        // prints as 'null'.
        return "ImUser{" +
                "user_id='" + user_id + '\'' +
                ", ente_id='" + ente_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", login_name='" + login_name + '\'' +
                ", gender='" + gender + '\'' +
                ", signature='" + signature + '\'' +
                ", email='" + email + '\'' +
                ", contact_title='" + contact_title + '\'' +
                ", contact_name='" + contact_name + '\'' +
                ", contact_tel='" + contact_tel + '\'' +
                ", mobile_phone='" + mobile_phone + '\'' +
                ", head_img='" + head_img + '\'' +
                ", user_type=" + user_type +
                '}';
    }
}
