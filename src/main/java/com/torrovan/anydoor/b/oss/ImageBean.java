/*
 * Holds one image's path, big-image URL, description, img_degree, status code and list position
 * for an upload. OssUtil builds beans from local paths and reports path failures with updateStatus
 * 5. Equality is by path, with a fallback match on a file named after the path's hash.
 */
package com.torrovan.anydoor.b.oss;

import com.torrovan.anydoor.app.base.BaseBean;

public class ImageBean extends BaseBean {
    public String img_id = "";
    public String img_path = "";//图片路径
    public String img_big_url = "";
    public String img_description = "";
    public int img_degree = 0;
    public int updateStatus = 0;
    public int position = -1;
    private String localPath;

    public ImageBean() {
    }

    public ImageBean(String img_path, String img_description) {
        this.img_path = img_path;
        this.img_description = img_description;
    }

    public ImageBean(String img_path, String img_big_url, int updateStatus) {
        this.img_path = img_path;
        this.img_big_url = img_big_url;
        System.out.println("----------imgUrl-"+img_big_url);
        this.updateStatus = updateStatus;
    }


    /**
     * Also true when the other bean's file name is this bean's img_path hash in decimal: a bean
     * with img_path P equals one whose path is /cache/N.jpg when P.hashCode() is N.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null)
            if (obj instanceof ImageBean) {
                ImageBean otherBean = (ImageBean) obj;
                if (otherBean.img_path.equals(img_path))
                    return true;
                else {
                    String otherName = getNameFromPath(otherBean.img_path);
                    if (otherName.equals(String.valueOf(img_path.hashCode()))) {
                        return true;
                    }
                }
            }
        return false;
    }


    /**
     * Takes the text between the last slash and the last dot, so /dir/photo.jpg gives photo; a
     * null path, or one whose last dot is missing or comes before the last slash, throws and
     * yields an empty string.
     */
    private String getNameFromPath(String path) {
        try {
            return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
