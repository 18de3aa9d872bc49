/*
 * Minimal sign-up payload carrying only a name string.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class SignupBean extends BaseBean {

    public String name;
}
