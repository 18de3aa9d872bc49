/*
 * Sign data holder whose single type serves as both item and container: list, sign and work nest
 * SignBean entries, and signup_time is a long beside its formatted string.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class SignBean extends BaseBean {
    public String type;
    public String date;

    public String year;
    public String month;

    public List<SignBean> list;
    public List<SignBean> sign;
    public String up;

    public long signup_time;
    public String signup_time_format;
    public String name;

    public String id;
    public String start;
    public String end;
    public String limit;
    public List<SignBean> work;
    public String down;

}
