/*
 * Fee return row with names, amounts, type and status as strings; list nests further rows of the
 * same type.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class ReturnListBean extends BaseBean {
    public String id;
    public String nick_name;
    public String money;
    public String name;
    public String type;
    public String paymoney;
    public List<ReturnListBean> list;
    public String status;
    public String real_name;
}
