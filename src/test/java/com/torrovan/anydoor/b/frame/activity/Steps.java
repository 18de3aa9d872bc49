package com.torrovan.anydoor.b.frame.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.example.cameralibrary.camera.CameraActivity;
import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.MainActivity;
import com.torrovan.anydoor.b.frame.dialog.ProgressDialog;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps these screens' tests share: the "me" tab, and picking pictures (tap the slot, then camera or album in the bottom dialog). */
final class Steps {
    private Steps() {
    }

    /** The main screen on its "me" tab, for the logged-in user. */
    static MainActivity mine() throws Exception {
        MainActivity main = (MainActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Takes a photo for a slot; the camera returns its file to the screen. */
    static void camera(Activity screen, int slot) {
        screen.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_bt).performClick();
        Intent request = Screens.started();
        Activity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        shadowOf(screen).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Chooses a file from the album for a slot. */
    static void album(Activity screen, int slot, File file) {
        screen.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_selection_bt).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Waits until the screen's progress dialog has closed (upload and OCR answered). */
    static void settled() {
        Screens.until("the progress dialog to close", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return false;
            return true;
        });
    }
}
