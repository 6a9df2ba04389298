package com.fenribex.common.image.glide;

import java.util.Locale;

/**
 * Class for parameters that are used to generate Bitmaps
 */
public class GeneratedBitmapParams {
	public String text;
	public int textColor;
	/**
	 * The text size in pixels, which the decoder sets as the Paint text size.
	 */
	public float textSize;
	public int bgColor;

	public GeneratedBitmapParams(String text, int textColor, float textSize, int bgColor) {
		this.text = text;
		this.textColor = textColor;
		this.textSize = textSize;
		this.bgColor = bgColor;
	}

	public int getBgColor() {
		return bgColor;
	}

	/**
	 * Returns a String identifying this object (for caching). Two different
	 * GeneratedBitmapParams objects can return the same ID value, though.
	 * @return ID String
	 */
	public String getId() {
		// Locale.ROOT keeps "." as the decimal mark on every device. For example "Ab", 0xFF000000,
		// 24, 0xFFFFFFFF gives "Ab-ff000000-24.00-ffffffff".
		return String.format(Locale.ROOT, "%s-%08x-%.2f-%08x",
				text, textColor, textSize, bgColor);
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}
}
