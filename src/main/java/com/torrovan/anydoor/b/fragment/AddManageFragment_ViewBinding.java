/*
 * Binds an AddManageFragment's view fields and its click handler to views found under a given root
 * view, and later undoes that binding. The constructor looks up each view by id, casts it into the
 * matching target field, and attaches a debouncing click listener to the address item and the
 * submit button. It keeps those two views so that unbind can remove their listeners. Unbind may
 * run only once.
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

import net.meltefen.widget.ItemTextView;

public class AddManageFragment_ViewBinding implements Unbinder {
  private AddManageFragment target;

  private View itemAddressView;
  private View submitView;

  public AddManageFragment_ViewBinding(final AddManageFragment target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id; the description string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.item_address, "field 'itemAddress' and method 'onViewClicked'");
    target.itemAddress = Utils.castView(view, R.id.item_address, "field 'itemAddress'", ItemTextView.class);
    // Kept separately because unbind nulls the target field but still needs this view to detach
    // its listener.
    itemAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // Both clickable views call the same onViewClicked, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Bound as TextView rather than EditText, so the fragment's field must accept a TextView.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", TextView.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
  }

  @Override
  public void unbind() {
    AddManageFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAddress = null;
    target.submit = null;
    target.etName = null;
    target.etPhone = null;
    target.etIn = null;
    target.etIdcard = null;
    target.etPlace = null;

    // Clearing the listeners drops their captured references to the fragment.
    itemAddressView.setOnClickListener(null);
    itemAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
