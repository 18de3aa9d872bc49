/*
 * Id and name pair for one entry of ReturnfeeBean.ente_list.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class enteListBean extends BaseBean {
        public String id;
        public String name;
}
