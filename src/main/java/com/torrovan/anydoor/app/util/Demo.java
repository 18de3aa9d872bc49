/*
 * Maps screen names to fragment factories: each constant overrides one of the two getFragment
 * overloads and builds a new fragment on every call. Constants that override the String form
 * ignore the argument and use a no-arg constructor. Constants that override the Bundle form hand
 * the bundle to the fragment's newInstance. Calling the overload that a constant does not override
 * falls through to the base methods at the end and returns null, so callers must pick the form
 * that matches the constant.
 */
package com.torrovan.anydoor.app.util;

import android.os.Bundle;

import com.torrovan.anydoor.b.fragment.AddFeeFragment;
import com.torrovan.anydoor.b.fragment.AddManageFeeFragment;
import com.torrovan.anydoor.b.fragment.AddManageFragment;
import com.torrovan.anydoor.b.fragment.AddManagePhoneFragment;
import com.torrovan.anydoor.b.fragment.AlipayAccountsFragment;
import com.torrovan.anydoor.b.fragment.CustomerFragment;
import com.torrovan.anydoor.b.fragment.EditInfoFragment;
import com.torrovan.anydoor.b.fragment.FeeCashFragment;
import com.torrovan.anydoor.b.fragment.FeeDetailFragment;
import com.torrovan.anydoor.b.fragment.FeerecordCashCashDetailFragment;
import com.torrovan.anydoor.b.fragment.FeerecordCashDetailFragment;
import com.torrovan.anydoor.b.fragment.FeerecordCashFragment;
import com.torrovan.anydoor.b.fragment.FeerecordDetailFragment;
import com.torrovan.anydoor.b.fragment.FeerecordDetailFragment2;
import com.torrovan.anydoor.b.fragment.FeerecordFragment;
import com.torrovan.anydoor.b.fragment.ForgetFragment;
import com.torrovan.anydoor.b.fragment.ManageListFragment;
import com.torrovan.anydoor.b.fragment.ModifyLoginFragment;
import com.torrovan.anydoor.b.fragment.MoneyFragment;
import com.torrovan.anydoor.b.fragment.MyCodeFragment;
import com.torrovan.anydoor.b.fragment.RedpocketDetailFragment;
import com.torrovan.anydoor.b.fragment.RedpocketFragment;
import com.torrovan.anydoor.b.fragment.ScanChooseFragment;
import com.torrovan.anydoor.b.fragment.SetWalletPassWordFragment;
import com.torrovan.anydoor.b.fragment.SettingFragment;
import com.torrovan.anydoor.b.fragment.SettingpasswordFragment;
import com.torrovan.anydoor.b.fragment.SupplierNextDetailFragment;
import com.torrovan.anydoor.b.fragment.SupplierNextFragment;
import com.torrovan.anydoor.b.fragment.TransactionDetailFragment;
import com.torrovan.anydoor.b.fragment.UserListFragment;
import com.torrovan.anydoor.b.fragment.WalletFragment;
import com.torrovan.anydoor.b.fragment.WalletPasswordManagerFragment;
import com.torrovan.anydoor.b.fragment.jobseekerFragment;

import net.meltefen.base.BaseFragment;

/**
 * The two overloads take unrelated types, so a call with a bare null literal is ambiguous and does
 * not compile; cast it to String or Bundle.
 */
public enum  Demo {
    /**
     * A String-form constant: getFragment("x") and getFragment((String) null) both yield a fresh
     * ScanChooseFragment, while getFragment(bundle) returns null.
     */
    ScanChoose {
        public BaseFragment getFragment(String arg) {
            return new ScanChooseFragment();
        }
    },EditInfo {
        public BaseFragment getFragment(String arg) {
            return new EditInfoFragment();
        }
    },
    Money {
        public BaseFragment getFragment(String arg) {
            return new MoneyFragment();
        }
    },
    Wallet {
        public BaseFragment getFragment(String arg) {
            return new WalletFragment();
        }
    },
    /**
     * A Bundle-form constant: the bundle goes unchanged to FeerecordDetailFragment.newInstance,
     * while FeerecordDetail.getFragment("x") reaches the base method and returns null.
     */
    FeerecordDetail {
        public BaseFragment getFragment(Bundle args) {
            return FeerecordDetailFragment.newInstance(args);
        }
    },
    WalletPasswordManager {
        public BaseFragment getFragment(Bundle args) {
            return WalletPasswordManagerFragment.newInstance(args);
        }
    },
    FeerecordDetail2 {
        public BaseFragment getFragment(Bundle args) {
            return FeerecordDetailFragment2.newInstance(args);
        }
    },
    FeeCash {
        public BaseFragment getFragment(String arg) {
            return new FeeCashFragment();
        }
    },
    FeeRecord {
        public BaseFragment getFragment(String arg) {
            return new FeerecordFragment();
        }
    },
    ModifyLogin {
        public BaseFragment getFragment(String arg) {
            return new ModifyLoginFragment();
        }
    },
    MyCode {
        public BaseFragment getFragment(String arg) {
            return new MyCodeFragment();
        }
    },
    Forget {
        public BaseFragment getFragment(String arg) {
            return new ForgetFragment();
        }
    },
    SetWalletPassWord {
        public BaseFragment getFragment(String arg) {
            return new SetWalletPassWordFragment();
        }
    },
    /**
     * AddManageFee and AddFee sit on one line but are independent constants, each with its own
     * Bundle-form override.
     */
    AddManageFee {
        public BaseFragment getFragment(Bundle args) {
            return AddManageFeeFragment.newInstance(args);
        }
    },AddFee {
        public BaseFragment getFragment(Bundle args) {
            return AddFeeFragment.newInstance(args);
        }
    },
    FeerecordCashCashDetail {
        public BaseFragment getFragment(Bundle args) {
            return FeerecordCashCashDetailFragment.newInstance(args);
        }
    },

