/*
 * Looks up the cb_swim CheckBox in a GoldHolder row and stores it in the holder's checkbox field.
 * unbind clears that field and the target, so a second unbind throws IllegalStateException.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class AddManageFeeAdapter$GoldHolder_ViewBinding implements Unbinder {
    private AddManageFeeAdapter.GoldHolder target;

    public AddManageFeeAdapter$GoldHolder_ViewBinding(AddManageFeeAdapter.GoldHolder target, View source) {
        this.target = target;

        // Fails at once if cb_swim is missing or is not a CheckBox, rather than leaving the field
        // null.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.cb_swim, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        AddManageFeeAdapter.GoldHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox = null;
    }
}
