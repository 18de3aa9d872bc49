/*
 * Holds a code, msg and data triple, each as a plain string.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class AuditSignupBean extends BaseBean {

    public String code;
    public String msg;
    public String data;

}
