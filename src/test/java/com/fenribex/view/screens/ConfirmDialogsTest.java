/*
 * Checks that a link handed to MainActivity by an ACTION_VIEW intent is only queued after the user
 * confirms. The confirm dialog fills the name from the URL and lets the user rename it. A link
 * ending in .torrent gets the torrent confirm dialog instead.
 */
package com.fenribex.view.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.fenribex.MainActivity;
import com.fenribex.download.DownloadFacade;
import com.fenribex.view.dialogs.ConfirmFileDownloadDialog;
import com.fenribex.view.dialogs.ConfirmTorrentDownloadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a link handed to the app asks before queueing, with an editable name; a torrent link asks as a torrent. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogsTest {

    @Test
    public void linksAskBeforeQueueing() throws Exception {
        try (LocalFileServer server = new LocalFileServer(new byte[1000])) {
            Screens s = new Screens("fenribex.intent.action.OPEN_FILE_DOWNLOADS");
            int before = DownloadFacade.getFilesArray().size();
            // An intent carrying the link reaches the running app as an outside app would send it.
            s.runner.start(new Intent(s.runner.app, MainActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.parse(server.url("/x.bin"))));
            assertTrue(s.await(() -> s.dialog() instanceof ConfirmFileDownloadDialog));
            ConfirmFileDownloadDialog confirm = s.dialog();
            assertEquals("x.bin", confirm.fileNameEditText.getText().toString());
            // The dialog is showing, yet nothing has been queued.
            assertEquals(before, DownloadFacade.getFilesArray().size());
            confirm.fileNameEditText.setText("renamed.bin");
            confirm.getButton2().performClick();
            // The name typed in the dialog, not the one from the URL, is what gets queued.
            assertTrue(s.await(() -> DownloadFacade.getFilesArray().size() == before + 1
                    && "renamed.bin".equals(DownloadFacade.getFilesArray().valueAt(before).getFileName())));

            // Lets the first flow settle before the second intent arrives.
            s.runner.run(200, true);
            s.runner.start(new Intent(s.runner.app, MainActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.parse(server.url("/t.torrent"))));
            assertTrue(s.await(() -> s.dialog() instanceof ConfirmTorrentDownloadDialog));
        }
    }
}
