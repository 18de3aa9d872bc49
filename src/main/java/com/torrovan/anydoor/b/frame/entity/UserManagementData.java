/*
 * Holds one user's record as six strings (id, mobile phone, nickname, job-seeking city,
 * registration city and real name), each with a plain getter and setter. Nothing is checked or
 * converted, so a null or blank value passes through unchanged.
 */
package com.torrovan.anydoor.b.frame.entity;

public class UserManagementData {
    private String user_id;
    private String mobile_phone;
    private String nick_name;
    private String job_seeking_city;
    private String reg_location_city;
    private String real_name;

    /**
     * The no-argument constructor leaves all six fields null until the setters fill them.
     */
    public UserManagementData() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getJob_seeking_city() {
        return job_seeking_city;
    }

    public void setJob_seeking_city(String job_seeking_city) {
        this.job_seeking_city = job_seeking_city;
    }

    public String getReg_location_city() {
        return reg_location_city;
    }

    public void setReg_location_city(String reg_location_city) {
        this.reg_location_city = reg_location_city;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
