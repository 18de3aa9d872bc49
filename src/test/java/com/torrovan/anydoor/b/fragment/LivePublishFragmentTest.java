/*
 * Tests that log in as enterprise 13900000001, open the publish screen through 发预告 and fill the
 * form with fill(), then check the result in the store, in the toasts and in the main screen's
 * live list. fill() plays the image picker and the crop app itself: it writes the JPEG files and
 * hands their results back to the screen. It also sets main, publish and opened, which the tests
 * read afterwards, so every test calls it first. frames() moves the main looper forward in 100 ms
 * steps, and tests that end on a click call it so the next test's clicks are not dropped.
 */
package com.torrovan.anydoor.b.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torrovan.anydoor.Screens;
import com.torrovan.anydoor.TestServer;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.activity.LivePublishActivity;
import com.torrovan.anydoor.b.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a live preview (cover, title, times, salary range, positions); it then shows in the live list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LivePublishFragmentTest {
    private MainActivity main;
    private LivePublishActivity publish;
    /**
     * The intent that opened the publish screen; its result is later passed back to main so the
     * live list reloads.
     */
    private Intent opened;

    @Before
    public void seed() throws Exception {
        TestServer.reset();
        // FileProvider keeps the roots it found first; each test has its own data directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is read with a null instance; clearing it makes
        // FileProvider build its roots again from this test's directories.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Clicks the last view whose text contains the given text (the match ignores case), which
     * picks the dialog button over earlier matches in traversal order; it throws if nothing
     * matches.
     */
    private static void click(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(views.size() - 1).performClick();
    }

    private static void frames() {
        // Runs what is posted within 100 ms of simulated time on the main looper, the delay that
        // both posted rebinding and ButterKnife's click guard wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Fills the form as a user does: cover picked and cropped, title, both times, salaries, one position with its headcount
     * and a second one ticked by its name alone (sent without need_number).
     */
    private void fill(String from, String to) throws Exception {
        Screens.login("13900000001", "123456");
        main = (MainActivity) Screens.open(Screens.started());
        click(main.getWindow().getDecorView(), "发预告");
        // Keeps the started intent in opened before opening it, so the published result can be
        // sent to main under the same request.
        publish = (LivePublishActivity) Screens.open(opened = Screens.started());

        publish.findViewById(R.id.ll_add_pic).performClick();
        // Tapping the cover slot starts the image grid; its result is faked with a 500x300 JPEG
        // written to the cache directory.
        Intent grid = Screens.started();
        File picked = new File(publish.getCacheDir(), "picked.jpg");
        Bitmap photo = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // The grid's result carries the picked paths as a string list under "data", and the screen
        // answers it by starting a crop.
        shadowOf(publish).receiveResult(grid, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        Intent crop = shadowOf(publish).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop app writes the output file that the FileProvider uri names (root "files", "cache", "external"...).
        Uri uri = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String root = uri.getPathSegments().get(0);
        // Maps the uri's first segment to the directory it stands for; any root other than the
        // three named ones is taken as external storage.
        File dir = root.equals("files") ? publish.getFilesDir() : root.equals("cache") ? publish.getCacheDir()
                : root.equals("external_files") ? publish.getExternalFilesDir(null) : Environment.getExternalStorageDirectory();
        // Skips the leading slash, the root and the slash after it: a path "/cache/a/c.jpg" with
        // root "cache" gives substring(7), which is "a/c.jpg".
        try (OutputStream out = new FileOutputStream(new File(dir, uri.getPath().substring(root.length() + 2)))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop result carries no data, so the cover can only come from the file that was just
        // written.
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, new Intent());

        ((EditText) publish.findViewById(R.id.et_live_title)).setText("远航电子夏季招聘会");
        for (int id : new int[]{R.id.tv_live_time, R.id.tv_live_time_end}) {
            publish.findViewById(id).performClick();
            // Accepts the time dialog's preset value.
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            frames(); // ButterKnife takes one click per frame
        }
        ((EditText) publish.findViewById(R.id.tv_live_salary_start)).setText(from);
        ((EditText) publish.findViewById(R.id.tv_live_salary_end)).setText(to);
        // The submit button stays disabled while no position is chosen, even with every other
        // field filled.
        assertFalse("no position yet", publish.findViewById(R.id.btn_submit).isEnabled());

        publish.findViewById(R.id.tv_live_recr).performClick();
        Fragment[] positions = new Fragment[1];
        // One-element arrays let the lambdas store what they find, since a local variable used in
        // a lambda cannot be reassigned.
        Screens.until("the positions", () -> {
            frames();
            for (Fragment f : publish.getSupportFragmentManager().getFragments()) if (f instanceof SetRecrFragment) positions[0] = f;
            // Waits until the SetRecrFragment is added and its list has bound all three positions.
            return positions[0] != null && ((RecyclerView) positions[0].getView().findViewById(R.id.recyclerView)).getChildCount() == 3;
        });
        View view = positions[0].getView();
        ((RecyclerView) view.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_recr_add).performClick();
        ListView[] list = new ListView[1];
        Screens.until("the headcounts", () -> ShadowDialog.getLatestDialog() != null
                && (list[0] = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView())) != null);
        ListView numbers = list[0];
        // Clicks item 1 with a view built by the adapter, passing 1 as both position and id.
        numbers.performItemClick(numbers.getAdapter().getView(1, null, numbers), 1, 1);
        frames(); // the rows are bound again before a row takes a tap
        ((RecyclerView) view.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.tv_recr_name).performClick();
        // The 确定 inside the fragment's title bar closes the position picker.
        click(view.findViewById(R.id.titleBar), "确定");
        frames();
    }

    /**
     * Depth-first search that returns the first ListView at or below v, or null when there is
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void publishedPreviewAppearsInTheList() throws Exception {
        fill("5000", "6500");
        assertTrue(publish.findViewById(R.id.btn_submit).isEnabled());
        publish.findViewById(R.id.btn_submit).performClick();
        // Submitting asks for confirmation first; the positive button starts the cover upload and
        // then the publish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.until("the preview to be published", publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        // Exactly one stored live has the new title, so a single submit saved one live.
        assertEquals(1, TestServer.store().where("lives", "title", "远航电子夏季招聘会").size());
        // recr_info keeps the order of the ticked positions, and the second one carries no
        // need_number field.
        assertFalse(TestServer.store().find("lives", "title", "远航电子夏季招聘会").getAsJsonArray("recr_info").get(1).getAsJsonObject().has("need_number"));

        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        RecyclerView lives = main.findViewById(R.id.recyclerView);
        Screens.until("the list to show it", () -> {
            frames();
            // Child 1 is the first live row, the same index MainLiveFragmentTest reads, so the new
            // live is expected at the top with the 审核中 status.
            View row = lives.getChildAt(1);
            return row != null && "远航电子夏季招聘会".equals(((TextView) row.findViewById(R.id.tv_live_name)).getText().toString())
                    && "审核中".equals(((TextView) row.findViewById(R.id.btn_live_status)).getText().toString());
        });
    }

    @Test
    public void coverUploadWithoutTheServerClosesTheDialog() throws Exception {
        fill("5000", "6500");
        publish.findViewById(R.id.btn_submit).performClick();
        // With the server offline the cover upload fails, and the toast asks for the cover to be
        // uploaded again.
        TestServer.offline(() -> {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.until("the failure", () -> "封面图上传失败,请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The failure closes the progress dialog and leaves the form open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(publish.isFinishing());
        frames();
    }

    @Test
    public void startSalaryAboveEndIsRefused() throws Exception {
        fill("7000", "6000");
        publish.findViewById(R.id.btn_submit).performClick();
        // A start salary above the end is refused with a toast before any request is made.
        assertEquals("薪资设置填写有误", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // The lives table still holds only its two seeded rows.
        assertEquals(2, TestServer.store().table("lives").size());
        frames(); // lets ButterKnife take clicks again in the next test
    }
}
