// Stand-in for the Hyphenate IM SDK's push channel types. Without a vendor push channel here, only the SDK's own.
package com.hyphenate.push;

public enum EMPushType {
    NORMAL
}
