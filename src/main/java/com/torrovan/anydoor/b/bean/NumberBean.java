/*
 * Status count entry whose toString returns status_value followed by 人, for example "5人"; when
 * status_value is null it returns "null人".
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class NumberBean extends BaseBean {

    public String status_item;

    public String status_name;

    public String status_value;

    @Override
    public String toString() {
        return  status_value+"人";
    }
}
