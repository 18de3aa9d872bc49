/*
 * Per-item fee settings listed in ReturnfeeBean.my_info; it mirrors the price, month and days
 * fields and adds the suppliers attached to each item.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class myInfoBean extends BaseBean {
        public String id;
        public String man_price;
        public String woman_price;
        public String month;
        public String man_days;
        public String woman_days;
        public String forever;
        public List<supplierBean>supplier;
}
