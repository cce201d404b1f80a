/*
 * Loads an image file as a Bitmap that is downscaled to roughly 51200 pixels or fewer and, unless
 * it is meant for upload, rotated upright from its EXIF orientation. loadBitmap drives the path.
 * decodeSampledBitmap first decodes only the bounds, then decodes again with a sample size from
 * calculateSampleSize. compressToJpeg re-encodes the result at quality 100, and loadBitmap decodes
 * those bytes and applies readRotationDegrees. readFileBytes and readFileBytesSafe read a file's
 * raw bytes and play no part in that path.
 */
package com.jaldatec.xiucai.utils;

import android.widget.BaseAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.jaldatec.xiucai.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BitmapLoader2 {

	public static int counter = 0;
	public static int loadCount;
	public static boolean cacheEnabled = true;
	public static boolean hasNewImage;
	public static Bitmap bm;
	public static BaseAdapter adapter;
	public static List<Bitmap> bitmapList = new ArrayList<Bitmap>();
	public static Map<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();
	public static LinkedList<ImageItem> imageItems = new LinkedList<ImageItem>();
	public static LinkedList<ImageItem> selectedImageItems = new LinkedList<ImageItem>();
	public static HashMap<String, SoftReference<Bitmap>> softBitmapCache = new HashMap<String, SoftReference<Bitmap>>();

	public static Bitmap loadBitmap(String path, boolean forUpload) {
		byte[] loadCompressedBytes = loadCompressedBytes(path);
		Bitmap decodeByteArray = null;
		// An empty array means the file could not be decoded, and null is returned.
		if (loadCompressedBytes.length != 0) {
			decodeByteArray = BitmapFactory.decodeByteArray(
					loadCompressedBytes, 0, loadCompressedBytes.length);
			// Upload callers get the pixels in their stored orientation, and the EXIF tag is not
			// applied.
			if (forUpload == false) {
				int degree = readRotationDegrees(path);
				if (degree != 0) {
					Matrix m = new Matrix();
					m.postRotate(degree);
					// With filter set to true, the rotated copy is drawn with bilinear filtering,
					// and width and height swap for 90 and 270 degrees.
					decodeByteArray = Bitmap
							.createBitmap(decodeByteArray, 0, 0,
									decodeByteArray.getWidth(),
									decodeByteArray.getHeight(), m, true);
				}
			}
		}
		return decodeByteArray;
	}

	private static byte[] loadCompressedBytes(String fileName) {
		Bitmap bitmap = decodeSampledBitmap(fileName);
		Log.e("!!!!!!!!!!!", bitmap == null ? "null" : "no null");
		// an undecodable file yields no bytes, so the caller returns null
		byte[] bytes = bitmap == null ? new byte[0] : compressToJpeg(bitmap, 100);
		Log.e("sample_user", bytes.length + "");
		return bytes;
	}

	/**
	 * Returns null instead of throwing when the file cannot be opened or read, so callers must
	 * check for null.
	 */
	public static byte[] readFileBytesSafe(String path) {
		byte[] bytes = null;
		try {
			bytes = readFileBytes(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.e("sample_user", (bytes == null ? 0 : bytes.length) + "");
		return bytes;
	}

	/**
	 * A missing file makes the FileInputStream constructor throw before any reading starts.
	 */
	public static byte[] readFileBytes(String path) throws IOException {
		InputStream inputStream = new FileInputStream(path);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		try {
			while (true) {
				// Reads in 1024-byte chunks until read returns -1 at end of file.
				int read = inputStream.read(buffer);
				if (read == -1)
					break;
				outputStream.write(buffer, 0, read);
				outputStream.flush();
			}
		} catch (Exception e) {
			inputStream.close();
			e.printStackTrace();
		}
		inputStream.close();
		outputStream.close();
		byte[] bytes = outputStream.toByteArray();
		return bytes;
	}

	private static Bitmap decodeSampledBitmap(String fileName) {
		Bitmap bitmap = null;
		InputStream istream = null;
		BitmapFactory.Options options = null;

		try {
			istream = new FileInputStream(fileName);
			options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inJustDecodeBounds = true;
			options.inPurgeable = true;

			// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
			// are allocated; the stream is used up, so it is reopened below.
			BitmapFactory.decodeStream(istream, null, options);
			istream.close();
			// outWidth and outHeight stay at -1 when the file is not an image the decoder
			// understands, and null is then returned.
			if (!options.mCancel && options.outWidth != -1
					&& options.outHeight != -1) {
				istream = new FileInputStream(fileName);
				// The 51200-pixel budget makes large photos decode small, as traced in
				// calculateSampleSize.
				options.inSampleSize = calculateSampleSize(options, 51200);
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inDither = true;
				bitmap = BitmapFactory.decodeStream(istream, null, options);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes whichever stream is still open; the first stream has already been closed, and
			// closing it again does nothing.
			closeQuietly(istream);
		}

		return bitmap;
	}

	/**
	 * Returns the smallest n of at least 1 with 2^n greater than the pixel count divided by
	 * reqMaxTextureSize. For 4000x3000 the factor is 12000000/51200 = 234.4, and 2^7 = 128 still
	 * fits, so n is 8. For 100x100 the factor is 0.2, and n stays 1.
	 */
	private static int calculateSampleSize(BitmapFactory.Options options,
			int reqMaxTextureSize) {
		double width = options.outWidth;
		double height = options.outHeight;
		int sampleSize = 1;

		double sizeFactor = (width * height) / reqMaxTextureSize;

		while (Math.pow(2, sampleSize) <= sizeFactor) {
			sampleSize += 1;
		}

		return sampleSize;
	}

	private static void closeQuietly(InputStream is) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
		}
	}

	private static byte[] compressToJpeg(Bitmap bitmap, int quality) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality,
				byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		return byteArray;
	}

	/**
	 * Maps the EXIF orientation tag to a clockwise rotation of 90, 180 or 270. Normal, flipped or
	 * missing orientations, and files whose EXIF cannot be read, all give 0.
	 */
	public static int readRotationDegrees(String imgpath) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(imgpath);

		} catch (IOException e) {
			Log.e("test", "cannot read exif", e);
		}
		int degree = 0;
		if (exif != null) {
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				}
			}
		}

		return degree;
	}
}
