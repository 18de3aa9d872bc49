package com.torrovan.anydoor.b.frame.entity;

import com.torrovan.anydoor.b.bean.WeiXinPayBean;

/**
 * A WeChat order: the fields of WeiXinPayBean, read through getters.
 */
public class WXPayData extends WeiXinPayBean {

    public String getPrepay_id() { return prepay_id; }

    public String getNonce_str() { return nonce_str; }

    public String getMch_id() { return mch_id; }

    public String getTs() { return ts; }

    public String getSign() { return sign; }
}
