/*
 * Enterprise summary with name, logo, labels, location, industry, scale and average salary as
 * strings; auth_status is also a String here, while EnterpriseBean holds it as an int.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class EnteQueryBean extends BaseBean{

    public String id;//ente字段
    public String head_img;
    public String be_label_copy;
    public String name;
    public String logo;
    public String recruitment_text;
    public String province;
    public String city;
    public String district;
    public String region;
    public String industry;
    public String scale;
    public String address;
    public String avg_salary;
    public String auth_status;

}
