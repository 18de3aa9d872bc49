/*
 * Status option whose toString yields status_item, so list adapters that render items through
 * toString display that field.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class SalaryBean extends BaseBean {
    public String status_value;
    public String status_item;
    public String status_name;

    @Override
    public String toString() {
        return status_item;
    }
}
