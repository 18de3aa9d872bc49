/*
 * Finds RedpocketFragment's three EditTexts and submit Button in the inflated layout, assigns them
 * to its fields, and routes button clicks to onViewClicked. unbind clears the fields and removes
 * the listener. Each lookup throws if the id is missing or the view has another type.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class RedpocketFragment_ViewBinding implements Unbinder {
    private RedpocketFragment target;

    private View viewFinish;

    public RedpocketFragment_ViewBinding(final RedpocketFragment target, View source) {
        this.target = target;

        View view;
        target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", EditText.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
        // A single lookup serves both the field and the click handler, so the description used in
        // its error message names both.
        view = Utils.findRequiredView(source, R.id.resume_unfinish, "field 'finish' and method 'onViewClicked'");
        target.finish = Utils.castView(view, R.id.resume_unfinish, "field 'finish'", Button.class);
        viewFinish = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap submits the form
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RedpocketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.limit = null;
        target.money = null;
        target.count = null;
        target.finish = null;

        // viewFinish is kept only so this listener, which refers back to the fragment, can be
        // removed.
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
