/*
 * Holds a push URL and a stream key for a live stream.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class LivePushBean extends BaseBean {
    public String push_url;//推流地址
    public String stream_key;
}
