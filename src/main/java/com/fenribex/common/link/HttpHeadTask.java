/*
 * Looks up a link's download metadata without fetching its body. It sends a HEAD request that
 * carries the cookies WebUtils holds for the URL, and sends credentials only when they are given.
 * It then parses the response headers. Callers subclass it and read the public fields in
 * onPostExecute; doInBackground sets those fields on the worker thread before that callback runs.
 */
package com.fenribex.common.link;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.fenribex.util.Logger;
import com.fenribex.util.WebUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a HEAD request for params[0], with params[1] and params[2], when given, as the user name
 * and password (Basic), and returns the file name from Content-Disposition, or null.
 * As side effects it fills url, mimeType, contentLength and contentDisposition for onPostExecute.
 */
public class HttpHeadTask extends AsyncTask<String, Void, String> {


    public String url;
    public long contentLength;
    public String contentDisposition;
    public String mimeType;



    @Override
    public String doInBackground(String... params) {
        String fileName = null;

        // Set before connecting, so url holds params[0] even when the request fails.
        url = params[0];

        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) new URL(url).openConnection();

            conn.setRequestMethod("HEAD");

            conn.setRequestProperty("Accept-Charset", "UTF-8");

            String cookies = WebUtils.getCookies(url);

            if (!TextUtils.isEmpty(cookies)) {
                conn.setRequestProperty("Cookie", cookies);
            }

            // Credentials are sent only when at least three params are given and the user name is
            // not null; they are joined as name:password and Base64 encoded without line breaks.
            if (params.length > 2 && params[1] != null) {
                conn.setRequestProperty("Authorization", "Basic "
                        + Base64.encodeToString((params[1] + ":" + params[2]).getBytes(), Base64.NO_WRAP));
            }

            // Redirects are not followed, so the headers parsed are those of the first response,
            // even a 3xx.
            conn.setInstanceFollowRedirects(false);

            int connTimeout = 5000;
            int readTimeout = 5000;

            conn.setConnectTimeout(connTimeout);

            conn.setReadTimeout(readTimeout);

            conn.connect();

            String charset = null;

            String contentType = conn.getHeaderField("Content-Type");

            if (contentType != null) {
                // Spaces are removed before splitting, e.g. "text/html; charset=UTF-8" gives
                // mimeType "text/html" and charset "UTF-8"; the charset is passed on for decoding
                // the file name.
                String[] values = contentType.replace(" ", "").split(";");

                mimeType = values[0];

                for (String value : values) {
                    if (value.startsWith("charset=")) {
                        charset = value.split("=", 2)[1];
                        break;
                    }
                }
            }

            String contentLengthStr = conn.getHeaderField("Content-Length");

            // A missing or empty header gives -1; a non-numeric value throws, is caught below and
            // makes the result null.
            contentLength = TextUtils.isEmpty(contentLengthStr) ? -1 : Long.parseLong(contentLengthStr);

            contentDisposition = conn.getHeaderField("Content-Disposition");

            fileName = WebUtils.getFileNameFromHeader(contentDisposition,
                    charset);
        } catch (Exception e) {
            Logger.e("mg", e.getMessage(), e);
            // On failure the fields set before the exception keep their values, and the file name
            // result is null.
            fileName = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return fileName;
    }


}
