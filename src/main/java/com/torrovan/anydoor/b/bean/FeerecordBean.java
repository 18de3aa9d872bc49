/*
 * Fee record with names, parties, money, paymoney and status strings, create and settle times, and
 * a nested settle_list of further FeerecordBean.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class FeerecordBean extends BaseBean {
    public String id;
    public String real_name;
    public String my_customer;
    public String supplier;
    public String my_cusr;
    public String next_sup_cusr;
    public String money;
    public String name;
    public String create_time;
    public String nick_name;
    public String status;
    public String settle_time;
    public List<FeerecordBean> settle_list;
    public String paymoney;
}
