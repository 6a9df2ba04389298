/*
 * Crops a bitmap to its largest centred square and paints that square through a circular mask,
 * giving a round image whose side is the source's shorter edge.
 */
package com.fenribex.common.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A transformation to crop a Bitmap to a centered circle
 */
public class CircleBitmapTransformation extends BitmapTransformation {

	public CircleBitmapTransformation(Context context) {
		super(context);
	}

	@Override
	public String getId() {
		// Glide builds cache keys from this id, so it must stay unique to this transformation.
		return "com.fenribex.common.image.glide.CircleBitmapTransformation";
	}

	@Override
	public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// For a 300x200 source, size is 200, the crop starts at x 50 and y 0, and the circle's
		// radius is 100; outWidth and outHeight are not used.
		int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Bitmap square = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
				(toTransform.getHeight() - size) / 2, size, size);
		paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
		float r = size / 2f;
		new Canvas(result).drawCircle(r, r, r, paint);
		return result;
	}
}
