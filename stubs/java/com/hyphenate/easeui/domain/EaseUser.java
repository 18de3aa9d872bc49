// Stand-in for the app's modified EaseUI user: an IM contact with nickname, avatar, remark and three extra fields.
package com.hyphenate.easeui.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class EaseUser implements Serializable {
    private final String username;
    private String nickname;
    private String avatar;
    private String initialLetter;
    private String ex1;
    private String ex2;
    private String ex3;
    private String remark;

    public EaseUser(String username) {
        this.username = username;
    }

    public EaseUser(String username, String nickname, String avatar, String ex1, String ex2, String ex3, String remark) {
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
        this.ex1 = ex1;
        this.ex2 = ex2;
        this.ex3 = ex3;
        this.remark = remark;
    }

    /**
     * The remark, else the nickname, else the username.
     */
    public String getShowName() {
        return !TextUtils.isEmpty(remark) ? remark : !TextUtils.isEmpty(nickname) ? nickname : username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getEx1() {
        return ex1;
    }

    public void setEx1(String ex1) {
        this.ex1 = ex1;
    }

    public String getEx2() {
        return ex2;
    }

    public void setEx2(String ex2) {
        this.ex2 = ex2;
    }

    public String getEx3() {
        return ex3;
    }

    public void setEx3(String ex3) {
        this.ex3 = ex3;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setService(boolean service) {
    }
}
