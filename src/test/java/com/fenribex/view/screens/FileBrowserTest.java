/*
 * Puts a file and a folder in the downloads folder and drives the file list. It checks the mp3
 * row's icon and entering the folder and going back. It then tries the create-folder dialog with
 * an untouched and then an existing name, and opens the file through an outside intent. The row
 * helper finds rows by their shown title, so each step waits until the list has drawn them.
 */
package com.fenribex.view.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenribex.misc.FileIcons;
import com.fenribex.storage.Storage;
import com.fenribex.view.dialogs.CreateFolderDialog;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 5: the download folder in the file browser: icons, open a folder and back, create a folder, open a file. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    /**
     * Returns the title's grandparent as the row, or null when no shown title matches, which lets
     * await keep polling.
     */
    private static View row(Screens s, String title) {
        for (View v : s.views(R.id.fl_title)) {
            if (title.equals(((TextView) v).getText().toString())) {
                return (View) v.getParent().getParent();
            }
        }
        return null;
    }

    @Test
    public void browseCreateAndOpen() throws Exception {
        Screens s = new Screens("fenribex.intent.action.OPEN_FILE_LIST");
        File dir = Storage.instance.getBaseDownloadsDir();
        // createNewFile and mkdirs both return false for names already present, so these asserts
        // need a downloads folder without them.
        assertTrue(new File(dir, "song.mp3").createNewFile());
        assertTrue(new File(dir, "sub").mkdirs());
        s.main().showFileListSection().openFolder(dir);
        assertTrue(s.await(() -> row(s, "song.mp3") != null && row(s, "sub") != null));
        ImageView icon = row(s, "song.mp3").findViewById(R.id.fl_icon);
        assertEquals(FileIcons.getSmallIconIdForFileExt("mp3"), shadowOf(icon.getDrawable()).getCreatedFromResId());

        row(s, "sub").performClick();
        // The current-folder label shows a full path, so the check compares it with File.getPath
        // of the expected folder.
        assertTrue(s.await(() -> new File(dir, "sub").getPath().equals(s.text(R.id.files_current_dir))));
        s.main().onBackPressed();
        assertTrue(s.await(() -> dir.getPath().equals(s.text(R.id.files_current_dir))));

        s.click(R.id.fab);
        CreateFolderDialog create = s.dialog();
        create.getButton2().performClick();
        assertEquals(s.main().getString(R.string.create_folder_dlg_msg_invalid_name), create.nameLayout.getError().toString());
        // "sub" already exists, and the check below needs only that the browser ends up inside it.
        create.nameInput.setText("sub");
        create.getButton2().performClick();
        assertTrue(s.await(() -> new File(dir, "sub").getPath().equals(s.text(R.id.files_current_dir))));
        s.main().onBackPressed();
        assertTrue(s.await(() -> row(s, "song.mp3") != null));

        row(s, "song.mp3").performClick();
        s.runner.run(100, true);
        // Takes the most recent intent in runner.outsideIntents, the one the file click should
        // have produced.
        Intent open = s.runner.outsideIntents.get(s.runner.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
    }
}
