/*
 * Callback telling which compound drawable of a text field was tapped.
 */
package com.fenribex.view;

public interface DrawableClickListener {

	public static enum DrawablePosition {
		TOP,
		BOTTOM,
		START,
		END
	}

	public void onClick(DrawablePosition target);
}
