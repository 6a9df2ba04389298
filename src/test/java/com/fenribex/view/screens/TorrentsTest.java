/*
 * Seeds a 400,000-byte file from a python3 libtorrent script on this machine and queues its
 * torrent in the app. It then drives the torrents screen: the row's count, progress and files
 * button, and the files screen with growing progress. After that it pauses, resumes and cancels
 * through the confirm dialog. Last, it opens the files section for the removed torrent. The seeder
 * runs as a separate process that the test destroys in every case.
 */
package com.fenribex.view.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import com.fenribex.download.DownloadFacade;
import com.fenribex.download.TorrentDownloadItem;
import com.fenribex.view.dialogs.CancelDownloadDialog;
import com.fenribex.view.fragments.TorrentFilesFragment;
import com.fenribex.view.fragments.TorrentsFragment;
import com.viralman.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Job 3: a torrent seeded on 127.0.0.1 in the torrents screen: its row, pause, resume, its files, cancel. */
@RunWith(RobolectricTestRunner.class)
public class TorrentsTest {

    /**
     * TemporaryFolder deletes the seeded file and the torrent once the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void torrentRowAndFiles() throws Exception {
        // This is set before the app starts and never cleared, so it stays set for later tests in
        // the same JVM.
        System.setProperty("dln.local_only", "true");
        File seeded = tmp.newFile("seeded.bin");
        Files.write(seeded.toPath(), new byte[400_000]);
        // Only the path is made here. The seeder gets it as an argument, and the file must exist
        // by the time it is queued.
        File torrent = new File(tmp.getRoot(), "seeded.torrent");
        // seeder.py (python3-libtorrent) seeds slowly enough to work the row mid-transfer
        Process seeder = new ProcessBuilder("/usr/bin/python3", getClass().getResource("/com/fenribex/seeder.py").getPath(),
                seeded.getPath(), torrent.getPath(), "20000").start();
        try {
            // Blocks until the seeder writes its first byte to standard output or exits, so the
            // app starts only after that signal.
            seeder.getInputStream().read();
            Screens s = new Screens("fenribex.intent.action.OPEN_TORRENT_DOWNLOADS");
            assertTrue(s.main().getSupportFragmentManager().findFragmentById(R.id.container) instanceof TorrentsFragment);
            DownloadFacade.queueTorrent(torrent.getPath(), 0, "seeded.torrent");
            // valueAt(0) relies on the queued torrent being the only entry.
            TorrentDownloadItem item = DownloadFacade.getTorrentsArray().valueAt(0);

            // the row: progress, seeds, and the files button once the file list is read
            assertTrue(s.await(() -> "1".equals(s.text(R.id.ti_threads)) && s.text(R.id.ti_downloaded_size).contains("%")
                    && !s.views(R.id.button_show_files).isEmpty()));
            assertTrue(s.text(R.id.ti_title).contains("seeded"));

            // show files: the torrent's file with its own progress, moving
            s.click(R.id.button_show_files);
            assertTrue(s.main().getSupportFragmentManager().findFragmentById(R.id.container) instanceof TorrentFilesFragment);
            assertEquals("seeded.bin", s.text(R.id.ti_file_name));
            // The progress is read once and then must grow, which shows that the files screen
            // updates while the transfer runs.
            int progress = ((ProgressBar) s.views(R.id.ti_progressbar).get(0)).getProgress();
            assertTrue(s.await(() -> ((ProgressBar) s.views(R.id.ti_progressbar).get(0)).getProgress() > progress
                    && s.text(R.id.ti_downloaded_size).contains("%")));

            // back to the torrents: pause, resume (the seed is back), cancel from the row
            s.main().onBackPressed();
            s.runner.run(100, true);
            s.click(R.id.button_dl_pause);
            assertTrue(s.await(() -> item.isPaused() && !s.views(R.id.button_dl_resume).isEmpty() && "0".equals(s.text(R.id.ti_threads))));
            // The text itself is the failure message. The pattern wants whole digits, a percent
            // sign, " done - " and the paused string.
            assertTrue(s.text(R.id.ti_downloaded_size), s.text(R.id.ti_downloaded_size).matches("\\d+% done - " + s.main().getString(R.string.msg_paused)));
            s.click(R.id.button_dl_resume);
            assertTrue(s.await(() -> !item.isPaused() && !s.views(R.id.button_dl_pause).isEmpty() && "1".equals(s.text(R.id.ti_threads))));
            s.click(R.id.button_dl_cancel);
            CancelDownloadDialog cancel = s.dialog();
            // Button 2 confirms. The wait then checks both the download list and the screen, since
            // either may update later.
            cancel.getButton2().performClick();
            assertTrue(s.await(() -> DownloadFacade.getTorrentsArray().size() == 0 && s.views(R.id.ti_title).isEmpty()));

            // the files section opened for the torrent just removed
            s.main().showTorrentFilesSection(item);
            s.runner.run(100, true);
            assertTrue(s.main().getSupportFragmentManager().findFragmentById(R.id.container) instanceof TorrentFilesFragment);
        } finally {
            // This sits in finally, so a failing assertion still stops the python process.
            seeder.destroy();
        }
    }
}
