package net.meltefen.keyboardpanel;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window for the soft keyboard coming and going.
 */
public class KeyboardUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    /**
     * The panel takes the keyboard's height whenever it shows; the listener hears each change.
     * Pass the returned listener to detach.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, final KPSwitchPanelLinearLayout panel,
                                                                 final OnKeyboardShowingListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int rootHeight = content.getRootView().getHeight();
                int keyboardHeight = rootHeight - visible.bottom;
                // Anything under a fifth of the screen is the navigation bar, not a keyboard.
                boolean nowShowing = keyboardHeight > rootHeight / 5;
                if (nowShowing) {
                    panel.refreshHeight(keyboardHeight);
                }
                if (nowShowing != showing) {
                    showing = nowShowing;
                    if (listener != null) {
                        listener.onKeyboardShowing(nowShowing);
                    }
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void detach(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
