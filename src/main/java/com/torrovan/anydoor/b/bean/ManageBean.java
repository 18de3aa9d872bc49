/*
 * Management record with names, money, supplier and customer fields, phone, create time and status
 * as strings, plus a nested unsettle_list of the same type.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class ManageBean extends BaseBean {

    public String id;

    public String money;

    public String real_name;

    public String name;

    public String supplier;

    public String my_cusr;

    public String my_customer;

    public String nick_name;

    public String next_sup_cusr;

    public String phone;

    public String create_time;

    public String status;

    public List<ManageBean> unsettle_list;

}
