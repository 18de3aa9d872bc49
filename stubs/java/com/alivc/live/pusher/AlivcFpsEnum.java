// Stand-in for the Alivc live push SDK (com.alivc.live.pusher): camera and RTMP ingest cannot be had here.
package com.alivc.live.pusher;

public enum AlivcFpsEnum { FPS_30 }
