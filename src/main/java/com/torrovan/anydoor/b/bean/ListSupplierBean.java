/*
 * Supplier return-price row with man and woman prices, return type and month, plus nested lists of
 * the same type and of supplierBean, and a selection flag.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class ListSupplierBean extends BaseBean {
    public String id;
    public String return_id;
    public String gongid;
    public String gongname;
    public String type;
    public String cusrtype;
    public String man_price;
    public String woman_price;
    public String real_name;
    public String return_type;
    public String return_info_id;
    public String return_info_man_price;
    public String return_info_woman_price;
    public String return_info_month;
    public String month;
    public String forever;

    public List<ListSupplierBean> list;

    public List<supplierBean> supplier;

    /**
     * Public and also reached through isChecked and setChecked, so both paths change the same
     * value; it defaults to false, so new rows start unselected.
     */
    public boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
