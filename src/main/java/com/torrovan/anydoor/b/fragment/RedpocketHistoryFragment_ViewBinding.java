/*
 * Finds RedpocketHistoryFragment's money and num TextViews in the inflated layout and throws if
 * either is missing or not a TextView. unbind sets both fields to null and throws
 * IllegalStateException if called again.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class RedpocketHistoryFragment_ViewBinding implements Unbinder {
    private RedpocketHistoryFragment target;

    public RedpocketHistoryFragment_ViewBinding(RedpocketHistoryFragment target, View source) {
        this.target = target;

        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    }

    @Override
    public void unbind() {
        RedpocketHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.money = null;
        target.num = null;
    }
}
