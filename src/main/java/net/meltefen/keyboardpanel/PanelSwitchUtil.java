package net.meltefen.keyboardpanel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.meltefen.util.DeviceUtil;

/**
 * Switches between the soft keyboard and a panel that takes its place.
 */
public class PanelSwitchUtil {

    public interface SwitchClickListener {
        void onClickSwitch(boolean switchToPanel);
    }

    /**
     * A click on the switch shows the panel (hiding the keyboard), or, when the panel shows,
     * brings the keyboard back for the focus view.
     */
    public static void attach(final View panel, View switchView, final View focusView, final SwitchClickListener listener) {
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toPanel = panel.getVisibility() != View.VISIBLE;
                if (toPanel) {
                    panel.setVisibility(View.VISIBLE);
                    hideKeyboard(focusView);
                } else {
                    showKeyboard(panel, focusView);
                }
                if (listener != null) {
                    listener.onClickSwitch(toPanel);
                }
            }
        });
    }

    /**
     * A visible panel turns invisible, keeping its room until the keyboard is up.
     */
    public static void showKeyboard(View panel, View focusView) {
        DeviceUtil.showSoftInput(focusView);
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.INVISIBLE);
        }
    }

    public static void hidePanelAndKeyboard(View panel) {
        panel.setVisibility(View.GONE);
        View focus = panel.getRootView().findFocus();
        hideKeyboard(focus != null ? focus : panel);
        if (focus != null) {
            focus.clearFocus();
        }
    }

    private static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
