/*
 * Enterprise HR contact entry: user id, contact name, title and head image.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class EnteUserBean extends BaseBean {
    public String user_id;
    public String contact_name;
    public String contact_title;
    public String head_img;
}
