package com.fenribex.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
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
 * The natives as DownloadTask calls them, against a throttled HTTP server and a libtorrent seed on
 * 127.0.0.1 (the seed needs Debian's python3-libtorrent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WrapperTest {
    static final byte[] DATA = new byte[1 << 20];
    static HttpServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        new Random(1).nextBytes(DATA);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 32 KiB every 100 ms, continuing from a "Range: bytes=N-" request
        server.createContext("/", ex -> {
            if (!ex.getRequestURI().getPath().equals("/data.bin")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            ex.sendResponseHeaders(from == 0 ? 200 : 206, DATA.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i < DATA.length; i += 32768) {
                    out.write(DATA, i, Math.min(32768, DATA.length - i));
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

    static String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static long createTask(String urlOption, String url, String dir, String fileName) {
        long options = Wrapper.createOptions();
        assertFalse(Wrapper.isError(Wrapper.setOptionS(options, urlOption, url)));
        assertFalse(Wrapper.isError(Wrapper.setOptionS(options, "filepath", dir)));
        if (fileName != null) {
            assertFalse(Wrapper.isError(Wrapper.setOptionS(options, "filename", fileName)));
        }
        assertFalse(Wrapper.isError(Wrapper.setOptionI(options, "max_threads", 2)));
        Wrapper.addHttpHeader(options, "User-Agent", System.getProperty("http.agent"));
        long task = Wrapper.createTask(options);
        assertEquals(Wrapper.DLNTASKSTATECREATED(), Wrapper.getTaskState(task));
        return task;
    }

    /** Polls like DownloadProcessor until the task leaves RUNNING (or reaches the given state). */
    static long waitWhileRunning(long task, int until) throws InterruptedException {
        long state = Wrapper.getTaskState(task);
        for (int i = 0; i < 600 && state == Wrapper.DLNTASKSTATERUNNING() && state != until; i++) {
            Thread.sleep(100);
            state = Wrapper.getTaskState(task);
        }
        return state;
    }

    @Test
    public void httpFileDownloadsWithProgress() throws Exception {
        String dir = tmp.getRoot() + "/";
        long task = createTask("url", url("/data.bin"), dir, "data.bin");
        Wrapper.startTask(task);
        assertEquals(Wrapper.DLNTASKSTATERUNNING(), Wrapper.getTaskState(task));
        assertEquals("data.bin", Wrapper.getTaskFileName(task));

        Thread.sleep(1200);
        long[] progress = Buffers.getInstance().getLongArrayBuffer();
        assertFalse(Wrapper.isError(Wrapper.getTaskProgress(task, progress, true)));
        assertTrue(progress[0] > 0 && progress[0] < DATA.length);
        assertEquals(DATA.length, progress[1]);
        assertTrue(progress[2] > 0);

        assertEquals(Wrapper.DLNTASKSTATEFINISHED(), waitWhileRunning(task, -1));
        Wrapper.getTaskProgress(task, progress, false);
        assertEquals(DATA.length, progress[0]);
        Wrapper.destroyTask(task);
        assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "data.bin").toPath()));
    }

    @Test
    public void pauseResumeStopAndNotFound() throws Exception {
        String dir = tmp.getRoot() + "/";
        long task = createTask("url", url("/data.bin"), dir, "paused.bin");
        Wrapper.startTask(task);
        Thread.sleep(500);
        Wrapper.pauseTask(task);
        assertEquals(Wrapper.DLNTASKSTATEPAUSED(), waitWhileRunning(task, Wrapper.DLNTASKSTATEPAUSED()));
        Wrapper.resumeTask(task);
        assertEquals(Wrapper.DLNTASKSTATEFINISHED(), waitWhileRunning(task, -1));
        Wrapper.destroyTask(task);
        assertArrayEquals(DATA, Files.readAllBytes(new File(dir, "paused.bin").toPath()));

        task = createTask("url", url("/data.bin"), dir, "stopped.bin");
        Wrapper.startTask(task);
        Thread.sleep(500);
        Wrapper.stopTask(task);
        assertEquals(Wrapper.DLNTASKSTATEFINISHED(), waitWhileRunning(task, -1));
        Wrapper.destroyTaskData(task);
        Wrapper.destroyTask(task);
        assertEquals(1, tmp.getRoot().list().length); // only paused.bin is left

        task = createTask("url", url("/missing.bin"), dir, "missing.bin");
        Wrapper.startTask(task);
        long state = waitWhileRunning(task, -1);
        assertNotEquals(Wrapper.DLNTASKSTATEFINISHED(), state);
        assertNotEquals(Wrapper.DLNTASKSTATEPAUSED(), state);
    }

    @Test
    public void torrentDownloadsFromFileAndMagnet() throws Exception {
        System.setProperty("dln.local_only", "true");
        File seedDir = tmp.newFolder("seed");
        byte[] content = new byte[300000];
        new Random(2).nextBytes(content);
        Files.write(new File(seedDir, "seeded.bin").toPath(), content);
        File torrent = new File(tmp.getRoot(), "seeded.torrent");
        Process seeder = new ProcessBuilder("/usr/bin/python3",
                getClass().getResource("/com/fenribex/seeder.py").getPath(),
                seedDir + "/seeded.bin", torrent.getPath(), "200000").start();
        try {
            String magnet = new BufferedReader(new InputStreamReader(seeder.getInputStream())).readLine();
            String[][] sources = {{"torrent_file", torrent.getPath()}, {"url", magnet}};
            for (String[] source : sources) {
                String dir = tmp.newFolder().getPath() + "/";
                long task = createTask(source[0], source[1], dir, null);
                Wrapper.startTask(task);
                long[] seedsPeers = new long[2];
                for (int i = 0; i < 100 && seedsPeers[0] == 0; i++) {
                    Thread.sleep(100);
                    Wrapper.getTorrentSeedsPeers(task, seedsPeers);
                }
                assertEquals(1, seedsPeers[0]);
                assertEquals(Wrapper.DLNTASKSTATEFINISHED(), waitWhileRunning(task, -1));

                long snapshot = Wrapper.getTaskInfoSnapshot(task);
                assertEquals(1, Wrapper.getTaskInfoItemsCount(snapshot));
                byte[] names = Buffers.getInstance().getByteArrayBuffer();
                IntRef slot = new IntRef();
                Wrapper.getTorrentFilesNames(snapshot, names, slot);
                assertEquals("seeded.bin", new String(names, 0, slot.getValue(), "UTF-8").trim());
                long[] sizes = new long[1024];
                long[] done = new long[1024];
                Wrapper.getTorrentFilesSizes(snapshot, sizes);
                Wrapper.getTorrentFilesProgress(snapshot, done);
                assertEquals(content.length, sizes[0]);
                assertEquals(content.length, done[0]);
                assertEquals("seeded.bin", Wrapper.getTaskFileName(task));
                Wrapper.destroyTask(task);
                assertArrayEquals(content, Files.readAllBytes(new File(dir, "seeded.bin").toPath()));
            }
        } finally {
            seeder.destroy();
        }
    }
}
