/*
 * Plain data holder for one sign-up record, with statuses, ids and times all kept as strings.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class ResumeBean extends BaseBean {
    public String entry_accept_status;
    public String status;
    public String id;
    public String user_id;
    public String signup_time;
    public String nick_name;
    public String gender;
}
