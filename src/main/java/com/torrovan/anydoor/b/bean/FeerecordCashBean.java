/*
 * Cash-out record holding account, money, paymoney, status, related ids, mobile, create and check
 * times and a type, all as strings, with a nested list of the same type.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class FeerecordCashBean extends BaseBean {

    public String id;

    public String user_name;

    public String account;

    public String money;

    public String status;

    public String sup_id;

    public String ente_id;

    public String income_id;

    public String mobile;

    public String create_time;

    public String check_time;

    public String type;

    public String paymoney;

    public List<FeerecordCashBean> list;

}
