/*
 * Prepares local images for display and saving. loadScaledBitmap downsamples an image to fit a
 * target box. loadBitmapForScreen picks a box from the screen size, then compressToLimit
 * re-encodes the result as JPEG and records a quality level in the static compressLevel.
 * saveCompressedImage reads that level right after its own loadBitmapForScreen call to choose the
 * quality it writes with, so the two calls must not interleave across threads. The class also
 * copies files, center-crops a square and reads EXIF rotation.
 */
package com.jaldatec.xiucai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCompressor {

	/**
	 * Returns null on any exception, including a missing file.
	 */
	public static Bitmap loadScaledBitmap(String localUrl, int toWidth,
			int toHeight) {
		try {
			Bitmap bitmap = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(localUrl, options);
			int w = options.outWidth;
			int h = options.outHeight;
			double rate = 0.0d;
			// Scales only when both sides reach the target, and the longer side sets the rate. A
			// 4000x3000 image into 800x600 gives a rate of 5.0, a height of 600 and a sample size
			// of 6. A smaller image keeps its own size, the rate stays 0 and the sample size is 1.
			if ((w >= toWidth) && (h >= toHeight)) {
				if (w > h) {
					rate = (double) w / toWidth;
					toHeight = (int) (h / rate);
				} else {
					rate = (double) h / toHeight;
					toWidth = (int) (w / rate);
				}
			} else {
				toWidth = w;
				toHeight = h;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = ((int) rate + 1);
			options.inJustDecodeBounds = false;
			options.outHeight = toHeight;
			options.outWidth = toWidth;
			bitmap = BitmapFactory.decodeFile(localUrl, options);
			int degree = readRotationDegrees(localUrl);
			if (degree != 0) {
				Matrix m = new Matrix();
				m.postRotate(degree);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
			}
			return bitmap;
		} catch (Exception e) {

		}
		return null;
	}
	/**
	 * The target box is 1280x720 on screens at least that large, otherwise 800x480. The sample
	 * size is the integer ratio of the longer side to its limit: 4000x3000 against 720 gives 5.
	 * Square images and images already within the box keep a sample size of 1.
	 */
	public static Bitmap loadBitmapForScreen(String address, Context cxt) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(address, options);
		options.inJustDecodeBounds = false;
		int width = options.outWidth;
		int height = options.outHeight;
		float reHeight;
		float reWidth;
		if (CommonUtils.getScreenHeight(cxt) >= 1280) {
			reHeight = 1280f;
		} else {
			reHeight = 800f;
		}

		if (CommonUtils.getScreenWidth(cxt) >= 720) {
			reWidth = 720f;
		} else {
			reWidth = 480f;
		}
		int be = 1;
		if (width > height && width > reWidth) {
			be = (int) (options.outWidth / reWidth);
		} else if (width < height && height > reHeight) {
			be = (int) (options.outHeight / reHeight);
		}
		// A side only slightly over its limit can give 0 here, and the decoder needs at least 1.
		if (be <= 0)
			be = 1;
		options.inSampleSize = be;
		Bitmap bitmap = BitmapFactory.decodeFile(address, options);
		bitmap = compressToLimit(bitmap);
		return bitmap;
	}
	private static int compressLevel = 0;
	/**
	 * Sets compressLevel to 1 when the quality-100 JPEG is at most 300 KB, 2 when it is larger,
	 * and 3 once any pass of the loop runs. The loop's first pass re-encodes at quality 100 again,
	 * and each later pass uses 10 less. The input is recycled, so callers must not use it
	 * afterwards, and the bitmap decoded from the final JPEG bytes is returned.
	 */
	private static Bitmap compressToLimit(Bitmap image) {
		if (image == null){
			return null;
		}
		compressLevel = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if ((baos.toByteArray().length / 1024) > 300) {
			compressLevel = 2;
		}else {
			compressLevel = 1;
		}
		int options = 100;
		while ((baos.toByteArray().length / 1024) > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
			baos.reset();// 重置baos即让下一次写入的时候覆盖掉原来的baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
			compressLevel = 3;
		}
		image.recycle();
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		
		return bitmap;
	}
	/**
	 * Returns "" when the image cannot be decoded. Otherwise it writes FileUtils2.rootPath + type
	 * + "/" + timestamp + ".jpg" and returns that path. Write errors are printed, not thrown, and
	 * the path is returned regardless.
	 */
	public static String saveCompressedImage(String path, String type, String timestamp, Context cxt) {
		Bitmap bitmap = loadBitmapForScreen(path, cxt);
		if (bitmap == null) {
			return "";
		} else {
			// loadBitmapForScreen does not apply EXIF rotation, so it is done here before saving.
			int degree = readRotationDegrees(path);
			if (degree != 0) {
				Matrix m = new Matrix();
				m.postRotate(degree);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
			}
			String fileName = timestamp + ".jpg";
			File dir = new File(FileUtils2.rootPath + type);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File temp = new File(dir, fileName);
			try {
				temp.createNewFile();
				FileOutputStream fos = new FileOutputStream(temp);
				try {
					// Uses the level left by compressToLimit: 1 writes at quality 100, 2 at 90 and
					// 3 at 80.
					if (compressLevel == 1) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					}else if (compressLevel == 2) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
					}else if (compressLevel == 3) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
					}
					fos.flush();
				} finally {
					fos.close();
				}
				bitmap.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return temp.getAbsolutePath();
		}
	}

	/**
	 * Builds the same target path as saveCompressedImage. When the source already is that file, it
	 * is returned without copying, because opening the target for writing would truncate the
	 * source.
	 */
	public static String copyImageToDir(String path, String type,
			String timestamp) {
		File dir = new File(FileUtils2.rootPath + type);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String fileName = timestamp + ".jpg";
		File temp = new File(dir, fileName);
		if (path.equals(temp.getAbsolutePath())) {
			return temp.getAbsolutePath();
		} else {
			// The result code from copyFile is ignored, so the target path is returned even if the
			// copy failed.
			copyFile(path, temp.getAbsolutePath());
			return temp.getAbsolutePath();
		}
	}
	/**
	 * Returns 0 on success and -1 on any exception. An existing file at newPath is overwritten.
	 */
	public static int copyFile(String oldPath, String newPath) {
		try {
			int byteread = 0;
			InputStream inStream = new FileInputStream(oldPath); // 读入原文件
			try {
				OutputStream fs = new FileOutputStream(newPath);
				try {
					byte[] buffer = new byte[1024];
					while ((byteread = inStream.read(buffer)) > 0) {
						fs.write(buffer, 0, byteread);
					}
				} finally {
					fs.close();
				}
			} finally {
				inStream.close();
			}
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Scales so the shorter side becomes one less than its length, capped at size, then cuts the
	 * centered square. For 400x300 with a size of 200, the image becomes 266x200 and the crop
	 * starts at x 33, giving 200x200. Returns null for a null bitmap, a size of 0 or less, or a
	 * failed scale or crop. The input bitmap is not recycled.
	 */
	public static Bitmap cropCenterSquare(Bitmap bm, int size) {
		Bitmap resizedBitmapRobust = null;
		if (null != bm && 0 < size) {
			int width = bm.getWidth();
			int height = bm.getHeight();

			int scaleSize = height > width ? width
					: height;
			scaleSize -= 1;
			scaleSize = scaleSize > size ? size : scaleSize;

			// The longer side is scaled in proportion, using integer division, to keep the aspect
			// ratio.
			int scaleHeight = scaleSize
					* (width > height ? width
							: height)
					/ (width < height ? width
							: height);
			Bitmap scaledBitmap;
			try {
				scaledBitmap = Bitmap.createScaledBitmap(bm,
						width > height ? scaleHeight
								: scaleSize, width > height ? scaleSize
								: scaleHeight, true);
			} catch (Exception ex) {
				return null;
			}
			int scaleW = width > height ? scaleHeight
					: scaleSize;
			int scaleH = width > height ? scaleSize
					: scaleHeight;

			try {
				resizedBitmapRobust = Bitmap.createBitmap(
						scaledBitmap, (scaleW - scaleSize) / 2,
						(scaleH - scaleSize) / 2, scaleSize, scaleSize);
				scaledBitmap.recycle();
			} catch (Exception e) {
				resizedBitmapRobust = null;
			}
		}
		return resizedBitmapRobust;
	}

	/**
	 * Same mapping as BitmapLoader2.readRotationDegrees: only the three plain rotations give a
	 * nonzero angle, and an unreadable file gives 0.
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
