package net.meltefen.util;

import android.content.Context;
import android.text.TextUtils;

public class CryptoUtil {

    /**
     * The IM password derived from the server's token text: the MD5 hex of the text, null for an
     * empty text.
     */
    public static String encryptPassword(Context context, String text) {
        return TextUtils.isEmpty(text) ? null : HashUtil.hash(text);
    }
}
