// Stand-in for Umeng share (com.umeng.socialize): what every shared media object has, a thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    UMImage thumb;

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}
