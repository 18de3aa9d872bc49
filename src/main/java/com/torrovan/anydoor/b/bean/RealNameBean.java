/*
 * Process-wide holder of one real-name string, created lazily on the first getInstance call.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class RealNameBean extends BaseBean {

    private static RealNameBean bean;

    /**
     * Starts as the empty string, so getName returns empty, not null, until setName is called.
     */
    private String realname = "";

    public static RealNameBean getInstance() {
        if (null == bean) {
            bean = new RealNameBean();
        }
        return bean;
    }

    public String getName() {
        return realname;
    }

    public void setName(String realname) {
        this.realname = realname;
    }

}
