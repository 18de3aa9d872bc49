// Stand-in for Umeng share (com.umeng.socialize): the content of one share, a media object and/or a text.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public BaseMediaObject mMedia;
    public String mText;
}
