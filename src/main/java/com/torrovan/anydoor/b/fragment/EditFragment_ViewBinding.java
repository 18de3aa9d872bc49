/*
 * Binds EditFragment's fields to the views in its layout and routes clicks on the sub button to
 * onViewClicked; unbind undoes both. Each lookup throws if the view is missing or of the wrong
 * type, and the message names the field concerned. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class EditFragment_ViewBinding implements Unbinder {
  private EditFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewSub;

  public EditFragment_ViewBinding(final EditFragment target, View source) {
    this.target = target;

    View view;
    target.etname = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etname'", EditText.class);
    target.etsex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etsex'", TextView.class);
    target.etbirth = Utils.findRequiredViewAsType(source, R.id.et_birth, "field 'etbirth'", TextView.class);
    // One lookup serves both the field cast below and the listener.
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onViewClicked'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", Button.class);
    viewSub = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the previous one has been
    // handled, so quick double taps submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.etname = null;
    target.etsex = null;
    target.etbirth = null;
    target.sub = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    viewSub.setOnClickListener(null);
    viewSub = null;
  }
}
