/*
 * Live broadcast record with title, intro, chatroom id, start time as a long plus formatted start
 * and stop strings, status codes, enterprise, share info and recruitment postings.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

import java.util.List;

public class LiveBean extends BaseBean {
    public String id;//直播id
    public String title;//标题
    public String intro;//描述
    public String live_head_url;
    public String target_group;
    public String hx_chatroom_id;//聊天室id
    public long   start;//开始时间
    public String start_format;//开始时间
    public String stop_format;//结束时间
    public int status;//直播状态
    public int approval_status;
    public EnterpriseBean ente_info;
    public ShareInfoBean share_info;
    public List<RecruitBean>   recruitment;
    /**
     * Kept as its own int and not computed from the recruitment list here.
     */
    public int recruitment_need_total;

}
