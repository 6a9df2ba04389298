/*
 * Maps file extensions to drawable resource IDs at two sizes: one map holds large icons and the
 * other holds file-list icons. Both maps list the same 49 extensions in the same order. Each
 * getter lower-cases the extension, looks it up in its own map and falls back to a default
 * drawable for that size. Keys carry no leading dot, unlike those in FileCategories, so ".pdf"
 * yields the default icon while "pdf" finds its own.
 */
package com.fenribex.misc;

import com.viralman.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FileIcons {

	/**
	 * Keys are lower-case extensions without a dot, and values are drawable IDs. Being final fixes
	 * only the reference: entries can still be added or replaced at run time, and lookups see
	 * them.
	 */
	public static final Map<String, Integer> bigIconByExtension = new HashMap<String, Integer>();
	static {
		bigIconByExtension.put("3gp", R.drawable.ic_file_3gp);
		bigIconByExtension.put("ace", R.drawable.ic_file_ace);
		bigIconByExtension.put("ai", R.drawable.ic_file_ai);
		bigIconByExtension.put("aif", R.drawable.ic_file_aif);
		bigIconByExtension.put("apk", R.drawable.ic_file_apk);
		bigIconByExtension.put("asf", R.drawable.ic_file_asf);
		bigIconByExtension.put("avi", R.drawable.ic_file_avi);
		bigIconByExtension.put("bmp", R.drawable.ic_file_bmp);
		bigIconByExtension.put("cbr", R.drawable.ic_file_cbr);
		bigIconByExtension.put("dat", R.drawable.ic_file_dat);
		bigIconByExtension.put("dll", R.drawable.ic_file_dll);
		bigIconByExtension.put("dmg", R.drawable.ic_file_dmg);
		bigIconByExtension.put("doc", R.drawable.ic_file_doc);
		bigIconByExtension.put("dwg", R.drawable.ic_file_dwg);
		bigIconByExtension.put("eml", R.drawable.ic_file_eml);
		bigIconByExtension.put("exe", R.drawable.ic_file_exe);
		bigIconByExtension.put("flv", R.drawable.ic_file_flv);
		bigIconByExtension.put("gif", R.drawable.ic_file_gif);
		bigIconByExtension.put("hqx", R.drawable.ic_file_hqx);
		bigIconByExtension.put("html", R.drawable.ic_file_html);
		bigIconByExtension.put("iso", R.drawable.ic_file_iso);
		// jpeg and jpg have separate drawables, so each spelling shows its own icon. tif has an
		// entry but tiff does not, so tiff falls back to the default.
		bigIconByExtension.put("jpeg", R.drawable.ic_file_jpeg);
		bigIconByExtension.put("jpg", R.drawable.ic_file_jpg);
		bigIconByExtension.put("lnk", R.drawable.ic_file_lnk);
		bigIconByExtension.put("log", R.drawable.ic_file_log);
		bigIconByExtension.put("m4b", R.drawable.ic_file_m4b);
		bigIconByExtension.put("mp2", R.drawable.ic_file_mp2);
		bigIconByExtension.put("mp3", R.drawable.ic_file_mp3);
		bigIconByExtension.put("mp4", R.drawable.ic_file_mp4);
		bigIconByExtension.put("msi", R.drawable.ic_file_msi);
		bigIconByExtension.put("mswmm", R.drawable.ic_file_mswmm);
		bigIconByExtension.put("pdf", R.drawable.ic_file_pdf);
		bigIconByExtension.put("png", R.drawable.ic_file_png);
		bigIconByExtension.put("pps", R.drawable.ic_file_pps);
		bigIconByExtension.put("psd", R.drawable.ic_file_psd);
		bigIconByExtension.put("pst", R.drawable.ic_file_pst);
		bigIconByExtension.put("pub", R.drawable.ic_file_pub);
		bigIconByExtension.put("qxd", R.drawable.ic_file_qxd);
		bigIconByExtension.put("rar", R.drawable.ic_file_rar);
		bigIconByExtension.put("rtf", R.drawable.ic_file_rtf);
		bigIconByExtension.put("ses", R.drawable.ic_file_ses);
		bigIconByExtension.put("swf", R.drawable.ic_file_swf);
		bigIconByExtension.put("tif", R.drawable.ic_file_tif);
		// torrent has an icon here even though FileCategories gives it category 0.
		bigIconByExtension.put("torrent", R.drawable.ic_file_torrent);
		bigIconByExtension.put("txt", R.drawable.ic_file_txt);
		bigIconByExtension.put("wav", R.drawable.ic_file_wav);
		bigIconByExtension.put("wmv", R.drawable.ic_file_wmv);
		bigIconByExtension.put("xls", R.drawable.ic_file_xls);
		bigIconByExtension.put("zip", R.drawable.ic_file_zip);
	}

	/**
	 * Holds the same keys as bigIconByExtension, pointing at the ic_filelist_ drawables. A key
	 * added to one map but not the other makes the two icon sizes disagree for that extension.
	 */
	public static final Map<String, Integer> smallIconByExtension = new HashMap<String, Integer>();
	static {
		smallIconByExtension.put("3gp", R.drawable.ic_filelist_file_3gp);
		smallIconByExtension.put("ace", R.drawable.ic_filelist_file_ace);
		smallIconByExtension.put("ai", R.drawable.ic_filelist_file_ai);
		smallIconByExtension.put("aif", R.drawable.ic_filelist_file_aif);
		smallIconByExtension.put("apk", R.drawable.ic_filelist_file_apk);
		smallIconByExtension.put("asf", R.drawable.ic_filelist_file_asf);
		smallIconByExtension.put("avi", R.drawable.ic_filelist_file_avi);
		smallIconByExtension.put("bmp", R.drawable.ic_filelist_file_bmp);
		smallIconByExtension.put("cbr", R.drawable.ic_filelist_file_cbr);
		smallIconByExtension.put("dat", R.drawable.ic_filelist_file_dat);
		smallIconByExtension.put("dll", R.drawable.ic_filelist_file_dll);
		smallIconByExtension.put("dmg", R.drawable.ic_filelist_file_dmg);
		smallIconByExtension.put("doc", R.drawable.ic_filelist_file_doc);
		smallIconByExtension.put("dwg", R.drawable.ic_filelist_file_dwg);
		smallIconByExtension.put("eml", R.drawable.ic_filelist_file_eml);
		smallIconByExtension.put("exe", R.drawable.ic_filelist_file_exe);
		smallIconByExtension.put("flv", R.drawable.ic_filelist_file_flv);
		smallIconByExtension.put("gif", R.drawable.ic_filelist_file_gif);
		smallIconByExtension.put("hqx", R.drawable.ic_filelist_file_hqx);
		smallIconByExtension.put("html", R.drawable.ic_filelist_file_html);
		smallIconByExtension.put("iso", R.drawable.ic_filelist_file_iso);
		smallIconByExtension.put("jpeg", R.drawable.ic_filelist_file_jpeg);
		smallIconByExtension.put("jpg", R.drawable.ic_filelist_file_jpg);
		smallIconByExtension.put("lnk", R.drawable.ic_filelist_file_lnk);
		smallIconByExtension.put("log", R.drawable.ic_filelist_file_log);
		smallIconByExtension.put("m4b", R.drawable.ic_filelist_file_m4b);
		smallIconByExtension.put("mp2", R.drawable.ic_filelist_file_mp2);
		smallIconByExtension.put("mp3", R.drawable.ic_filelist_file_mp3);
		smallIconByExtension.put("mp4", R.drawable.ic_filelist_file_mp4);
		smallIconByExtension.put("msi", R.drawable.ic_filelist_file_msi);
		smallIconByExtension.put("mswmm", R.drawable.ic_filelist_file_mswmm);
		smallIconByExtension.put("pdf", R.drawable.ic_filelist_file_pdf);
		smallIconByExtension.put("png", R.drawable.ic_filelist_file_png);
		smallIconByExtension.put("pps", R.drawable.ic_filelist_file_pps);
		smallIconByExtension.put("psd", R.drawable.ic_filelist_file_psd);
		smallIconByExtension.put("pst", R.drawable.ic_filelist_file_pst);
		smallIconByExtension.put("pub", R.drawable.ic_filelist_file_pub);
		smallIconByExtension.put("qxd", R.drawable.ic_filelist_file_qxd);
		smallIconByExtension.put("rar", R.drawable.ic_filelist_file_rar);
		smallIconByExtension.put("rtf", R.drawable.ic_filelist_file_rtf);
		smallIconByExtension.put("ses", R.drawable.ic_filelist_file_ses);
		smallIconByExtension.put("swf", R.drawable.ic_filelist_file_swf);
		smallIconByExtension.put("tif", R.drawable.ic_filelist_file_tif);
		smallIconByExtension.put("torrent", R.drawable.ic_filelist_file_torrent);
		smallIconByExtension.put("txt", R.drawable.ic_filelist_file_txt);
		smallIconByExtension.put("wav", R.drawable.ic_filelist_file_wav);
		smallIconByExtension.put("wmv", R.drawable.ic_filelist_file_wmv);
		smallIconByExtension.put("xls", R.drawable.ic_filelist_file_xls);
		smallIconByExtension.put("zip", R.drawable.ic_filelist_file_zip);
	}

	/**
	 * Lower-cases ext, looks it up and returns the big drawable ID, falling back to
	 * ic_file_default for unknown keys. For example, "PDF" becomes "pdf" and returns ic_file_pdf,
	 * while ".pdf" or "mkv" returns the default. A null ext throws NullPointerException.
	 */
	public static int getBigIconIdForFileExt(String ext) {
		// Passing the default locale explicitly gives the same result as the no-argument
		// toLowerCase used in FileCategories.
		Integer id = bigIconByExtension.get(ext.toLowerCase(Locale.getDefault()));
		if (null != id) {
			return id;
		}
		// Reached for every extension missing from the map, so callers always receive a drawable
		// ID rather than a missing value.
		return R.drawable.ic_file_default;
	}

	/**
	 * Mirrors getBigIconIdForFileExt on the small map. For example, "ZIP" returns
	 * ic_filelist_file_zip, and an unknown extension returns ic_filelist_file_default.
	 */
	public static int getSmallIconIdForFileExt(String ext) {
		Integer id = smallIconByExtension.get(ext.toLowerCase(Locale.getDefault()));
		if (null != id) {
			return id;
		}
		return R.drawable.ic_filelist_file_default;
	}

}
