/*
 * Menu screen for one long-pressed message. It picks a layout from the message type and
 * attributes, hides the forward and recall entries, and returns the chosen action to ChatFragment
 * as a result code before finishing. A touch that no view handles closes it with no result set.
 */
package com.torrovan.anydoor.hxim.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.hxim.cache.ContactInfoLoader;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.util.StringUtil;

/**
 * 点击长按时出来的item menu选项activity
 * 
 */
public class ContextMenuActivity extends BaseActivity {

	/**
	 * 消息
	 */
	private EMMessage message;

	/**
	 * 是否为聊天室消息
	 */
	private boolean isChatRoom;

	@Override
	protected void parseIntent(Intent intent) {
		message = getIntent().getParcelableExtra("message");
		isChatRoom = getIntent().getBooleanExtra("ischatroom", false);
	}

	@Override
	protected int getLayoutId() {
		int layoutId;
		switch (message.getType()) {
			case TXT:
				//视频聊天/语音聊天
				if (message.getBooleanAttribute("is_video_call", false)
						|| message.getBooleanAttribute("is_voice_call", false)) {
					layoutId = R.layout.context_menu_for_location;
				} else if (message.getBooleanAttribute("em_is_big_expression", false)) {
					layoutId = R.layout.context_menu_for_image;
				} else {
					String from = message.getFrom();
					// Plain text falls back to the sender's contact. When StringUtil.toInt of its
					// ex3 is above 1, for example 2, the location layout is used; 1 or an unknown
					// sender gives the text layout.
					EaseUser user = new ContactInfoLoader(this).getUser(from);
					//商品分享 / 普通文本消息
					layoutId = user != null && StringUtil.toInt(user.getEx3()) > 1
							? R.layout.context_menu_for_location
							: R.layout.context_menu_for_text;
				}
				break;
			case LOCATION://地理位置分享
				layoutId = R.layout.context_menu_for_location;
				break;
			case IMAGE://图片消息
				layoutId = R.layout.context_menu_for_image;
				break;
			default:
				// Any other message type gets layout id 0.
				layoutId = 0;
				break;
		}
		View recallView = findViewById(R.id.recall);
		// The null check covers the case where no recall view can be found.
		if (recallView != null) {
			recallView.setVisibility(View.GONE);
		}
		return layoutId;
	}

	@Override
	protected int getTitleRes() {
		return 0;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected BasePresenter2 createPresenter(Context context) {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looked up after super.onCreate; the null check covers layouts without a forward entry.
		View view = findViewById(R.id.forward);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public void copy(View view) {
		
		// Codes 1 to 4 are read by ChatFragment.onActivityResult under request 11; code 3 is not
		// handled there.
		setResult(1);
		finish();
	}
	
	public void delete(View view) {
		setResult(2);
		finish();
	}
	
	public void forward(View view) {
		setResult(3);
		finish();
	}

	public void recall(View view) {
		setResult(4);
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Finishes without setResult, so the caller gets the default canceled result, which its
		// switch ignores.
		finish();
		return true;
	}

}
