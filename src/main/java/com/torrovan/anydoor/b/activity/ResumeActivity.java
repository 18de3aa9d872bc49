/*
 * Shows one resume, identified by the id in the launch Intent, and lets the viewer pass or reject
 * it. parseIntent stores the id, and createPresenter hands it to a ResumeDetailPresenter along
 * with this activity as its MyInfoCallback. onCreate binds the views and calls presenter.load, and
 * the data comes back through showMyInfo, which fills the list and decides whether the pass/reject
 * bar is visible. Each button opens a confirmation dialog. A confirmed choice posts the audit
 * status with the user key and resume id, then closes the screen on success or shows the server
 * message on error.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.MyResumeLookAdapter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.AuditSignupBean;
import com.torrovan.anydoor.b.bean.MyInfo;
import com.torrovan.anydoor.presenter.ResumeDetailPresenter;
import com.torrovan.anydoor.app.listener.MyInfoCallback;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseActivity;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;

public class ResumeActivity extends BaseActivity implements MyInfoCallback{

    @BindView(R.id.rv_my_resume_edu)
    RecyclerView mRvMyResumeEdu;
    @BindView(R.id.resume_finish)
    Button resumeFinish;
    @BindView(R.id.resume_unfinish)
    Button resumeUnfinish;
    @BindView(R.id.resume)
    RelativeLayout resume;
    private MyResumeLookAdapter adapter;
    private String resumeId;
    private String status;

    /**
     * The id travels under the "id" extra, the same key parseIntent reads back.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ResumeActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void parseIntent(Intent intent) {
        // createPresenter and auditResume both read resumeId, so they get whatever value this has
        // stored by then; getStringExtra gives null when the extra is absent.
        resumeId = intent.getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_resume;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // The presenter keeps its own copy of the id string passed here, so changing resumeId
        // later does not change what it loads.
        ResumeDetailPresenter presenter = new ResumeDetailPresenter(context, this, resumeId);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("简历详情");
        // Every bound view is required, so ButterKnife.bind throws if the layout set by the base
        // class lacks any of them; load runs after binding so showMyInfo finds the views ready.
        ButterKnife.bind(this);
        presenter.load();
    }

    @Override
    public void showMyInfo(MyInfo myInfo) {
        // Takes the fetched resume status for this screen only; the logged-in user is left as is.
        status = myInfo.status;
        // "0" shows the pass/reject bar. "1" and "2", the same values auditResume sends, hide it.
        // Any other value leaves the bar as the layout set it.
        if (status.equals("0")) {
            resume.setVisibility(View.VISIBLE);
        } else if (status.equals("1")) {
            resume.setVisibility(View.GONE);
        } else if (status.equals("2")) {
            resume.setVisibility(View.GONE);
        }
        // The layout manager and adapter are rebuilt on every call, so a second result replaces
        // the list rather than appending to it.
        mRvMyResumeEdu.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyResumeLookAdapter(this, myInfo);
        mRvMyResumeEdu.setAdapter(adapter);
    }

    @OnClick({R.id.resume_finish, R.id.resume_unfinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resume_finish:
                // The dialog hands its callback an Integer, and onFinishConfirmed and
                // onUnfinishConfirmed act only on the value 4.
                new TipDialog.Builder(this).setTitle("确认简历通过？").setLeftText("确认").setRightText("取消").setCallback(this::onFinishConfirmed).build().show();
                break;
            case R.id.resume_unfinish:
                new TipDialog.Builder(this).setTitle("确认简历不通过？").setLeftText("确认").setRightText("取消").setCallback(this::onUnfinishConfirmed).build().show();
                break;
        }
    }

    private void onFinishConfirmed(Integer value) {
        // Any value other than 4 leaves the resume unaudited and the screen open.
        if (value.intValue() == 4) {
            // Passing sends "1", which showMyInfo treats as a status that hides the buttons.
            auditResume("1");
        }
    }

    private void onUnfinishConfirmed(Integer value) {
        if (value.intValue() == 4) {
            // Rejecting sends "2", the other status that hides the buttons.
            auditResume("2");
        }
    }

    /**
     * The status parameter shadows the field: it is the new status being submitted, while the
     * field holds the one loaded in showMyInfo.
     */
    private void auditResume(String status) {
        ObjectCallback<AuditSignupBean> callback = new ObjectCallback<AuditSignupBean>(this) {
            @Override
            public void onSuccess(AuditSignupBean data) throws Exception {
                handleAuditResult(data);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                // On error only a toast appears, so the screen stays open and the buttons can be
                // tried again.
                ToastUtil.showTip(ResumeActivity.this, msg);
            }

            public void handleAuditResult(AuditSignupBean info) throws Exception {
                // The response body is ignored; any success simply closes this activity.
                ResumeActivity.this.finish();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getUserKey());
        params.put("id", resumeId);
        params.put("status", status);
        callback.excute("https://api.jobs.example/BLoginEnte/auditSignup", params, this);
    }
}
