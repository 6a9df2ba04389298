/*
 * Fetches a .torrent file over HTTP GET with the Apache client and writes it to a given path.
 * Cookies that Android's WebView CookieManager holds for the URL go into a cookie store, so a
 * session opened in the browser view also applies here. Gzip responses are unpacked as they are
 * read. downloadFile returns true only for a 200 response that was written out fully. encodePath
 * and getCookieStore are the helpers it uses for the retry URL and the cookies.
 */
package com.fenribex.download;

import android.webkit.CookieManager;

import com.fenribex.util.IOUtils;
import com.fenribex.util.Logger;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class TorrentFileDownloader {

    public static boolean downloadFile(String urlString, final String filePath) {
        Logger.i("mg_web_download", "trying to download file " + urlString + " to " + filePath);
        DefaultHttpClient httpclient = new DefaultHttpClient();
        // Every request sends a fixed desktop browser user-agent string.
        httpclient.getParams().setParameter("http.useragent",
                "Mozilla/5.0 (Windows; U; Windows NT 6.1; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
        HttpEntity entity;
        HttpResponse response;
        InputStream inputStream = null;
        boolean isGzip = false;
        try {
            URL url = new URL(urlString);
            // The multi-argument URI constructor quotes characters that are illegal in each
            // component, so for example a space in the path becomes %20.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            HttpGet request = new HttpGet(uri.toASCIIString());
            String cookie = CookieManager.getInstance().getCookie(uri.toASCIIString());
            Logger.i("mg_web_download", "Cookies " + (cookie != null ? "present" : "none"));
            BasicCookieStore cookieStore = getCookieStore(cookie, url.getHost());
            httpclient.setCookieStore(cookieStore);

            // If the first request throws, it is built once more with '[', ']' and '|' put through
            // encodePath. If that second request also fails, the outer catch returns false.
            try {
                response = httpclient.execute(request);
            } catch (Exception e) {
                uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), encodePath(url.getPath()), encodePath(url.getQuery()), encodePath(url.getRef()));
                request = new HttpGet(uri.toASCIIString());
                response = httpclient.execute(request);
            }

            int statusCode = response.getStatusLine().getStatusCode();
            Logger.i("mg_web_download", "statusCode: " + statusCode);
            // Any other status, such as 404 or 206, returns false before anything is written.
            if (statusCode != 200) {
                httpclient.getConnectionManager().shutdown();
                return false;
            }
            entity = response.getEntity();
            Header contentEncoding = entity.getContentEncoding();
            if (contentEncoding != null) {
                for (HeaderElement element : contentEncoding.getElements()) {
                    if (element.getName().equalsIgnoreCase("gzip")) {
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
            outputStream = new FileOutputStream(outputFile);
            // The length check is skipped for gzip, because Content-Length counts the compressed
            // bytes and not the unpacked ones. A length of -1 means unknown and is accepted.
            if (isGzip) {
                IOUtils.copy(inputStream, outputStream);
            } else {
                int totalRead = IOUtils.copy(inputStream, outputStream);
                long contentLength = entity.getContentLength();
                if (contentLength != -1 && contentLength != totalRead) {
                    success = false;
                }
            }
        } catch (Exception e) {
            Logger.e("mg_web_download", e.getMessage(), e);
            return false;
        } finally {
            // Both streams are closed whether the copy succeeded or not.
            IOUtils.closeQuietly(inputStream);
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

    /**
     * Percent-encodes only '[', ']' and '|', using lowercase hex: "a[1]" becomes "a%5b1%5d" and
     * "x|y" becomes "x%7cy". Null is returned as is.
     */
    public static String encodePath(String original) {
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

        // With none of those characters present, the same string is returned unchanged.
        if (!needEncoding) {
            return original;
        }

        StringBuilder sb = new StringBuilder();
        for (char c : chars) {
            if (c == '[' || c == ']' || c == '|') {
                sb.append('%');
                sb.append(Integer.toHexString(c));
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * A null cookie string gives an empty store. Each "name=value" piece split on ';' becomes one
     * cookie scoped to the request host.
     */
    public static BasicCookieStore getCookieStore(String cookie, String domain) {
        BasicCookieStore cookieStore = new BasicCookieStore();
        if (cookie != null) {
            String[] cookiePairs = cookie.split(";");
            for (String cookiePair : cookiePairs) {
                String[] kv = cookiePair.split("=", 2);
                BasicClientCookie c = null;
                // A pair with no '=' gets a null value; the value keeps any further '='.
                if (kv.length == 2) {
                    c = new BasicClientCookie(kv[0], kv[1]);
                } else {
                    c = new BasicClientCookie(kv[0], null);
                }
                c.setDomain(domain);
                cookieStore.addCookie(c);
            }
        }
        return cookieStore;
    }
}
