// Stand-in for EaseUI's common utils: a contact's index letter and a message's one-line digest.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.HanziToPinyin;

public class EaseCommonUtils {
    /**
     * The upper-cased first (pinyin) letter of the shown name; "#" when that is no letter A to Z.
     */
    public static void setUserInitialLetter(EaseUser user) {
        String letter = "#";
        String name = user.getShowName();
        if (!TextUtils.isEmpty(name)) {
            String target = HanziToPinyin.getInstance().get(name.substring(0, 1)).get(0).target.toUpperCase();
            if (target.charAt(0) >= 'A' && target.charAt(0) <= 'Z') letter = target.substring(0, 1);
        }
        user.setInitialLetter(letter);
    }

    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case LOCATION:
                return "[位置]";
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }
}
