/*
 * Holds an IM username and token, both plain strings.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class ImInfo extends BaseBean {

    public String username;
    public String token;

}
