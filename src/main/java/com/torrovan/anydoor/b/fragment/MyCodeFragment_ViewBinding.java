/*
 * Connects MyCodeFragment's imgCode, choose and text fields to their views and routes clicks on
 * choose and share_bt to onViewClicked. unbind undoes this only once, and a second call throws.
 * chooseView and shareView are kept only so that unbind can remove their listeners.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class MyCodeFragment_ViewBinding implements Unbinder {
  private MyCodeFragment target;

  private View chooseView;

  private View shareView;

  public MyCodeFragment_ViewBinding(MyCodeFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if img_code is missing or is not an ImageView.
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'onViewClicked'");
    target.choose = Utils.castView(view, R.id.choose, "field 'choose'", RelativeLayout.class);
    chooseView = view;
    // Debounced, so a quick double tap on choose opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // share_bt gets no field in the fragment; only its view is kept here, for the listener.
    view = Utils.findRequiredView(source, R.id.share_bt, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCodeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind throws at the null check above.
    this.target = null;

    target.imgCode = null;
    target.choose = null;
    target.text = null;

    // Removing both listeners drops the views' references back to the fragment.
    chooseView.setOnClickListener(null);
    chooseView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
