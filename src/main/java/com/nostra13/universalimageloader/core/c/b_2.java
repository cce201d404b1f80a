package com.nostra13.universalimageloader.core.c;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.b.e;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

/**
 * Wrapper for {@link android.widget.ImageView ImageView}.
 */
public class b_2 extends d {

	/**
	 * @param imageView {@link android.widget.ImageView ImageView} to work with
	 */
	public b_2(ImageView imageView) {
		super(imageView);
	}

	/**
	 * Falls back to the view's max width only when the superclass gives no positive width.
	 */
	@Override
	public int a() {
		int width = super.a();
		if (width <= 0) {
			// The view may no longer be available (get() returns null); then the superclass value
			// stands.
			ImageView imageView = (ImageView) a.get();
			if (imageView != null) {
				width = a(imageView, "mMaxWidth");
			}
		}
		return width;
	}

	@Override
	public int b() {
		int height = super.b();
		if (height <= 0) {
			ImageView imageView = (ImageView) a.get();
			if (imageView != null) {
				height = a(imageView, "mMaxHeight");
			}
		}
		return height;
	}

	/**
	 * With no view left, the superclass scale type is used.
	 */
	@Override
	public ViewScaleType c() {
		ImageView imageView = (ImageView) a.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return super.c();
	}

	@Override
	public View d() {
		return g();
	}

	public ImageView g() {
		return (ImageView) super.d();
	}

	@Override
	protected void a(Bitmap bitmap, View view) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	protected void a(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);
	}

	/**
	 * 利用反射获取图片的最大宽度、最大高度
	 *
	 * @param fieldName "mMaxWidth"、"mMaxHeight"
	 */
	private static int a(Object object, String fieldName) {
		// Stays 0 unless a usable value is read, so the caller's fallback is 0, not an error.
		int value = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			// Integer.MAX_VALUE means no maximum was set, so it is treated like 0. For example,
			// 300 is returned and MAX_VALUE gives 0.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception ex) {
			// Any reflection failure, such as a missing field, is passed to e.a and 0 is returned.
			e.a(ex);
		}
		return value;
	}
}
