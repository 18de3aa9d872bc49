/*
 * Binds the views of CashWithdrawalActivity. The count, yu, namec, tix and imagev views are only
 * found and cast into the activity's fields. The money view, the all_ti text, the submit button
 * and the account row each also get a debouncing listener that forwards the clicked view to
 * onViewClicked, which tells them apart by id. unbind clears every field and then detaches those
 * four listeners.
 */
package com.torrovan.anydoor.b.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  private CashWithdrawalActivity target;

  /**
   * The four clickable views are held here so unbind can still reach them after the activity's
   * fields are nulled.
   */
  private View viewMoney;

  private View viewAllTi;

  private View viewTixian;

  private View viewNamecount;

  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    // findRequiredView fails with the given description if the id is absent from source, so the
    // layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'onViewClicked'");
    target.money = Utils.castView(view, R.id.money, "field 'money'", TextView.class);
    viewMoney = view;
    // The view itself is passed on, because one handler serves all four ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yu = Utils.findRequiredViewAsType(source, R.id.yu, "field 'yu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_ti, "field 'allTi' and method 'onViewClicked'");
    target.allTi = Utils.castView(view, R.id.all_ti, "field 'allTi'", TextView.class);
    viewAllTi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onViewClicked'");
    target.tixian = Utils.castView(view, R.id.tixian, "field 'tixian'", Button.class);
    viewTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.namecount, "field 'namecount' and method 'onViewClicked'");
    target.namecount = Utils.castView(view, R.id.namecount, "field 'namecount'", RelativeLayout.class);
    viewNamecount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.namec = Utils.findRequiredViewAsType(source, R.id.namec, "field 'namec'", TextView.class);
    target.tix = Utils.findRequiredViewAsType(source, R.id.tix, "field 'tix'", TextView.class);
    target.imagev = Utils.findRequiredViewAsType(source, R.id.imagev, "field 'imagev'", ImageView.class);
  }

  @Override
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    // Throws on a second call, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.money = null;
    target.yu = null;
    target.allTi = null;
    target.tixian = null;
    target.namecount = null;
    target.namec = null;
    target.tix = null;
    target.imagev = null;

    // Listeners are removed last, through the kept views, because the activity's own references
    // were just set to null.
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewAllTi.setOnClickListener(null);
    viewAllTi = null;
    viewTixian.setOnClickListener(null);
    viewTixian = null;
    viewNamecount.setOnClickListener(null);
    viewNamecount = null;
  }
}
