package net.meltefen.divider;

import android.graphics.drawable.Drawable;

/**
 * The drawable of a divider; its intrinsic height is the thickness of horizontal lines, its
 * intrinsic width that of vertical ones.
 */
public class Divider {
    final Drawable drawable;

    private Divider(Drawable drawable) {
        this.drawable = drawable;
    }

    public static Builder builder(Drawable drawable) {
        return new Builder(drawable);
    }

    int height() {
        return Math.max(0, drawable.getIntrinsicHeight());
    }

    int width() {
        return Math.max(0, drawable.getIntrinsicWidth());
    }

    public static class Builder {
        private final Drawable drawable;

        Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public Divider build() {
            return new Divider(drawable);
        }
    }
}
