// Stand-in for the phone's media store (MediaStore's images and video, a device): lists the pictures and videos of the
// folder that the system property standin.media names, and gives a file that MediaStore.scanFile scans its Uri in the
// store (the camera writes there). The start and the tests register it (AppDriver.launch).
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * MediaStore's images and video under authority "media": the files of the standin.media folder (and its sub-folders,
 * one album each), sorted by path, numbered from 1. Images: content://media/external/images/media and .../media/ID
 * (thumbnails: none); video: .../video/media and .../video/media/ID.
 */
public class MediaStandIn extends ContentProvider {
    public static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    public static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "mov", "webm");

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The files of one kind under the folder, sorted by path. */
    public static List<File> files(List<String> kinds) {
        List<File> out = new ArrayList<File>();
        String folder = System.getProperty("standin.media");
        if (folder != null && !folder.isEmpty()) collect(new File(folder), kinds, out);
        Collections.sort(out);
        return out;
    }

    static void collect(File dir, List<String> kinds, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isDirectory()) collect(f, kinds, out);
            else if (kinds.contains(name.substring(name.lastIndexOf('.') + 1))) out.add(f);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        boolean video = path.contains("video");
        String[] cols = video
                ? new String[] {"_id", "title", "_display_name", "_data", "_size", "duration", "mime_type", "bucket_id", "bucket_display_name"}
                : new String[] {"_id", "title", "_display_name", "_data", "_size", "mime_type", "bucket_id", "bucket_display_name", "picasa_id"};
        if (path.contains("thumbnails")) return new MatrixCursor(new String[] {"_id", "image_id", "_data"});
        MatrixCursor all = new MatrixCursor(cols);
        List<File> byPath = files(video ? VIDEOS : IMAGES), files = new ArrayList<File>(byPath);
        if (MediaStore.MediaColumns.DISPLAY_NAME.equals(sortOrder)) {
            Collections.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        }
        String only = path.size() > 3 ? path.get(3) : null;
        for (File f : files) {
            String id = String.valueOf(byPath.indexOf(f) + 1), name = f.getName(), ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (only != null && !only.equals(id)) continue;
            String title = name.substring(0, name.lastIndexOf('.'));
            String bucket = String.valueOf(f.getParentFile().getAbsolutePath().hashCode());
            String mime = (video ? "video/" : "image/") + (ext.equals("jpg") ? "jpeg" : ext);
            all.addRow(video ? new Object[] {id, title, name, f.getAbsolutePath(), f.length(), duration(f), mime, bucket, f.getParentFile().getName()}
                    : new Object[] {id, title, name, f.getAbsolutePath(), f.length(), mime, bucket, f.getParentFile().getName(), null});
        }
        if (projection == null) return all;
        MatrixCursor out = new MatrixCursor(projection);
        for (all.moveToFirst(); !all.isAfterLast(); all.moveToNext()) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                int i = all.getColumnIndex(projection[c]);
                row[c] = i < 0 ? null : all.getString(i);
            }
            out.addRow(row);
        }
        all.close();
        return out;
    }

    /** An MP4's length in milliseconds from its movie header (mvhd), 0 when the file has none. */
    static long duration(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] b = new byte[(int) Math.min(in.length(), 1 << 20)];
            in.readFully(b);
            String s = new String(b, "ISO-8859-1");
            int at = s.indexOf("mvhd");
            if (at < 0) return 0;
            java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b, at + 4, b.length - at - 4);
            boolean v1 = buf.get() == 1;
            buf.position(buf.position() + 3 + (v1 ? 16 : 8));
            long scale = buf.getInt() & 0xffffffffL;
            long units = v1 ? buf.getLong() : buf.getInt() & 0xffffffffL;
            return scale == 0 ? 0 : units * 1000 / scale;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** The files that MediaStore.scanFile put in the store, content://media/external/file/ID from 1. */
    final List<File> scanned = new ArrayList<File>();

    /** MediaStore.scanFile's call (method scan_file, arg the file's path): the file's Uri in the store, in EXTRA_STREAM. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        File f = new File(arg);
        if (!scanned.contains(f)) scanned.add(f);
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL, scanned.indexOf(f) + 1));
        return out;
    }

    /** A scanned file, opened by its Uri (the camera writes its shot there: Android scans an older app's EXTRA_OUTPUT file). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(scanned.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
