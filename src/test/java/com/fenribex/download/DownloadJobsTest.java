/*
 * Runs whole file downloads through DownloadFacade and DownloadManager, whose controller threads
 * do the work in the background. The test thread polls with waitFor, which also idles the main
 * looper so posted callbacks and notifications run. Each test gets its own HTTP server serving one
 * random 2 MiB body several ways: whole, held after a first part until the gate opens, in slow
 * recorded byte ranges, under a Content-Disposition name, or only with an Authorization header.
 * Several tests hold controller monitors and read thread states through the JMX thread bean to
 * force precise interleavings of pause, resume, wake-up and the hung-thread watcher. tearDown
 * opens the gate before stopping the server so no handler stays blocked.
 */
package com.fenribex.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenribex.AppRunner;
import com.fenribex.MainActivity;
import com.fenribex.db.DbHelper;
import com.fenribex.download.core.FileDownload;
import com.fenribex.link.LinkProcessor;
import com.fenribex.service.DownloadService;
import com.fenribex.storage.Storage;
import com.fenribex.util.UserNameAndPassword;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * File downloads through the app's own path (facade, manager, controller, processors, native
 * engine) against an HTTP server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * 2 << 20 is 2,097,152 bytes, refilled with seed 7 in every setUp so each test compares
     * against the same content.
     */
    private final byte[] body = new byte[2 << 20];
    /**
     * Counted down only once, so after it opens every later gated response goes straight through.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Handler threads from the cached pool add to this list while the test thread reads its size.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(body);
        // The manager is a static singleton that lives across tests in the same JVM. Its items are
        // cleared so onlyItem and index-based lookups see only this test's downloads.
        DownloadManager.instance.fileItems.clear();
        dir = tmp.newFolder("downloads");
        Storage.instance.setBaseDownloadsDir(dir);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", ex -> send(ex, null, false));
        // sends a first part, then waits for the gate before the rest
        server.createContext("/slow.bin", ex -> send(ex, null, true));
        // takes ranges, sending each 16 KiB every 250 ms; a request without one gets the whole file at once
        server.createContext("/ranges.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (range == null) {
                send(ex, null, false);
                return;
            }
            ranges.add(range);
            // substring(6) drops "bytes=", so "bytes=0-524287" gives from 0 and to 524,288. The
            // response is then a 206 with Content-Range "bytes 0-524287/2097152" and 524,288
            // bytes.
            String[] fromTo = range.substring(6).split("-");
            int from = Integer.parseInt(fromTo[0]);
            int to = Integer.parseInt(fromTo[1]) + 1;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + body.length);
            ex.sendResponseHeaders(206, to - from);
            try (OutputStream out = ex.getResponseBody()) {
                // At 16 KiB per 250 ms, one 512 KiB quarter takes about 8 s, so a pause reliably
                // lands while every range is still open.
                for (int i = from; i < to; i += 16384) {
                    out.write(body, i, Math.min(16384, to - i));
                    out.flush();
                    Thread.sleep(250);
                }
            } catch (InterruptedException | IOException e) {
                // the client went away (pause)
            }
        });
        server.createContext("/get", ex -> send(ex, "attachment; filename=\"report.pdf\"", false));
        server.createContext("/private.bin", ex -> {
            if ("Basic dTpw".equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, null, false);
            } else {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"files\"");
                ex.getResponseHeaders().set("Content-Type", "text/html");
                ex.sendResponseHeaders(401, -1);
                ex.close();
            }
        });
        // A pool lets the four range requests and a held gated response be served at the same
        // time. Without an executor, the server's own dispatch thread runs every handler in turn.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void tearDown() {
        // Opening the gate first lets a handler blocked in await finish at once, rather than
        // holding on until its 30 s timeout.
        gate.countDown();
        server.stop(0);
        DownloadFacade.removeDownloadListener("rows");
    }

    private void send(HttpExchange ex, String disposition, boolean gated) throws IOException {
        ex.getResponseHeaders().set("Content-Type", disposition != null ? "application/pdf" : "application/octet-stream");
        if (disposition != null) {
            ex.getResponseHeaders().set("Content-Disposition", disposition);
        }
        // HEAD gets the body length as an explicit header, because sendResponseHeaders with -1
        // sends no body and no length of its own.
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            // The first 100,000 bytes are flushed before any wait, so the client sees progress and
            // a growing .part file while the rest is held back.
            out.write(body, 0, 100_000);
            out.flush();
            if (gated) {
                // await returns when the gate opens or after 30 s, and either way the remainder is
                // then sent.
                gate.await(30, TimeUnit.SECONDS);
            }
            out.write(body, 100_000, body.length - 100_000);
        } catch (InterruptedException | IOException e) {
            // the client went away (pause, stop)
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * The deadline is 30 s of wall-clock time. Each round idles the main looper, because listener
     * callbacks and notifications posted there run only when it is idled.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The engine has taken the pause: the download threads sleep. */
    private static boolean enginePaused() {
        // TIMED_WAITING does not match here, so this is true only when every processor thread is
        // in an untimed wait.
        return Arrays.stream(DownloadManager.instance.downloadController.processorThreads)
                .allMatch(p -> p.getThreadInstance().getState() == Thread.State.WAITING);
    }

    /** The thread waits to enter a monitor that the calling thread holds. */
    private static boolean blockedByMe(Thread thread) {
        // getThreadInfo returns null for a thread that has ended, which counts as not blocked.
        ThreadInfo info = ManagementFactory.getThreadMXBean().getThreadInfo(thread.getId());
        return info != null && info.getThreadState() == Thread.State.BLOCKED
                && info.getLockOwnerId() == Thread.currentThread().getId();
    }

    private static boolean inASlot(FileDownloadItem item) {
        DownloadController controller = DownloadManager.instance.downloadController;
        // The slots change under the controller's threads, so they are read while holding the same
        // array monitor. An item is matched by its id.
        synchronized (controller.downloadProcessors) {
            return Arrays.stream(controller.downloadProcessors).anyMatch(dp -> dp != null && dp.getId() == item.getItemId());
        }
    }

    private static FileDownloadItem onlyItem() {
        // Asserts there is exactly one file item before returning it, so callers fail fast on
        // leftovers or duplicates.
        assertEquals(1, DownloadFacade.getFilesArray().size());
        return DownloadFacade.getFilesArray().valueAt(0);
    }

    private static FileDownload row(long id) {
        // The rows returned include ones marked deleted, since the cancel and remove checks below
        // read getDeleted on them. The method returns null when no row has the id.
        for (FileDownload f : DbHelper.getInstance().getAllFileDownloads(false, true)) {
            if (f.getId() == id) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void queuedFileDownloadsToTheDownloadDirectory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Turning alerts on makes a completion notification get posted, which the test reads back
        // as notification 0.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("alerts", true).commit();
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl("test",
                new ProgressReadLevel[]{ProgressReadLevel.TASK_PROGRESS}) {
            @Override
            public void onListChanged(DownloadType downloadType) {
                heard.add("list");
            }

            @Override
            public void onItemProgressUpdated(DownloadType downloadType, DownloadItem downloadItem) {
                heard.add("progress");
            }

            @Override
            public void onItemStateChanged(DownloadType downloadType, DownloadItem downloadItem) {
                heard.add("state " + downloadItem.getDownloadStatus());
            }
        });
        try {
            DownloadFacade.queueFile(url("/file.bin"), "application/octet-stream", body.length, null, null, "file.bin");
            FileDownloadItem item = onlyItem();
            waitFor(item::isCompleted);

            FileDownload saved = row(item.getItemId());
            assertTrue(saved.isCompleted());
            assertEquals(body.length, (long) saved.getBytesDownloaded());
            assertEquals(new File(dir, "file.bin").getAbsolutePath(), saved.getLocalPath());
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "file.bin").toPath()));
            // queueFile first changes the list, so the first event heard must be the list change,
            // before any progress or state event.
            assertEquals("list", heard.get(0));
            // listeners hear the end after the item's own state turns completed
            waitFor(() -> heard.get(heard.size() - 1).equals("state 10"));
            assertTrue(heard.contains("progress"));
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            waitFor(() -> shadowOf(nm).getNotification(0) != null);
            Notification alert = shadowOf(nm).getNotification(0);
            assertEquals("file.bin", shadowOf(alert).getContentTitle().toString());

            // with the name and its copies (1) to (9) taken, the same download is saved as (10)
            for (int i = 1; i <= 9; i++) {
                Files.write(new File(dir, "file (" + i + ").bin").toPath(), new byte[]{(byte) i});
            }
            DownloadFacade.queueFile(url("/file.bin"), "application/octet-stream", body.length, null, null, "file.bin");
            // The first item stays in the list, so the requeued copy is at index 1.
            FileDownloadItem again = DownloadFacade.getFilesArray().valueAt(1);
            waitFor(again::isCompleted);
            // The (9) copy still holds its single byte, showing the new download took the next
            // free name and overwrote nothing.
            assertArrayEquals(new byte[]{9}, Files.readAllBytes(new File(dir, "file (9).bin").toPath()));
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "file (10).bin").toPath()));
        } finally {
            DownloadFacade.removeDownloadListener("test");
        }
    }

    @Test
    public void linkWithoutNameTakesNameAndSizeFromHead() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        // An empty name makes the processor send a HEAD request first. The name then comes from
        // Content-Disposition rather than the URL's path or query, and the size from
        // Content-Length.
        new LinkProcessor(url("/get?id=7"), "").skipConfirmation().process(activity);
        waitFor(() -> DownloadFacade.getFilesArray().size() == 1);

        FileDownloadItem item = onlyItem();
        assertEquals("report.pdf", item.getFileName());
        assertEquals(body.length, (long) item.getFileDownload().getTotalSize());
        waitFor(item::isCompleted);
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "report.pdf").toPath()));
    }

    @Test
    public void credentialsOfTheLinkReachTheDownloadAfterHead() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // The tab count is read before the link is processed, so the last assertion shows the 401
        // page never opened a tab.
        int tabs = activity.getBrowserTabsCount();

        // as the browser passes a download behind HTTP auth: no name, so a HEAD request first, which
        // carries the credentials too (without them the 401 page would open in a tab)
        new LinkProcessor(url("/private.bin"), null, null, 0)
                .setUserNameAndPassword(new UserNameAndPassword("u", "p"))
                .skipConfirmation().process(activity);
        waitFor(() -> DownloadFacade.getFilesArray().size() == 1);

        FileDownloadItem item = onlyItem();
        // Failure also ends the wait, so a rejected login shows up as a failed assertion rather
        // than a timeout.
        waitFor(() -> item.isCompleted() || item.isFailed());
        assertTrue(item.isCompleted());
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "private.bin").toPath()));
        assertEquals(tabs, activity.getBrowserTabsCount());
    }

    @Test
    public void pauseResumePauseAllCancelAndRemove() throws Exception {
        DownloadController controller = DownloadManager.instance.downloadController;
        FileDownloadItem done;
        // paused and resumed before its task exists: the thread that took it waits for the watcher
        synchronized (controller.timeOutWatcherThread) {
            // Inside this block the test holds the watcher thread object's monitor, so code that
            // synchronizes on it waits until both pause and resume have been issued.
            DownloadFacade.queueFile(url("/file.bin"), null, body.length, null, null, "done.bin");
            done = onlyItem();
            // Pausing only once the item holds a processor slot is what puts the pause and resume
            // ahead of the task's creation.
            waitFor(() -> inASlot(done));
            DownloadFacade.pause(done);
            DownloadFacade.resume(done);
        }
        waitFor(() -> done.isCompleted() || done.isFailed());
        assertTrue(done.isCompleted());

        DownloadFacade.queueFile(url("/slow.bin"), null, body.length, null, null, "slow.bin");
        FileDownloadItem item = DownloadFacade.getFilesArray().valueAt(1);
        File part = new File(dir, "slow.bin.part");
        // A non-empty .part file means the first 100,000 bytes arrived and the server is now held
        // at the gate, so the item stays running.
        waitFor(() -> item.isRunning() && part.length() > 0);

        DownloadFacade.pause(item);
        // resume acts on a paused item, as the row's resume button is shown for one
        waitFor(() -> item.isPaused() && enginePaused());
        // the resume comes while the woken download threads are between their check for work and their wait
        synchronized (controller) {
            // start() wakes the processor threads, and they block on the controller monitor held
            // here. The wait confirms all of them are blocked by this thread before the resume is
            // sent.
            DownloadManager.instance.start();
            waitFor(() -> Arrays.stream(controller.processorThreads).allMatch(p -> blockedByMe(p.getThreadInstance())));
            DownloadFacade.resume(item);
        }
        waitFor(item::isRunning);
        // The item is running again, so pauseAll has a live download to pause. The database row is
        // then polled until it shows paused.
        assertTrue(DownloadManager.instance.pauseAll());
        waitFor(() -> row(item.getItemId()).isPaused());
        assertTrue(part.exists());

        // what the cancel dialog does
        DownloadManager.instance.stop(DownloadType.FILE, item.getItemId(), true);
        // Stopping with true removes the .part file and marks the row deleted, and slow.bin is
        // never created because the gate never opened.
        waitFor(() -> !part.exists());
        assertTrue(row(item.getItemId()).getDeleted());
        assertFalse(new File(dir, "slow.bin").exists());

        // what the remove dialog does: the row leaves the list, the file stays
        DownloadManager.instance.stop(DownloadType.FILE, done.getItemId(), false);
        // No wait is needed here: the row leaves the list before stop() returns.
        assertEquals(0, DownloadFacade.getFilesArray().size());
        assertTrue(row(done.getItemId()).getDeleted());
        assertTrue(new File(dir, "done.bin").exists());

        // downloading it again from the explorer brings the row back for later starts
        DownloadFacade.requeueDownload(row(done.getItemId()));
        // The requeued row is already complete, so it only needs to reappear as completed with its
        // deleted flag cleared.
        waitFor(() -> DownloadFacade.getFilesArray().size() == 1 && DownloadFacade.getFilesArray().valueAt(0).isCompleted());
        assertFalse(row(done.getItemId()).getDeleted());
    }

    @Test
    public void threadsSettingFetchesRangesAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With four threads, the 2 MiB body is fetched as four ranges, one request each, all
        // recorded by the /ranges.bin handler.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("threads", 4).commit();
        // as the active downloads' rows read it
        DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl("rows",
                new ProgressReadLevel[]{ProgressReadLevel.TASK_PROGRESS}));
        DownloadFacade.queueFile(url("/ranges.bin"), null, body.length, null, null, "ranges.bin");
        FileDownloadItem item = onlyItem();
        // Once the row reports four threads, all four range requests have reached the server, so
        // the list holds exactly four.
        waitFor(() -> item.getFileDownload().getThreads() == 4);
        assertEquals(4, ranges.size());

        DownloadFacade.pause(item);
        waitFor(DownloadJobsTest::enginePaused);
        DownloadFacade.resume(item);
        waitFor(item::isCompleted);
        // each range went on from what it had
        assertEquals(8, new HashSet<>(ranges).size());

        // one connection where the server ignores ranges, and with threads 1
        DownloadFacade.queueFile(url("/file.bin"), null, body.length, null, null, "plain.bin");
        waitFor(() -> DownloadFacade.getFilesArray().valueAt(1).isCompleted());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("threads", 1).commit();
        DownloadFacade.queueFile(url("/ranges.bin"), null, body.length, null, null, "one.bin");
        waitFor(() -> DownloadFacade.getFilesArray().valueAt(2).isCompleted());
        // With threads set to 1, /ranges.bin gets a request without Range, which the handler
        // serves whole and does not record, so the count stays at eight.
        assertEquals(8, ranges.size());
        for (String name : new String[]{"ranges.bin", "plain.bin", "one.bin"}) {
            assertArrayEquals(body, Files.readAllBytes(new File(dir, name).toPath()));
        }
        // Three names in the folder shows that no .part files or numbered copies were left behind.
        assertEquals(3, dir.list().length);
    }

    @Test
    public void hungDownloadThreadIsReplacedWhileTheThreadsAreWoken() throws Exception {
        DownloadController controller = DownloadManager.instance.downloadController;
        Object hang = new Object();
        // a download call that hangs: its progress reaches a listener that waits for the test
        DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl("rows",
                new ProgressReadLevel[]{ProgressReadLevel.TASK_PROGRESS}) {
            @Override
            public void onItemProgressUpdated(DownloadType downloadType, DownloadItem downloadItem) {
                synchronized (hang) {
                    // returns once the test lets go
                }
            }
        });
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // While the test holds hang, the processor thread that delivers the first progress event
        // blocks in the listener. That thread is the hung one.
        synchronized (hang) {
            DownloadFacade.queueFile(url("/slow.bin"), null, body.length, null, null, "slow.bin");
            waitFor(() -> Arrays.stream(controller.processorThreads).anyMatch(p -> blockedByMe(p.getThreadInstance())));
            DownloadController.DownloadProcessorThread hung = Arrays.stream(controller.processorThreads)
                    .filter(p -> blockedByMe(p.getThreadInstance())).findFirst().get();
            // Any Throwable from start() on the waker thread is kept in thrown so the test thread
            // can assert on it after join().
            Thread waker = new Thread(() -> {
                try {
                    DownloadManager.instance.start();
                } catch (Throwable e) {
                    thrown.set(e);
                }
            });
            // the waker has read the hung thread's entry when the watcher replaces it
            synchronized (hung) {
                waker.start();
                waitFor(() -> blockedByMe(waker));
                // Advancing Robolectric's clock moves forward the time the watcher reads. The
                // following wait confirms the watcher then put a new thread in the hung thread's
                // slot.
                ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
                waitFor(() -> controller.processorThreads[hung.index] != hung);
            }
            // After the hung thread's monitor is released, the waker finishes start() holding the
            // entry it read before the replacement, and it must not throw.
            waker.join();
            assertNull(thrown.get());
            // The gate opens while hang is still held. Once the block exits, the listener returns
            // and the replacement thread can finish the download.
            gate.countDown();
        }
        waitFor(onlyItem()::isCompleted);
    }

    @Test
    public void serviceStartQueuesUnfinishedDownloadsAgain() throws Exception {
        FileDownload unfinished = DbHelper.getInstance().saveNewFileDownload(url("/file.bin"), null, body.length, "left.bin");
        // The row is saved as running with no item in the manager, so it only completes if the
        // service start queues it again.
        unfinished.setRunning();

        // the start MainApplication.initializeDownloads asked for
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // Creating the service is what reloads unfinished rows into the manager, after which
        // exactly one item exists.
        Robolectric.buildService(DownloadService.class, start).create();

        FileDownloadItem item = onlyItem();
        waitFor(item::isCompleted);
        assertTrue(row(item.getItemId()).isCompleted());
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "left.bin").toPath()));
    }

    @Test
    public void leftWhileDownloadingTheServiceGoesForegroundAndItsNotificationBringsTheAppBack() throws Exception {
        AppRunner runner = new AppRunner();
        runner.start(runner.launchIntent(null));
        runner.run(1000, false);
        // The activity on top after startup is kept so the notification tap can later be checked
        // to bring back this same instance.
        MainActivity main = (MainActivity) runner.top();
        DownloadFacade.queueFile(url("/slow.bin"), null, body.length, null, null, "slow.bin");
        FileDownloadItem item = onlyItem();
        waitFor(item::isRunning);

        // the user goes Home: the activity stops and unbinds, the service goes foreground
        runner.home();
        runner.run(0, false);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The ongoing notification uses id 1, and its title counts the active downloads, which
        // here is one.
        Notification ongoing = shadowOf(nm).getNotification(1);
        assertEquals("Downloading: 1", shadowOf(ongoing).getContentTitle().toString());

        gate.countDown();
        // The gate is opened only after the foreground notification is checked, so the download
        // was still running while the app was away.
        waitFor(item::isCompleted);
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "slow.bin").toPath()));

        // a tap on the notification brings the app back on the file downloads, and binding again ends foreground
        ongoing.contentIntent.send();
        runner.run(2000, false);
        assertTrue(runner.top() == main && main.isResumed());
        assertEquals(4, main.sectionManager.currentSection);
        // Binding again ends the service's foreground state, which the facade's notification
        // manager reports through its foreground flag.
        assertFalse(DownloadFacade.getDownloadNotificationManager().foreground);
        runner.finishAll(); // the app's visibility is process-wide: later tests run with it gone
    }
}
