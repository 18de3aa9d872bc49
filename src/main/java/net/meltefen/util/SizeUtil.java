package net.meltefen.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SizeUtil {

    /**
     * The screen width less marginDp, times fraction: e.g. 0.25 for four items in a row.
     */
    public static int getItemSize(Context context, int marginDp, float fraction) {
        return (int) ((DeviceUtil.getScreenWidth(context) - DeviceUtil.dp2px(context, marginDp)) * fraction);
    }

    public static void setSize(int width, int height, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    /**
     * The height for a width at ratio = height / width.
     */
    public static int getScaledHeight(int width, float ratio) {
        return (int) (width * ratio);
    }
}
