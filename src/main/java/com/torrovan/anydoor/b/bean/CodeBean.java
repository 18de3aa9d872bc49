/*
 * Bean with id, value, real name and qrcode strings, plus a nested list of further CodeBean.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class CodeBean extends BaseBean {

    public String id;

    public String value;

    public String real_name;

    public String qrcode;

    public List<CodeBean> list;

}
