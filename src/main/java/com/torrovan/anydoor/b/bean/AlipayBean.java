/*
 * Serializable record of an Alipay account with owner name, pay password, money and balance, all
 * held as strings.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class AlipayBean extends BaseBean {

    public String id;

    public String account_id;

    public String account;

    public String realname;

    public String pay_password;

    public String money;

    public String balance;

    public String ts;

    public String si;

}
