/*
 * Binds LiveActivity's view fields by id from the source view and wires nine clickable views to
 * activity methods through debounced listeners. Both ib_close and iv_back call close. Each
 * clickable view is also kept in a field, so unbind can null every activity field, detach every
 * listener and clear the target. A second unbind throws. Required lookups throw when an id is
 * missing from the layout.
 */
package com.torrovan.anydoor.b.activity;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.widget.CountDownTextView;
import com.torrovan.anydoor.b.widget.StartTimeTextView;

import net.meltefen.keyboardpanel.KPSwitchPanelLinearLayout;
import net.meltefen.round.RoundedImageView;

public class LiveActivity_ViewBinding implements Unbinder {
    private LiveActivity target;

    /**
     * One field per view that gets a click listener; views bound only as fields need none. unbind
     * uses these to call setOnClickListener(null) on each.
     */
    private View viewIbClose;
    private View viewIbToComment;
    private View viewBtnQuarters;
    private View viewIbShare;
    private View viewIbSwitchCamera;
    private View viewBtnSend;
    private View viewIvBack;
    private View viewBtnStartLive;
    private View viewRedpocket;

    /**
     * Lookups run in order, and the first missing or wrongly typed view throws, leaving later
     * fields unset.
     */
    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        View view;
        target.cameraSurface = Utils.findRequiredViewAsType(source, R.id.camera_surface, "field 'cameraSurface'", SurfaceView.class);
        target.imgCompanyLogo = Utils.findRequiredViewAsType(source, R.id.img_company_logo, "field 'imgCompanyLogo'", RoundedImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCountSeeing = Utils.findRequiredViewAsType(source, R.id.tv_count_seeing, "field 'tvCountSeeing'", TextView.class);
        // Looked up once and used twice: cast into ibClose and given a listener that calls close.
        view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'close'");
        target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        viewIbClose = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so fast taps cannot call close
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        target.recyclerLooker = Utils.findRequiredViewAsType(source, R.id.recycler_looker, "field 'recyclerLooker'", RecyclerView.class);
        // No cast: layoutLiveHead is bound as a plain View, so any view type in the layout is
        // accepted.
        target.layoutLiveHead = Utils.findRequiredView(source, R.id.layout_live_head, "field 'layoutLiveHead'");
        // Clicks call showCommentInput, which takes no argument, so the clicked view is not passed
        // on.
        view = Utils.findRequiredView(source, R.id.ib_to_comment, "field 'ibToComment' and method 'showCommentInput'");
        target.ibToComment = Utils.castView(view, R.id.ib_to_comment, "field 'ibToComment'", ImageButton.class);
        viewIbToComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCommentInput();
            }
        });
        // btnQuarters must be a Button in the layout, or the cast throws.
        view = Utils.findRequiredView(source, R.id.btn_quarters, "field 'btnQuarters' and method 'showQuarters'");
        target.btnQuarters = Utils.castView(view, R.id.btn_quarters, "field 'btnQuarters'", Button.class);
        viewBtnQuarters = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showQuarters();
            }
        });
        // Only ibShare gets a listener here. The five ibShare* target buttons below are bound as
        // fields only.
        view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'share'");
        target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
        viewIbShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        // Clicks call switchCamera with no argument.
        view = Utils.findRequiredView(source, R.id.ib_switch_camera, "field 'ibSwitchCamera' and method 'switchCamera'");
        target.ibSwitchCamera = Utils.castView(view, R.id.ib_switch_camera, "field 'ibSwitchCamera'", ImageButton.class);
        viewIbSwitchCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchCamera();
            }
        });
        // etInput and iconFace are bound as fields only. Any handling of them is left to
        // LiveActivity.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.iconFace = Utils.findRequiredViewAsType(source, R.id.icon_face, "field 'iconFace'", ImageButton.class);
        // Clicks call sendMsg with no argument.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendMsg'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendMsg();
            }
        });
        // Bound as a plain View, with no type check.
        target.layoutInput = Utils.findRequiredView(source, R.id.layout_input, "field 'layoutInput'");
        target.emojiMenu = Utils.findRequiredViewAsType(source, R.id.emojiMenu, "field 'emojiMenu'", EaseEmojiconMenu.class);
        target.panelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelLinearLayout.class);
        target.layoutLiveBottom = Utils.findRequiredViewAsType(source, R.id.layout_live_bottom, "field 'layoutLiveBottom'", LinearLayout.class);
        // A second entry to close alongside ib_close. Both listeners are detached in unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'close'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        target.startTimeView = Utils.findRequiredViewAsType(source, R.id.startTimeView, "field 'startTimeView'", StartTimeTextView.class);
        // Bound without listeners. Any click handling for these is set up outside this binder.
        target.ibShareSina = Utils.findRequiredViewAsType(source, R.id.ib_share_sina, "field 'ibShareSina'", ImageButton.class);
        target.ibSharePyq = Utils.findRequiredViewAsType(source, R.id.ib_share_pyq, "field 'ibSharePyq'", ImageButton.class);
        target.ibShareWechat = Utils.findRequiredViewAsType(source, R.id.ib_share_wechat, "field 'ibShareWechat'", ImageButton.class);
        target.ibShareQq = Utils.findRequiredViewAsType(source, R.id.ib_share_qq, "field 'ibShareQq'", ImageButton.class);
        target.ibShareQzone = Utils.findRequiredViewAsType(source, R.id.ib_share_qzone, "field 'ibShareQzone'", ImageButton.class);
        // Clicks call startLive with no argument.
        view = Utils.findRequiredView(source, R.id.btn_start_live, "field 'btnStartLive' and method 'startLive'");
        target.btnStartLive = Utils.castView(view, R.id.btn_start_live, "field 'btnStartLive'", Button.class);
        viewBtnStartLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startLive();
            }
        });
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", CountDownTextView.class);
        target.switcherView = Utils.findRequiredViewAsType(source, R.id.switcherView, "field 'switcherView'", ViewSwitcher.class);
        // The field and the method share the name redpocket. The listener calls the method.
        view = Utils.findRequiredView(source, R.id.redpocket, "field 'redpocket' and method 'redpocket'");
        target.redpocket = Utils.castView(view, R.id.redpocket, "field 'redpocket'", ImageView.class);
        viewRedpocket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redpocket();
            }
        });
    }

    @Override
    public void unbind() {
        LiveActivity target = this.target;
        // target is nulled right after this check, so only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared so the activity no longer holds its
        // views after unbinding.
        target.cameraSurface = null;
        target.imgCompanyLogo = null;
        target.tvCompanyName = null;
        target.tvCountSeeing = null;
        target.ibClose = null;
        target.recyclerLooker = null;
        target.layoutLiveHead = null;
        target.ibToComment = null;
        target.btnQuarters = null;
        target.ibShare = null;
        target.ibSwitchCamera = null;
        target.etInput = null;
        target.iconFace = null;
        target.btnSend = null;
        target.layoutInput = null;
        target.emojiMenu = null;
        target.panelRoot = null;
        target.layoutLiveBottom = null;
        target.ivBack = null;
        target.startTimeView = null;
        target.ibShareSina = null;
        target.ibSharePyq = null;
        target.ibShareWechat = null;
        target.ibShareQq = null;
        target.ibShareQzone = null;
        target.btnStartLive = null;
        target.countDownView = null;
        target.switcherView = null;
        target.redpocket = null;

        // Detaching each listener drops the anonymous listener's reference to the activity. The
        // stored views are then cleared too.
        viewIbClose.setOnClickListener(null);
        viewIbClose = null;
        viewIbToComment.setOnClickListener(null);
        viewIbToComment = null;
        viewBtnQuarters.setOnClickListener(null);
        viewBtnQuarters = null;
        viewIbShare.setOnClickListener(null);
        viewIbShare = null;
        viewIbSwitchCamera.setOnClickListener(null);
        viewIbSwitchCamera = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnStartLive.setOnClickListener(null);
        viewBtnStartLive = null;
        viewRedpocket.setOnClickListener(null);
        viewRedpocket = null;
    }
}
