/*
 * Job-seeker record joining personal data (id card, names, sex, mobile) with placement data
 * (interview, report and quit times, work number, result, status, and order, supplier and
 * enterprise ids), all as strings.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class JobseekerBean extends BaseBean {

    public String id;

    public String id_card;

    public String ser_id;

    public String create_time;

    public String real_name;

    public String nick_name;

    public String interview_time;

    public String sex;

    public String name;

    public String mobile_phone;

    public String workstatus;

    public String report_time;

    public String result;

    public String return_type;

    public String count;

    public String status;

    public String ord_id;

    public String sup_id;

    public String ente_id;

    public String quit_time;

    public String work_no;

    public String user_id;

    public String time_hour;

    /**
     * A nested list of the same type, so one instance can carry a whole page of records.
     */
    public List<JobseekerBean> list;

}
