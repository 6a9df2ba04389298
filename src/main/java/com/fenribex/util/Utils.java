/*
 * Static helpers for the download screens. They turn file or torrent download records into local
 * File objects and open the file or its folder through TopAppSectionsSupport. They also format
 * progress, size and speed text, pick apart URLs, post notifications, and offer small null and
 * list helpers. The overloads that take Object wrap a FileDownload or TorrentDownload in the
 * matching item type and delegate. File lookup shares the base downloads directory from
 * Storage.instance, and successful opens are reported to RateAppEventListener.instance.
 */
package com.fenribex.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.fenribex.SplashScreenActivity;
import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.download.DownloadItem;
import com.fenribex.download.FileDownloadItem;
import com.fenribex.download.TorrentDownloadItem;
import com.fenribex.download.core.FileDownload;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.ratings.RateAppEventListener;
import com.fenribex.storage.Storage;
import com.viralman.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utils {

    private static final String TAG = "mg";

    /**
     * Tapping the notification starts SplashScreenActivity with the custom open-file-list action.
     * It is always posted under id 0, so each call replaces the previous notification from this
     * method.
     */
    public static void showNotification(Context context, String title, String message) {
        final Intent openFileListIntent = new Intent(context, SplashScreenActivity.class);
        openFileListIntent.setAction("fenribex.intent.action.OPEN_FILE_LIST");
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openFileListIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(pendingIntent);

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final Notification n = builder.build();
        n.sound = uri;
        n.audioStreamType = -1;
        // On API 21 and above, the sound is also tagged with audio attributes that mark it as a
        // notification sonification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            n.audioAttributes = audioAttributes;
        }

        // vibrate twice for 1 sec with a 1 sec pause
        long[] vibrationPattern = {0, 1000, 1000, 1000, 1000};
        n.vibrate = vibrationPattern;

        final NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        manager.notify(0, n);
    }

    public static boolean booleanValue( Boolean b ) {
        return b == null ? false : b;
    }

    /**
     * The string what must not be null. An empty items list gives false, and an empty-string item
     * matches any what, since contains("") is true.
     */
    public static boolean containsAny(String what, String... items) {
        for (String item : items) {
            if (what.contains(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The list only grows: it is padded with null entries until it reaches size, and a size at or
     * below the current size changes nothing.
     */
    public static void ensureSize(ArrayList<?> list, int size) {

        list.ensureCapacity(size);
        while (list.size() < size) {
            list.add(null);
        }
    }

    /**
     * Objects of any other type leave file null, so the result is false.
     */
    public static boolean fileExists(Object torrentOrFileDownload) {
        File file = null;
        if (torrentOrFileDownload instanceof FileDownload) {
            file = getLocalFile(new FileDownloadItem((FileDownload) torrentOrFileDownload));
        }

        if (torrentOrFileDownload instanceof TorrentDownload) {
            file = getLocalFile(new TorrentDownloadItem((TorrentDownload) torrentOrFileDownload));
        }

        return (file != null && file.exists());
    }

    public static String formatProgress(int progress) {
        return String.format("%s%% done", progress);
    }

    /**
     * When the total size is unknown, it shows the bytes received so far, or an empty string
     * before any bytes arrive. Otherwise it shows the percentage.
     */
    public static String formatProgress(Context context, long downloadedBytes, int progress, boolean isUnknownSize) {

        if (isUnknownSize) {
            return downloadedBytes > 0 ? String.format("%s so far", Formatter.formatFileSize(context, downloadedBytes)) : "";
        } else {
            return String.format("%s%% done", progress);
        }
    }

    /**
     * A negative byte count is treated as an unknown size.
     */
    public static String formatSize(Context context, long sizeInBytes) {
        return sizeInBytes < 0 ? "Unknown" : Formatter.formatFileSize(context, sizeInBytes);
    }

    /**
     * formats a speed given in bytes per second as bits per second with a binary unit prefix
     */
    public static String formatSpeed(long bytesPerSecond) {

        // The exponent picks a 1024-based prefix. For example, 2000 bytes/s is 16000 bits, whose
        // highest set bit is 13, so exp is 13/10 = 1. That gives 16000/1024 = 15.6, printed as "16
        // Kbs". Values under 1024 bits, including negative ones, are printed raw.
        long bits = bytesPerSecond * 8L;

        if (bits < 1024) return bits + " bs";
        int exp = (63 - Long.numberOfLeadingZeros(bits)) / 10;
        return String.format(Locale.getDefault(), "%.0f %sbs", bits / (double) (1L << (exp * 10)), " KMGTPE".charAt(exp));
    }

    /**
     * The result is date2 minus date1, so it is negative when date2 is earlier. TimeUnit.convert
     * truncates partial units, so 90 seconds in MINUTES gives 1.
     */
    public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    public static String getDomainFromUrl(String urlStr) {
        return getDomainFromUrl(urlStr, false);
    }

    /**
     * A null URL gives "". If the first parse fails, a second attempt uses the URL as completed by
     * URLUtil.guessUrl. If that also fails, the result stays "". A URI without a host makes
     * getHost return null.
     */
    public static String getDomainFromUrl(String urlStr, boolean withScheme) {

        String result = "";

        if (urlStr != null) {

            try {
                URI uri = new URI(urlStr);
                result = withScheme ? uri.getScheme() + "://" + uri.getHost() : uri.getHost();
            } catch (URISyntaxException e) {
                Logger.e(TAG, e.getMessage(), e);

                try {
                    URI uri = new URI(URLUtil.guessUrl(urlStr));
                    result = withScheme ? uri.getScheme() + "://" + uri.getHost() : uri.getHost();
                } catch (URISyntaxException e2) {
                    Logger.e(TAG, e.getMessage(), e);
                }
            }
        }

        return result;
    }

    /**
     * The result is rounded to the nearest percent and capped at 100. For example, 999 of 1000
     * bytes gives 99.9, which rounds to 100. Missing values or a total of zero or less give 0.
     */
    public static int getDownloadProgress(Long downloadedBytes, Long totalBytes) {
        if (downloadedBytes == null || totalBytes == null) {
            return 0;
        }

        if (totalBytes <= 0) {
            return 0;
        }

        int progress = (int) Math.round(downloadedBytes * 100.0 / totalBytes);

        if (progress > 100) {
            return 100;
        }

        return progress;
    }

    /**
     * The value is split on colons, as with PATH. An unset variable gives an empty ArrayList.
     * Otherwise Arrays.asList returns a fixed-size list.
     */
    public static List<String> getEnvVar(String name) {
        final String val = System.getenv(name);
        return val == null ? new ArrayList<String>() : Arrays.asList(val.split(":"));
    }

    /**
     * Returns the folder holding the download, with one trailing separator removed. It returns
     * "Removed" when the file is missing, and also for item types other than TORRENT and FILE.
     */
    public static Object getFileLocation(DownloadItem item) {
        File file = null;
        switch (item.getType()) {
            case TORRENT:
                file = getLocalFile((TorrentDownloadItem) item);
                break;
            case FILE:
                file = getLocalFile((FileDownloadItem) item);
                break;
        }

        return (file == null || !file.exists()) ? "Removed" : removeTrailingSeparator(nullTo(file.getParent(), ""));
    }

    /**
     * An absolute local path is used as is. Otherwise the file name is resolved under the base
     * downloads directory. The result is null when neither is available.
     */
    public static File getLocalFile(FileDownloadItem item) {
        if (item == null) {
            return null;
        }

        if (isValidDownloadItemPath(item.getLocalPath())) {
            return new File(item.getLocalPath());
        }

        if (!TextUtils.isEmpty(item.getFileName())) {

            File downloadsBaseDir = Storage.instance.getBaseDownloadsDir();

            if (downloadsBaseDir != null) {
                return new File(downloadsBaseDir, item.getFileName());
            }
        }

        return null;
    }

    /**
     * Unlike the file variant, a non-absolute local path, rather than a file name, is resolved
     * against the base downloads directory.
     */
    public static File getLocalFile(TorrentDownloadItem item) {

        if (item == null) {
            return null;
        }

        if (isValidDownloadItemPath(item.getLocalPath())) {
            return new File(item.getLocalPath());
        }

        if (!TextUtils.isEmpty(item.getLocalPath())) {

            File downloadsBaseDir = Storage.instance.getBaseDownloadsDir();

            if (downloadsBaseDir != null) {
                return new File(downloadsBaseDir, item.getLocalPath());
            }
        }

        return null;
    }

    /**
     * This follows the same two-step parse as getDomainFromUrl. getPath may return null for an
     * opaque URI.
     */
    public static String getPathFromUrl(String urlStr) {
        String result = "";

        if (urlStr != null) {
            try {
                URI uri = new URI(urlStr);
                result = uri.getPath();
            } catch (URISyntaxException e) {
                Logger.e(TAG, e.getMessage(), e);

                try {
                    URI uri = new URI(URLUtil.guessUrl(urlStr));
                    result = uri.getPath();
                } catch (URISyntaxException e2) {
                    Logger.e(TAG, e.getMessage(), e);
                }
            }
        }

        return result;
    }

    public static String getRawParamFromPairs(String pairs, String name) {
        // The first matching name wins, and its value is returned raw, without URL decoding:
        // "a=1&b=2" with "b" gives "2". A name with an empty value or no "=" gives null.
        String[] nameAndValuePairs = pairs.split("&");

        for (String pair : nameAndValuePairs) {

            String[] split = pair.split("=");
            if (name.equals(split[0])) {
                return split.length > 1 ? split[1] : null;
            }
        }

        return null;
    }

    /**
     * The bytes are decoded as UTF-8 and surrounding whitespace is trimmed. The result is null
     * only if the encoding is unsupported.
     */
    public static String getStringFromBytesBuffer(byte[] buffer, int start, int length) {
        String result = null;

        try {
            result = new String(buffer, start, length, "UTF8").trim();
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, e.getMessage(), e);
        }

        return result;
    }

    /**
     * return true if a valid download dir, false otherwise
     */
    public static boolean isValidDownloadDir(String localPath) {
        // The path must both start and end with the separator. For example, "/sdcard/Download/"
        // passes, but "/sdcard/Download" does not.
        return !TextUtils.isEmpty(localPath)
                && localPath.startsWith(File.separator)
                && localPath.endsWith(File.separator);
    }

    /**
     * return true if a valid download item path, false otherwise
     */
    public static boolean isValidDownloadItemPath(String localPath) {
        // Only a leading separator is required, so the path must be absolute.
        return !TextUtils.isEmpty(localPath)
                && localPath.startsWith(File.separator);
    }

    public static CharSequence nullTo(CharSequence value, String replaceWith) {
        return value == null ? replaceWith : value;
    }

    public static String nullTo(String value, String replaceWith) {
        return value == null ? replaceWith : value;
    }

    public static long nullTo0(Long value) {
        return value == null ? 0L : value;
    }

    /**
     * The trim flag is passed on as formatName, so true shortens the name with trimFileName.
     */
    public static String obtainFileName(DownloadItem item, boolean neverReturnNull, boolean trim) {
        if (item == null) {
            return neverReturnNull ? "" : null;
        }

        return obtainFileName(item.getFileName(), item.getFileUrl(), neverReturnNull, trim);
    }

    /**
     * When no name is given, one is guessed from the URL. neverReturnNull turns a still-missing
     * name into "".
     */
    public static String obtainFileName(String fileName, String fileUrl, boolean neverReturnNull, boolean formatName) {
        if (fileName == null) {
            fileName = URLUtil.guessFileName(fileUrl, null, null);
        }

        if (fileName == null) {
            return neverReturnNull ? "" : null;
        }

        if (formatName) {
            return trimFileName(fileName);
        }

        return fileName;
    }

    /**
     * A null section support ends the call without doing anything. A torrent directory opens in
     * the file list section, while a plain file is handed to SystemUtils. The rating listener is
     * notified only when that open succeeds. A missing file falls through to the "does not exist"
     * toast, and other item types return silently.
     */
    public static void openFile(Context context, TopAppSectionsSupport topAppSectionsSupport, DownloadItem item) {

        if (topAppSectionsSupport == null) {
            return;
        }

        File file = null;
        switch (item.getType()) {
            case TORRENT:
                file = getLocalFile((TorrentDownloadItem) item);
                if (file == null || !file.exists()) {
                    break;
                }

                if (file.isDirectory()) {
                    topAppSectionsSupport.showFileListSection().openFolder(file);
                    return;
                }

                if (SystemUtils.openFile(context, file)) {
                    RateAppEventListener.instance.notifyTorrentOpened();
                }

                return;
            case FILE:
                file = getLocalFile((FileDownloadItem) item);

                if (file != null && file.exists()) {
                    if (SystemUtils.openFile(context, file)) {
                        RateAppEventListener.instance.notifyFileOpened();
                    }

                    return;
                }
                break;
            default:
                return;
        }

        Toast.makeText(context, context.getResources().getString(R.string.msg_file_does_not_exist), Toast.LENGTH_SHORT).show();
    }

    /**
     * Objects that are neither a FileDownload nor a TorrentDownload are ignored.
     */
    public static void openFile(Context context, TopAppSectionsSupport topAppSectionsSupport, Object torrentOrFileDownload) {

        if (torrentOrFileDownload instanceof FileDownload) {
            openFile(context, topAppSectionsSupport, new FileDownloadItem((FileDownload) torrentOrFileDownload));
        }

        if (torrentOrFileDownload instanceof TorrentDownload) {
            openFile(context, topAppSectionsSupport, new TorrentDownloadItem((TorrentDownload) torrentOrFileDownload));
        }
    }

    /**
     * topAppSectionsSupport must be non-null here, and the folder opened is the parent of the
     * resolved file.
     */
    public static void openFileLocation(Context context, TopAppSectionsSupport topAppSectionsSupport, DownloadItem item) {

        File file = null;
        switch (item.getType()) {
            case TORRENT:
                file = getLocalFile((TorrentDownloadItem) item);
                break;
            case FILE:
                file = getLocalFile((FileDownloadItem) item);
                break;
        }

        if (file == null || !file.exists()) {
            Toast.makeText(context, context.getResources().getString(R.string.msg_file_does_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }

        topAppSectionsSupport.showFileListSection().openFolder(file.getParentFile());
    }

    public static void openFileLocation(Context context, TopAppSectionsSupport topAppSectionsSupport, Object torrentOrFileDownload) {
        if (torrentOrFileDownload instanceof FileDownload) {
            openFileLocation(context, topAppSectionsSupport, new FileDownloadItem((FileDownload) torrentOrFileDownload));
        }

        if (torrentOrFileDownload instanceof TorrentDownload) {
            openFileLocation(context, topAppSectionsSupport, new TorrentDownloadItem((TorrentDownload) torrentOrFileDownload));
        }
    }

    /**
     * Only one trailing separator is removed: "/a/b/" becomes "/a/b", but "/a//" becomes "/a/".
     * Null or empty input gives "".
     */
    public static Object removeTrailingSeparator(String str) {

        String ret;

        if (TextUtils.isEmpty(str)) {
            ret = "";
        } else if (str.endsWith(File.separator)) {
            ret = str.substring(0, str.length() - File.separator.length());
        } else {
            ret = str;
        }

        return ret;
    }

    public static void showDownloadCompleteMessage(Context context, String fileName) {
        Toast.makeText(context, context.getResources().getString(R.string.msg_download_completed, fileName), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null notification is skipped. Posting again with the same id replaces the earlier
     * notification.
     */
    public static void showNotification(Context context, int id, android.app.Notification n) {

        if (n != null) {
            final NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            manager.notify(id, n);
        }
    }

    public static void sleep(long millis) {
        try {
            // An interrupt ends the sleep early and is set again on the thread for the caller.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Each call starts a new thread, with no pooling.
     */
    public static void startThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * Names of up to 30 characters are returned unchanged. Otherwise the text after the last dot
     * is kept when it is shorter than 26 characters. For example, a 40-character "...789.mp3"
     * keeps its first 23 characters, then "....", then "mp3", giving 30 characters in total. Names
     * without a dot, or with a longer extension, are cut to their first 30 characters.
     */
    public static String trimFileName(String fileName) {
        if (fileName.length() > 30) {
            String[] split = fileName.split("\\.");
            if (split.length > 1) {
                String extension = split[split.length - 1];
                if (extension.length() < 30 - 4) {
                    fileName = fileName.substring(0, 30 - extension.length() - 4) + "...." + extension;
                } else {
                    fileName = fileName.substring(0, 30);
                }
            } else {
                fileName = fileName.substring(0, 30);
            }
        }
        return fileName;
    }

}
