/*
 * Binds three views of a chat fragment's layout to its fields: the message list, the input menu
 * and the voice recorder. The constructor looks each one up by id in the given root view and casts
 * it to the field's type. unbind clears the fields once and throws if it is called again.
 */
package com.torrovan.anydoor.hxim.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.hxim.widget.EaseChatInputMenu;

public class EaseChatFragment_ViewBinding implements Unbinder {
  private EaseChatFragment target;

  public EaseChatFragment_ViewBinding(EaseChatFragment target, View source) {
    this.target = target;

    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", EaseChatMessageList.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EaseChatInputMenu.class);
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", EaseVoiceRecorderView.class);
  }

  @Override
  public void unbind() {
    EaseChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.messageList = null;
    target.inputMenu = null;
    target.voiceRecorderView = null;
  }
}
