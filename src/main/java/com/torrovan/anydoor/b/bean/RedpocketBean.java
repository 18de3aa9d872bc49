/*
 * Entry with id, title, total, count, money, get and createtime strings, plus a nested list of the
 * same type.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class RedpocketBean extends BaseBean{

    public String id;

    public String title;

    public String total;

    public String count;

    public String money;

    public String get;

    public String createtime;

    public List<RedpocketBean> list;


}
