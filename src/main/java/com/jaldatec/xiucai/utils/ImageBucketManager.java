/*
 * Scans the device's external image store into albums. A map from image id to thumbnail path is
 * read first; then each image row is placed into an ImageBucket and linked to its thumbnail.
 * getImageBuckets clears the albums and rescans on every call, returning them as a new list. init
 * must be called with a context before any scan, because both queries use the content resolver it
 * stores. The thumbnail map lives in the singleton and is never cleared, so entries from earlier
 * scans stay unless a later scan overwrites them.
 */
package com.jaldatec.xiucai.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Thumbnails;
import android.util.Log;

import com.jaldatec.xiucai.bean.ImageBucket;
import com.jaldatec.xiucai.bean.ImageItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;

public class ImageBucketManager {
    final String tag = getClass().getSimpleName();
    /**
     * getInstance creates this lazily, without synchronization, and every caller shares the same
     * maps.
     */
    private static ImageBucketManager instance;
    Context context;
    ContentResolver resolver;
    /**
     * Maps an image id, as decimal text, to the file path of its thumbnail. readThumbnails fills
     * it, and it is read while image items are built.
     */
    HashMap<String, String> thumbnails;
    List<HashMap<String, String>> thumbnailRecords;
    /**
     * Albums of the current scan, each keyed by the bucket id of the image row that created it.
     */
    HashMap<String, ImageBucket> buckets;
    List<String> pathList;
    /**
     * Becomes true after a scan that found at least one image row. Nothing here sets it back to
     * false.
     */
    boolean loaded;

    private ImageBucketManager() {
        thumbnails = new HashMap<String, String>();
        thumbnailRecords = new LinkedList<HashMap<String, String>>();
        buckets = new HashMap<String, ImageBucket>();
        pathList = new LinkedList<String>();
        loaded = false;
    }

    public static ImageBucketManager getInstance() {
        if (instance == null) {
            instance = new ImageBucketManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first context is kept, so repeated init calls do not replace the resolver.
        if (this.context == null) {
            this.context = context;
            resolver = context.getContentResolver();
        }
    }

    private void loadThumbnails() {
        String[] thumbnailCols = {Thumbnails._ID, Thumbnails.IMAGE_ID,
                Thumbnails.DATA};
        Cursor cursor = resolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                thumbnailCols, null, null, null);
        // A null cursor leaves the thumbnail map as it was.
        if (cursor != null) {
            readThumbnails(cursor);
            cursor.close();
        }
    }

    private void readThumbnails(Cursor cursor) {
        boolean next = cursor.moveToFirst();
        if (next) {
            int idColumn = cursor.getColumnIndex(Thumbnails._ID);
            int imageIdColumn = cursor.getColumnIndex(Thumbnails.IMAGE_ID);
            int dataColumn = cursor.getColumnIndex(Thumbnails.DATA);

            do {
                cursor.getInt(idColumn);
                int imageId = cursor.getInt(imageIdColumn);
                String path = cursor.getString(dataColumn);
                // Keys are the image id as text, so they match the string _id read from the image
                // cursor. A later row for the same image replaces the earlier path.
                thumbnails.put("" + imageId, path);
            } while (cursor.moveToNext());
        }
    }

