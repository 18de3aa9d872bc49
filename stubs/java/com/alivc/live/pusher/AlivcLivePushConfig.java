// Stand-in for the Alivc live push SDK (com.alivc.live.pusher): camera and RTMP ingest cannot be had here.
// The settings are kept as given; with no encoder here nothing reads them back.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    AlivcFpsEnum fps;
    AlivcResolutionEnum resolution;
    int minVideoBitrate, initialVideoBitrate;
    int beautyBrightness, beautyRuddy, beautyBuffing, beautyWhite, beautySaturation;

    public void setFps(AlivcFpsEnum fps) { this.fps = fps; }

    public void setResolution(AlivcResolutionEnum resolution) { this.resolution = resolution; }

    public void setMinVideoBitrate(int kbps) { minVideoBitrate = kbps; }

    public void setInitialVideoBitrate(int kbps) { initialVideoBitrate = kbps; }

    public void setBeautyBrightness(int v) { beautyBrightness = v; }

    public void setBeautyRuddy(int v) { beautyRuddy = v; }

    public void setBeautyBuffing(int v) { beautyBuffing = v; }

    public void setBeautyWhite(int v) { beautyWhite = v; }

    public void setBeautySaturation(int v) { beautySaturation = v; }
}
