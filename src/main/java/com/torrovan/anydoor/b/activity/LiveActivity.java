/*
 * Runs the broadcaster side of a scheduled live stream. It drives a camera preview through the
 * live pusher, a start countdown, a chat room overlay, a recruitment sign-up counter and a
 * red-pocket feature. On first resume the presenter is asked for the push address, which arrives
 * in showLivePush. The start button is enabled when the start-time view finishes, and pushing
 * begins when the second countdown ends in onFinish. Pusher callbacks post start and pause notices
 * into the chat room and start a heartbeat thread, while ending is confirmed in a dialog, reported
 * as status 2 and answered in setLiveStatus. Red pockets are configured, checked and given through
 * HTTP calls, and a given pocket is also sent as an encoded payload over a WebSocket opened at
 * startup.
 */
package com.torrovan.anydoor.b.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushLogLevel;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.torrovan.anydoor.app.AppConstants;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.adapter.LiveLookerAdapter;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.EnterpriseBean;
import com.torrovan.anydoor.b.bean.LiveBean;
import com.torrovan.anydoor.b.bean.LivePushBean;
import com.torrovan.anydoor.b.bean.RecruitBean;
import com.torrovan.anydoor.b.bean.RedBean;
import com.torrovan.anydoor.b.bean.RedpocketDetailBean;
import com.torrovan.anydoor.b.bean.ShareInfoBean;
import com.torrovan.anydoor.b.bean.SimpleUser;
import com.torrovan.anydoor.b.bean.User;
import com.torrovan.anydoor.b.fragment.LiveChatRoomFragment;
import com.torrovan.anydoor.b.fragment.RecrListDialogFragment;
import com.torrovan.anydoor.common.view.UserView;
import com.torrovan.anydoor.presenter.LivePresenter;
import com.torrovan.anydoor.presenter.RecruitSignUpPresenter;
import com.torrovan.anydoor.app.listener.LiveCallback;
import com.torrovan.anydoor.app.listener.RecruitListCallback;
import com.torrovan.anydoor.b.widget.CountDownTextView;
import com.torrovan.anydoor.b.widget.SharePopup;
import com.torrovan.anydoor.b.widget.StartTimeTextView;
import com.torrovan.anydoor.hxim.cache.ImManager;
import com.torrovan.anydoor.hxim.cache.ImPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.meltefen.base.BaseActivity;
import net.meltefen.decoration.DividerDecoration;
import net.meltefen.http.JsonUtils;
import net.meltefen.http.ObjectCallback;
import net.meltefen.http.ServerSetting;
import net.meltefen.image.ImageLoader;
import net.meltefen.keyboardpanel.KPSwitchPanelLinearLayout;
import net.meltefen.keyboardpanel.KeyboardUtil;
import net.meltefen.keyboardpanel.PanelSwitchUtil;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.round.RoundedImageView;
import net.meltefen.tips.ToastUtil;
import net.meltefen.ui.ActivityUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.HashUtil;
import net.meltefen.util.TipDialog;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Implements several listener interfaces so the presenters, the chat room fragment, the recruit
 * dialog and both timer views call back into this one activity; all state they share lives in the
 * fields below, and every callback runs against the same instance.
 */
