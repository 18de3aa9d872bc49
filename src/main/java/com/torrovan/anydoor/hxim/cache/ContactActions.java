/*
 * Answers two contact questions: whether a username is one of four fixed IDs, and which screen to
 * open for a contact, using the cached user from ContactInfoLoader with its Ex3 type and Ex2
 * value.
 */
package com.torrovan.anydoor.hxim.cache;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.b.activity.CompanyDetailActivity;

import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;

/**
 * 联系人查询.
 */

public class ContactActions {
    public static boolean isSpecialContact(String username) {
        return TextUtils.equals(username, "00000000010") || TextUtils.equals(username, "00000000020")
                || TextUtils.equals(username, "00000000030") || TextUtils.equals(username, "00000000040");
    }

    public static void openContactDetail(Context context, String imUsername) {
        ContactInfoLoader loader = new ContactInfoLoader(context);
        EaseUser user = loader.getUser(imUsername);
        // Null means the user isn't cached yet; getUser has already queued a fetch, so the user is
        // asked to try again.
        if (user == null) {
            ToastUtil.show(context, "获取资料中，请稍候再试");
            return;
        }
        int userType = StringUtil.toInt(user.getEx3());
        if (userType == 1 && !isSpecialContact(imUsername))
            CompanyDetailActivity.start(context, user.getEx2());
    }
}
