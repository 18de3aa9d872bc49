/*
 * Extends EnteQueryBean with intro text, double latitude and longitude, HR contacts and
 * recruitment postings.
 */
package com.torrovan.anydoor.b.bean;

import java.util.ArrayList;

public class EnteDetailBean extends EnteQueryBean {
    public String intro_content;
    public double addr_lat;
    public double addr_lng;
    public ArrayList<EnteUserBean> hr_contact_list;
    public ArrayList<RecruitBean> recruitment;
}
