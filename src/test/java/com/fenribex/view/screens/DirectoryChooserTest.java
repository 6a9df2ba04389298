/*
 * Starts the app on its downloads action and makes a "picked" subfolder in the current base
 * downloads folder. It then opens the directory chooser there and ticks that subfolder's check
 * box. The test passes when the base downloads folder becomes the subfolder and no check box is
 * shown any more.
 */
package com.fenribex.view.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenribex.storage.Storage;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 6: pick a folder as the download directory in the directory chooser. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryChooserTest {

    @Test
    public void pickDownloadFolder() throws Exception {
        Screens s = new Screens("fenribex.intent.action.OPEN_FILE_DOWNLOADS");
        File dir = Storage.instance.getBaseDownloadsDir();
        File sub = new File(dir, "picked");
        // mkdirs returns false when the folder already exists, so this assert needs a downloads
        // folder without "picked" in it.
        assertTrue(sub.mkdirs());
        s.main().showDirectoryChooserSection().openFolder(dir);
        // This is a one-element array because the await lambda can only capture effectively final
        // locals, yet it must hand the found check box back out.
        View[] radio = new View[1];
        assertTrue(s.await(() -> {
            for (View v : s.views(R.id.fl_title)) {
                if ("picked".equals(((TextView) v).getText().toString())) {
                    radio[0] = ((View) v.getParent().getParent()).findViewById(R.id.fl_check_box);
                }
            }
            return radio[0] != null;
        }));
        assertTrue(radio[0].isEnabled());
        radio[0].performClick();
        s.runner.run(200, true);
        assertEquals(sub, Storage.instance.getBaseDownloadsDir());
        // the chooser gives way to settings
        assertTrue(s.views(R.id.fl_check_box).isEmpty());
    }
}
