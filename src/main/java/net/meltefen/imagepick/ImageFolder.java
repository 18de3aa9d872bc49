/*
 * Plain data holder for one image folder: its name, images, selected count, list position and
 * modification time.
 */
package net.meltefen.imagepick;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹
 */
public class ImageFolder {
	
    public String folderName;
    public int sequence;
    public long lastModified;
    public int selectedCount = 0;
    public List<ImageItem> images = new ArrayList<ImageItem>();

}
