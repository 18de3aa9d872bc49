/*
 * Holds an order string, an order id and a nested WeiXinPayBean.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class OrderBean extends BaseBean {

    public String order_str;
    public String order_id;
    public WeiXinPayBean wx_str;

}
