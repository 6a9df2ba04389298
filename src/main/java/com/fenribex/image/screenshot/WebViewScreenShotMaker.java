/*
 * Gives the inherited screenshot maker one shared instance, created when the class first loads.
 */
package com.fenribex.image.screenshot;

public class WebViewScreenShotMaker extends com.fenribex.common.image.screenshot.WebViewScreenShotMaker {

	public static final WebViewScreenShotMaker instance = new WebViewScreenShotMaker();

}
