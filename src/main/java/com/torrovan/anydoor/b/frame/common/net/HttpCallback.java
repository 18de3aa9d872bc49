package com.torrovan.anydoor.b.frame.common.net;

import java.io.IOException;

/**
 * Answer of an OkHttpManager request, called on OkHttp's worker thread.
 */
public interface HttpCallback {

    void onFailure(IOException e);

    void onResponse(String response);
}
