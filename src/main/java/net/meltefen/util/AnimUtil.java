package net.meltefen.util;

import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Animation targets, from the view's current value to the given one.
 */
public class AnimUtil {

    public static PropertyValuesHolder scaleX(float value) {
        return PropertyValuesHolder.ofFloat(View.SCALE_X, value);
    }

    public static PropertyValuesHolder scaleY(float value) {
        return PropertyValuesHolder.ofFloat(View.SCALE_Y, value);
    }

    public static PropertyValuesHolder alpha(float value) {
        return PropertyValuesHolder.ofFloat(View.ALPHA, value);
    }
}
