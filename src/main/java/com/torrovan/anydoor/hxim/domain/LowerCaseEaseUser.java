/*
 * EaseUser whose username is lower-cased on construction, so "Alice" becomes "alice".
 */
package com.torrovan.anydoor.hxim.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class LowerCaseEaseUser extends EaseUser {
    public LowerCaseEaseUser(String username) {
        super(username.toLowerCase());
    }
}
