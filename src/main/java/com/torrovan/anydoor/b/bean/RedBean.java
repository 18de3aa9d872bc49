/*
 * Summary with total, count, limit and money strings, plus a list of RedpocketBean entries.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class RedBean extends BaseBean{

    public String total;

    public String count;

    public String limit;

    public String money;

    public List<RedpocketBean>  list;

}
