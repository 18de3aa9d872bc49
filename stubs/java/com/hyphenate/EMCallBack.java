// Stand-in for the Hyphenate IM SDK's callback of an operation (login, logout, a sent message's status).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
