/*
 * One work-history entry: company, position, work text, and entry and leave times, each with a
 * separate formatted string.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class Career extends BaseBean{

    public String id;

    public String company_name;

    public String leave_time;

    public String career_work;

    public String leave_time_format;

    public String entry_time;

    public String entry_time_format;

    public String position;


}
