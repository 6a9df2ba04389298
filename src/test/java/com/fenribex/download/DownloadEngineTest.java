/*
 * Drives file and torrent processors directly from the test thread by calling process() in a loop.
 * A class-wide HTTP server streams a fixed random body slowly enough that states partway through a
 * download can be observed. Each test saves a download row through DbHelper and points its local
 * path at the per-test temporary folder. It then wraps the row in a processor and ticks it with
 * run() until a wanted status appears or the tick budget runs out. The torrent test also starts an
 * external seeder script and reads a magnet link from its first line of output.
 */
package com.fenribex.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenribex.TestApp;
import com.fenribex.db.DbHelper;
import com.fenribex.download.DownloadProcessor.Operation;
import com.fenribex.download.DownloadProcessor.Status;
import com.fenribex.download.core.FileDownload;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.core.TorrentFileDownload;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

/**
 * File and torrent downloads through the processors and tasks over the native engine stand-in,
 * from a throttled HTTP server and a libtorrent seed on 127.0.0.1 (the seed needs Debian's
 * python3-libtorrent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadEngineTest {
    /**
     * 3 << 19 is 1,572,864 bytes, which is 48 chunks of 32 KiB, so one whole transfer from this
     * server takes about 4.8 s.
     */
    static final byte[] DATA = new byte[3 << 19];
    static HttpServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    String dir;

    @BeforeClass
    public static void serve() throws Exception {
        // The fixed seed gives the same bytes on every run, so the saved file can be compared byte
        // for byte.
        new Random(1).nextBytes(DATA);
        // Port 0 lets the system choose a free port, which fileProcessor reads back through
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 32 KiB every 100 ms, continuing from a "Range: bytes=N-" request
        server.createContext("/", ex -> {
            if (!ex.getRequestURI().getPath().equals("/data.bin")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            String range = ex.getRequestHeaders().getFirst("Range");
            // Every non-digit is stripped, so "bytes=65536-" becomes 65536 and the body starts at
            // that offset.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A resumed request gets 206, and its length is what remains, e.g. 1,572,864 - 65,536
            // = 1,507,328.
            ex.sendResponseHeaders(from == 0 ? 200 : 206, DATA.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i < DATA.length; i += 32768) {
                    out.write(DATA, i, Math.min(32768, DATA.length - i));
                    // The pause after each chunk is what keeps a download running across many 100
                    // ms ticks.
                    Thread.sleep(100);
                }
            } catch (Exception e) {
                // the client went away
            }
            ex.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        TestApp.start("initializeMainDb");
        // The trailing slash matters because the processor joins this path with the file name, as
        // the assertion dir + "data.bin" checks.
        dir = tmp.getRoot() + "/";
    }

    /**
     * The row is saved with size 0 and gets its total size from the server. The task progress
     * level is added so the row's bytes and speed can be read partway through.
     */
    FileDownloadProcessor fileProcessor(String path, String name) {
        FileDownload download = DbHelper.getInstance().saveNewFileDownload(
                "http://127.0.0.1:" + server.getAddress().getPort() + path, null, 0, name);
        download.setLocalPath(dir);
        FileDownloadProcessor dp = new FileDownloadProcessor(new FileDownloadItem(download));
        dp.addProgressReadLevels(new ProgressReadLevel[]{ProgressReadLevel.TASK_PROGRESS});
        return dp;
    }

    /** Runs process() every 100 ms, as a DownloadProcessorThread does, until one of the states. */
    static void run(DownloadProcessor dp, int ticks, Status... until) throws InterruptedException {
        // ticks is an upper bound: the loop returns on the first matching status. With no states
        // given it runs exactly ticks times, which callers use to let a transfer get going.
        for (int i = 0; i < ticks; i++) {
            dp.process(Thread.currentThread());
            for (Status s : until) {
                if (dp.getStatus() == s) {
                    return;
                }
            }
            Thread.sleep(100);
        }
    }

    @Test
    public void fileDownloadsWithProgressAndSpeed() throws Exception {
        FileDownloadProcessor dp = fileProcessor("/data.bin", "data.bin");
        FileDownload download = dp.getFileDownloadItem().getFileDownload();
        // About 2.5 s of ticks is shorter than the 4.8 s the server needs, so the download should
        // still be running with only part of the bytes.
        run(dp, 25, Status.FINISHED, Status.FAILED);
        assertTrue(download.isRunning());
        assertTrue(download.getBytesDownloaded() > 0 && download.getBytesDownloaded() < DATA.length);
        // The total comes from the response length, because the row was created with size 0.
        assertEquals(DATA.length, (long) download.getTotalSize());
        assertTrue(download.getSpeed() > 0);

        run(dp, 600, Status.FINISHED, Status.FAILED);
        assertTrue(download.isCompleted());
        assertEquals(dir + "data.bin", download.getLocalPath());
        assertEquals(DATA.length, (long) download.getBytesDownloaded());
        assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "data.bin").toPath()));
    }

    @Test
    public void pauseResumeStopAndNotFound() throws Exception {
        FileDownloadProcessor dp = fileProcessor("/data.bin", "data.bin");
        // Eight ticks let the transfer start before the pause is queued.
        run(dp, 8);
        dp.enqueueOp(Operation.PAUSE);
        run(dp, 100, Status.PAUSED);
        assertTrue(dp.getFileDownloadItem().getFileDownload().isPaused());
        // as DownloadController.resume does
        dp.setStatus(Status.PENDING);
        dp.enqueueOp(Operation.RESUME);
        run(dp, 600, Status.FINISHED, Status.FAILED);
        assertEquals(Status.FINISHED, dp.getStatus());
        assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "data.bin").toPath()));

        // as DownloadController.stop does on a running item
        dp = fileProcessor("/data.bin", "stopped.bin");
        run(dp, 8);
        // The status is CANCELED before STOP is queued, in the same order the controller uses for
        // a running item.
        dp.setStatus(Status.CANCELED);
        dp.enqueueOp(Operation.STOP);
        run(dp, 100, Status.STOPPED);
        assertEquals(Status.STOPPED, dp.getStatus());
        // The check below confirms the stopped download left no file, neither a partial nor a
        // complete one.
        assertEquals(1, tmp.getRoot().list().length); // only data.bin is left

        dp = fileProcessor("/missing.bin", "missing.bin");
        // The server answers 404 for any other path, so this download must end FAILED.
        run(dp, 100, Status.FAILED, Status.FINISHED);
        assertTrue(dp.getFileDownloadItem().getFileDownload().isFailed());
    }

    @Test
    public void unreadableTorrentFileFails() throws Exception {
        File torrent = tmp.newFile("broken.torrent");
        // Content that is not bencoded cannot be read as a torrent, so the processor should fail
        // within a few ticks.
        Files.write(torrent.toPath(), "not bencoded".getBytes());
        TorrentDownload download = DbHelper.getInstance().saveNewTorrentDownload(torrent.getPath(), 0, null);
        download.setLocalPath(dir);
        TorrentDownloadProcessor dp = new TorrentDownloadProcessor(new TorrentDownloadItem(download));
        run(dp, 10, Status.FAILED);
        assertTrue(download.isFailed());
    }

    @Test
    public void torrentDownloadsFromFileAndMagnet() throws Exception {
        System.setProperty("dln.local_only", "true");
        File seedDir = tmp.newFolder("seed");
        byte[] content = new byte[300000];
        new Random(2).nextBytes(content);
        Files.write(new File(seedDir, "seeded.bin").toPath(), content);
        File torrent = new File(seedDir, "seeded.torrent");
        // The seeder is given the content file and the path where it writes the .torrent file.
        Process seeder = new ProcessBuilder("/usr/bin/python3",
                getClass().getResource("/com/fenribex/seeder.py").getPath(),
                seedDir + "/seeded.bin", torrent.getPath(), "100000").start();
        try {
            // readLine blocks until the seeder prints its first line, the magnet link. The loop
            // below then uses the .torrent path, which is expected to exist by that point.
            String magnet = new BufferedReader(new InputStreamReader(seeder.getInputStream())).readLine();
            // The same content is fetched twice, once from the .torrent file and once from the
            // magnet link. Each run uses a fresh folder, so the second run cannot reuse the first
            // run's file.
            for (String source : new String[]{torrent.getPath(), magnet}) {
                TorrentDownload download = DbHelper.getInstance().saveNewTorrentDownload(source, 0, null);
                download.setLocalPath(tmp.newFolder().getPath() + "/");
                TorrentDownloadProcessor dp = new TorrentDownloadProcessor(new TorrentDownloadItem(download));
                // All read levels are asked for, so seed counts and per-file progress are filled
                // in.
                dp.addProgressReadLevels(ProgressReadLevel.values());
                long seeds = 0;
                long fileBytes = 0;
                // The loop ticks once at a time and keeps the highest seed count and file byte
                // count seen. The assertions only need each value to have been reported at some
                // point before FINISHED.
                for (int i = 0; i < 600 && dp.getStatus() != Status.FINISHED && dp.getStatus() != Status.FAILED; i++) {
                    run(dp, 1);
                    seeds = Math.max(seeds, download.getSeeds());
                    TorrentFileDownload[] files = dp.getTorrentDownloadItem().getTorrentFiles();
                    // Files can be null before metadata arrives, especially from a magnet link,
                    // and file bytes are only sampled while the download is running.
                    if (files != null && files[0].getBytesDownloaded() != null && download.isRunning()) {
                        fileBytes = Math.max(fileBytes, files[0].getBytesDownloaded());
                    }
                }
                assertEquals(Status.FINISHED, dp.getStatus());
                // The only peer is the local seeder, so exactly one seed should have been seen.
                assertEquals(1, seeds);
                assertTrue(fileBytes > 0);
                TorrentFileDownload[] files = dp.getTorrentDownloadItem().getTorrentFiles();
                assertEquals(1, files.length);
                assertEquals("seeded.bin", files[0].getFileName());
                assertEquals(content.length, (long) files[0].getSize());
                assertTrue(download.getLocalPath().endsWith("/seeded.bin"));
                assertArrayEquals(content, Files.readAllBytes(new File(download.getLocalPath()).toPath()));
            }
        } finally {
            // destroy() runs in the finally block so the seeder process ends even when an
            // assertion fails.
            seeder.destroy();
        }
    }
}
