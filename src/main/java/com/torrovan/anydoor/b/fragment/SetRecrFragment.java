/*
 * Lets the user choose recruitment positions from a passed-in list and set a needed head count for
 * each, then returns the choices to the caller. The working selection is selectedMap, a copy of
 * the map given to newInstance, keyed by position id. Tapping a row name toggles its entry, and
 * the count picker replaces the entry with one that carries need_number. After each change the
 * list redraws, and confirm is enabled only while every entry has a count. Count options are
 * loaded once through RecruitNeedPresenter into showNumberList and then reused from numberList;
 * confirming sends the map back as a result extra.
 */
package com.torrovan.anydoor.b.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.SetRecrAdapter;
import com.torrovan.anydoor.app.listener.RecruitNumberCallback;
import com.torrovan.anydoor.b.bean.LivePubRecrBean;
import com.torrovan.anydoor.b.bean.NumberBean;
import com.torrovan.anydoor.b.bean.RecruitBean;
import com.torrovan.anydoor.presenter.RecruitNeedPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ItemClickListener;
import net.meltefen.dialog.ActionSheetDialog;
import net.meltefen.dialog.config.ConfigButton;
import net.meltefen.dialog.config.ConfigDialog;
import net.meltefen.dialog.params.ButtonParams;
import net.meltefen.dialog.params.DialogParams;
import net.meltefen.divider.Divider;
import net.meltefen.divider.DividerDecoration;
import net.meltefen.divider.DividerProvider;
import net.meltefen.divider.rules.NotBottomRule;
import net.meltefen.mvp.presenter.BasePresenter2;

public class SetRecrFragment extends BaseFragment implements RecruitNumberCallback, ItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SetRecrAdapter adapter;
    /**
     * Every position that can be shown as a row, read from the "recrList" argument.
     */
    private List<RecruitBean> recruits;
    /**
     * Keyed by RecruitBean.id; an entry whose need_number is empty keeps the confirm button
     * disabled.
     */
    private Map<String, LivePubRecrBean> selectedMap;
    /**
     * Null until the presenter first delivers the count options; after that later taps reuse it
     * and skip the load.
     */
    private List<NumberBean> numberList;

    /**
     * The map is cast to HashMap so it can be stored in the Bundle as Serializable; passing any
     * other Map type fails that cast with ClassCastException.
     */
    public static SetRecrFragment newInstance(ArrayList<RecruitBean> recrArray, Map<String, LivePubRecrBean> map) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("recrList", recrArray);
        args.putSerializable("selectedMap", ((HashMap) map));
        SetRecrFragment fragment = new SetRecrFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onTitleRightClick(View v) {
        Intent result = new Intent();
        // Returns the working map under the same "selectedMap" key the fragment was started with.
        result.putExtra("selectedMap", ((HashMap) selectedMap));
        setResult2(Activity.RESULT_OK, result);
        goBack();
    }


    @Override
    protected void readArguments(Bundle arguments) {
        recruits = arguments.getParcelableArrayList("recrList");
        Map<String, LivePubRecrBean> map = ((Map<String, LivePubRecrBean>) arguments.getSerializable("selectedMap"));
        if (map != null) {
            // A shallow clone, so adding and removing keys here leaves the caller's map untouched
            // until confirm; the values are shared, but this class only ever puts new
            // LivePubRecrBean objects and never edits existing ones.
            selectedMap = ((Map<String, LivePubRecrBean>) ((HashMap) map).clone());
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        titleBar.setTitle("设置岗位");
        titleBar.setRightText("确定");
        // Starts disabled and is re-evaluated only by updateConfirmEnabled, which runs after a
        // selection or count change.
        titleBar.setRightEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_line6_left15);
        DividerProvider provider = new DividerProvider(
                new NotBottomRule(),
                Divider.builder(drawable).build()
        );
        recyclerView.addItemDecoration(new DividerDecoration(provider));

        adapter = new SetRecrAdapter(context, recyclerView, recruits);
        adapter.setItemClickListener(this);
        // The adapter is given selectedMap so it can draw each row's selection and count.
        adapter.setRecrDetails(selectedMap);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_recr;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return new RecruitNeedPresenter(context, this);
    }

    @Override
    public void onHolderItemClick(View v, RecyclerView.ViewHolder holder, Object item, int position) {
        // The casts expect SetRecrAdapter to report its own holder type and RecruitBean items.
        handleRecruitClick(v, (SetRecrAdapter.SetRecrHolder) holder, (RecruitBean) item, position);
    }

    public void handleRecruitClick(View v, SetRecrAdapter.SetRecrHolder holder, RecruitBean recruitBean, int position) {
        // Which child view was tapped decides the action: the name toggles selection, and the add
        // view sets a head count.
        if (v == holder.tvRecrName) {
            // Example: tapping the name of an unselected position adds an entry with no
            // need_number, so confirm turns off; tapping it again removes the entry, and confirm
            // can turn back on.
            if (selectedMap.keySet().contains(recruitBean.id)) {
                selectedMap.remove(recruitBean.id);
            } else {
                LivePubRecrBean detail = new LivePubRecrBean();
                detail.recr_id = recruitBean.id;
                detail.recr_name = recruitBean.name;
                selectedMap.put(recruitBean.id, detail);
            }
            adapter.notifyDataSetChanged();
            updateConfirmEnabled();
        } else if (v == holder.tvRecrAdd) {
            // On the first tap the presenter loads the options, and its reply comes to
            // showNumberList, which caches them and opens the picker for this same recruitBean.
            if (numberList == null) {
                ((RecruitNeedPresenter) presenter).loadNumbers(recruitBean);
            } else {
                showNumberPicker(numberList, recruitBean);
            }
        }
    }

    @Override
    public void showNumberList(List<NumberBean> numberList, RecruitBean recruitBean) {
        this.numberList = numberList;
        showNumberPicker(numberList, recruitBean);
    }

    private void updateConfirmEnabled() {
        // An empty map passes this loop and enables confirm. With two entries, one holding
        // need_number "3" and one empty, confirm is disabled.
        for (LivePubRecrBean different : selectedMap.values()) {
            if (TextUtils.isEmpty(different.need_number)) {
                titleBar.setRightEnabled(false);
                return;
            }
        }
        titleBar.setRightEnabled(true);
    }

    private void showNumberPicker(final List<NumberBean> numberList, final RecruitBean recruitBean) {
        new ActionSheetDialog
                .Builder(getBaseActivity())
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfigDialog(DialogParams window) {
                        window.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("岗位需求人数")
                .setTitleColor(ContextCompat.getColor(context, R.color.c_font3))
                .setItems(numberList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a count puts a fresh entry for this id, so it also selects a
                        // position that was not selected before and overwrites any earlier count.
                        NumberBean selectedBean = numberList.get(position);
                        LivePubRecrBean detail = new LivePubRecrBean();
                        detail.recr_id = recruitBean.id;
                        detail.recr_name = recruitBean.name;
                        detail.need_number = selectedBean.status_value;
                        selectedMap.put(recruitBean.id, detail);

                        adapter.notifyDataSetChanged();
                        updateConfirmEnabled();
                    }
                })
                .setNegativeButton("取消", null)
                .configButton(new ConfigButton() {
                    @Override
                    public void onConfigButton(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(context, R.color.c_font3);
                    }
                })
                .show();
    }
}
