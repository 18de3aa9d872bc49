/*
 * Finds RedpocketDetailFragment's four header TextViews in the inflated layout and assigns them to
 * its fields; unbind sets them back to null. Each lookup throws if the id is missing or the view
 * is not a TextView.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class RedpocketDetailFragment_ViewBinding implements Unbinder {
    private RedpocketDetailFragment target;

    public RedpocketDetailFragment_ViewBinding(RedpocketDetailFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.textRed = Utils.findRequiredViewAsType(source, R.id.text_red, "field 'textRed'", TextView.class);
        target.tis = Utils.findRequiredViewAsType(source, R.id.tis, "field 'tis'", TextView.class);
    }

    @Override
    public void unbind() {
        RedpocketDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw IllegalStateException at the check
        // above.
        this.target = null;

        target.title = null;
        target.money = null;
        target.textRed = null;
        target.tis = null;
    }
}
