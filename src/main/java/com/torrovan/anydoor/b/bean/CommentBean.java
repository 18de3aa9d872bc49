/*
 * Comment record with contents, labels, a float star rating and zan_count, plus nested user_info
 * and signup_recr_info objects.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class CommentBean extends BaseBean {

    public String _id;
    public String contents;
    public String labels;
    public float star;
    public String zan_count;
    public String created_time;
    public String created_time_format;

    public SimpleUser user_info;
    public SignupBean signup_recr_info;

}
