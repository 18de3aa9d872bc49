/*
 * Holds red-packet detail data as public string fields; the same class nests as list entries and
 * as top, so one type models both the summary and each receiver row.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

/**
 * 红包明细
 */
public class RedpocketDetailBean extends BaseBean {
    public String title;
    public String id;
    public String red_id;
    public String money;
    public String count;
    public String unreceived_count;//红包可领取总数（名）
    public String unreceived_money;//红包可领取总数（总钱数）
    public String received_money;//红包已领取总数（总钱数）
    public List<RedpocketDetailBean> list;
    public String head_img;
    public String gender;
    public String nick_name;
    public String createtime;
    public String received_count;
    public RedpocketDetailBean top;
}
