package com.torrovan.anydoor.b.frame.entity;

/**
 * A payment order: the Alipay order string, or, when that is empty, the WeChat order.
 */
public class PaymentData {
    private String alipay;
    private WXPayData wxpay;

    public String getAlipay() { return alipay; }

    public void setAlipay(String alipay) { this.alipay = alipay; }

    public WXPayData getWxpay() { return wxpay; }

    public void setWxpay(WXPayData wxpay) { this.wxpay = wxpay; }
}
