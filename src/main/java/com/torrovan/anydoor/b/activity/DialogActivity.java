/*
 * Shows a logout notice when the activity is started with one of three boolean intent flags, and
 * closes itself once that notice is gone. parseIntent picks the flag. buildLogoutDialog marks the
 * user as logged out and ends the IM session before the notice is shown. getMessageResId chooses
 * the notice's text. The app resets to the login screen only when the user answers with action 5.
 */
package com.torrovan.anydoor.b.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.hxim.cache.ImManager;

import net.meltefen.base.AppActivity;
import net.meltefen.callback.ActionCallback;
import net.meltefen.util.ActivityStack;
import net.meltefen.util.PrefsUtil;
import net.meltefen.util.TipDialog;

public class DialogActivity extends AppActivity {

    /**
     * Returns no fragment, so the notice dialog is this activity's only content.
     */
    @Override
    protected Fragment createFragment() {
        return null;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        final AlertDialog alertDialog;

        // The flags are checked in this order. If several are true, the conflict notice wins over
        // account removal, and account removal wins over the forbidden notice.
        if (intent.getBooleanExtra("com.torrovan.anydoor.b.broadcast.conflict", false)) {
            alertDialog = buildLogoutDialog(this, "com.torrovan.anydoor.b.broadcast.conflict");
        } else if (intent.getBooleanExtra("com.torrovan.anydoor.b.broadcast.account_removed", false)) {
            alertDialog = buildLogoutDialog(this, "com.torrovan.anydoor.b.broadcast.account_removed");
        } else if (intent.getBooleanExtra("com.torrovan.anydoor.b.broadcast.user_forbidden", false)) {
            alertDialog = buildLogoutDialog(this, "com.torrovan.anydoor.b.broadcast.user_forbidden");
        } else {
            alertDialog = null;
        }

        // With no flag set there is nothing to show, so the activity closes at once. Otherwise it
        // closes only when the dialog is dismissed.
        if (alertDialog != null) {
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });

        } else {
            finish();
        }
    }

    private AlertDialog buildLogoutDialog(final Context context, final String logoutType) {
        // The logged-out flag and the IM logout take effect as soon as the dialog is built, before
        // the user responds. Closing the dialog any other way still leaves the session ended.
        PrefsUtil.put(context, "logOut", true);
        ImManager.getInstance().logout(false, null);
        final String title = context.getString(R.string.Logoff_notification);
        int content = getMessageResId(logoutType);

        return new TipDialog.Builder(context)
                .setTitle(title)
                .setMessageRes(content)
                .setCallback(new ActionCallback() {
                    @Override
                    public void handleAction(Object o) {
                        onAction((Integer) o);
                    }

                    // The callback value must be a non-null Integer. Only 5 acts: it starts the
                    // login screen in a fresh task that clears existing activities, then clears
                    // user data. Any other value changes nothing.
                    public void onAction(Integer data) {
                        if (data.intValue() == 5) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                            MyApplication.getInstance().clearUserData();
                            ActivityStack.getInstance().onLogout(context);
                        }
                    }
                }).build().showAlert();

    }

    /**
     * Every key that parseIntent passes has its own message. Any other string falls back to the
     * network error text.
     */
    private int getMessageResId(String type) {
        switch (type) {
            case "com.torrovan.anydoor.b.broadcast.conflict":
                return R.string.connect_conflict;
            case "com.torrovan.anydoor.b.broadcast.user_forbidden":
                return R.string.user_forbidden;
            case "com.torrovan.anydoor.b.broadcast.account_removed":
                return R.string.em_user_remove;
        }
        return R.string.Network_error;
    }
}
