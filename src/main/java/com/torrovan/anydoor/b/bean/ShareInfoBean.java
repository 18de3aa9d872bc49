/*
 * Carries the title, description, image and link used to build a share.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class ShareInfoBean extends BaseBean {
    public String title;
    public String description;
    public String share_img;
    public String link_url;
}
