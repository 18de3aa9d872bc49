/*
 * Builds the whole screen in code. The top bar holds back, a title and a done counter; below it is
 * a four-column image grid, and a bottom bar opens a folder chooser. Images load on a background
 * thread once read permission is held, and the folder list, with a combined entry first, then
 * reaches the adapter on the main thread. The adapter, the folder popup and this activity share
 * one main-thread Handler, whose message codes switch folders, open the camera or warn at the
 * limit. The picker ends with a result through the done button or a camera shot, both via
 * finishWith.
 */
package net.meltefen.imagepick;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;

/**
 * Album picker: a grid of the device's images (all of them, or one folder's), optionally led by a
 * camera cell. The result carries the chosen file paths as the string list extra "data".
 */
public class ImageGridActivity extends Activity implements Handler.Callback {
    /**
     * How many images may be checked; read by ImageGridAdapter.
     */
    static int maxSelectCount = 1;
    /**
     * Request codes for the camera result and the permission prompt; each is checked before its
     * result is acted on.
     */
    private static final int REQUEST_CAMERA = 1, REQUEST_PERMISSION = 2;
    private ImageGridAdapter adapter;
    private TextView doneView, folderView;
    private LinearLayout bottomBar;
    /**
     * Filled only after loading finishes; until then the folder button does nothing.
     */
    private final List<ImageFolder> folders = new ArrayList<>();
    /**
     * Bound to the main looper with this activity as its callback, so every message is handled in
     * handleMessage on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * The file set by DeviceUtil.takePhoto; its path becomes the result when the camera answers.
     */
    private File cameraFile;

    public static void start(Activity activity, int maxCount, int requestCode) {
        start(activity, maxCount, null, false, requestCode);
    }

    /**
     * selected: paths already chosen, shown checked.
     */
    public static void start(Activity activity, int maxCount, ArrayList<String> selected, boolean showCamera, int requestCode) {
        activity.startActivityForResult(intent(activity, maxCount, selected, showCamera), requestCode);
    }

