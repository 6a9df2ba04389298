/*
 * Sends one browser tab down four paths. A basic-auth request is answered through its dialog and
 * its realm is cached. A download start whose URL carries credentials opens
 * ConfirmFileDownloadDialog, with the file name taken from the local server's Content-Disposition
 * header. A magnet URL opens ConfirmTorrentDownloadDialog, named from its dn parameter. "Save
 * link" ends with a toast saying the file was queued. Every dialog is looked up under the tag
 * "dialog", so each one is dismissed and the looper idled before the next lookup.
 */
package com.fenribex.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fenribex.MainActivity;
import com.fenribex.view.dialogs.ConfirmFileDownloadDialog;
import com.fenribex.view.dialogs.ConfirmTorrentDownloadDialog;
import com.fenribex.web.BasicAuthRealmCache;
import com.fenribex.web.MainWebView;
import com.sun.net.httpserver.HttpServer;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserDownloadsTest {

    /**
     * Waits until a fragment tagged "dialog" exists and then returns it, so a dialog shown after
     * asynchronous work is still found.
     */
    private static Fragment dialog(MainActivity activity) {
        BrowserTests.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void downloadLinkSaveLinkAndMagnetReachLinkProcessorAndBasicAuthAsks() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets attachment headers and no body (length -1), so the name "report.zip" can
        // only come from the header, not from "get?id=1".
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.zip\"");
            exchange.getResponseHeaders().add("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Storage permission granted, as the app's own start finds it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // initializeStorage is private and is called through reflection after the permission is
        // granted, so Storage is set up before the activity starts.
        ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getApplication(), "initializeStorage");
        MainActivity activity = BrowserTests.start();
        BrowserFragment tab = BrowserTests.tab(activity);
        MainWebView webView = tab.webView;
        tab.open(base);

        List<String> answers = new ArrayList<>();
        // The handler records the credentials passed to proceed, so the test can see what the
        // dialog's OK button sent.
        BrowserTests.client(webView).onReceivedHttpAuthRequest(webView, new HttpAuthHandler() {
            @Override
            public void proceed(String userName, String password) {
                answers.add(userName + ":" + password);
            }
        }, "127.0.0.1", "Files");
        AlertDialog authDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) authDialog.findViewById(R.id.basic_auth_user_name)).setText("ann");
        ((EditText) authDialog.findViewById(R.id.basic_auth_password)).setText("secret");
        authDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main thread lets the OK click reach proceed before the answers are checked.
        BrowserTests.idle(0);
        assertEquals(List.of("ann:secret"), answers);
        // The WebView keeps the credentials for the realm asked for (its shadow does not store
        // them), so here the download link carries them itself.
        assertEquals("Files", BasicAuthRealmCache.getInstance().getRealm(base));

        shadowOf(webView).getDownloadListener().onDownloadStart(base.replace("//", "//ann:secret@") + "get?id=1", "UA", null, "application/zip", 10);
        ConfirmFileDownloadDialog confirm = (ConfirmFileDownloadDialog) dialog(activity);
        assertEquals("report.zip", confirm.linkData.getFileName());
        assertEquals("ann", confirm.linkData.getUserName());
        // Dismissing and then idling removes this fragment, so the next dialog() call cannot
        // return the old one.
        confirm.dismissAllowingStateLoss();
        BrowserTests.idle(0);

        // A stray '%' in a parameter before dn is skipped, and the name still comes from dn.
        assertTrue(BrowserTests.client(webView).shouldOverrideUrlLoading(webView,
                "magnet:?xt=urn:btih:c12fe1c06bba254a9dc9f519b335aa7c1367a88a&tr=http://127.0.0.1/announce?ratio=100%&dn=film.mkv"));
        // The name comes from dn even though the tr value before it ends in a bare '%'.
        assertEquals("film.mkv", ((ConfirmTorrentDownloadDialog) dialog(activity)).linkData.getFileName());
        BrowserTests.idle(0);

        // A long press on a link, "save link": the WebView answers requestFocusNodeHref so.
        tab.onContextItemSelected(new RoboMenuItem(R.id.cm_save_link));
        Message href = tab.webViewLinkHandler.obtainMessage(100, R.id.cm_save_link, 0);
        href.getData().putString("url", base + "doc.pdf");
        href.sendToTarget();
        // waitFor returns true once the latest toast shows this text, which the app shows once the
        // link has been queued.
        assertTrue(BrowserTests.waitFor(() -> "File added to the download queue".equals(ShadowToast.getTextOfLatestToast())));
        server.stop(0);
    }
}
