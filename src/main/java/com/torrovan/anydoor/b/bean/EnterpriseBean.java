/*
 * Full enterprise record nested inside RecruitBean and LiveBean; unlike EnteDetailBean, it keeps
 * latitude and longitude as strings.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class EnterpriseBean extends BaseBean {

    public String id;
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
    public String addr_lat;
    public String addr_lng;
    public String intro_url;
    public String society_code;
    public String intro_content;
    /**
     * RecruitBean parcels this whole object with writeSerializable, so any field added here must
     * itself be Serializable.
     */
    public int auth_status;
}
