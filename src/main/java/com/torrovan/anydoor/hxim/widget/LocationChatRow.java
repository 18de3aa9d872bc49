package com.torrovan.anydoor.hxim.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;

/**
 * 位置消息, sent or received: a row like CustomChatRow whose text is the address.
 */
public class LocationChatRow extends CustomChatRow {
    public LocationChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected String getText() {
        return "[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress();
    }
}
