/*
 * Shows one company's detail page: a comment list whose header row carries the company title, a
 * tappable address and a contact list, all filled from the EnteDetailBean passed in through
 * newInstance. The bean is read back in readArguments and then used twice: createPresenter builds
 * a CommentPresenter for the company's id, and initView fills the header and starts the first
 * comment load. The presenter answers through showCommentList, which hands the comments to the
 * list adapter. Returning from another screen with RESULT_OK reloads the comments through the same
 * path.
 */
package com.torrovan.anydoor.b.fragment.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.BaiduLocationActivity;
import com.torrovan.anydoor.b.adapter.CompanyCommentAdapter;
import com.torrovan.anydoor.b.adapter.CompanyContactAdapter;
import com.torrovan.anydoor.app.listener.CommentListCallback;
import com.torrovan.anydoor.presenter.CommentPresenter;
import com.torrovan.anydoor.b.bean.CommentBean;
import com.torrovan.anydoor.b.bean.EnteDetailBean;
import com.torrovan.anydoor.b.widget.FullyLinearLayoutManager;

import java.util.List;

import net.meltefen.base.BaseFragment;
import net.meltefen.decoration.DividerDecoration;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.ptr.recycler.AutoLoadRecyclerView;
import net.meltefen.widget.ItemTextView;

public class CompanyDetailFragment extends BaseFragment implements CommentListCallback {

    @BindView(R.id.rv_fragment_company_detail)
    AutoLoadRecyclerView mRv;
    private RecyclerView contactRv;
    private CompanyCommentAdapter commentAdapter;
    private TextView commentCountView, titleView;
    private ItemTextView addressView;
    private RecyclerView evaluationRv;
    private TextView commentView;
    private CommentPresenter commentPresenter;
    /**
     * Company data read from the arguments; initView and createPresenter both dereference it, so
     * the "date" argument must be present.
     */
    private EnteDetailBean detailBean;

    /**
     * The bean travels as a Serializable under the key "date", which readArguments reads back with
     * the same key.
     */
    public static CompanyDetailFragment newInstance(EnteDetailBean date) {
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        CompanyDetailFragment fragment = new CompanyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        detailBean = (EnteDetailBean) args.getSerializable("date");
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no items; comment rows arrive later through showCommentList.
        commentAdapter = new CompanyCommentAdapter(context, mRv, null);
        mRv.setAdapter(commentAdapter);
        mRv.addDivider(R.color.c_bg3, R.dimen.line_05dp);
        // Inflated with mRv as parent but not attached, so the header gets the list's layout
        // params and is then added as a header row instead of a plain child view.
        View v = LayoutInflater.from(context).inflate(R.layout.header_company_detail, mRv, false);
        titleView = (TextView) v.findViewById(R.id.tv_head_company_title);
        addressView = (ItemTextView) v.findViewById(R.id.tv_head_company_address);
        contactRv = (RecyclerView) v.findViewById(R.id.rv_head_company);
        evaluationRv = (RecyclerView) v.findViewById(R.id.rv_head_evalation);
        commentCountView = (TextView) v.findViewById(R.id.tv_head_company_comment_num);
        commentView = (TextView) v.findViewById(R.id.tv_head_company_comment);
        mRv.addHeaderView(v);
        // An empty or null intro_content falls back to the company name, e.g. intro_content ""
        // with name "X" shows "X".
        titleView.setText(TextUtils.isEmpty(detailBean.intro_content) ? detailBean.name : detailBean.intro_content);
        addressView.setLeftStr(detailBean.address);
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map screen at the company's stored coordinates and passes the address
                // text along with them.
                Intent intent = new Intent(context, BaiduLocationActivity.class);
                intent.putExtra("latitude", detailBean.addr_lat);
                intent.putExtra("longitude", detailBean.addr_lng);
                intent.putExtra("address", detailBean.address);
                startActivity(intent);
            }
        });
        contactRv.setLayoutManager(new FullyLinearLayoutManager(context));
        contactRv.addItemDecoration(new DividerDecoration.Builder(context).colorRes(R.color.c_bg3).size(1).build());
        contactRv.setAdapter(new CompanyContactAdapter(context, contactRv, detailBean.hr_contact_list));
        // Relies on createPresenter having run before initView, since commentPresenter is only
        // assigned there.
        commentPresenter.load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_detail;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // Reads detailBean.id, so readArguments must already have filled detailBean; the fragment
        // itself is passed in as the CommentListCallback that receives the loaded list.
        commentPresenter = new CommentPresenter(context, this, detailBean.id);
        return commentPresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen finishing with RESULT_OK reloads the comments, whatever the requestCode
        // was.
        if (resultCode == Activity.RESULT_OK) {
            commentPresenter.load();
        }
    }

    @Override
    public void showCommentList(List<CommentBean> data) {
        // Called by the presenter with the loaded comments, which are passed straight to the
        // adapter.
        commentAdapter.setItems(data);
    }
}
