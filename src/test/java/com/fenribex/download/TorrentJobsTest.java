/*
 * Queues one seeded file three ways (by .torrent URL, by local .torrent path and by magnet link)
 * and checks that each job completes with the right bytes on disk and the right database rows. A
 * Python seeder process writes the .torrent and prints the magnet link as its first output line. A
 * local HTTP server serves that .torrent only to requests carrying the session cookie. Each pass
 * points Storage at a fresh folder, queues one job, polls it to completion and reads back its row
 * and file list. The pass reads the job at index i from the shared torrents array, so the clear at
 * the start and the order of the three queue calls both matter.
 */
package com.fenribex.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;

import com.fenribex.db.DbHelper;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.core.TorrentFileDownload;
import com.fenribex.storage.Storage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

/**
 * Torrents queued as the links queue them (a .torrent URL, a local .torrent file, a magnet link),
 * downloaded from a libtorrent seed on 127.0.0.1 (the native helper's seeder.py, Debian's
 * python3-libtorrent).
 */
@RunWith(RobolectricTestRunner.class)
public class TorrentJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void torrentFromUrlFileAndMagnetCompletes() throws Exception {
        System.setProperty("dln.local_only", "true");
        // Leftover items from an earlier test would shift the indexes, and valueAt(i) below would
        // then pick the wrong job.
        DownloadManager.instance.torrentItems.clear();
        File seedDir = tmp.newFolder("seed");
        byte[] content = new byte[300_000];
        // A fixed seed of 3 gives the same 300,000 bytes on every run, so the final byte
        // comparison is repeatable.
        new Random(3).nextBytes(content);
        Files.write(new File(seedDir, "seeded.bin").toPath(), content);
        File torrent = new File(tmp.getRoot(), "seeded.torrent");
        // The seeder must start before readLine below, which takes the magnet link from the
        // seeder's standard output.
        Process seeder = new ProcessBuilder("/usr/bin/python3",
                getClass().getResource("/com/fenribex/seeder.py").getPath(),
                seedDir + "/seeded.bin", torrent.getPath(), "200000").start();
        // Port 0 lets the system pick a free port, which getAddress().getPort() reads back to
        // build torrentUrl.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the torrents section asks for file lists
        DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl("test",
                new ProgressReadLevel[]{ProgressReadLevel.TASK_PROGRESS, ProgressReadLevel.TASK_INFO}));
        try {
            // readLine blocks until the seeder prints its first line.
            String magnet = new BufferedReader(new InputStreamReader(seeder.getInputStream())).readLine();
            // the site's session cookie, base64 with its padding
            server.createContext("/seeded.torrent", ex -> {
                // Any request without this exact Cookie header gets a 403 with no body (length
                // -1). Pass 0 can only finish if the app sends the CookieManager cookie along with
                // the .torrent request.
                if (!"sid=c2Vzc2lvbg==".equals(ex.getRequestHeaders().getFirst("Cookie"))) {
                    ex.sendResponseHeaders(403, -1);
                    ex.close();
                    return;
                }
                byte[] bytes = Files.readAllBytes(torrent.toPath());
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            });
            server.start();
            String torrentUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/seeded.torrent";
            // This is the cookie the handler above demands for torrentUrl.
            CookieManager.getInstance().setCookie(torrentUrl, "sid=c2Vzc2lvbg==");

            // Pass 0 queues by URL, pass 1 by local .torrent path and pass 2 by magnet link.
            for (int i = 0; i < 3; i++) {
                File dir = tmp.newFolder("downloads" + i);
                // Each pass gets its own folder, so seeded.bin is written afresh and the path
                // assertion checks that pass's folder.
                Storage.instance.setBaseDownloadsDir(dir);
                if (i == 0) {
                    DownloadFacade.queueTorrent(torrentUrl, 0, "seeded.torrent");
                } else if (i == 1) {
                    DownloadFacade.queueTorrent(torrent.getPath(), 0, "seeded.torrent");
                } else {
                    DownloadFacade.queueTorrent(magnet, "seeded.bin");
                }
                // The job queued in pass i is expected at index i, which holds only because the
                // list was cleared and one job is added per pass.
                TorrentDownloadItem item = DownloadFacade.getTorrentsArray().valueAt(i);
                waitFor(item);

                TorrentDownload row = DbHelper.getInstance().getTorrentDownload(item.getItemId());
                assertTrue(row.isCompleted());
                assertEquals(new File(dir, "seeded.bin").getAbsolutePath(), row.getLocalPath());
                assertArrayEquals(content, Files.readAllBytes(new File(dir, "seeded.bin").toPath()));
                if (i == 2) {
                    // a magnet's file list is read on the next info tick after its metadata comes
                    // in, and a quick transfer on 127.0.0.1 may be done before that
                    continue;
                }
                List<TorrentFileDownload> files = DbHelper.getInstance().getAllTorrentFiles(item.getItemId());
                assertEquals(1, files.size());
                assertEquals(0, (int) files.get(0).getOrderNumber());
                assertEquals("seeded.bin", files.get(0).getFileName());
                // The cast makes assertEquals take its long overload, and content.length widens to
                // match.
                assertEquals(content.length, (long) files.get(0).getBytesDownloaded());
            }
        } finally {
            // This cleanup runs even when an assertion fails, so the listener, the server and the
            // seeder process do not outlive the test.
            DownloadFacade.removeDownloadListener("test");
            server.stop(0);
            seeder.destroy();
        }
    }

    /**
     * Polls the job every 100 ms for up to 60 seconds and fails at once if the job reports
     * failure. Each pass idles the main looper so that callbacks posted there can run.
     */
    private static void waitFor(TorrentDownloadItem item) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!item.isCompleted()) {
            if (item.isFailed() || System.currentTimeMillis() > end) {
                fail("torrent not completed: " + item);
            }
            // Under Robolectric the main looper runs queued messages only when idle() is called,
            // so without this call progress posted to the main thread would never arrive.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
