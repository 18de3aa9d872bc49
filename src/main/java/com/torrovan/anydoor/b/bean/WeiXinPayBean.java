/*
 * Payment request parameters returned by the server: signature, merchant and app ids, prepay id,
 * nonce string and ts, all as strings.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class WeiXinPayBean extends BaseBean {
    public String sign;
    public String mch_id;
    public String prepay_id;
    public String nonce_str;
    public String ts;
    public String appid;
}
