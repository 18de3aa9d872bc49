/*
 * Detail record of one fee entry with ids, money, status, return_type, days, month, forever and on
 * fields, and report and interview times, all as strings.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class FeerecordDetailBean extends BaseBean{
    public String id;
    public String user_id;
    public String name;
    public String sup_id;
    public String ente_id;
    public String ord_id;
    public String money;
    public String status;
    public String create_time;
    public String return_type;
    public String type;
    public String days;
    public String month;
    public String forever;
    public String on;
    public String real_name;
    public String report_time;
    public String interview_time;
    /**
     * A nested instance of the same type, so one detail object can carry another inside it.
     */
    public FeerecordDetailBean info;
    public String paymoney;

    public String apply_status;
}
