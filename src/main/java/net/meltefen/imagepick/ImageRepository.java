/*
 * Queries the external image store through the content resolver and groups each row whose path
 * passes DeviceUtil.isValidFile into an ImageFolder keyed by bucket ID, then returns the folders
 * newest first. One instance is shared through getInstance, and init must supply a Context before
 * loadFolders runs, because the resolver is only set there.
 */
package net.meltefen.imagepick;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.meltefen.util.DeviceUtil;

public class ImageRepository {

	private final String tag = getClass().getSimpleName();

	Context context;

	private static WeakReference<ImageRepository> instance;

	private HashMap<String, String> extras = new HashMap<String, String>();

	private List<HashMap<String, String>> records = new ArrayList<HashMap<String, String>>();

	private HashMap<String, ImageFolder> folderCache = new HashMap<String, ImageFolder>();

	private ContentResolver resolver;

	private boolean loaded = false;

	/**
	 * Column order matters: loadFolders reads values by index into this array, e.g. 4 is BUCKET_ID
	 * and 6 is DATE_ADDED.
	 */
	private final static String[] projection = { Media.DISPLAY_NAME,
			Media.DATA, Media.LONGITUDE, Media._ID, Media.BUCKET_ID,
			Media.BUCKET_DISPLAY_NAME, Media.DATE_ADDED };

	private ImageRepository() {
	}

	/**
	 * The instance is held only weakly, so once no caller keeps it, it can be collected and the
	 * next call builds a fresh one whose context is null again, needing another init.
	 */
	public static ImageRepository getInstance() {
		ImageRepository repo = instance == null ? null : instance.get();
		if (repo == null) {
			repo = new ImageRepository();
			instance = new WeakReference<ImageRepository>(repo);
		}
		return repo;
	}

	/**
	 * Only the first Context given is kept; later calls are ignored while one is set.
	 */
	public void init(Context context) {

		if (this.context == null) {
			this.context = context;
			this.resolver = context.getContentResolver();
		}
	}


    public List<ImageFolder> loadFolders() {
        List<ImageFolder> folderList = new ArrayList<ImageFolder>();
        Cursor cursor = Media.query(resolver, Media.EXTERNAL_CONTENT_URI,
                projection);
        Map<String, ImageFolder> map = new HashMap<String, ImageFolder>();

        while (cursor.moveToNext()) {
            ImageFolder folder;
            String imagePath = cursor.getString(1);
            String imageId = cursor.getString(3);

            String folderId = cursor.getString(4);
            String folderName = cursor.getString(5);

            long time = cursor.getLong(6);

            if(!DeviceUtil.isValidFile(imagePath)){
                continue;
            }

            // The first image of a bucket creates its folder with a count of one; later images
            // join that folder, and lastModified ends as the date of the bucket's last row in
            // cursor order.
            if (!map.containsKey(folderId)) {
                folder = new ImageFolder();
                folder.folderName = folderName;
                folder.selectedCount = 1;
                folder.lastModified=time;
                List<ImageItem> list = folder.images;

                list.add(new ImageItem(imageId, imagePath,time));
                map.put(folderId, folder);
            } else {
                folder = map.get(folderId);
                folder.lastModified=time;
                folder.selectedCount += 1;

                List<ImageItem> list = folder.images;

                list.add(new ImageItem(imageId, imagePath,time));
            }
        }
        cursor.close();

        Set<String> keys = map.keySet();
        for (String key : keys) {
            folderList.add(map.get(key));
        }
        Collections.sort(folderList, new NewestFirstComparator());
        return folderList;
    }

    private class NewestFirstComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareByDate((ImageFolder) o1, (ImageFolder) o2);
        }

        public int compareByDate(ImageFolder img1, ImageFolder img2) {

            // Descending order: folders dated 100 and 200 give 200 - 100 = 100, which is positive,
            // so the 200 folder sorts first.
            long retval = img2.lastModified - img1.lastModified;
            return (int) retval;

        }

    }


}
