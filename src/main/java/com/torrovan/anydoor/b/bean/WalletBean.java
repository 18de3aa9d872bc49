/*
 * Wallet response holding only the balance, kept as a string.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class WalletBean extends BaseBean {
    public String balance;
}
