/*
 * Checks the download folder setting and the folder scan. With storage mounted and permission
 * granted, the app's start picks the public Downloads folder. A folder chosen later is kept across
 * a restart. DirScanner reports a folder's files sorted by name and its subfolders in a separate
 * list.
 */
package com.fenribex.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenribex.files.DirContent;
import com.fenribex.files.DirScanner;
import com.fenribex.files.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void downloadDirIsKeptAndFoldersListSortedByName() throws Exception {
        // Storage is mounted and the permission is granted before onCreate, so this start takes
        // the path where storage is usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.onCreate(); // the next start, with storage granted
        Storage storage = Storage.instance;
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), storage.baseDownloadsDir);
        assertTrue(storage.initialized());
        assertFalse(storage.getListOfRootDirs().isEmpty());

        File dir = new File(storage.getBaseDownloadsDir(), "mine");
        assertTrue(dir.mkdirs());
        // The first call changes the folder and returns true. Setting the same folder again
        // changes nothing and returns false.
        assertTrue(storage.setBaseDownloadsDir(dir));
        assertFalse(storage.setBaseDownloadsDir(dir));
        // Running onCreate a second time shows that the chosen folder was saved and read back.
        app.onCreate(); // kept over the next start
        assertEquals(dir, storage.baseDownloadsDir);

        // The names are created out of order and in mixed case. The expected result a, b, C is a
        // case-insensitive order, since plain String order would put "C.txt" first.
        for (String name : new String[]{"b.txt", "C.txt", "a.txt"}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        assertTrue(new File(dir, "sub").mkdir());
        final List<DirContent> sent = new ArrayList<>();
        // run() executes the scan on the test thread and posts its DirContent to a main-looper
        // handler. The idle() call below delivers that message into the list.
        new DirScanner(dir, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add((DirContent) msg.obj);
            }
        }, 0).run();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        for (FileItem item : sent.get(0).getFiles()) {
            names.add(item.getFileName());
        }
        assertEquals(List.of("a.txt", "b.txt", "C.txt"), names);
        // Subfolders come back in their own list, apart from the files.
        assertEquals("sub", sent.get(0).getDirs().get(0).getFileName());
    }
}