public class LiveActivity extends BaseActivity
		implements EaseEmojiconMenuBase.EaseEmojiconMenuListener, UserView, LiveCallback, RecruitListCallback, RecrListDialogFragment.SignupCountListener, CountDownTextView.OnCountDownFinishListener, StartTimeTextView.StartFinishListener {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_company_name)
	TextView tvCompanyName;
	@BindView(R.id.tv_count_seeing)
	TextView tvCountSeeing;
	@BindView(R.id.img_company_logo)
	RoundedImageView imgCompanyLogo;
	@BindView(R.id.recycler_looker)
	RecyclerView recyclerLooker;
	@BindView(R.id.ib_close)
	ImageButton ibClose;

	@BindView(R.id.countDownView)
	CountDownTextView countDownView;
	@BindView(R.id.startTimeView)
	StartTimeTextView startTimeView;
	@BindView(R.id.switcherView)
	ViewSwitcher switcherView;

	private LiveBean liveBean;
	private LiveLookerAdapter lookerAdapter;

	@BindView(R.id.camera_surface)
	SurfaceView cameraSurface;

	@BindView(R.id.layout_live_head)
	View layoutLiveHead;
	@BindView(R.id.layout_live_bottom)
	LinearLayout layoutLiveBottom;

	@BindView(R.id.redpocket)
	ImageView redpocket;

	@BindView(R.id.ib_to_comment)
	ImageButton ibToComment;
	@BindView(R.id.layout_input)
	View layoutInput;
	@BindView(R.id.btn_send)
	Button btnSend;
	@BindView(R.id.icon_face)
	ImageButton iconFace;
	@BindView(R.id.et_input)
	EditText etInput;
	@BindView(R.id.emojiMenu)
	EaseEmojiconMenu emojiMenu;
	@BindView(R.id.panel_root)
	KPSwitchPanelLinearLayout panelRoot;

	@BindView(R.id.btn_start_live)
	Button btnStartLive;
	@BindView(R.id.ib_switch_camera)
	ImageButton ibSwitchCamera;
	@BindView(R.id.ib_share)
	ImageButton ibShare;
	@BindView(R.id.ib_share_wechat)
	ImageButton ibShareWechat;
	@BindView(R.id.ib_share_pyq)
	ImageButton ibSharePyq;
	@BindView(R.id.ib_share_sina)
	ImageButton ibShareSina;
	@BindView(R.id.ib_share_qzone)
	ImageButton ibShareQzone;
	@BindView(R.id.ib_share_qq)
	ImageButton ibShareQq;

	@BindView(R.id.btn_quarters)
	Button btnQuarters;

	protected ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	private String hxChatroomId;
	private LiveChatRoomFragment chatRoomFragment;


	/**
	 * Both permissions are requested together under request code 1 in checkPermissions, and
	 * onRequestPermissionsResult names only these two in its denial messages.
	 */
	private static final String[] PERMISSIONS = new String[]{
			// 相机
			Manifest.permission.CAMERA,
			// 敏感权限
			Manifest.permission.RECORD_AUDIO,
	};

	/**
	 * Starts the screen for a result so that, when the live ends with status 2, the caller
	 * receives fromPosition back; liveBean travels as a Serializable extra because parseIntent
	 * reads it with getSerializableExtra.
	 */
	public static void start2(Fragment fragment, LiveBean liveBean, int fromPosition, int requestCode) {
		Intent intent = new Intent(fragment.getContext(), LiveActivity.class);
		intent.putExtra("liveBean", liveBean);
		intent.putExtra("fromPosition", fromPosition);
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * Defaults to -1 when the extra is absent, and is echoed back unchanged in setLiveStatus.
	 */
	private int fromPosition;

	/**
	 * Makes the push-address request and the recruit-list load run on the first onResume only, not
	 * every time the screen returns from the background.
	 */
	private boolean firstResume = true;
	private TipDialog redPocketDialog;

	@Override
	protected void parseIntent(Intent intent) {
		super.parseIntent(intent);

		liveBean = (LiveBean) intent.getSerializableExtra("liveBean");
		fromPosition = intent.getIntExtra("fromPosition", -1);
	}

	/**
	 * True on devices below API 23 or once all permissions are granted; startPreviewIfPermitted
	 * reads it when the camera surface is created.
	 */
	private boolean permissionGranted = false;

	@Override
	protected void beforeInit() {
		super.beforeInit();

		// Runtime permissions exist only from API 23; below that they are granted at install time,
		// so the flag is set directly without a request.
		int apiLevel = Build.VERSION.SDK_INT;
		if (apiLevel >= 23) {
			checkPermissions();
		} else {
			permissionGranted = true;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_live;
	}

	@Override
	protected int getTitleRes() {
		return 0;
	}

	@Override
	protected int getMenuRes() {
		return 0;
	}

	@Override
	protected void initViews() {
		// Header and bottom bars stay hidden until onFinish starts the push.
		layoutLiveHead.setVisibility(View.GONE);
		layoutLiveBottom.setVisibility(View.GONE);

		// The button tag holds the current sign-up count as an Integer; onFailed reads and
		// increments it, and onSignupCount and showRecruitList replace it, so it must start as 0
		// here or the cast in onFailed would fail on null.
		String quarters = getString(R.string.format_live_recr_count, 0);
		btnQuarters.setText(quarters);
		btnQuarters.setTag(0);

		// Runs on the first layout pass, when the status bar height can be applied: the header
		// gets a top margin of status bar height plus 30 pixels and the back arrow gets the status
		// bar height. The listener then removes itself so the margins are not reset on every later
		// layout.
		layoutLiveHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int statusBarHeight = DeviceUtil.getStatusBarHeight(LiveActivity.this);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutLiveHead.getLayoutParams();
				lp.topMargin = statusBarHeight + 30;
				layoutLiveHead.setLayoutParams(lp);

				LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivBack.getLayoutParams();
				lp2.topMargin = statusBarHeight;
				ivBack.setLayoutParams(lp2);

				layoutLiveHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});

		etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The send button is shown only while the field holds at least one character.
				btnSend.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

				// Passes the edited text to the emoji utility with a limit of 16, which keeps the
				// smiley-aware input within that length.
				EaseSmileUtils.setMaxLengthSmiledText(LiveActivity.this, s, etInput, 16);
			}
		});

		// bind the views that will not hide keyboard on touch
		addNotHideKeyboardView(layoutInput);
		addNotHideKeyboardView(panelRoot);

		initEmojiMenu();

		// Horizontal with reverseLayout set to true, so items are laid out from the right-hand
		// end.
		recyclerLooker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
		DividerDecoration itemDecoration = new DividerDecoration.Builder(this)
				.colorRes(R.color.c_bg2_00)
				.sizeRes(R.dimen.margin_8)
				.build();
		recyclerLooker.addItemDecoration(itemDecoration);
		lookerAdapter = new LiveLookerAdapter(this, recyclerLooker, null);
		recyclerLooker.setAdapter(lookerAdapter);

		startTimeView.setStartFinishListener(this);
		countDownView.setOnCountDownFinishListener(this);

		// The preview is started from surfaceCallback once the surface is created; touches on the
		// surface go to touchListener, which feeds the two detectors created here.
		cameraSurface.getHolder().addCallback(surfaceCallback);
		cameraSurface.setOnTouchListener(touchListener);
		gestureDetector = new GestureDetector(cameraSurface.getContext(), gestureListener);
		scaleDetector = new ScaleGestureDetector(cameraSurface.getContext(), scaleListener);

		// 使用默认的配置构造一个AlivcLivePushConfig，如果要自己设置参数，可以修改这个config的属性
		AlivcLivePushConfig pushConfig = new AlivcLivePushConfig();
		// Stream settings: 30 fps, 480p, a minimum video bitrate of 500 and an initial one of 600,
		// plus five beauty-filter levels between 10 and 60.
		pushConfig.setFps(AlivcFpsEnum.FPS_30);
		pushConfig.setMinVideoBitrate(500);
		pushConfig.setInitialVideoBitrate(600);
		pushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_480P);
		pushConfig.setBeautyBrightness(60);
		pushConfig.setBeautyRuddy(40);
		pushConfig.setBeautyBuffing(30);
		pushConfig.setBeautyWhite(20);
		pushConfig.setBeautySaturation(10);

		pusher = new AlivcLivePusher();
		try {
			// A failed init is only printed; the pusher object is still kept and used, and each
			// later call on it is wrapped on its own.
			pusher.init(this, pushConfig);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		pusher.setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelDebug);

		pusher.setLivePushInfoListener(pushInfoListener);
		pusher.setLivePushErrorListener(pushErrorListener);
		pusher.setLivePushNetworkListener(networkListener);

		// When the start-time view reaches liveBean.start it calls onFinish2, which enables
		// btnStartLive.
		startTimeView.setStartTime(liveBean.start);

		// Loads company header data and creates the chat room fragment before the red-pocket calls
		// and the WebSocket connection below.
		showLiveInfo(liveBean);

		// red pocket setting
		fetchRedPocketSetting();
		checkRedPocket();
		/// 连接webscoket服务器
		connectWebSocket();
	}

	@Override
	protected BasePresenter2 createPresenter(Context context) {
		LivePresenter livePresenter = new LivePresenter(context, this);
		// The presenter's URL is built from liveBean.id, so a missing liveBean extra throws a
		// NullPointerException here.
		livePresenter.setUrl(liveBean.id);
		return livePresenter;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AlivcPreviewOrientationEnum orientation;
		// Maps display rotation to a preview orientation: 0 is portrait, 90 is landscape
		// home-right, 270 is landscape home-left, and 180 or any other value falls back to
		// portrait.
		int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
		switch (rotation) {
			case Surface.ROTATION_0:
				orientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_90:
				orientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
				break;
			case Surface.ROTATION_270:
				orientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT;
				break;
			default:
				orientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
				break;
		}
		if (pusher != null) {
			pusher.setPreviewOrientation(orientation);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The first resume asks the presenter for the push address, whose answer arrives in
		// showLivePush, and loads the recruit list, whose total arrives in showRecruitList.
		if (firstResume) {
			((LivePresenter) presenter).pushLive();
			firstResume = false;

			RecruitSignUpPresenter recruitSignUpPresenter = new RecruitSignUpPresenter(this, this);
			recruitSignUpPresenter.setLiveId(liveBean.id);
			recruitSignUpPresenter.load();
		}

		// Each pusher call has its own try so a failure in one does not skip the others; the
		// stream is resumed only once pushing has begun, while the preview restart and unmute run
		// on every resume.
		if (pusher != null) {
			try {
				pusher.startPreview(cameraSurface);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (pushing) {
					pusher.resumeAsync();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				pusher.setMute(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (pendingDialog != null && pendingDialog.isShowing()) {
			pendingDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pusher != null) {
			try {
				// stopped is set in setLiveStatus before finish, so the onPause that follows a
				// finished live does not pause a stream that was already ended.
				if (pushing && !stopped) {
					pusher.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				pusher.setMute(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// destroyed is set before the interrupt because the heartbeat loop re-checks it after
		// catching the interruption; in the other order the thread could go back to sleep for
		// another eight minutes.
		destroyed = true;
		if (heartbeatThread != null) {
			heartbeatThread.interrupt();
		}
		// Removes the listener that KeyboardUtil.attach returned in initEmojiMenu.
		KeyboardUtil.detach(this, globalLayoutListener);

		if (pusher != null) {
			try {
				pusher.destroy();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		// Fields are cleared so that a delayed startPreview, which checks pusher for null, does
		// nothing once the screen is destroyed.
		gestureDetector = null;
		scaleDetector = null;
		pusher = null;
		if (websocketClient != null) {
			websocketClient.close();
		}

		super.onDestroy();
	}

	@Override
	public void onFinish2() {
		btnStartLive.setEnabled(true);
	}

	@Override
	public void onFinish() {
		// Called when countDownView ends, which startLive starts only after a push address exists.
		// The stream starts, the presenter is told status 1, and pushing is set so that resume,
		// pause and close handle the running stream; the bars become visible only now.
		switcherView.setVisibility(View.GONE);

		pusher.startPush(pushUrl);

		((LivePresenter) presenter).updateLiveStatus(1);

		pushing = true;

		layoutLiveHead.setVisibility(View.VISIBLE);
		layoutLiveBottom.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.btn_start_live)
	public void startLive() {
		// pushUrl stays empty until the presenter answers in showLivePush, so pressing start
		// before that only shows a toast.
		if (TextUtils.isEmpty(pushUrl)) {
			ToastUtil.showTipCancelable(this, "未获取到推流地址！");
		} else {
			// Shows child 1 of the switcher and runs the countdown; onFinish takes over when it
			// ends.
			switcherView.setDisplayedChild(1);

			countDownView.start();
		}
	}

	@OnClick({R.id.iv_back, R.id.ib_close})
	public void close() {
		// While pushing, closing needs confirmation through showEndLiveDialog, which reports
		// status 2 before the screen finishes; otherwise the screen finishes at once with no
		// result set.
		if (pushing) {
			showEndLiveDialog();
		} else {
			finish();
		}
	}

	@OnClick(R.id.ib_to_comment)
	public void showCommentInput() {
		// Toggles the input bar; opening it focuses the field and raises the keyboard, closing it
		// hides both the keyboard and the emoji panel.
		layoutInput.setVisibility(layoutInput.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
		if (layoutInput.getVisibility() == View.VISIBLE) {
			etInput.requestFocus();
			PanelSwitchUtil.showKeyboard(panelRoot, etInput);
		} else {
			PanelSwitchUtil.hidePanelAndKeyboard(panelRoot);
		}
	}

	@OnClick(R.id.btn_send)
	public void sendMsg() {
		if (chatRoomFragment != null) {
			// Runs of whitespace, including line breaks, collapse to one space and the ends are
			// trimmed, so "  hi \n there " is sent as "hi there".
			String content = etInput.getText().toString().replaceAll("\\s+", " ").trim();
			EMMessage message = EMMessage.createTxtSendMessage(content, chatRoomFragment.chatRoomId);
			message.setChatType(EMMessage.ChatType.ChatRoom);
			User user = MyApplication.getInstance().getUserInfo();
			SimpleUser simpleUser = new SimpleUser();
			simpleUser.user_id = user.user_id;
			simpleUser.nick_name = user.nick_name;
			simpleUser.head_img = user.head_img;
			// The sender's id, nickname and avatar from the current user go into the extraInfo
			// attribute as JSON alongside the text.
			message.setAttribute("extraInfo", JsonUtils.toJson(simpleUser));

			EMClient.getInstance().chatManager().sendMessage(message);

			etInput.setText("");
			// The field is cleared, which through the text watcher also hides the send button
			// again.
			chatRoomFragment.scrollToBottomDelayed();
		}
	}

	@OnClick(R.id.ib_switch_camera)
	public void switchCamera() {
		try {
			pusher.switchCamera();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.btn_quarters)
	public void showQuarters() {
		// The dialog reports sign-up changes through onSignupCount, which rewrites the button text
		// and tag.
		RecrListDialogFragment dialogFragment = RecrListDialogFragment.newInstance(liveBean.id);
		dialogFragment.setCountListener(this);
		dialogFragment.show(getSupportFragmentManager(), "RecrListDialogFragment");
	}

	@OnClick(R.id.ib_share)
	public void share() {
		ShareInfoBean shareInfoBean = liveBean.share_info;
		if (shareInfoBean != null) {
			// Sharing is offered only when share_info exists and has a non-empty link; otherwise
			// the click does nothing.
			if (TextUtils.isEmpty(shareInfoBean.link_url)) {
				return;
			}
			new SharePopup(this, shareInfoBean.title, shareInfoBean.description, shareInfoBean.link_url, shareInfoBean.share_img)
					.showAtBottom();
		}
	}

	@OnClick(R.id.redpocket)
	public void redpocket() {
		// With no pocket given in this session and no id from checkRedPocket, a confirm dialog
		// leads to giveRedPocket; once a pocket was given (state 1) or an id is known, the detail
		// is fetched and shown instead.
		if (redPocketState == 0 && redPocketId == null) {
			// Built once and reused, so its title keeps the amount and count that were set when it
			// was first built.
			if (redPocketDialog == null) {
				redPocketDialog = new TipDialog.Builder(this)
						.setTitle("本次发放红包金额为" + redMoney + "元，红包个数" + redCount + "个，确定发放吗")
						.setLeftText("取消")
						.setRightText("确定")
						.setCallback(integer -> {
							// giveRedPocket runs only when the callback value is 5; any other
							// value leaves the dialog without sending anything.
							if (integer.intValue() == 5) {
								giveRedPocket();
							}
						})
						.build();

			}
			redPocketDialog.show();
		} else if (redPocketState == 1 || redPocketId != null) {
			fetchRedPocketDetail();
		}
	}

	private void showEndLiveDialog() {
		// Not cancelable, so the user must press one of the two buttons.
		new TipDialog.Builder(this)
				.setLeftColor(R.color.c_font1)
				.setRightColor(R.color.c_font1)
				.setLeftText("取消").setRightText("确定")
				.setMessage("确认结束直播？")
				.setCancelable(false)
				.setCallback(integer -> {
					// On confirm the heartbeat is stopped and a stop notice is posted before
					// status 2 is sent; the presenter's answer reaches setLiveStatus, which sets
					// the result and finishes.
					if (integer.intValue() == 5) {
						destroyed = true;
						if (heartbeatThread != null) {
							heartbeatThread.interrupt();
						}
						sendStopLiveMessage();
						((LivePresenter) presenter).updateLiveStatus(2);
					}
				})
				.build()
				.show();
	}

	protected void initEmojiMenu() {
		List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
		// A single emoji group built from the library's default data.
		emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
		emojiMenu.init(emojiconGroupList);

		emojiMenu.setEmojiconMenuListener(this);

		// The returned listener is kept in a field so onDestroy can detach it.
		globalLayoutListener = KeyboardUtil.attach(this, panelRoot, isVisible -> onPanelVisibilityChanged(isVisible));

		PanelSwitchUtil.attach(panelRoot, iconFace, etInput, null);
	}

	private void onPanelVisibilityChanged(boolean isVisible) {
		// When the keyboard hides while the panel was left INVISIBLE, the panel is set to GONE so
		// it no longer takes up layout space.
		if (!isVisible && panelRoot.getVisibility() == View.INVISIBLE) {
			com.orhanobut.logger.Logger.d((Object) " in attach, hide keyboard.");
			panelRoot.setVisibility(View.GONE);
		}
	}

	@Override
	public void onExpressionClicked(EaseEmojicon emojicon) {
		// Acts only when an EditText has focus; big expressions are skipped and only emojis with
		// text are inserted.
		if (getCurrentFocus() instanceof EditText) {
			EditText editText = (EditText) getCurrentFocus();
			if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
				if (emojicon.getEmojiText() != null) {
					int start = editText.getSelectionStart();
					int end = editText.getSelectionEnd();
					Spannable content = EaseSmileUtils.getSmiledText(this, emojicon.getEmojiText(), editText);
					Editable editable = editText.getText();
					// With no selection the emoji is inserted at the cursor; with a selection it
					// replaces the selected range.
					if (end == start)
						editable.insert(start, content);
					else
						editable.replace(start, end, content);
				}
			}
		}
	}

	@Override
	public void onDeleteImageClicked() {
		if (getCurrentFocus() instanceof EditText) {
			EditText editText = (EditText) getCurrentFocus();
			if (!TextUtils.isEmpty(editText.getText())) {
				// Dispatches a key-down (action 0) for key code 67, the delete key, so the field
				// removes what is before the cursor as a hardware backspace would; empty fields
				// are skipped.
				editText.dispatchKeyEvent(new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6));
			}
		}
	}

	/**
	 * 点击外部，隐藏键盘和评论框
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked: when the panel or keyboard is up and the inherited
		// shouldHideKeyboard accepts the touch, the input bar and keyboard are hidden and the
		// event is consumed so the tap does not reach the views below.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			boolean isKeyboardShowing = DeviceUtil.isSoftInputShown(this);
			if (panelRoot.getVisibility() == View.VISIBLE || isKeyboardShowing) {
				if (shouldHideKeyboard(ev)) {
					layoutInput.setVisibility(View.GONE);
					hideKeyboard();

					return true;
				}
			}
		}
		// Otherwise dispatches like Activity's default: the window first, then this activity's
		// onTouchEvent.
		if (getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's ACTION_UP is handled here; a first press closes an open input bar,
		// later presses end the live or finish. Every handled back press is consumed, so the
		// default back action never runs.
		if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (layoutInput.getVisibility() != View.GONE) {
				layoutInput.setVisibility(View.GONE);
				hideKeyboard();
				return true;
			}
			if (pushing) {
				showEndLiveDialog();
			} else {
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void checkPermissions() {
		// Counts granted entries; only when every one is granted is the flag set without a
		// request.
		int grantedNums = 0;
		for (String permission : PERMISSIONS) {
			if (PermissionChecker.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
				grantedNums++;
			}
		}
		if (grantedNums == PERMISSIONS.length) {
			permissionGranted = true;
		} else {
			ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
		}
	}

	private HeartbeatThread heartbeatThread;

	private void startHeartbeat() {
		// Only one heartbeat thread is created; later start or resume notices call this again but
		// find it already set.
		if (heartbeatThread == null) {
			heartbeatThread = new HeartbeatThread();
			heartbeatThread.start();
		}
	}

	/**
	 * Sent from onPushStarted and onPushResumed, so both begin the heartbeat before announcing in
	 * the chat room.
	 */
	private void sendStartLiveMessage() {
		startHeartbeat();

		if (chatRoomFragment != null) {
			String content = "开始";
			EMMessage message = EMMessage.createTxtSendMessage(content, chatRoomFragment.chatRoomId);
			message.setChatType(EMMessage.ChatType.ChatRoom);
			// this is the message type
			message.setAttribute("contentType", "start_live");

			EMClient.getInstance().chatManager().sendMessage(message);

			etInput.setText("");

			chatRoomFragment.scrollToBottomDelayed();
		}
	}

	private void sendPauseLiveMessage() {
		// Same shape as the start notice with contentType pause_live, sent when the pusher reports
		// a pause.
		if (chatRoomFragment != null) {
			String content = "暂停";
			EMMessage message = EMMessage.createTxtSendMessage(content, chatRoomFragment.chatRoomId);
			message.setChatType(EMMessage.ChatType.ChatRoom);
			// this is the message type
			message.setAttribute("contentType", "pause_live");

			EMClient.getInstance().chatManager().sendMessage(message);

			chatRoomFragment.scrollToBottomDelayed();
		}
	}

	private void sendStopLiveMessage() {
		// Same shape with contentType stop_live; called from the end-live dialog before status 2
		// is reported.
		if (chatRoomFragment != null) {
			String content = "停止";
			EMMessage message = EMMessage.createTxtSendMessage(content, chatRoomFragment.chatRoomId);
			message.setChatType(EMMessage.ChatType.ChatRoom);
			// this is the message type
			message.setAttribute("contentType", "stop_live");

			EMClient.getInstance().chatManager().sendMessage(message);

			chatRoomFragment.scrollToBottomDelayed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1 is handled; the flag turns false only when a denied entry is the
		// camera or audio permission, each of which also shows its own toast.
		if (requestCode == 1) {
			boolean granted = true;
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
					String message = null;
					if (Manifest.permission.CAMERA.equals(permissions[i])) {
						message = "没有权限使用摄像头，请开启摄像头权限";
					} else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
						message = "没有权限使用录音，请开启录音权限";
					}
					if (!TextUtils.isEmpty(message)) {
						ToastUtil.showTipCancelable(this, message);
						granted = false;
					}
				}
			}
			permissionGranted = granted;
		}
	}

	private void startPreviewIfPermitted() {
		// When not yet granted, it waits 100 ms and then calls startPreview once, which does not
		// check the flag again; when granted the preview starts at once.
		if (!permissionGranted) {
			new Handler().postDelayed(() -> {
				startPreview();
			}, 100);
		} else {
			try {
				pusher.startPreview(cameraSurface);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void startPreview() {
		// The null check matters because the delayed call can run after onDestroy has cleared
		// pusher.
		if (pusher != null) {
			try {
				pusher.startPreview(cameraSurface);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showLiveInfo(LiveBean liveBean) {
		ActivityUtil.setup(this);

		EnterpriseBean enteInfo = liveBean.ente_info;
		// ente_info must be present; its logo and name fill the header, and the viewer count shows
		// zero until onStatusChanged updates it.
		ImageLoader.loadTransformed(this, enteInfo.head_img, imgCompanyLogo);

		tvCompanyName.setText(enteInfo.name);
		tvCountSeeing.setText("0个人在看");

		// initialize the chatroom
		hxChatroomId = liveBean.hx_chatroom_id;
		// The chat fragment is added only when a chatroom id exists; otherwise chatRoomFragment
		// stays null and sendMsg and the three notice methods do nothing.
		if (!TextUtils.isEmpty(hxChatroomId)) {
			chatRoomFragment = LiveChatRoomFragment.newInstance(hxChatroomId);
			chatRoomFragment.setCallback(this);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.fl_fragment, chatRoomFragment, chatRoomFragment.getClass().getSimpleName());
			// commitAllowingStateLoss lets the add go through even if the activity state was
			// already saved.
			ft.commitAllowingStateLoss();
		}
	}

	private AlivcLivePusher pusher = null;

	@Override
	public void showLivePush(LivePushBean livePushBean) {
		// The address is the two parts joined with no separator, so push_url must end where the
		// stream key begins: "A/" plus "k" gives "A/k".
		pushUrl = livePushBean.push_url + livePushBean.stream_key;
	}

	/**
	 * pushing gates stream resume and pause in the lifecycle methods and decides whether closing
	 * asks for confirmation; stopped marks a live already ended with status 2.
	 */
	private boolean pushing = false;
	private boolean stopped = false;
	private String pushUrl;

	@Override
	public void setLiveStatus(int status) {
		// Only status 2 ends the screen: the caller's list position is returned with RESULT_OK and
		// stopped is set before finish so onPause skips pausing.
		if (status == 2) {
			Intent intent = new Intent();
			intent.putExtra("fromPosition", fromPosition);
			setResult(RESULT_OK, intent);

			stopped = true;

			finish();
		}
	}

	@Override
	public void onUserLoaded(SimpleUser user) {
		lookerAdapter.addUser(user);
		// Scrolls to the last adapter index, the newly added viewer; with one item that index is
		// 0.
		recyclerLooker.scrollToPosition(lookerAdapter.getItemCount() - 1);
	}

	@Override
	public void onFailed() {
		// Adds one to the stored count each call: a tag of 4 becomes 5 and the button text is
		// rebuilt from it.
		Integer count = (Integer) btnQuarters.getTag();
		String quarters = getString(R.string.format_live_recr_count, ++count);
		btnQuarters.setText(quarters);
		btnQuarters.setTag(count);
	}

	@Override
	public void onStatusChanged(int count) {
		// Shows the viewer count reported by the chat room callback, formatted with Locale.CHINA.
		tvCountSeeing.setText(String.format(Locale.CHINA, "%d个人在看", count));
	}

	protected void hideKeyboard() {
		// hide keyboard and panel
		PanelSwitchUtil.hidePanelAndKeyboard(panelRoot);
	}

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	/**
	 * Only a single tap acts; the other gestures return false or do nothing.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// The tap is converted to fractions of the surface size before focusing: a tap at
			// (360, 640) on a 720 by 1280 surface focuses at (0.5, 0.5). A surface with zero width
			// or height is skipped to avoid dividing by zero.
			int surfaceViewWidth = cameraSurface.getWidth();
			int surfaceViewHeight = cameraSurface.getHeight();
			if (surfaceViewWidth > 0 && surfaceViewHeight > 0) {
				float x = e.getX() / surfaceViewWidth;
				float y = e.getY() / surfaceViewHeight;
				try {
					pusher.focusCameraAtAdjustedPoint(x, y, true);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

	};
	private float zoomLevel = 1.f;
	/**
	 * Each scale event moves zoomLevel by +0.5 when spreading and -2 when pinching, clamps it to
	 * the range from 1 to getMaxZoom, and passes the truncated int. Starting at 1, three spread
	 * events give 2.5 and setZoom(2); one pinch then gives 0.5, clamped to 1.
	 */
	private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// the bigger, the closer
			if (detector.getScaleFactor() > 1) {
				zoomLevel += 0.5;
			} else {
				zoomLevel -= 2;
			}
			if (zoomLevel <= 1) {
				zoomLevel = 1;
			}
			try {
				if (zoomLevel >= pusher.getMaxZoom()) {
					zoomLevel = pusher.getMaxZoom();
				}
				pusher.setZoom((int) zoomLevel);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// Returning true here is what lets the detector go on to deliver onScale events.
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {

		}
	};
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 隐藏键盘
			PanelSwitchUtil.hidePanelAndKeyboard(panelRoot);
			// Two or more pointers go to the scale detector, one pointer to the tap detector;
			// returning false leaves the event to the surface's default handling too.
			if (event.getPointerCount() >= 2) {
				scaleDetector.onTouchEvent(event);
			} else if (event.getPointerCount() == 1) {
				gestureDetector.onTouchEvent(event);
			}
			return false;
		}
	};
	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Keeps the screen on while the camera surface exists, then starts the preview if
			// permission allows.
			holder.setKeepScreenOn(true);

			startPreviewIfPermitted();
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {

		}
	};
	private Dialog pendingDialog;
	public boolean destroyed;

	@Override
	public void onSignupCount(int signupCount) {
		btnQuarters.setText(getString(R.string.format_live_recr_count, signupCount));
		btnQuarters.setTag(signupCount);
	}

	@Override
	public void showRecruitList(List<RecruitBean> list) {
		// Sums signup_count over all recruit entries: counts of 3, 0 and 5 give 8. A null list
		// leaves the button unchanged.
		if (list != null) {
			int signupCount = 0;
			for (RecruitBean recruitBean : list) {
				signupCount += recruitBean.signup_count;
			}
			btnQuarters.setText(getString(R.string.format_live_recr_count, signupCount));
			btnQuarters.setTag(signupCount);
		}
	}

	AlertDialog tipDialog = null;
	private AlivcLivePushInfoListener pushInfoListener = new AlivcLivePushInfoListener() {
		@Override
		public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {

		}

		@Override
		public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {

		}

		@Override
		public void onPushStarted(AlivcLivePusher alivcLivePusher) {
			sendStartLiveMessage();
		}

		@Override
		public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
			sendPauseLiveMessage();
		}

		@Override
		public void onPushResumed(AlivcLivePusher alivcLivePusher) {
			sendStartLiveMessage();
		}

		@Override
		public void onPushStoped(AlivcLivePusher alivcLivePusher) {

		}

		@Override
		public void onPushRestarted(AlivcLivePusher alivcLivePusher) {

		}

		@Override
		public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {

		}

		@Override
		public void onDropFrame(AlivcLivePusher alivcLivePusher, int i, int i1) {

		}

		@Override
		public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int i, int i1) {
			// Bitrate changes are logged with the current and target values.
			com.orhanobut.logger.Logger.i("码率调整： cruBr = %1$d, targetBr = %2$d", i, i1);
		}

		@Override
		public void onAdjustFps(AlivcLivePusher alivcLivePusher, int i, int i1) {
			com.orhanobut.logger.Logger.w("帧率调整： curFps = %1$d, targetFps = %2$d", i, i1);
		}
	};
	private AlivcLivePushErrorListener pushErrorListener = new AlivcLivePushErrorListener() {
		@Override
		public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
			// Any non-null system or SDK error shows a toast and finishes the screen, without
			// reporting status 2 or setting a result.
			if (alivcLivePushError != null) {
				ToastUtil.showTip(LiveActivity.this, "直播发送错误，请重新进行直播");
				finish();
			}
		}

		@Override
		public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
			if (alivcLivePushError != null) {
				ToastUtil.showTip(LiveActivity.this, "直播发送错误，请重新进行直播");
				finish();
			}
		}
	};
	private AlivcLivePushNetworkListener networkListener = new AlivcLivePushNetworkListener() {
		@Override
		public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
			// Poor network, recovery, send timeout and connect failure each call
			// reconnectPushAsync; the three reconnect events only show a toast.
			ToastUtil.showTipCancelable(LiveActivity.this, "当前网络较差，直播可能中断");
			try {
				pusher.reconnectPushAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
			// The recovery toast appears only when AppConstants.ENABLED is true; the reconnect
			// runs either way.
			if (AppConstants.ENABLED) {
				ToastUtil.showSuccess(LiveActivity.this, "网络恢复");
			}
			try {
				pusher.reconnectPushAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
			ToastUtil.showTipCancelable(LiveActivity.this, "正在尝试重连");
		}

		@Override
		public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
			ToastUtil.showTip(LiveActivity.this, "重连失败");
		}

		@Override
		public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
			ToastUtil.showSuccess(LiveActivity.this, "重连成功");
		}

		@Override
		public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
			com.orhanobut.logger.Logger.e("发送数据超时通知");
			try {
				pusher.reconnectPushAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onConnectFail(AlivcLivePusher alivcLivePusher) {
			com.orhanobut.logger.Logger.e("连接失败通知");
			try {
				pusher.reconnectPushAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/** red pocket stuff */
	private List<RedpocketDetailBean> redPocketList;
	private List<Map<String, Object>> redPocketItems;
	private RedpocketDetailBean redPocketTop;
	private String redPocketId;
	// 0:initial, 1:confirmed
	private int redPocketState = 0;
	/**
	 * Strings taken unchanged from the server setting; redCount and redMoney are used only in the
	 * confirm dialog title.
	 */
	private String redLimit;
	private String redCount;
	private String redMoney;
	private PopupWindow redPocketPopup;

	/**
	 * Created on the main thread, so the WebSocket messages posted here with what 0 and the text
	 * as obj are handled on that thread.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	private void fetchRedPocketSetting() {
		// On success the three setting strings are stored; on error the server message is shown as
		// a toast.
		ObjectCallback<RedBean> objectCallback = new ObjectCallback<RedBean>(this) {
			@Override
			public void onSuccess(RedBean object) throws Exception {
				handleRedSetting(object);
			}

			@Override
			public void errCallBack(int errcode, String msg) throws Exception {
				ToastUtil.showTip(LiveActivity.this, msg);
			}

			public void handleRedSetting(RedBean redBean) throws Exception {
				redLimit = redBean.limit;
				redCount = redBean.count;
				redMoney = redBean.money;
			}
		};

		Map<String, String> params = new HashMap<String, String>();
		params.put("ak", MyApplication.getInstance().getUserKey());
		objectCallback.excute("https://api.backend.example/b_loginEnte/getRedPaperSetting", params, this);
	}

	private void showRedPocketPopup(List<RedpocketDetailBean> list) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View layoutRedPocket = layoutInflater.inflate(R.layout.redpocket_popup, null);
		// A new focusable popup is built on each detail fetch, and the field points at the newest
		// one.
		redPocketPopup = new PopupWindow(layoutRedPocket, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		ListView lvHistory = (ListView) layoutRedPocket.findViewById(R.id.list);

		TextView tvCount = (TextView) layoutRedPocket.findViewById(R.id.text_red);
		TextView tvMoney = (TextView) layoutRedPocket.findViewById(R.id.redpocket_count);
		Button btnSend = (Button) layoutRedPocket.findViewById(R.id.red);
		// The summary line needs redPocketTop; the balance line appears only when unreceived_money
		// is not the string "0".
		if (redPocketTop != null) {
			tvCount.setText(redPocketTop.count + "个红包，共" + redPocketTop.money + "元，已领取" + redPocketTop.received_count + "个");
			if (!redPocketTop.unreceived_money.equals("0")) {
				tvMoney.setText("余额：" + redPocketTop.unreceived_money + "元");
			}
		}

		// The items are rebuilt before the adapter is attached because the adapter reads the
		// redPocketItems field directly.
		redPocketItems = buildRedPocketItems(list);
		RedPocketAdapter adapter = new RedPocketAdapter(this);
		lvHistory.setAdapter(adapter);

		// A background drawable is set so that outside touches dismiss the popup together with
		// setOutsideTouchable.
		redPocketPopup.setBackgroundDrawable(new BitmapDrawable());
		redPocketPopup.setOutsideTouchable(true);
		redPocketPopup.setFocusable(true);

		redPocketPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		redPocketPopup.showAtLocation(layoutRedPocket, Gravity.CENTER, 0, 0);

		// a new red pocket may only be given once all of the previous one has been received
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (redPocketTop == null) {
					return;
				}
				String unreceived_count = redPocketTop.unreceived_count;
				// Only an unreceived count of exactly "0" lets a new pocket be given; any other
				// value shows a toast and keeps the popup open.
				if (unreceived_count.equals("0")) {

				} else {
					ToastUtil.showTipCancelable(LiveActivity.this, "尚有红包未领完，无法发放红包");
					return;
				}

				redPocketPopup.dismiss();

				// Reuses the same cached confirm dialog as redpocket(), so both paths show the
				// title built first.
				if (redPocketDialog == null) {
					redPocketDialog = new TipDialog.Builder(LiveActivity.this)
							.setTitle("本次发放红包金额为" + redMoney + "元，红包个数" + redCount + "个，确定发放吗")
							.setLeftText("取消")
							.setRightText("确定")
							.setCallback(integer -> {
								if (integer.intValue() == 5) {
									giveRedPocket();
								}
							})
							.build();

				}
				redPocketDialog.show();

			}
		});
	}

	/**
	 * Flattens each detail entry into a map with four keys that getView reads back by name; a null
	 * list gives an empty list.
	 */
	private List<Map<String, Object>> buildRedPocketItems(List<RedpocketDetailBean> list) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("nick_name", list.get(i).nick_name);
				map.put("money", list.get(i).money);
				map.put("createtime", list.get(i).createtime);
				map.put("head_img", list.get(i).head_img);
				items.add(map);
			}
		}
		return items;
	}

	/**
	 * Sends redPocketId as id; redpocket() calls this only when the state is 1, which
	 * giveRedPocket sets after storing the id, or when an id is already known.
	 */
	public void fetchRedPocketDetail() {
		ObjectCallback<RedpocketDetailBean> objectCallback = new ObjectCallback<RedpocketDetailBean>(this) {
			@Override
			public void onSuccess(RedpocketDetailBean object) throws Exception {
				handleRedDetail(object);
			}

			@Override
			public void errCallBack(int errcode, String msg) throws Exception {
				ToastUtil.showTip(LiveActivity.this, msg);
			}

			// Stores the list and top summary, then opens the popup with the list.
			public void handleRedDetail(RedpocketDetailBean model) throws Exception {
				redPocketList = model.list;
				redPocketTop = model.top;
				showRedPocketPopup(model.list);
			}
		};

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ak", MyApplication.getInstance().getUserKey());
		params.put("id", redPocketId);
		objectCallback.excute("https://api.backend.example/b_loginEnte/getRedPaperDetail", params, this);
	}

	/**
	 * Reads the activity's redPocketItems on each call, so it shows whatever the latest
	 * showRedPocketPopup built.
	 */
	public class RedPocketAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public RedPocketAdapter(Context contex) {

			this.inflater = LayoutInflater.from(contex);
		}

		@Override
		public int getCount() {

			return redPocketItems.size();
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Row views are recycled: a new row is inflated and its views cached in a ViewHolder
			// tag only when no convertView is supplied.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_red_detail, null);
				holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_gold_detail_type);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_gold_detail_time);
				holder.moneyView = (TextView) convertView.findViewById(R.id.fan);
				holder.avatarView = (EaseImageView) convertView.findViewById(R.id.im_item_company_comment);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each value is read from the row's map by key; money gets a currency suffix appended.
			holder.nickNameView.setText((String) redPocketItems.get(position).get("nick_name"));
			holder.timeView.setText((String) redPocketItems.get(position).get("createtime"));
			holder.moneyView.setText((String) redPocketItems.get(position).get("money") + "元");
			ImageLoader.loadTransformed(LiveActivity.this, redPocketItems.get(position).get("head_img").toString(), holder.avatarView);

			return convertView;
		}
	}


	public final class ViewHolder {
		public TextView nickNameView;
		public TextView timeView;
		public TextView moneyView;
		public EaseImageView avatarView;
	}

	private WebSocketClient websocketClient;
	String encodedRedPocket;

	/**
	 * Builds and connects the client on a worker thread; websocketClient stays null until that
	 * thread assigns it, which is why giveRedPocket checks for null. Draft_6455 selects the
	 * standard WebSocket protocol.
	 */
	private void connectWebSocket() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					websocketClient = new WebSocketClient(new URI(ServerSetting.socket("ws://203.0.113.10:2347")), new Draft_6455()) {
						@Override
						public void onOpen(ServerHandshake serverHandshake) {
							Log.d("picher_log", "打开通道" + serverHandshake.getHttpStatusMessage());
						}

						@Override
						public void onMessage(String s) {
							Log.d("picher_log", "接收消息" + s);

							// Incoming text is handed to messageHandler, so it is processed on the
							// main thread rather than the socket thread.
							messageHandler.obtainMessage(0, s).sendToTarget();
						}

						@Override
						public void onClose(int i, String s, boolean b) {
							Log.d("picher_log", "通道关闭");
						}

						@Override
						public void onError(Exception e) {
							Log.d("picher_log", "链接错误");
						}
					};

					websocketClient.connect();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void giveRedPocket() {
		// The server call carries the live id; only on success is the pocket announced over the
		// WebSocket and the state moved to 1.
		ObjectCallback<RedpocketDetailBean> objectCallback = new ObjectCallback<RedpocketDetailBean>(this) {
			@Override
			public void onSuccess(RedpocketDetailBean object) throws Exception {
				handleGiveResult(object);
			}

			@Override
			public void errCallBack(int errcode, String msg) throws Exception {
				ToastUtil.showTip(LiveActivity.this, msg);
			}

			public void handleGiveResult(RedpocketDetailBean model) throws Exception {
				redPocketId = model.id;

				// The token is built from the current time in whole seconds, concatenated with a
				// fixed string, hashed and lowercased: 12,345,678 ms gives 12345 seconds, sent as
				// "12345" next to its token.
				long epochsecond = System.currentTimeMillis() / 1000;
				String strepochsecond = String.valueOf(epochsecond);
				String keyentoken = HashUtil.hash(epochsecond + "YOUR_TOKEN_SALT");
				keyentoken = keyentoken.toLowerCase(Locale.CHINA);

				// The payload order is pocket id, live id, seconds, token; the receiver reads it
				// positionally, so the order must be kept.
				JSONArray jsonArray = new JSONArray();
				jsonArray.add(model.id);
				jsonArray.add(liveBean.id);
				jsonArray.add(strepochsecond);
				jsonArray.add(keyentoken);

				// Base64.DEFAULT inserts line breaks in long output and ends with one;
				// URL-encoding then escapes those breaks along with '+', '/' and '='.
				String mystr = Base64.encodeToString(jsonArray.toString().getBytes(), Base64.DEFAULT);

				try {
					encodedRedPocket = URLEncoder.encode(mystr, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// When the socket is not yet assigned the payload is not sent, but the state still
				// becomes 1, so the next button press opens the detail popup.
				if (websocketClient != null) {
					websocketClient.send(encodedRedPocket);
				}
				redPocketState = 1;
			}
		};

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ak", MyApplication.getInstance().getUserKey());
		params.put("live_id", liveBean.id);
		objectCallback.excute("https://api.backend.example/b_loginEnte/giveRedPaper", params, this);
	}

	public void checkRedPocket() {
		// Errors are ignored; on success any existing pocket id for this live replaces
		// redPocketId.
		ObjectCallback<RedpocketDetailBean> objectCallback = new ObjectCallback<RedpocketDetailBean>(this) {
			@Override
			public void onSuccess(RedpocketDetailBean object) throws Exception {
				handleCheckResult(object);
			}

			@Override
			public void errCallBack(int errcode, String msg) throws Exception {

			}

			public void handleCheckResult(RedpocketDetailBean model) throws Exception {
				redPocketId = model.red_id;
			}
		};

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ak", MyApplication.getInstance().getUserKey());
		params.put("id", liveBean.id);
		objectCallback.excute("https://api.backend.example/b_loginEnte/checkRed", params, this);
	}

	/**
	 * Loops until destroyed is set; an interrupt only wakes the sleep, and the loop condition then
	 * decides whether to stop.
	 */
	private class HeartbeatThread extends Thread {
		@Override
		public void run() {
			while (!destroyed) {
				try {
					// Sleeps 8 × 60 × 1000 = 480,000 ms, eight minutes, before each notice, so the
					// first one goes out eight minutes after the push starts.
					Thread.sleep(8 * 60 * 1000);

					// Builds and sends the notice on the main thread, as the other chat sends in
					// this class do.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							User user = MyApplication.getInstance().getUserInfo();
							SimpleUser simpleUser = new SimpleUser();
							simpleUser.user_id = user.user_id;
							simpleUser.nick_name = user.nick_name;
							simpleUser.head_img = user.head_img;

							ImPreferences preferences = ImManager.getInstance().getSettings();
							// Sends a join_live notice carrying the user's id, nickname and avatar
							// to the live's chat room, then records the room in the IM preferences
							// as joined.
							EMMessage message = EMMessage.createTxtSendMessage("加入", hxChatroomId);
							message.setAttribute("extraInfo", JsonUtils.toJson(simpleUser));
							message.setAttribute("contentType", "join_live");
							message.setChatType(EMMessage.ChatType.ChatRoom);

							EMClient.getInstance().chatManager().sendMessage(message);

							preferences.addJoinedRoom(hxChatroomId);
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
