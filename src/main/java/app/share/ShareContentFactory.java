/*
 * Turns share fields into a Umeng ShareContent. With no url it becomes a plain image-plus-text
 * share; otherwise it becomes a web card whose thumbnail is the image. The Activity passed in
 * builds every UMImage.
 */
package app.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.message.lib.R;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareContentFactory {

    private Activity activity;

    public ShareContentFactory(Activity activity) {
        this.activity = activity;
    }

    public ShareContent buildShareContent(String title, String desc, String url, String imageUrl) {
        ShareContent content = new ShareContent();
        UMImage image;
        //没有图片地址时使用默认Image
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, R.drawable.umeng_ic_launch);
        } else {
            image = new UMImage(activity, imageUrl);
            // A remote image also gets the bundled launch drawable as its own thumb.
            image.setThumb(new UMImage(activity, R.drawable.umeng_ic_launch));
        }
        // The scale compress style is set for both image branches, before the image is used either
        // way.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        if (TextUtils.isEmpty(url)) { //没有url, 不能变成UMWeb
            content.mMedia = image;
            content.mText = title;
        } else {
            UMWeb food = new UMWeb(url);
            food.setTitle(title);//标题
            food.setThumb(image);  //缩略图
            // A null or empty desc falls back to the title, so a missing description shows the
            // title instead.
            food.setDescription(TextUtils.isEmpty(desc) ? title : desc);//描述
            content.mMedia = food;
        }
        return content;
    }

}
