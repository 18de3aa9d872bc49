/*
 * Shows, in a bottom sheet, the recruit list for one live id, fed by RecruitSignUpPresenter
 * through the RecruitListCallback methods. newInstance puts the id in the arguments, and onCreate
 * hands it to a new presenter. onCreateView binds the views and builds the list and a
 * RefreshConfig state helper. Each onResume switches to loading and calls presenter.load(). The
 * presenter's answers switch the state view or fill the adapter, and showRecruitList also sums
 * sign-up counts for an optional listener. onDestroyView detaches the presenter and clears the
 * bindings and the state helper.
 */
package com.torrovan.anydoor.b.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.RecrAdapter;
import com.torrovan.anydoor.presenter.RecruitSignUpPresenter;
import com.torrovan.anydoor.app.listener.RecruitListCallback;
import com.torrovan.anydoor.b.bean.RecruitBean;

import java.util.List;

import net.meltefen.state.ErrorAware;
import net.meltefen.state.RefreshConfig;
import net.meltefen.divider.Divider;
import net.meltefen.divider.DividerDecoration;
import net.meltefen.divider.DividerProvider;
import net.meltefen.divider.rules.NotBottomRule;

public class RecrListDialogFragment extends BottomSheetDialogFragment implements RecruitListCallback {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    /**
     * Created in onCreateView and set to null in onDestroyView. Each method here that uses it
     * checks for null, so those callbacks do nothing while no view exists.
     */
    protected RefreshConfig stateHelper;
    private RecrAdapter adapter;

    /**
     * Set to null after detach in onDestroyView, which also turns hideFooter into a no-op.
     */
    private RecruitSignUpPresenter presenter;

    /**
     * Receives the sum of signup_count over the list passed to showRecruitList.
     */
    public interface SignupCountListener {
        void onSignupCount(int count);
    }

    private SignupCountListener countListener;

    /**
     * The id travels in the argument Bundle under "live_id", so onCreate can read it back even
     * after the system recreates the fragment.
     */
    public static RecrListDialogFragment newInstance(String liveId) {
        Bundle args = new Bundle();
        args.putString("live_id", liveId);
        RecrListDialogFragment fragment = new RecrListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance: with no arguments, getArguments() returns null
        // and this line throws.
        String liveId = getArguments().getString("live_id");
        presenter = new RecruitSignUpPresenter(getContext(), this);
        presenter.setLiveId(liveId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_recr_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecycler();
        // showError later looks for this ErrorAware wrapper through getCallback() to set its
        // message.
        stateHelper = RefreshConfig.create(recyclerView, new ErrorAware(this), false);
        return view;
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_line6_left15);
        Divider line = Divider.builder(drawable).build();
        DividerProvider divider = new DividerProvider(new NotBottomRule(), line);
        recyclerView.addItemDecoration(new DividerDecoration(divider));
        // The list starts empty; items arrive through showRecruitList.
        adapter = new RecrAdapter(getContext(), recyclerView, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the sheet shows the loading state and reloads the list.
        resetState();
        presenter.load();
    }

    @OnClick(R.id.ib_close)
    public void close() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        unbinder.unbind();
        stateHelper = null;
        super.onDestroyView();
    }

    public void resetState() {
        if (stateHelper != null) stateHelper.showLoading();
    }

    @Override
    public void showFooter() {
        if (stateHelper != null) {
            stateHelper.showContent();
        }
    }

    @Override
    public void showError(int error, String msg) {
        if (stateHelper != null) {
            // Code 2 shows the network error, and codes 10011 and 10012 show the empty view. Any
            // other code shows the generic error, with msg as its text when the callback is an
            // ErrorAware, as it is when created in onCreateView.
            if (error == 2) {
                stateHelper.showNetworkError();
            } else if (error == 10012 || error == 10011) {
                stateHelper.showEmpty();
            } else {
                if ((stateHelper.getCallback() instanceof ErrorAware)) {
                    ErrorAware aware = (ErrorAware) stateHelper.getCallback();
                    aware.setErrorMessage(msg);
                }
                stateHelper.showError();
            }
        }
    }

    @Override
    public void showEmptyView() {
        if (stateHelper != null) {
            stateHelper.showEmpty();
        }
    }

    /**
     * Reloads the list from the loading state rather than changing any footer.
     */
    @Override
    public void hideFooter() {
        if (presenter != null) {
            resetState();
            presenter.load();
        }
    }

    @Override
    public boolean hasMoreData() {
        // False when no view exists; otherwise whatever the state helper reports.
        return stateHelper != null && stateHelper.canLoadMore();
    }

    @Override
    public void showRecruitList(List<RecruitBean> beanList) {
        // Example: signup_count values 2, 0 and 5 report 7. A null list reports nothing but is
        // still passed to setItems.
        if (beanList != null) {
            int count = 0;
            for (RecruitBean bean : beanList) {
                count += bean.signup_count;
            }
            if (countListener != null)
                countListener.onSignupCount(count);
        }
        adapter.setItems(beanList);
    }

    public void setCountListener(SignupCountListener countListener) {
        this.countListener = countListener;
    }
}