    public static void startForResult(Fragment fragment, int maxCount, boolean showCamera, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext(), maxCount, null, showCamera), requestCode);
    }

    /**
     * A null selected list is stored as a null extra, which onCreate checks for.
     */
    private static Intent intent(Context context, int maxCount, ArrayList<String> selected, boolean showCamera) {
        return new Intent(context, ImageGridActivity.class).putExtra("maxCount", maxCount)
                .putStringArrayListExtra("selected", selected).putExtra("showCamera", showCamera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is static, so the limit of the most recently opened picker is the one the
        // adapter reads; it is 1 when the extra is absent.
        maxSelectCount = getIntent().getIntExtra("maxCount", 1);
        float dp = getResources().getDisplayMetrics().density;
        // 12 dp converted to pixels; at density 2 this is 24.
        int pad = (int) (12 * dp);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topBar = bar();
        TextView back = text("返回", pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addView(back);
        TextView title = text("选择图片", pad);
        title.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the centred title fill the space between back and done.
        topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneView = text("", pad);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection does nothing. Otherwise the paths are copied into a new list
                // for the result.
                if (!adapter.selectedPaths.isEmpty()) {
                    finishWith(new ArrayList<>(adapter.selectedPaths));
                }
            }
        });
        topBar.addView(doneView);
        root.addView(topBar);

        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setHorizontalSpacing((int) (2 * dp));
        grid.setVerticalSpacing((int) (2 * dp));
        // Height 0 with weight 1 gives the grid whatever height the two bars leave.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        bottomBar = bar();
        folderView = text("所有图片", pad);
        folderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!folders.isEmpty()) {
                    // The popup gets half the window height, the shared handler and whether
                    // maxSelectCount exceeds one. It is shown at the bottom, offset by the bottom
                    // bar's height so it sits above that bar.
                    new ImagePopupWindow(ImageGridActivity.this, handler, getWindow().getDecorView().getHeight() / 2,
                            folders, maxSelectCount > 1, true, new ArrayList<Integer>())
                            .showAtLocation(bottomBar, Gravity.BOTTOM, 0, bottomBar.getHeight());
                }
            }
        });
        bottomBar.addView(folderView);
        root.addView(bottomBar);
        setContentView(root);

        // The adapter starts without items; showFolder gives it a folder's images once loading
        // finishes.
        adapter = new ImageGridAdapter(this, null, handler);
        adapter.setShowCamera(getIntent().getBooleanExtra("showCamera", false));
        adapter.setSelectionListener(new ImageGridAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int selectedCount) {
                doneView.setText("完成(" + selectedCount + "/" + maxSelectCount + ")");
            }
        });
        // Preselected paths go into the selection before the counter is first set, so the label
        // starts at, for example, (2/9). Later changes arrive through the selection listener.
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected");
        if (selected != null) {
            adapter.selectedPaths.addAll(selected);
        }
        doneView.setText("完成(" + adapter.selectedPaths.size() + "/" + maxSelectCount + ")");
        grid.setAdapter(adapter);

        // From TIRAMISU on, image access needs READ_MEDIA_IMAGES; older versions ask for
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Below M, permissions are granted at install, so loading starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    private LinearLayout bar() {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF333333);
        return bar;
    }

    private TextView text(String text, int pad) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant of the first requested permission starts loading. A denial leaves the grid
        // empty and shows no message.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * Reads the folders off the main thread; row 0 of the folder list is "all images", newest
     * first.
     */
    private void loadImages() {
        final Context context = getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                ImageRepository repository = ImageRepository.getInstance();
                repository.init(context);
                final List<ImageFolder> list = repository.loadFolders();
                // The combined entry gathers every folder's images and sorts them newest first;
                // Long.compare(b.time, a.time) reverses the natural order.
                ImageFolder all = new ImageFolder();
                all.folderName = "所有图片";
                for (ImageFolder folder : list) {
                    all.images.addAll(folder.images);
                }
                Collections.sort(all.images, new Comparator<ImageItem>() {
                    @Override
                    public int compare(ImageItem a, ImageItem b) {
                        return Long.compare(b.time, a.time);
                    }
                });
                all.selectedCount = all.images.size();
                // Put at index 0, which showFolder(list.get(0)) below and message 1112 both rely
                // on.
                list.add(0, all);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back on the UI thread, every item is marked by whether its path is
                        // already selected, so preselected images show as checked in every folder.
                        folders.addAll(list);
                        for (ImageFolder folder : list) {
                            for (ImageItem item : folder.images) {
                                item.isSelected = adapter.selectedPaths.contains(item.imagePath);
                            }
                        }
                        showFolder(list.get(0));
                    }
                });
            }
        }.start();
    }

    /**
     * Swaps the grid's items for the folder's images and shows the folder's name on the bottom
     * button.
     */
    private void showFolder(ImageFolder folder) {
        adapter.setImageItems(folder.images);
        adapter.notifyDataSetChanged();
        folderView.setText(folder.folderName);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1111 carries the chosen folder in obj, 1112 returns to the combined entry, 222 opens the
        // camera and 0 warns that the limit is reached. Every code, known or not, is reported as
        // handled.
        switch (msg.what) {
            case 1111:
                showFolder((ImageFolder) msg.obj);
                break;
            case 1112:
                showFolder(folders.get(0));
                break;
            case 222:
                cameraFile = DeviceUtil.takePhoto(this, REQUEST_CAMERA);
                break;
            case 0:
                ToastUtil.showWarning(this, "最多只能选择" + maxSelectCount + "张图片");
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or a null cameraFile leaves the picker open. A taken photo ends it with
        // only that photo's path, whatever images are checked.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            finishWith(new ArrayList<>(Collections.singletonList(cameraFile.getPath())));
        }
    }

    /**
     * The caller receives the paths as the string list extra "data", together with RESULT_OK.
     */
    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent().putStringArrayListExtra("data", paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
