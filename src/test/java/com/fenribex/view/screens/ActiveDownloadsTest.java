/*
 * One end-to-end test of the active downloads screen, run against a LocalFileServer. A link typed
 * into AddDownloadLinkDialog is queued, and its row shows its name, size, progress and threads. It
 * is then paused and resumed from the row and from the toolbar's pause menus, and cancelled. A
 * second link runs to the end and is opened, shown in its folder, and cleared. Changes on other
 * threads are polled with Screens.await.
 */
package com.fenribex.view.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.fenribex.download.DownloadFacade;
import com.fenribex.util.WebUtils;
import com.fenribex.view.dialogs.AddDownloadLinkDialog;
import com.fenribex.view.dialogs.CancelDownloadDialog;
import com.fenribex.view.dialogs.ConfirmationDialog;
import com.fenribex.view.dialogs.RemoveDownloadDialog;
import com.fenribex.view.fragments.FileListFragment;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: add a link from the active downloads screen, then work the row and the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ActiveDownloadsTest {

    @Test
    public void addLinkThenRowControls() throws Exception {
        try (LocalFileServer server = new LocalFileServer(new byte[256 * 1024], 300)) {
            Screens s = new Screens("fenribex.intent.action.OPEN_FILE_DOWNLOADS");
            // Downloads already present are counted, so the new item sits at index before.
            int before = DownloadFacade.getFilesArray().size();
            s.click(R.id.fab);
            AddDownloadLinkDialog add = s.dialog();
            add.urlEditText.setText("not a url");
            add.getButton2().performClick();
            // A malformed URL is refused with an error on the field, and nothing is queued.
            assertEquals(s.main().getString(R.string.new_download_dlg_msg_invalid_url), add.urlLayout.getError().toString());
            add.urlEditText.setText(server.url("/file.bin"));
            add.getButton2().performClick();
            assertTrue(s.await(() -> DownloadFacade.getFilesArray().size() == before + 1));
            // the name that a HEAD answer without Content-Disposition gives: a generic binary type keeps the extension
            assertEquals("report.zip", WebUtils.guessFileName(server.url("/report.zip"), null, "binary/octet-stream"));

            // the row: name, size, progress, speed and threads
            assertTrue(s.await(() -> "file.bin".equals(s.text(R.id.adi_title)) && s.text(R.id.adi_file_size).length() > 0));
            // The downloaded-size text carries a percentage once progress is shown.
            assertTrue(s.text(R.id.adi_downloaded_size).contains("%"));
            s.click(R.id.button_dl_pause);
            assertTrue(s.await(() -> DownloadFacade.getFilesArray().valueAt(before).isPaused() && !s.views(R.id.button_dl_resume).isEmpty()));
            // A paused download shows zero threads.
            assertEquals("0", s.text(R.id.adi_threads));
            s.click(R.id.button_dl_resume);

            // pause file downloads, then pause all, from the toolbar's menu
            Menu menu = ((Toolbar) s.main().findViewById(R.id.main_toolbar)).getMenu();
            // The download must be running again before each menu action, so each pass proves its
            // own item paused it.
            for (int item : new int[]{R.id.ab_pause_all_file_downloads_item, R.id.ab_pause_all_downloads_item}) {
                assertTrue(s.await(() -> !DownloadFacade.getFilesArray().valueAt(before).isPaused()));
                menu.performIdentifierAction(item, 0);
                // The confirmation dialog is posted, so the looper runs before it is read.
                s.runner.run(100, true);
                ((ConfirmationDialog) s.dialog()).getButton2().performClick();
                assertTrue(s.await(() -> DownloadFacade.getFilesArray().valueAt(before).isPaused() && !s.views(R.id.button_dl_resume).isEmpty()));
                s.click(R.id.button_dl_resume);
            }
            s.click(R.id.button_dl_cancel);
            ((CancelDownloadDialog) s.dialog()).getButton2().performClick();
            // Cancelling removes the item from the list and its row from the screen.
            assertTrue(s.await(() -> DownloadFacade.getFilesArray().size() == before && s.views(R.id.adi_title).isEmpty()));

            // another link, downloaded to the end: open, open location, clear
            s.click(R.id.fab);
            add = s.dialog();
            add.urlEditText.setText(server.url("/other.bin"));
            add.getButton2().performClick();
            // The open button only appears when the download has finished.
            assertTrue(s.await(() -> !s.views(R.id.button_dl_open).isEmpty()));

            s.click(R.id.button_dl_open);
            // The most recent intent sent outside the app is the one the open button fired.
            Intent open = s.runner.outsideIntents.get(s.runner.outsideIntents.size() - 1);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            s.click(R.id.button_dl_open_location);
            assertTrue(s.main().getSupportFragmentManager().findFragmentById(R.id.container) instanceof FileListFragment);
            // The file list shows the finished file in its download folder.
            assertTrue(s.runner.rows().stream().anyMatch(row -> row.contains("other.bin")));
            s.main().showActiveDownloadsSection();
            s.runner.run(100, true);
            s.click(R.id.button_dl_clear);
            RemoveDownloadDialog remove = s.dialog();
            remove.getButton2().performClick();
            // Clearing the finished row removes it from the downloads list.
            assertTrue(s.await(() -> DownloadFacade.getFilesArray().size() == before));
        }
    }
}
