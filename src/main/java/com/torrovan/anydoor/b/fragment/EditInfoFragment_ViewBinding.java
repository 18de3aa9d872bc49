/*
 * Binds EditInfoFragment's fields to its layout and connects six views to their click handlers;
 * unbind reverses it. Each clickable view is looked up once, cast into the fragment's field, kept
 * in a private field here, and given a debouncing listener that calls the matching fragment
 * method. A missing view or a wrong type throws during construction, and the message names the
 * field and method. unbind nulls every field the constructor set and removes each listener; a
 * second call throws IllegalStateException.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.widget.ItemTextView1;

import net.meltefen.round.RoundedImageView;

public class EditInfoFragment_ViewBinding implements Unbinder {
  private EditInfoFragment target;

  /**
   * These six fields hold the clickable views so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View viewImgHead;

  private View viewItemAddress;

  private View viewItemIdcard;

  private View viewPhone;

  private View viewSubmit;

  private View viewItemPhoto;

  public EditInfoFragment_ViewBinding(final EditInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is by ID, so the order of lookups has no effect on the result.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'editHead'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    viewImgHead = view;
    // Debouncing drops a repeat tap that arrives before the previous one is handled, so the head
    // editor opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editHead();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    // The address row opens the city picker through editAddress.
    view = Utils.findRequiredView(source, R.id.item_address, "field 'itemAddress' and method 'editAddress'");
    target.itemAddress = Utils.castView(view, R.id.item_address, "field 'itemAddress'", ItemTextView1.class);
    viewItemAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress();
      }
    });
    // The ID row opens the ID editor through editIdcard.
    view = Utils.findRequiredView(source, R.id.item_idcard, "field 'itemIdcard' and method 'editIdcard'");
    target.itemIdcard = Utils.castView(view, R.id.item_idcard, "field 'itemIdcard'", ItemTextView1.class);
    viewItemIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIdcard();
      }
    });
    // The phone row opens the phone editor through editphone.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'editphone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", LinearLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editphone();
      }
    });
    // The submit button runs the same save as the title bar's right button.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The fragment sets this view unclickable once the user is verified, which stops taps from
    // reaching this listener.
    view = Utils.findRequiredView(source, R.id.item_photo, "field 'itemPhoto' and method 'onViewClicked'");
    target.itemPhoto = Utils.castView(view, R.id.item_photo, "field 'itemPhoto'", ItemTextView1.class);
    viewItemPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditInfoFragment target = this.target;
    // Guards against a second unbind, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.scrollView = null;
    target.imgHead = null;
    target.etName = null;
    target.nameTv = null;
    target.etPlace = null;
    target.etPhone = null;
    target.itemAddress = null;
    target.itemIdcard = null;
    target.phone = null;
    target.submit = null;
    target.itemPhoto = null;

    // Each listener is removed so the views no longer reference the fragment through target.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewItemAddress.setOnClickListener(null);
    viewItemAddress = null;
    viewItemIdcard.setOnClickListener(null);
    viewItemIdcard = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewItemPhoto.setOnClickListener(null);
    viewItemPhoto = null;
  }
}
