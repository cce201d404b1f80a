package com.jaldatec.xiucai.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's image folder on the SD card. deleteFile and deleteFolder take names relative to it
 * (e.g. a feed id) or full paths inside it (a picked photo's copy), so a path outside it is left alone.
 */
public class FileUtils2 {
    public static String rootPath = Environment.getExternalStorageDirectory() + "/rrpImg/";

    /** Writes the bitmap to path as JPEG, creating its folder; a null bitmap writes nothing. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void deleteFile(String name) {
        File file = name.startsWith(rootPath) ? new File(name) : new File(rootPath + name);
        if (file.isFile()) {
            file.delete();
        }
    }

    public static void deleteFolder(String name) {
        if (CommonUtils.isNotEmpty(name)) {
            CommonUtils.deleteFolder(name.startsWith(rootPath) ? name : rootPath + name);
        }
    }
}
