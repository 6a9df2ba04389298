package com.fenribex.download;

import android.webkit.CookieManager;

import com.fenribex.util.IOUtils;
import com.fenribex.util.Logger;

import f.a.b.c0.j.b_2;
import f.a.b.d_2;
import f.a.b.g0.g.c_2;
import f.a.b.g0.g.g;
import f.a.b.i0.m;
import f.a.b.o;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

public class TorrentFileDownloader {

    /**
     * Returns true only when status 200 was received and the body was written in full. Gzip bodies
     * skip the length check.
     */
    public static boolean downloadFile(String urlString, final String filePath) {
        Logger.i("mg_web_download", "trying to download file " + urlString + " to " + filePath);
        g httpclient = new g();
        httpclient.p().a("http.useragent",
                "Mozilla/5.0 (Windows; U; Windows NT 6.1; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
        f.a.b.g entity;
        o response;
        InputStream inputStream = null;
        boolean isGzip = false;
        try {
            URL url = new URL(urlString);
            // The multi-argument URI constructor quotes illegal characters, and toASCIIString
            // encodes any non-ASCII ones.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            b_2 request = new b_2(uri.toASCIIString());
            String cookie = CookieManager.getInstance().getCookie(uri.toASCIIString());
            Logger.i("mg_web_download", "Cookies " + (cookie != null ? "present" : "none"));
            // Cookies come from the WebView cookie store for this URL and are tied to the URL's
            // host.
            c_2 cookieStore = getCookieStore(cookie, url.getHost());
            httpclient.a(cookieStore);

            // this context map is filled but never passed to the request
            new HashMap<>().put("http.cookie-store", cookieStore);
            try {
                response = httpclient.a(request);
            } catch (Exception e) {
                // If the first attempt throws, it is retried once with '[', ']' and '|'
                // percent-encoded in the path, query and fragment.
                uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), encodePath(url.getPath()), encodePath(url.getQuery()), encodePath(url.getRef()));
                request = new b_2(uri.toASCIIString());
                response = httpclient.a(request);
            }

            int statusCode = ((m) ((f.a.b.i0.g) response).d).c;
            Logger.i("mg_web_download", "statusCode: " + statusCode);
            // Any other status returns false before the output file is touched.
            if (statusCode != 200) {
                return false;
            }
            entity = ((f.a.b.i0.g) response).e;
            f.a.b.c_2 contentEncoding = entity.a();
            if (contentEncoding != null) {
                for (d_2 element : contentEncoding.b()) {
                    if (((f.a.b.i0.c_2) element).b.equalsIgnoreCase("gzip")) {
                        isGzip = true;
                        break;
                    }
                }
            }
            if (isGzip) {
                inputStream = new GZIPInputStream(entity.getContent());
            } else {
                inputStream = entity.getContent();
            }
        } catch (Exception e) {
            Logger.e("mg_web_download", e.getMessage(), e);
            return false;
        }

        boolean success = true;
        FileOutputStream outputStream = null;
        try {
            File outputFile = new File(filePath);
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            // An existing file is truncated.
            outputStream = new FileOutputStream(outputFile);
            if (isGzip) {
                // The decoded byte count would not match the Content-Length of the compressed
                // body, so the length is not compared here.
                IOUtils.copy(inputStream, outputStream);
            } else {
                int totalRead = IOUtils.copy(inputStream, outputStream);
                long contentLength = entity.getContentLength();
                // A length of -1 skips the comparison. A shorter or longer body makes the result
                // false, but the file is still left on disk.
                if (contentLength != -1 && contentLength != totalRead) {
                    success = false;
                }
            }
        } catch (Exception e) {
            Logger.e("mg_web_download", e.getMessage(), e);
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.e("mg_web_download", e.getMessage(), e);
                }
            }
        }
        return success;
    }

    public static String encodePath(String original) {
        // A null input returns null. Without '[', ']' or '|', the same string is returned.
        if (null == original) {
            return original;
        }
        char[] chars = original.toCharArray();
        boolean needEncoding = false;
        for (char c : chars) {
            if (c == '[' || c == ']' || c == '|') {
                needEncoding = true;
                break;
            }
        }

        if (!needEncoding) {
            return original;
        }

        StringBuilder sb = new StringBuilder();
        for (char c : chars) {
            if (c == '[' || c == ']' || c == '|') {
                sb.append('%');
                // toHexString gives lowercase digits: "a[1]|b" becomes "a%5b1%5d%7cb".
                sb.append(Integer.toHexString(c));
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    public static c_2 getCookieStore(String cookie, String domain) {
        c_2 cookieStore = new c_2();
        if (cookie != null) {
            String[] cookiePairs = cookie.split(";");
            for (String cookiePair : cookiePairs) {
                String[] kv = cookiePair.split("=");
                f.a.b.g0.i.c_2 c = null;
                // A pair with no '=' or with more than one '=' gets a null value.
                if (kv.length == 2) {
                    c = new f.a.b.g0.i.c_2(kv[0], kv[1]);
                } else {
                    c = new f.a.b.g0.i.c_2(kv[0], (String) null);
                }
                c.b(domain);
                cookieStore.a(c);
            }
        }
        return cookieStore;
    }
}
