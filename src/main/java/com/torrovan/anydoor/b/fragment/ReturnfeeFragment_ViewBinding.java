/*
 * Connects ReturnfeeFragment's view fields to the views under a root view and sends taps on nine
 * views to the fragment's onViewClicked. For each clickable view, the constructor also saves the
 * view privately so that unbind can detach its listener later. Display-only views, such as daynew,
 * the ItemTextView rows and listview, are only looked up and cast. The date and item_gong views
 * get a listener but no fragment field, so the fragment sees them only as the view passed to
 * onViewClicked. unbind clears every field and listener, and a second call throws
 * IllegalStateException.
 */
package com.torrovan.anydoor.b.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.MyListView;

import net.meltefen.widget.ItemTextView;

public class ReturnfeeFragment_ViewBinding implements Unbinder {
  private ReturnfeeFragment target;

  private View afterdayView;
  private View yesterdayView;
  private View addView;
  private View lookNowView;
  private View lookHistroyView;
  private View addFeeView;
  private View enteChooseView;
  private View dateView;
  private View itemGongView;

  /**
   * Ids are resolved one after another. If an id is missing or has a mismatched type, the
   * constructor throws at that point, so the fields before it are already set and the ones after
   * it are still unset.
   */
  public ReturnfeeFragment_ViewBinding(final ReturnfeeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.afterday, "field 'afterday' and method 'onViewClicked'");
    target.afterday = Utils.castView(view, R.id.afterday, "field 'afterday'", RelativeLayout.class);
    afterdayView = view;
    // The tapped view is passed on as p0, so the fragment tells afterday, yesterday and the other
    // clickable views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yesterday, "field 'yesterday' and method 'onViewClicked'");
    target.yesterday = Utils.castView(view, R.id.yesterday, "field 'yesterday'", LinearLayout.class);
    yesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // daynew and kong are only read, so they are fetched directly with findRequiredViewAsType and
    // no view is saved for them.
    target.daynew = Utils.findRequiredViewAsType(source, R.id.day_new, "field 'daynew'", TextView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", RelativeLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add_feeboy and add_feegirl containers and the ItemTextView rows that follow are bound
    // for display only, with no listener.
    target.addfeeboy = Utils.findRequiredViewAsType(source, R.id.add_feeboy, "field 'addfeeboy'", LinearLayout.class);
    target.addfeegirl = Utils.findRequiredViewAsType(source, R.id.add_feegirl, "field 'addfeegirl'", LinearLayout.class);
    target.itemgong2 = Utils.findRequiredViewAsType(source, R.id.item_gong2, "field 'itemgong2'", ItemTextView.class);
    target.itemday = Utils.findRequiredViewAsType(source, R.id.item_day, "field 'itemday'", ItemTextView.class);
    target.itemmoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemmoney'", ItemTextView.class);
    target.itemmonth = Utils.findRequiredViewAsType(source, R.id.item_month, "field 'itemmonth'", ItemTextView.class);
    target.itemdaygirl = Utils.findRequiredViewAsType(source, R.id.item_day_girl, "field 'itemdaygirl'", ItemTextView.class);
    target.itemmoneygirl = Utils.findRequiredViewAsType(source, R.id.item_money_girl, "field 'itemmoneygirl'", ItemTextView.class);
    target.itemmethod = Utils.findRequiredViewAsType(source, R.id.item_method, "field 'itemmethod'", ItemTextView.class);
    // listview must be a MyListView in the layout; a plain ListView under this id would fail the
    // type check and throw.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", Button.class);
    // The id look_now binds to the field looknow; the description string carries the field name so
    // that a lookup error points at the right field.
    view = Utils.findRequiredView(source, R.id.look_now, "field 'looknow' and method 'onViewClicked'");
    target.looknow = Utils.castView(view, R.id.look_now, "field 'looknow'", Button.class);
    lookNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_histroy, "field 'lookhistroy' and method 'onViewClicked'");
    target.lookhistroy = Utils.castView(view, R.id.look_histroy, "field 'lookhistroy'", Button.class);
    lookHistroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fee, "field 'addfee' and method 'onViewClicked'");
    target.addfee = Utils.castView(view, R.id.add_fee, "field 'addfee'", LinearLayout.class);
    addFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ente_choose, "field 'entechoose' and method 'onViewClicked'");
    target.entechoose = Utils.castView(view, R.id.ente_choose, "field 'entechoose'", RelativeLayout.class);
    enteChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resume = Utils.findRequiredViewAsType(source, R.id.resume, "field 'resume'", RelativeLayout.class);
    target.renli = Utils.findRequiredViewAsType(source, R.id.renli, "field 'renli'", TextView.class);
    target.wu = Utils.findRequiredViewAsType(source, R.id.wu, "field 'wu'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.dixian = Utils.findRequiredViewAsType(source, R.id.dixian, "field 'dixian'", RelativeLayout.class);
    // date has only a method binding. Its view is saved solely so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.date, "method 'onViewClicked'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // item_gong works like date, with a listener but no field; it is a separate id from the
    // itemgong2 field bound above.
    view = Utils.findRequiredView(source, R.id.item_gong, "method 'onViewClicked'");
    itemGongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind fail with a clear exception instead of reaching views
    // that were already nulled.
    ReturnfeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // All 25 fields set in the constructor are nulled here, so the fragment keeps no view
    // references after unbind.
    target.afterday = null;
    target.yesterday = null;
    target.daynew = null;
    target.kong = null;
    target.add = null;
    target.addfeeboy = null;
    target.addfeegirl = null;
    target.itemgong2 = null;
    target.itemday = null;
    target.itemmoney = null;
    target.itemmonth = null;
    target.itemdaygirl = null;
    target.itemmoneygirl = null;
    target.itemmethod = null;
    target.listview = null;
    target.del = null;
    target.looknow = null;
    target.lookhistroy = null;
    target.addfee = null;
    target.entechoose = null;
    target.resume = null;
    target.renli = null;
    target.wu = null;
    target.code = null;
    target.dixian = null;
    // Nine listeners are detached, one for each view that received a listener in the constructor,
    // including date and item_gong.
    afterdayView.setOnClickListener(null);
    afterdayView = null;
    yesterdayView.setOnClickListener(null);
    yesterdayView = null;
    addView.setOnClickListener(null);
    addView = null;
    lookNowView.setOnClickListener(null);
    lookNowView = null;
    lookHistroyView.setOnClickListener(null);
    lookHistroyView = null;
    addFeeView.setOnClickListener(null);
    addFeeView = null;
    enteChooseView.setOnClickListener(null);
    enteChooseView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    itemGongView.setOnClickListener(null);
    itemGongView = null;
  }
}
