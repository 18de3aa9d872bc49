/*
 * Transaction record whose fields, amounts and balances included, are all strings; list nests
 * further records of the same type, so one object serves both as a page wrapper and as a row.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

/**
 * 交易
 */
public class TransactionBean extends BaseBean {
    public String trans_id;
    public String trans_title;
    public String check_time;
    public String trans_type;
    public String trans_time;
    public String user_name;
    public String pay_type;
    public String pay_status;
    public String status;
    public String current_balance;
    public String paymoney;
    public String trans_amount;
    public List<TransactionBean> list;
    public String type;
    public String account;
    public String id;
    public String pay_method;
    public String pay_method_title;
    public String consume_type_title;
    public String consume_type;
    public String detail;
    public String route;
}
