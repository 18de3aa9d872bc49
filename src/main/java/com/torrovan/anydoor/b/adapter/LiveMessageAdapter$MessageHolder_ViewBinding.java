/*
 * Binds the name and content TextViews of a chat row to LiveMessageAdapter.MessageHolder. The
 * constructor fails if either id is missing or its view is not a TextView, and unbind nulls both
 * fields and releases the holder.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

public class LiveMessageAdapter$MessageHolder_ViewBinding implements Unbinder {
    private LiveMessageAdapter.MessageHolder target;

    public LiveMessageAdapter$MessageHolder_ViewBinding(LiveMessageAdapter.MessageHolder target, View source) {
        this.target = target;

        target.tvMessageName = Utils.findRequiredViewAsType(source, R.id.tv_message_name, "field 'tvMessageName'", TextView.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveMessageAdapter.MessageHolder target = this.target;
        // Unbinding twice throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessageName = null;
        target.tvMessageContent = null;
    }
}
