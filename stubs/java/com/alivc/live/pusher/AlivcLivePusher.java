// Stand-in for the Alivc live pusher (com.alivc.live.pusher.AlivcLivePusher). There is no camera and no RTMP
// ingest here: it keeps the pusher's state (initialised, previewing, pushing, paused, destroyed), refuses calls
// made in the wrong state as the SDK does (IllegalStateException), and tells the app's listeners, on the main
// thread, of each change it makes. No frame is captured and nothing is sent over the network.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private static final int MAX_ZOOM = 10;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AlivcLivePushConfig config;
    private AlivcLivePushLogLevel logLevel;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcPreviewOrientationEnum orientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private SurfaceView preview;
    private boolean pushing, paused, destroyed, mute, frontCamera = true;
    private int zoom;

    public void init(Context context, AlivcLivePushConfig config) {
        check(!destroyed && this.config == null, "init");
        if (context == null || config == null) throw new IllegalArgumentException("context and config are required");
        this.config = config;
    }

    public void setLogLevel(AlivcLivePushLogLevel level) { logLevel = level; }

    public void setLivePushInfoListener(AlivcLivePushInfoListener l) { infoListener = l; }

    public void setLivePushErrorListener(AlivcLivePushErrorListener l) { errorListener = l; }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener l) { networkListener = l; }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        this.orientation = orientation;
        log("orientation " + orientation);
    }

    public void startPreview(SurfaceView view) {
        check(config != null && !destroyed && preview == null, "startPreview");
        preview = view;
        post(() -> {
            if (infoListener != null) {
                infoListener.onPreviewStarted(this);
                infoListener.onFirstFramePreviewed(this);
            }
        });
    }

    public void startPush(String url) {
        check(preview != null && !pushing, "startPush");
        if (url == null || !url.startsWith("rtmp://")) {
            post(() -> { if (errorListener != null) errorListener.onSDKError(this, new AlivcLivePushError(-1, "invalid push url: " + url)); });
            return;
        }
        log("push to " + url);
        pushing = true;
        post(() -> { if (infoListener != null) infoListener.onPushStarted(this); });
    }

    public void pause() {
        check(pushing && !paused, "pause");
        paused = true;
        post(() -> { if (infoListener != null) infoListener.onPushPauesed(this); });
    }

    public void resumeAsync() {
        check(paused, "resumeAsync");
        paused = false;
        post(() -> { if (infoListener != null) infoListener.onPushResumed(this); });
    }

    public void reconnectPushAsync() {
        check(pushing, "reconnectPushAsync");
        post(() -> {
            if (networkListener != null) {
                networkListener.onReconnectStart(this);
                networkListener.onReconnectSucceed(this);
            }
        });
    }

    public void setMute(boolean mute) {
        check(!destroyed, "setMute");
        this.mute = mute;
        log("mute " + mute);
    }

    public void switchCamera() {
        check(preview != null, "switchCamera");
        frontCamera = !frontCamera;
        log("front camera " + frontCamera);
    }

    /**
     * This stub only logs the point and ignores autoFocus; unlike the SDK, it focuses no camera.
     */
    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
        check(preview != null, "focusCameraAtAdjustedPoint");
        log("focus at " + x + "," + y);
    }

    /**
     * This stub always gives 10, unlike the SDK, which reports the zoom range of the open camera.
     */
    public int getMaxZoom() {
        check(preview != null, "getMaxZoom");
        return MAX_ZOOM;
    }

    public void setZoom(int zoom) {
        check(preview != null, "setZoom");
        this.zoom = Math.max(0, Math.min(zoom, MAX_ZOOM));
        log("zoom " + this.zoom);
    }

    /** Stops push and preview and releases the pusher; it can't be used again. */
    public void destroy() {
        check(!destroyed, "destroy");
        destroyed = true;
        pushing = paused = false;
        preview = null;
        main.removeCallbacksAndMessages(null);
    }

    private void check(boolean ok, String call) {
        if (!ok) throw new IllegalStateException(call + " called in the wrong state");
    }

    private void post(Runnable r) {
        main.post(() -> { if (!destroyed) r.run(); });
    }

    private void log(String msg) {
        if (logLevel == AlivcLivePushLogLevel.AlivcLivePushLogLevelDebug) Log.d("AlivcLivePusher", msg);
    }
}
