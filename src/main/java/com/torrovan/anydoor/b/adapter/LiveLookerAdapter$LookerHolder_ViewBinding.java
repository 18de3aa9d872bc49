/*
 * Binds the one avatar view of a looker row to LiveLookerAdapter.LookerHolder. Construction fails
 * if the layout lacks that id or the view there is not a RoundedImageView, and unbind nulls the
 * field.
 */
package com.torrovan.anydoor.b.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.app.R;

import net.meltefen.round.RoundedImageView;

public class LiveLookerAdapter$LookerHolder_ViewBinding implements Unbinder {
    private LiveLookerAdapter.LookerHolder target;

    public LiveLookerAdapter$LookerHolder_ViewBinding(LiveLookerAdapter.LookerHolder target, View source) {
        this.target = target;

        target.imgLookerAvatar = Utils.findRequiredViewAsType(source, R.id.img_looker_avatar, "field 'imgLookerAvatar'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        LiveLookerAdapter.LookerHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLookerAvatar = null;
    }
}
