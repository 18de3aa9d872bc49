package com.torrovan.anydoor.hxim.domain;

import com.torrovan.anydoor.app.base.BaseBean;

/**
 * 消息扩展信息
 */

public class ExtInfoBean extends BaseBean {
    //跳转页面ID
    public String pageId;
    //页面控制标识
    public String pageContronl;
    //接下来页面链接地址
    public String url;
    //内容分类
    public String contentType;
    //已知标识
    public String flag;
}
