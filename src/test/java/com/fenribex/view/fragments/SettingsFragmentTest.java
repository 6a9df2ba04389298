/*
 * Tests of the settings screen with the whole app running under AppRunner. openSettings launches
 * the app, runs its startup, can grant storage, and shows the settings section. The first test
 * picks a download folder in DirectoryChooserFragment before storage is granted. It then checks
 * that the next download goes there, and that reopening settings never repeats preferences. The
 * second test sets the thread, alert and logging preferences, then checks a new download task, a
 * completion toast and the log4j file.
 */
package com.fenribex.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenribex.AppRunner;
import com.fenribex.MainActivity;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadType;
import com.fenribex.download.FileDownloadItem;
import com.fenribex.download.FileDownloadProcessor;
import com.fenribex.download.core.FileDownload;
import com.fenribex.storage.Storage;
import com.fenribex.util.Logger;
import com.fenribex.util.PermissionsFacade;
import com.fenribex.util.Utils;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own runner.
     */
    private final AppRunner runner = new AppRunner();
    private MainActivity main;
    private SettingsFragment settings;

    private void openSettings(boolean granted) {
        runner.start(runner.launchIntent(null));
        // Lets the app's startup work run before the top activity is read.
        runner.run(20_000, false);
        main = (MainActivity) runner.top();
        if (granted) {
            grantStorage();
        }
        settings = (SettingsFragment) main.showSettingsSection();
        runner.run(0, false);
    }

    /** As before any download: storage permission asked for and granted, storage set up. */
    private void grantStorage() {
        // The return value is ignored; the call is made only for what it sets up.
        PermissionsFacade.isStoragePermissionsGranted(main);
        runner.run(0, false);
    }

    /** The chooser's row of the named folder, once its scan has listed it. */
    private View folderRow(String name) {
        // The folder scan needs looper time before its rows exist. If no row matches, null is
        // returned and the caller's findViewById throws.
        runner.run(2_000, true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DirectoryChooserFragment) {
                ListView folders = ((DirectoryChooserFragment) f).listView;
                for (int i = 0; i < folders.getChildCount(); i++) {
                    View row = folders.getChildAt(i);
                    if (name.equals(((TextView) row.findViewById(R.id.fl_title)).getText().toString())) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    private static FileDownloadProcessor nextDownload() {
        FileDownload download = new FileDownload();
        download.setFileUrl("http://127.0.0.1:9/a.bin");
        download.setFileName("a.bin");
        return new FileDownloadProcessor(new FileDownloadItem(download));
    }

    @Test
    public void chooserBeforeTheGrantThenTheChosenFolderTakesTheNextDownloadAndSettingsShowOnce() {
        // a new install: no storage set up by the class's other test
        Storage.instance.baseDownloadsDir = null;
        Storage.instance.volumes = new ArrayList<>();
        openSettings(false);
        File chosen = new File(Storage.instance.getBaseDownloadsDir(), "Chosen");
        // mkdirs returns false if the folder already exists, so a leftover folder fails the test
        // here.
        assertTrue(chosen.mkdirs());
        // opened before the grant, the chooser asks for it and then lists the folders
        settings.getListView().performItemClick(null, 1, 1); // "Download folder"
        folderRow("Chosen").findViewById(R.id.fl_check_box).performClick();
        runner.run(0, false);
        // No crash may have surfaced while the chooser asked for the grant and took the choice.
        assertNull(runner.crash);
        assertEquals(chosen, Storage.instance.getBaseDownloadsDir());
        // A new download's path is the chosen folder with a trailing separator.
        assertEquals(chosen.getAbsolutePath() + File.separator, nextDownload().newDownloadTask().downloadPath);

        // mounted shared storage: a figure, not "Unknown"
        assertTrue(Storage.instance.getFreeSpace() > 0);
        // each opening of settings shows the five preferences once, with free space
        for (int i = 0; i < 3; i++) {
            main.showFavoritesListSection();
            runner.run(0, false);
            settings = (SettingsFragment) main.showSettingsSection();
            runner.run(0, false);
            assertEquals(5, settings.getListView().getAdapter().getCount());
            assertEquals(Utils.formatSize(main, Storage.instance.getFreeSpace()),
                    settings.findPreference("freeSpace").getSummary());
        }
    }

    @Test
    public void threadsAlertsAndLoggingReachDownloadsAndTheLog() throws Exception {
        openSettings(true);
        ListView prefs = settings.getListView();
        prefs.performItemClick(null, 2, 2); // "Threads per download"
        runner.run(0, false);
        ListView choices = ((AlertDialog) ((ListPreference) settings.findPreference("threads")).getDialog()).getListView();
        // The click is given a real row from the adapter; row 3 is the fourth choice, which the
        // assert below expects to be 4 threads.
        choices.performItemClick(choices.getAdapter().getView(3, null, choices), 3, 3); // 4
        prefs.performItemClick(null, 3, 3); // alerts on
        prefs.performItemClick(null, 4, 4); // logging on
        runner.run(0, false);

        FileDownloadProcessor download = nextDownload();
        download.create();
        // create() builds the task with the thread count just chosen.
        assertEquals(4, download.getDownloadTask().maxThreads);

        // a finished download while the app is visible: a toast
        FileDownloadItem done = new FileDownloadItem(new FileDownload());
        done.getFileDownload().setFileName("done.bin");
        done.getFileDownload().setStatus(10);
        DownloadFacade.getDownloadNotificationManager().sendItemStateChanged(DownloadType.FILE, done);
        // The toast is posted, so the looper must run before it can be read.
        runner.run(200, true);
        assertEquals(main.getString(R.string.msg_download_completed, "done.bin"), ShadowToast.getTextOfLatestToast());

        // the next start configures the log4j file log
        ReflectionHelpers.callInstanceMethod(runner.app, "configureLogger");
        Logger.i("mg", "logged after the setting");
        File log = new File(Storage.getLogsStorageDirectory(), "log4j.log");
        // The whole log is read and searched, so earlier lines do not matter as long as this one
        // is present.
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("logged after the setting"));
    }
}
