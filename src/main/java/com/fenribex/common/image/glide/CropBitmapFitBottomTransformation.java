package com.fenribex.common.image.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A transformation to crop a Bitmap to the target aspect ratio while preserving
 * the bottom part (or the horizontal center) of the picture
 */
public class CropBitmapFitBottomTransformation extends BitmapTransformation {
	/**
	 * Ctor.
	 * @param context A context.
	 */
	public CropBitmapFitBottomTransformation(Context context) {
		super(context);
	}

	/**
	 * Helper function to crop a bitmap
	 * @param pool bitmap pool
	 * @param inBitmap The Bitmap to be cropped
	 * @param width target width, used for the aspect ratio
	 * @param height target height, used for the aspect ratio
	 * @return the cropped bitmap
	 */
	public static Bitmap crop(BitmapPool pool, Bitmap inBitmap, int width, int height) {
		// Null input yields null rather than a bitmap.
		if (inBitmap == null) {
			return null;
		}
		// An exact size match returns the input itself, not a copy.
		if (inBitmap.getWidth() == width && inBitmap.getHeight() == height) {
			return inBitmap;
		}

		// Only the ratio matters. 1000x800 into 400x200 gives ratio 2, keeping the bottom 1000x500
		// (y = 300). Into 200x400 it gives ratio 0.5, keeping a centered 400x800 (x = 300).
		float aspectRatio = (float) width / height;
		int x = 0;
		int cropWidth;
		int cropHeight;
		int y;
		// A square target keeps the whole source, whatever its own ratio.
		if (aspectRatio == 1.0f) {
			cropWidth = inBitmap.getWidth();
			cropHeight = inBitmap.getHeight();
			y = 0;
		} else if (aspectRatio > 1.0f) {
			// wider target: cut off the top, keep the bottom
			int targetHeight = (int) (inBitmap.getWidth() / aspectRatio);
			if (inBitmap.getHeight() > targetHeight) {
				y = inBitmap.getHeight() - targetHeight;
			} else {
				y = 0;
			}
			cropWidth = inBitmap.getWidth();
			cropHeight = inBitmap.getHeight() - y;
		} else {
			// narrower target: keep the horizontal center
			cropWidth = (int) (inBitmap.getHeight() * aspectRatio);
			x = cropWidth < inBitmap.getWidth() ? (inBitmap.getWidth() - cropWidth) / 2 : 0;
			if (cropWidth >= inBitmap.getWidth()) {
				cropWidth = inBitmap.getWidth();
			}
			cropHeight = inBitmap.getHeight();
			y = 0;
		}

		return Bitmap.createBitmap(inBitmap, x, y, cropWidth, cropHeight);
	}

	@Override
	public boolean equals(Object o) {
		// All instances are equal because the class holds no state; hashCode is derived from the
		// same id.
		return o instanceof CropBitmapFitBottomTransformation;
	}

	@Override
	public String getId() {
		return "com.fenribex.common.image.glide.CropBitmapFitBottomTransformation";
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	@Override
	public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return crop(pool, toTransform, outWidth, outHeight);
	}
}
