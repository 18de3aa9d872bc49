/*
 * Supplier reference with id and real name, nested in myInfoBean.supplier.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class supplierBean extends BaseBean {
        public String real_name;
        public String id;
}
