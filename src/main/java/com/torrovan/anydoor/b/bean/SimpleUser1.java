/*
 * Same identity shape as SimpleUser without im_info; equality compares only user_id, so two
 * instances with null ids count as equal.
 */
package com.torrovan.anydoor.b.bean;

import android.text.TextUtils;

import com.torrovan.anydoor.app.base.BaseBean;

public class SimpleUser1 extends BaseBean {
    public String user_id;
    public String nick_name;
    public String head_img;
    public int user_type;

    @Override
    public boolean equals(Object o) {
        return o != null
                && (o instanceof SimpleUser1)
                && TextUtils.equals(this.user_id,
                ((SimpleUser1) o).user_id);
    }
}