    FeeDetail {
        public BaseFragment getFragment(Bundle args) {
            return FeeDetailFragment.newInstance(args);
        }
    },
    /**
     * Settingpassword and SetWalletPassWord are distinct constants with distinct fragments;
     * Enum.valueOf is case-sensitive, so a lookup by name needs the exact spelling.
     */
    Settingpassword {
        public BaseFragment getFragment(String arg) {
            return new SettingpasswordFragment();
        }
    },

    ManageList {
        public BaseFragment getFragment(String arg) {
            return new ManageListFragment();
        }
    },

    AddManage {
        public BaseFragment getFragment(Bundle args) {
            return AddManageFragment.newInstance(args);
        }
    },

    AddManagePhone {
        public BaseFragment getFragment(String arg) {
            return new AddManagePhoneFragment();
        }
    },
    /**
     * AlipayAccounts uses the Bundle form although its neighbours UserList and Customer use the
     * String form, so check each constant before calling it.
     */
    AlipayAccounts{
        public BaseFragment getFragment(Bundle args) {
            return AlipayAccountsFragment.newInstance(args);
        }
    },
    UserList{
        public BaseFragment getFragment(String arg) {
            return new UserListFragment();
        }
    },
    SupplierNext {
        public BaseFragment getFragment(Bundle args) {
            return SupplierNextFragment.newInstance(args);
        }
    },
    Customer {
        public BaseFragment getFragment(String arg) {
            return new CustomerFragment();
        }
    },
    SupplierNextDetail {
        public BaseFragment getFragment(Bundle args) {
            return SupplierNextDetailFragment.newInstance(args);
        }
    },
    /**
     * The name is lowercase like its fragment class, so valueOf("jobseeker") finds it and
     * valueOf("Jobseeker") throws IllegalArgumentException.
     */
    jobseeker {
        public BaseFragment getFragment(String arg) {
            return new jobseekerFragment();
        }
    },
    FeeRecordCash {
        public BaseFragment getFragment(String arg) {
            return new FeerecordCashFragment();
        }
    },
    FeerecordCashDetail {
        public BaseFragment getFragment(Bundle args) {
            return FeerecordCashDetailFragment.newInstance(args);
        }
    },
    Redpocket {
        public BaseFragment getFragment(String arg) {
            return new RedpocketFragment();
        }
    },
    /**
     * Uses the Bundle form; the fragment returned is the one newInstance builds from args.
     */
    TransactionDetail {
        public BaseFragment getFragment(Bundle args) {
            TransactionDetailFragment fragment = new TransactionDetailFragment();
            return TransactionDetailFragment.newInstance(args);
        }
    },
    /**
     * As with TransactionDetail, only the newInstance result is returned.
     */
    RedpocketDetail {
        public BaseFragment getFragment(Bundle args) {
            RedpocketDetailFragment fragment = new RedpocketDetailFragment();
            return RedpocketDetailFragment.newInstance(args);
        }
    },
    /**
     * This is the last constant; a trailing comma before the semicolon is legal, so new constants
     * can be appended after it.
     */
    Setting {
        public BaseFragment getFragment(String arg) {
            return new SettingFragment();
        }
    },;
    /**
     * Fallback for constants that override only the Bundle form; it returns null instead of
     * throwing, so a mismatched call shows up later as a null fragment.
     */
    public BaseFragment getFragment(String arg){
        return null;
    }

    /**
     * Fallback for constants that override only the String form, returning null in the same way.
     */
    public BaseFragment getFragment(Bundle args) {
        return null;
    }
}
