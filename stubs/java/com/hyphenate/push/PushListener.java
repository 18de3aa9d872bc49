// Stand-in for the Hyphenate IM SDK's push-client listener.
package com.hyphenate.push;

public abstract class PushListener {
    public abstract void onError(EMPushType pushType, long errorCode);
}
