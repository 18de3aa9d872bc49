/*
 * Managed-person record with name, id card, address, mobile, location, IM name and count, plus a
 * nested list of the same type.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class ManageListBean extends BaseBean {

    public String id;

    public String real_name;

    public String id_card;

    public String address;

    public String mobile;

    public String province;

    public String city;

    public String district;

    public String im_name;

    public String count;

    public List<ManageListBean> list;

    /**
     * Starts false explicitly; nothing in this class sets it.
     */
    public boolean complete = false;

}
