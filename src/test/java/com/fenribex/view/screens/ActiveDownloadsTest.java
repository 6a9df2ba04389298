package com.fenribex.view.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenribex.download.DownloadFacade;
import com.fenribex.view.dialogs.AddDownloadLinkDialog;
import com.fenribex.view.dialogs.RemoveDownloadDialog;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: add a link from the active downloads screen, then work the row and the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ActiveDownloadsTest {

    @Test
    public void addLinkThenRowControls() throws Exception {
        try (LocalFileServer server = new LocalFileServer(new byte[256 * 1024], 100)) {
            Screens s = new Screens("fenribex.intent.action.OPEN_FILE_DOWNLOADS");
            int before = DownloadFacade.getFilesArray().size();
            s.click(R.id.fab);
            AddDownloadLinkDialog add = s.dialog();
            add.urlEditText.setText("not a url");
            add.getButton2().performClick();
            assertEquals(s.main().getString(R.string.new_download_dlg_msg_invalid_url), add.urlLayout.getError().toString());
            add.urlEditText.setText(server.url("/file.bin"));
            add.getButton2().performClick();
            assertTrue(s.await(() -> DownloadFacade.getFilesArray().size() == before + 1));

            // the row: name, size, progress, speed and threads
            assertTrue(s.await(() -> "file.bin".equals(s.text(R.id.adi_title)) && s.text(R.id.adi_file_size).length() > 0));
            assertTrue(s.text(R.id.adi_downloaded_size).contains("%"));
            s.click(R.id.button_dl_pause);
            assertTrue(s.await(() -> DownloadFacade.getFilesArray().valueAt(before).isPaused() && !s.views(R.id.button_dl_resume).isEmpty()));
            assertEquals("0", s.text(R.id.adi_threads));
            s.click(R.id.button_dl_resume);
            assertTrue(s.await(() -> !s.views(R.id.button_dl_open).isEmpty()));

            s.click(R.id.button_dl_open);
            Intent open = s.runner.outsideIntents.get(s.runner.outsideIntents.size() - 1);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            s.click(R.id.button_dl_clear);
            RemoveDownloadDialog remove = s.dialog();
            remove.getButton2().performClick();
            assertTrue(s.await(() -> DownloadFacade.getFilesArray().size() == before));
        }
    }
}
