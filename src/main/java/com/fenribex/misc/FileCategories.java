/*
 * Maps file extensions to numeric categories from 1 to 9. The table is filled once in a static
 * block, and getCategory normalizes the extension's case before looking it up. Each extension is
 * stored both with and without its leading dot, so callers may pass either form. Any extension not
 * in the table yields 0.
 */
package com.fenribex.misc;

import java.util.HashMap;
import java.util.Map;

public class FileCategories {

	/**
	 * Keys are lower-case extensions and values are category numbers. The map is public and
	 * mutable, so entries added elsewhere are seen by getCategory. A key that is put twice keeps
	 * only its last value.
	 */
	public static Map<String, Integer> categoryByExtension = new HashMap<String, Integer>();
	static {
		categoryByExtension.put(".wav", 1);
		categoryByExtension.put("wav", 1);
		categoryByExtension.put("mp3", 1);
		categoryByExtension.put(".mp3", 1);
		categoryByExtension.put("m3u", 1);
		categoryByExtension.put(".m3u", 1);
		categoryByExtension.put("mid", 1);
		categoryByExtension.put(".mid", 1);
		categoryByExtension.put("ra", 1);
		categoryByExtension.put(".ra", 1);
		categoryByExtension.put("rm", 1);
		categoryByExtension.put(".rm", 1);
		categoryByExtension.put("ram", 1);
		categoryByExtension.put(".ram", 1);

		// Add more audio extensions
		categoryByExtension.put("wma", 1);
		categoryByExtension.put(".wma", 1);
		categoryByExtension.put("asf", 1);
		categoryByExtension.put(".asf", 1);
		categoryByExtension.put("ape", 1);
		categoryByExtension.put(".ape", 1);
		categoryByExtension.put("ogg", 1);
		categoryByExtension.put(".ogg", 1);
		categoryByExtension.put("mpc", 1);
		categoryByExtension.put(".mpc", 1);

		categoryByExtension.put("3gp", 2);
		categoryByExtension.put(".3gp", 2);
		categoryByExtension.put("mov", 2);
		categoryByExtension.put(".mov", 2);
		categoryByExtension.put("avi", 2);
		categoryByExtension.put(".avi", 2);
		categoryByExtension.put("mp4", 2);
		categoryByExtension.put(".mp4", 2);
		categoryByExtension.put("mpeg", 2);
		categoryByExtension.put(".mpeg", 2);
		categoryByExtension.put("mpg", 2);
		categoryByExtension.put(".mpg", 2);

		// Add more video extensions
		categoryByExtension.put("flv", 2);
		categoryByExtension.put(".flv", 2);
		categoryByExtension.put("m2ts", 2);
		categoryByExtension.put(".m2ts", 2);
		categoryByExtension.put("webm", 2);
		categoryByExtension.put(".webm", 2);
		categoryByExtension.put("wmv", 2);
		categoryByExtension.put(".wmv", 2);
		categoryByExtension.put("mkv", 2);
		categoryByExtension.put(".mkv", 2);

		// Both spellings jpg/jpeg and tif/tiff map to 3, so either name lands in the same
		// category; dwg and psd share it too.
		categoryByExtension.put(".bmp", 3);
		categoryByExtension.put("bmp", 3);
		categoryByExtension.put(".dwg", 3);
		categoryByExtension.put("dwg", 3);
		categoryByExtension.put(".gif", 3);
		categoryByExtension.put("gif", 3);
		categoryByExtension.put(".jpg", 3);
		categoryByExtension.put("jpg", 3);
		categoryByExtension.put(".jpeg", 3);
		categoryByExtension.put("jpeg", 3);
		categoryByExtension.put(".png", 3);
		categoryByExtension.put("png", 3);
		categoryByExtension.put(".psd", 3);
		categoryByExtension.put("psd", 3);
		categoryByExtension.put(".tif", 3);
		categoryByExtension.put("tif", 3);
		categoryByExtension.put(".tiff", 3);
		categoryByExtension.put("tiff", 3);

		categoryByExtension.put("rar", 4);
		categoryByExtension.put(".rar", 4);
		categoryByExtension.put("kmz", 4);
		categoryByExtension.put(".kmz", 4);
		categoryByExtension.put("package", 4);
		categoryByExtension.put(".package", 4);
		categoryByExtension.put("zip", 4);
		categoryByExtension.put(".zip", 4);

		// Add more archive extensions
		categoryByExtension.put("gz", 4);
		categoryByExtension.put(".gz", 4);

		// Category 5 groups office formats, pdf, txt and srt. Newer extensions such as docx or
		// xlsx are not listed and fall to 0.
		categoryByExtension.put("doc", 5);
		categoryByExtension.put(".doc", 5);
		categoryByExtension.put("lit", 5);
		categoryByExtension.put(".lit", 5);
		categoryByExtension.put("mdb", 5);
		categoryByExtension.put(".mdb", 5);
		categoryByExtension.put("pdf", 5);
		categoryByExtension.put(".pdf", 5);
		categoryByExtension.put("pps", 5);
		categoryByExtension.put(".pps", 5);
		categoryByExtension.put("ppt", 5);
		categoryByExtension.put(".ppt", 5);
		categoryByExtension.put("rtf", 5);
		categoryByExtension.put(".rtf", 5);
		categoryByExtension.put("txt", 5);
		categoryByExtension.put(".txt", 5);
		categoryByExtension.put("wps", 5);
		categoryByExtension.put(".wps", 5);
		categoryByExtension.put("xls", 5);
		categoryByExtension.put(".xls", 5);
		categoryByExtension.put("srt", 5);
		categoryByExtension.put(".srt", 5);

		// Category 6 holds only exe and jar.
		categoryByExtension.put(".exe", 6);
		categoryByExtension.put("exe", 6);
		categoryByExtension.put(".jar", 6);
		categoryByExtension.put("jar", 6);

		// Category 7 holds htm, html and swf.
		categoryByExtension.put(".htm", 7);
		categoryByExtension.put("htm", 7);
		categoryByExtension.put(".html", 7);
		categoryByExtension.put("html", 7);
		categoryByExtension.put("swf", 7);
		categoryByExtension.put(".swf", 7);

		// Add symbian application extensions
		categoryByExtension.put("nth", 8);
		categoryByExtension.put(".nth", 8);
		categoryByExtension.put("prc", 8);
		categoryByExtension.put(".prc", 8);
		categoryByExtension.put("sis", 8);
		categoryByExtension.put(".sis", 8);

		// Add android application extensions
		categoryByExtension.put("apk", 9);
		categoryByExtension.put(".apk", 9);
	}

	/**
	 * Lower-cases ext with the default locale and returns its category, or 0 when absent. For
	 * example, ".MP3" becomes ".mp3" and maps to 1, "mkv" gives 2 and "docx" gives 0. A null ext
	 * throws NullPointerException.
	 */
	public static int getCategory(String ext) {
		Integer id = categoryByExtension.get(ext.toLowerCase());
		// The null check is needed because get returns null for a missing key, and unboxing null
		// would throw.
		return (id==null) ? 0 : id;
	}

}
