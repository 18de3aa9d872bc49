/*
 * Sign-up record data that also acts as a page wrapper: p and length sit beside a list that nests
 * more records of this same type.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class ResumeListBean extends BaseBean {
    public String gender;
    public String nick_name;
    public String status;
    public String entry_accept_status;
    public String id;
    public String user_id;
    public String er_name;
    public String signup_time;
    public String p;
    public String length;
    public List<ResumeListBean> list;
}
