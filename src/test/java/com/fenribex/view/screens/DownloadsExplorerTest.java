/*
 * Downloads two files from a local server, then drives the downloads explorer. Both files must
 * appear on the All page and only the apk on the apps page, with its file icon. The Z-A sort must
 * reorder the rows, and the row menu must open the file in another activity. A row whose file was
 * deleted from disk must offer to download it again or to remove it. The rows helper reads the
 * explorer pages straight from the fragment manager, so a page counts only once its fragment is
 * added.
 */
package com.fenribex.view.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenribex.download.DownloadFacade;
import com.fenribex.link.LinkProcessor;
import com.fenribex.misc.FileIcons;
import com.fenribex.util.PreferencesUtils;
import com.fenribex.view.dialogs.DownloadsExplorerSortDialog;
import com.fenribex.view.fragments.DownloadsExplorerAllContentFragment;
import com.fenribex.view.fragments.DownloadsExplorerAppsGamesContentFragment;
import com.fenribex.view.fragments.DownloadsExplorerContentFragment;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Job 4: finished downloads by category with icons, sorting, the row popup, download again, delete. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsExplorerTest {

    /**
     * Matches the page class exactly rather than with instanceof, because every page shares the
     * DownloadsExplorerContentFragment base. It returns an empty list when no such page fragment
     * is added.
     */
    private static List<View> rows(Screens s, Class<? extends DownloadsExplorerContentFragment> page) {
        for (Fragment f : s.main().getSupportFragmentManager().getFragments()) {
            if (f.getClass() == page) {
                androidx.recyclerview.widget.RecyclerView list = ((DownloadsExplorerContentFragment) f).rootView.findViewById(R.id.download_explorer_content_list);
                List<View> rows = new ArrayList<>();
                // Takes the RecyclerView's current children in child order, so it covers only the
                // rows laid out at that moment, not every adapter item.
                for (int i = 0; i < list.getChildCount(); i++) {
                    rows.add(list.getChildAt(i));
                }
                return rows;
            }
        }
        return new ArrayList<>();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.de_title)).getText().toString();
    }

    @Test
    public void finishedDownloadsByCategory() throws Exception {
        // The server gives the same 1000 zero bytes under any path, so both links fetch identical
        // content and differ only by the file names passed in.
        try (LocalFileServer server = new LocalFileServer(new byte[1000])) {
            Screens s = new Screens("fenribex.intent.action.OPEN_FILE_DOWNLOADS");
            new LinkProcessor(server.url("/a"), "a.apk").skipConfirmation().process(s.main());
            new LinkProcessor(server.url("/b"), "b.mp3").skipConfirmation().process(s.main());
            assertTrue(s.await(() -> DownloadFacade.getAllFinishedDownloads().size() == 2));

            s.main().showDownloadsExplorerSection();
            assertTrue(s.await(() -> rows(s, DownloadsExplorerAllContentFragment.class).size() == 2));
            // The apps page takes only a.apk, while b.mp3 still counts on the All page.
            List<View> apps = rows(s, DownloadsExplorerAppsGamesContentFragment.class);
            assertEquals(1, apps.size());
            assertEquals("a.apk", title(apps.get(0)));
            ImageView icon = apps.get(0).findViewById(R.id.de_icon);
            // Robolectric's drawable shadow records the resource id the drawable was loaded from,
            // so this compares it with the id FileIcons gives for "apk".
            assertEquals(FileIcons.getSmallIconIdForFileExt("apk"), shadowOf(icon.getDrawable()).getCreatedFromResId());

            new DownloadsExplorerSortDialog().showDialog(s.main());
            s.runner.run(100, true);
            DownloadsExplorerSortDialog sort = s.dialog();
            sort.getView().findViewById(R.id.de_sort_za).performClick();
            s.runner.run(200, true);
            // The Z-A button must store 3 under this key, and the 0 default keeps a missing key
            // from passing.
            assertEquals(3, PreferencesUtils.getInt(s.main(), "de_sort_mode", 0));
            assertTrue(s.await(() -> title(rows(s, DownloadsExplorerAllContentFragment.class).get(0)).equals("b.mp3")));

            View b = rows(s, DownloadsExplorerAllContentFragment.class).get(0);
            b.findViewById(R.id.de_menu).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            // The popup is not clicked on screen; its click listener is called directly with the
            // de_open item.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.de_open));
            Intent open = shadowOf(s.runner.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());

            // the file gone from disk: the row offers to download it again, or to delete it
            File file = new File(com.fenribex.storage.Storage.instance.getBaseDownloadsDir(), "b.mp3");
            // Only the file goes, while the finished download stays listed, so after a refresh its
            // row must show a de_download button.
            assertTrue(file.delete());
            s.main().getDownloadsExplorerSection().refresh();
            assertTrue(s.await(() -> rows(s, DownloadsExplorerAllContentFragment.class).get(0).findViewById(R.id.de_download) != null));
            rows(s, DownloadsExplorerAllContentFragment.class).get(0).findViewById(R.id.de_download).performClick();
            assertTrue(s.await(file::exists));
            s.main().getDownloadsExplorerSection().refresh();
            // Two rows after the refresh show that downloading again did not add a second entry
            // for b.mp3.
            assertTrue(s.await(() -> rows(s, DownloadsExplorerAllContentFragment.class).size() == 2));
            // With the Z-A order still stored, index 1 is the a.apk row, and its de_delete must
            // leave one row.
            rows(s, DownloadsExplorerAllContentFragment.class).get(1).findViewById(R.id.de_delete).performClick();
            assertTrue(s.await(() -> rows(s, DownloadsExplorerAllContentFragment.class).size() == 1));
        }
    }
}