    /**
     * Uses resolver, so it must run after init. It adds to buckets without clearing them;
     * getImageBuckets does the clearing beforehand.
     */
    void loadImages() {
        long start = System.currentTimeMillis();
        loadThumbnails();
        String[] imageCols = {ImageColumns._ID, ImageColumns.BUCKET_ID,
                ImageColumns.PICASA_ID, ImageColumns.DATA,
                ImageColumns.DISPLAY_NAME, ImageColumns.TITLE,
                ImageColumns.SIZE, ImageColumns.BUCKET_DISPLAY_NAME};

        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageCols, null,
                null, null);
        if (cursor != null) {
            boolean next = cursor.moveToFirst();
            if (next) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks one
                // of the requested columns.
                int idColumn = cursor.getColumnIndexOrThrow(ImageColumns._ID);
                int dataColumn = cursor
                        .getColumnIndexOrThrow(ImageColumns.DATA);
                int displayNameCol = cursor
                        .getColumnIndexOrThrow(ImageColumns.DISPLAY_NAME);
                int titleColumn = cursor
                        .getColumnIndexOrThrow(ImageColumns.TITLE);
                int sizeColumn = cursor.getColumnIndexOrThrow(ImageColumns.SIZE);
                int bucketDisplayNameColumn = cursor
                        .getColumnIndexOrThrow(ImageColumns.BUCKET_DISPLAY_NAME);
                int bucketIdColumn = cursor
                        .getColumnIndexOrThrow(ImageColumns.BUCKET_ID);
                int picasaIdColumn = cursor
                        .getColumnIndexOrThrow(ImageColumns.PICASA_ID);
                Log.e("totalNum  ", cursor.getCount() + "...");
                do {
                    String _id = cursor.getString(idColumn);
                    String name = cursor.getString(displayNameCol);
                    String path = cursor.getString(dataColumn);
                    String title = cursor.getString(titleColumn);
                    String size = cursor.getString(sizeColumn);
                    String bucketName = cursor
                            .getString(bucketDisplayNameColumn);
                    String bucketId = cursor.getString(bucketIdColumn);
                    String picasaId = cursor.getString(picasaIdColumn);
                    Log.i(tag, _id + ", bucketId: " + bucketId
                            + ", picasaId: " + picasaId + " name:" + name
                            + " path:" + path + " title: " + title + " size: "
                            + size + " bucket: " + bucketName + "---");
                    // The album is chosen in two steps. It is first looked up by this row's bucket
                    // id, then replaced by any album whose directory name equals this image's
                    // parent directory name.
                    ImageBucket bucket = buckets.get(bucketId);
                    boolean hasBucket = false;
                    // 按图片所在目录归组
                    String dirName = DecimalMath.getParentDirName(path);
                    for (Entry<String, ImageBucket> entry : buckets.entrySet()) {
                        ImageBucket temp = entry.getValue();
                        if (temp.mName.equals(dirName)) {
                            bucket = temp;
                            hasBucket = true;
                            break;
                        }
                    }
                    // A new album is made only when neither lookup found one, and it is stored
                    // under this row's bucket id. For example, two images with different bucket
                    // ids but the same parent directory name both land in the first album, because
                    // the name match wins.
                    if (bucket == null && hasBucket == false) {
                        bucket = new ImageBucket();
                        buckets.put(bucketId, bucket);
                        bucket.imageList = new LinkedList<ImageItem>();
                        bucket.bucketName = bucketName;
                        bucket.mName = DecimalMath.getParentDirName(path);
                    }
                    // count is the number of images added to this album during the scan.
                    bucket.count++;
                    ImageItem imageItem = new ImageItem();
                    imageItem.imageId = _id;
                    imageItem.imagePath = path;
                    // This is null when the thumbnail table had no entry for this image id.
                    imageItem.thumbnailPath = thumbnails.get(_id);
                    // Adding at the front reverses the cursor order, so within an album the last
                    // row read comes first.
                    bucket.imageList.addFirst(imageItem);
                } while (cursor.moveToNext());
                for (Entry<String, ImageBucket> entry : buckets.entrySet()) {
                    ImageBucket bucket = entry.getValue();
                    Log.d(tag, entry.getKey() + ", " + bucket.bucketName + ", "
                            + bucket.count + " ---------- ");
                    for (int i = 0; i < bucket.imageList.size(); ++i) {
                        ImageItem image = bucket.imageList.get(i);
                        Log.d(tag, "----- " + image.imageId + ", "
                                + image.imagePath + ", " + image.thumbnailPath);
                    }
                }
                loaded = true;
                long end = System.currentTimeMillis();
                Log.d(tag, "use time: " + (end - start) + " ms");
            }
            // The cursor is closed whether or not any row was read.
            cursor.close();
        }
    }

    public List<ImageBucket> getImageBuckets(boolean refresh) {
        // Clearing first makes each call a full rescan instead of adding to the previous albums.
        buckets.clear();
        loadImages();
        // The list follows the HashMap's iteration order, not the media store order, so album
        // order is not stable.
        List<ImageBucket> tmpList = new LinkedList<ImageBucket>();
        Iterator<Entry<String, ImageBucket>> itr = buckets.entrySet().iterator();
        while (itr.hasNext()) {
            Entry<String, ImageBucket> entry = itr.next();
            ImageBucket bucket = entry.getValue();
            tmpList.add(bucket);
        }
        return tmpList;
    }
}
