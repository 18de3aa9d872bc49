/*
 * Connects the fragment's recycler_chat view to its recyclerChat field when constructed, and
 * unbind clears that field and the binding's target.
 */
package com.torrovan.anydoor.b.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class LiveChatRoomFragment_ViewBinding implements Unbinder {
  private LiveChatRoomFragment target;

  public LiveChatRoomFragment_ViewBinding(LiveChatRoomFragment target, View source) {
    this.target = target;

    target.recyclerChat = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'recyclerChat'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveChatRoomFragment target = this.target;
    // target is nulled below, so a second unbind call throws here instead of clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerChat = null;
  }
}
