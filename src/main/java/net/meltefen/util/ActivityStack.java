package net.meltefen.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, in the order they were created (BaseActivity adds and removes itself).
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllExcept(Class<? extends Activity> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!keep.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * After the login screen has been started: every other screen goes.
     */
    public void onLogout(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
