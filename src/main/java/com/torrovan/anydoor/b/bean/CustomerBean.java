/*
 * Customer record with names, an integer type, supplier name, mobile, IM name, province, city,
 * district and address, plus a nested customer list of the same type.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class CustomerBean extends BaseBean {

    public String real_name;

    public String name;

    public int type;

    public String supplier_name;

    public String mobile;

    public String im_name;

    public String province;

    public String city;

    public String district;

    public String address;

    public List<CustomerBean> customer;

}
