/*
 * Static helpers for browser downloads and navigation. They pull a file name from a
 * Content-Disposition value, a display name from a magnet link, or a name from the URL path, and
 * they sort addresses into URLs, magnet links, torrents or HTML. guessFileName takes a name from
 * parseContentDisposition, falls back to the URL path, and then fixes the extension against the
 * MIME type using MimeTypeMap. Credentials come from the URL's user info or, failing that, from
 * the WebView's stored HTTP auth for the host and realm held by BasicAuthRealmCache. No state is
 * kept beyond the constant patterns and tables.
 */
package com.fenribex.util;

import android.net.Uri;
import android.util.Patterns;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.fenribex.web.BasicAuthRealmCache;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.BCodec;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUtils {

	public static final Pattern URL_PATTERN = Pattern.compile("\\b(?:(https?|ftp|file)://|www\\.)?[-A-Z0-9+&#/%?=~_|$!:,.;]*[A-Z0-9+&@#/%=~_|$]\\.[-A-Z0-9+&@#/%?=~_|$!:,.;]*[A-Z0-9+&@#/%=~_|$]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

	public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Indexed by character code, so lookups must use characters below 128. Entries for characters
	 * that are not hex digits stay 0.
	 */
	public static final byte[] HEX_VALUES = new byte[128];
	static {
		// Maps both upper- and lower-case hex digit characters to their values
		for (int i = 0; i < HEX_DIGITS.length; i++) {
			HEX_VALUES[HEX_DIGITS[i]] = (byte) i;
			HEX_VALUES[Character.toLowerCase(HEX_DIGITS[i])] = (byte) i;
		}
	}

	/**
	 * The backreference \1 makes the closing quote match the opening one, either both present or
	 * both absent. The name must run to the end of the string, so attachment; filename="a.pdf"
	 * gives a.pdf.
	 */
	public static final Pattern DISPOSITION_PATTERN =
			Pattern.compile("attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",
					Pattern.CASE_INSENSITIVE);

	/**
	 * Tries three forms in order: an encoded word after "filename=", then the last plain filename=
	 * (unquoted and percent-decoded), then filename*=utf-8''. Returns null when disposition is
	 * null, contains neither "attachment" nor "inline", or has none of the three forms. Indices
	 * found in the lower-cased copy are applied to the original string, so the original letter
	 * case of the name is kept.
	 */
	public static String getFileNameFromHeader(String disposition, String contentType) {
		if (disposition == null) {
			return null;
		}
		String disp = disposition.toLowerCase(Locale.ENGLISH);
		if (disp.contains("attachment") || disp.contains("inline")) {
			int index = disp.indexOf("filename==?");
			if (index >= 0) {
				// Subtracting 2 starts the substring at the "=?" of the encoded word, which BCodec
				// decodes. If decoding fails, the code falls through to the plain form.
				String s = disposition.substring(index + "filename==?".length() - 2);
				if (!s.isEmpty()) {
					try {
						BCodec decoder = new BCodec();
						return decoder.decode(s);
					} catch (DecoderException e) {
						e.printStackTrace();
					}
				}
			}
			disp = disposition.toLowerCase(Locale.ENGLISH);
			// "filename*=" does not contain "filename=", so the extended form is reached only when
			// no plain filename= exists.
			index = disp.lastIndexOf("filename=");
			if (index >= 0) {
				String s = disposition.substring(index + "filename=".length());
				int lastQuote = s.lastIndexOf('\"');
				if (s.startsWith("\"") && lastQuote > 0) {
					s = s.substring(1, lastQuote);
				}
				// Decodes only when a '%' is followed by a hex digit. For example, a%20b.txt
				// becomes "a b.txt". A malformed escape returns the name still encoded.
				if (s.matches(".*%[0-9A-Fa-f]+.*")) {
					try {
						s = URLDecoder.decode(s, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						return s;
					}
				}
				return s;
			}

			// The escaped prefix is checked first. Its Java literal keeps a backslash before the
			// '*'.
			String prefix = "filename\\*=utf-8''";
			index = disp.lastIndexOf(prefix);
			if (index == -1) {
				prefix = "filename*=utf-8''";
				index = disp.lastIndexOf(prefix);
			}
			if (index >= 0) {
				String s = disposition.substring(index + prefix.length());
				if (!s.isEmpty()) {
					try {
						return URLDecoder.decode(s, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						return null;
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						return s;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Removes every "?UTF-8?" marker and then reads the quoted or bare name that ends the header.
	 * Returns null when the value does not match DISPOSITION_PATTERN.
	 */
	public static String parseContentDisposition(String contentDisposition) {
		try {
			contentDisposition = contentDisposition.replace("?UTF-8?", "");
			Matcher m = DISPOSITION_PATTERN.matcher(contentDisposition);
			if (m.find()) {
				return m.group(2);
			}
		} catch (IllegalStateException ex) {
		}
		return null;
	}

	public static String getCookies(String url) {
		return CookieManager.getInstance().getCookie(url);
	}

	public enum Option {
		XS, XT, AS, DN, KT, XL, TR;

		/**
		 * Matches by prefix so that numbered keys such as "xt.1" resolve to XT. Returns null for
		 * unknown keys.
		 */
		public static Option valueFor(String key) {
			for (Option option : values()) {
				if (key.toUpperCase(Locale.getDefault()).startsWith(
						option.toString())) {
					return option;
				}
			}
			return null;
		}
	}

	public static class ParseException extends Exception {
		public ParseException() {
			super();
		}

		public ParseException(String detailMessage) {
			super(detailMessage);
		}
	}

	/**
	 * Returns the first decodable dn value. For example, "magnet:?xt=urn:btih:abc&dn=My%20File"
	 * gives "My File". Returns an empty string, never null, for a non-magnet input or when no dn
	 * parameter is present.
	 */
	public static String getDisplayNameFromMagnetLink(String magnetUri) {
		if (magnetUri == null || !magnetUri.startsWith("magnet:?")) {
			return "";
		}

		// 8 is the length of "magnet:?".
		String uri = magnetUri.substring(8);

		StringTokenizer tokenizer = new StringTokenizer(uri, "&");
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken().trim();
			// pos is 0 when the token has no '=', and such parameters are skipped.
			int pos = token.indexOf("=") + 1;
			if (pos == 0)
				continue;
			String value = token.substring(pos);
			token = token.substring(0, pos - 1);
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				continue;
			}
			Option option = Option.valueFor(token);
			if (option == null) {
				continue;
			}
			if (Option.DN == option) {
				return value;
			}
		}
		return "";
	}

	public static String getDomain(String host) {
		if (host.startsWith("www.")) {
			return host.substring(4);
		}

		return host;
	}

	/**
	 * Uses credentials from the URL's user info first. If those are absent or empty, it uses the
	 * WebView's saved HTTP auth for the host and realm cached for this URL. Returns null for
	 * magnet links, when neither source gives non-empty credentials, or when any exception is
	 * thrown, for example a malformed URL.
	 */
	public static UserNameAndPassword getUserNameAndPassword(String url, WebView webView) {
		try {
			if (!url.startsWith("magnet:")) {
				UserNameAndPassword userNameAndPassword = UserNameAndPassword.parse(new URL(url).getUserInfo());
				if (userNameAndPassword == null || userNameAndPassword.isEmpty()) {
					String host = BasicAuthRealmCache.getInstance().getHost(url);
					String realm = BasicAuthRealmCache.getInstance().getRealm(url);
					if (host != null && realm != null) {
						userNameAndPassword = UserNameAndPassword.parse(webView.getHttpAuthUsernamePassword(host, realm));
					}
				}
				if (userNameAndPassword != null && !userNameAndPassword.isEmpty()) {
					return userNameAndPassword;
				}
			}
		} catch (Exception e) {
			Logger.e("mg", "Cannot parse URL", e);
		}

		return null;
	}

	public static boolean isUrl(String url) {
		// Case-sensitive and limited to these three schemes.
		return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://");
	}

	public static boolean isMagnetLink(String url) {
		if (url == null) {
			return false;
		}

		Uri uri = Uri.parse(url);
		if (uri == null) {
			return false;
		}

		// The scheme comparison is case-sensitive.
		return "magnet".equals(uri.getScheme());
	}

	public static boolean isTorrent(String url, String mimeType) {
		if ("application/x-bittorrent".equals(mimeType)) {
			return true;
		}

		if (url != null) {
			Uri uri = Uri.parse(url);
			// The last path segment excludes the query, so ".../a.torrent?x=1" still counts as a
			// torrent.
			String path = uri.getLastPathSegment();
			if (path != null) {
				return path.toLowerCase(Locale.getDefault()).endsWith(".torrent");
			}
		}

		return false;
	}

	public static boolean isHtml(String mimeType) {
		return "text/html".equals(mimeType);
	}

	/**
	 * Traced example: URL ".../report?id=3" with application/pdf and no disposition gives the name
	 * "report" and the extension ".pdf", so the result is "report.pdf". With no dot and no MIME
	 * type or disposition, the extension is ".html".
	 */
	public static String guessFileName(String url, String contentDisposition, String mimeType) {
		String cd = null;
		String name = null;
		String extension = null;
		if (contentDisposition != null) {
			cd = parseContentDisposition(contentDisposition);
			if (cd != null) {
				int index = cd.lastIndexOf('/') + 1;
				if (index > 0) {
					cd = cd.substring(index);
				}
			}
		}
		if (cd != null) {
			name = cd;
		} else {
			String decodedUrl = Uri.decode(url);
			if (decodedUrl != null) {
				int queryIndex = decodedUrl.indexOf('?');
				// A '?' at index 0 is kept, since only queryIndex > 0 trims.
				if (queryIndex > 0) {
					decodedUrl = decodedUrl.substring(0, queryIndex);
				}
				if (!decodedUrl.endsWith("/")) {
					// A URL without any '/' leaves name null, which gives "downloadfile".
					int index = decodedUrl.lastIndexOf('/') + 1;
					if (index > 0) {
						name = decodedUrl.substring(index);
					}
				} else {
					name = "index";
				}
			}
		}

		if (name == null) {
			name = "downloadfile";
		}

		// Only the last dot counts, so "archive.tar.gz" keeps ".gz" as its extension.
		int dotIndex = name.lastIndexOf('.');
		String ext = null;
		if (dotIndex < 0) {
			if (mimeType != null) {
				extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
				if (extension != null) {
					if (extension.equals("htm")) {
						extension = "html";
					}
					extension = '.' + extension;
				}
			}
			if (extension == null) {
				if (mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith("text/")) {
					if (mimeType.equalsIgnoreCase("text/html")) {
						ext = ".html";
					} else {
						ext = ".txt";
					}
				} else if (mimeType != null || contentDisposition != null) {
					ext = ".bin";
				} else {
					ext = ".html";
				}
			} else {
				ext = extension;
			}
		} else {
			if (mimeType != null) {
				int lastDotIndex = name.lastIndexOf('.');
				String typeFromExt = MimeTypeMap.getSingleton()
						.getMimeTypeFromExtension(name.substring(lastDotIndex + 1));
				if (mimeType.equals("application/x-rar-compressed")) {
					// Aliases the RAR type before it is compared with the type that MimeTypeMap
					// gives for the extension.
					mimeType = "application/rar";
				}
				// An extension whose type disagrees with the server's is replaced. For example,
				// "a.txt" served as application/pdf becomes "a.pdf". A non-text type without an
				// extension of its own keeps the name's, or gives .bin with a disposition.
				if (typeFromExt != null &&
						!typeFromExt.equalsIgnoreCase(mimeType)) {
					extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
					if (extension != null) {
						if (extension.equals("htm")) {
							extension = "html";
						}
						extension = '.' + extension;
					}
					if (extension == null) {
						if (mimeType.toLowerCase(Locale.ROOT).startsWith("text/")) {
							if (mimeType.equalsIgnoreCase("text/html")) {
								extension = ".html";
							} else {
								extension = ".txt";
							}
						} else if (contentDisposition != null) {
							extension = ".bin";
						} else {
							extension = name.substring(dotIndex);
						}
					}
					ext = extension;
				} else {
					// A matching or unknown extension is kept unless the server says text/html,
					// which forces ".html".
					if (mimeType.equalsIgnoreCase("text/html")) {
						ext = ".html";
					} else {
						ext = name.substring(dotIndex);
					}
				}
			} else {
				ext = name.substring(dotIndex);
			}
			// The old extension is cut off here, and the chosen extension is appended on return.
			name = name.substring(0, dotIndex);
		}
		return name + ext;
	}

	public static boolean isPossibleUrl(String url) {
		if (url == null || url.length() == 0) {
			return false;
		}
		// URL_PATTERN must match the whole string, so text containing spaces fails unless it is a
		// file URL.
		return URLUtil.isFileUrl(url) || URL_PATTERN.matcher(url).matches();
	}

	public static String normalizeUrl(String url) {
		int hashIndex = url.indexOf("#");
		// A '#' at index 0 is not stripped.
		if (hashIndex > 0) {
			url = url.substring(0, hashIndex);
		}
		return URI.create(url).normalize().toString();
	}

	public static boolean isValidUrl(String url) {
		// Requires the whole string to match Android's WEB_URL pattern.
		return Patterns.WEB_URL.matcher(url).matches();
	}
}
