/*
 * Serializable record for one image, holding its ID, path and date, plus a selection flag that the
 * constructor clears.
 */
package net.meltefen.imagepick;

import java.io.Serializable;

public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;
	boolean isSelected = false;
	String imagePath;
	String thumbnailPath;
	private String imageId;
	public long time;

	public ImageItem(String imageId, String imagePath,long time) {
		this.imageId = imageId;
		this.isSelected = false;
		this.imagePath = imagePath;
		this.time=time;
	}
}
