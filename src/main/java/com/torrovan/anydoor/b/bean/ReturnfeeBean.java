/*
 * Fee return settings with prices, days and months as strings; return_info nests a second object
 * of this same type, and my_info and ente_list carry per-item and per-entry details.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class ReturnfeeBean extends BaseBean {

    public String id;
    public List<myInfoBean> my_info;
    public String man_price;
    public String woman_price;
    public String date;
    public String man_days;
    public String woman_days;
    public String month;
    public ReturnfeeBean return_info;
    public String return_type;
    public String ente_list_id;
    public String forever;
    public List<enteListBean> ente_list;
}
