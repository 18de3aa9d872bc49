/*
 * Connects an AddFeeFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and routes clicks on the two item rows and the submit button
 * to the fragment's onViewClicked(View). unbind() reverses this by clearing the fragment fields
 * and detaching the listeners. It must run after the constructor, and only once.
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

public class AddFeeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second call to unbind() is detected and rejected.
   */
  private AddFeeFragment target;

  /**
   * The clickable views are also held here because unbind() clears the fragment's own fields
   * before it detaches these listeners.
   */
  private View itemGongView;
  private View itemMonthView;
  private View submitView;

  public AddFeeFragment_ViewBinding(final AddFeeFragment target, View source) {
    this.target = target;

    View view;
    target.etM = Utils.findRequiredViewAsType(source, R.id.et_m, "field 'etM'", EditText.class);
    target.etD = Utils.findRequiredViewAsType(source, R.id.et_d, "field 'etD'", EditText.class);
    // A required lookup throws as soon as the id is missing from the layout, so a renamed view
    // fails at bind time and the message names the affected field.
    view = Utils.findRequiredView(source, R.id.item_gong, "field 'itemGong' and method 'onViewClicked'");
    target.itemGong = Utils.castView(view, R.id.item_gong, "field 'itemGong'", ItemTextView.class);
    itemGongView = view;
    // All three listeners pass the clicked view to the same onViewClicked, so that method must
    // tell them apart by view id. The debouncing base drops a click that follows another one too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_month, "field 'itemmonth' and method 'onViewClicked'");
    target.itemmonth = Utils.castView(view, R.id.item_month, "field 'itemmonth'", ItemTextView.class);
    itemMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", TextView.class);
    target.girl = Utils.findRequiredViewAsType(source, R.id.girl, "field 'girl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddFeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etM = null;
    target.etD = null;
    target.itemGong = null;
    target.itemmonth = null;
    target.man = null;
    target.girl = null;
    target.submit = null;

    itemGongView.setOnClickListener(null);
    itemGongView = null;
    itemMonthView.setOnClickListener(null);
    itemMonthView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
