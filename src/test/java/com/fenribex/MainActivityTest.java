/*
 * Robolectric tests that drive MainActivity through an AppRunner on a 360x640 dp screen. Each test
 * launches the app through its splash and advances the main looper in fixed steps. It then checks
 * three things: which section index sectionManager holds, which fragment sits in R.id.container,
 * and the title or list rows the runner reports. Sections are numbered in drawer order: the row at
 * position p opens section p + 1, from the browser (1) to settings (7).
 */
package com.fenribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.DownloadsExplorerToolbar;
import com.fenribex.common.view.toolbar.FavoritesListToolbar;
import com.fenribex.common.view.toolbar.FileListToolbar;
import com.fenribex.common.view.toolbar.SettingsToolbar;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadManager;
import com.fenribex.view.fragments.BrowserFragment;
import com.fenribex.view.fragments.DownloadsExplorerFragment;
import com.fenribex.view.fragments.TorrentsFragment;
import com.fenribex.view.toolbar.ActiveDownloadsToolbar;
import com.fenribex.view.toolbar.BrowserToolbar;
import com.fenribex.view.toolbar.TorrentsToolbar;
import com.viralman.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own runner
     * object.
     */
    private final AppRunner runner = new AppRunner();

    @After
    public void finishActivities() {
        // The download lists and their listeners are process-wide: end the activities so none stays registered.
        runner.finishAll();
    }

    /**
     * Starts the launcher intent without a link, lets 500 ms of looper time pass so the splash can
     * hand over, and returns whatever is on top. The cast throws ClassCastException if that is not
     * a MainActivity.
     */
    private MainActivity launch() {
        runner.start(runner.launchIntent(null));
        runner.run(500, false);
        return (MainActivity) runner.top();
    }

    /**
     * Returns null until some section has been placed in R.id.container.
     */
    private Fragment section(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startsThroughTheSplashOnTheBrowserStartPage() {
        MainActivity activity = launch();

        assertEquals(1, activity.sectionManager.currentSection);
        assertTrue(section(activity) instanceof BrowserFragment);
        // The row list is passed as the failure message, so a failed match shows what was on
        // screen.
        assertTrue(runner.rows().toString(), runner.rows().stream().anyMatch(row -> row.startsWith("Best Music")));
    }

    @Test
    public void drawerOpensEachSectionWithItsToolbarAndBadgesFollowTheLists() {
        MainActivity activity = launch();
        ListView menu = activity.findViewById(R.id.navigation_view_menu);
        Class<?>[] toolbars = {BrowserToolbar.class, FavoritesListToolbar.class, DownloadsExplorerToolbar.class,
                ActiveDownloadsToolbar.class, TorrentsToolbar.class, FileListToolbar.class, SettingsToolbar.class};
        int[] titles = {0, R.string.title_section_favorites_list, R.string.title_section_downloads_explorer,
                R.string.title_section_active_downloads, R.string.title_section_torrents,
                R.string.title_section_files_list, R.string.title_section_settings};
        // The walk starts at the settings row (position 6) and goes down to the browser row. The
        // first click therefore leaves the browser, and the last one returns to it.
        for (int position = toolbars.length - 1; position >= 0; position--) {
            menu.performItemClick(null, position, position);
            runner.run(500, false);
            assertEquals(position + 1, activity.sectionManager.currentSection);
            assertEquals(toolbars[position], ((TopAppSection) section(activity)).getToolbar().getClass());
            // The browser section shows no title, so titles[0] is never passed to getString and an
            // empty title is expected instead.
            assertEquals(position == 0 ? "" : activity.getString(titles[position]), runner.title());
        }
        // Asking sectionManager directly for the downloads explorer must also yield its fragment,
        // not just the drawer click.
        assertTrue(activity.sectionManager.showDownloadExplorerSection() instanceof DownloadsExplorerFragment);

        // The torrent count is read before queueing, so torrents left in the process-wide lists by
        // earlier tests do not affect the expected badge. Row 4 must then read exactly that count
        // plus one.
        int torrents = DownloadFacade.getTorrentsArray().size();
        DownloadManager.instance.queueTorrent("magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567", activity.getCacheDir().getPath());
        runner.run(500, false);
        // Row 3 is active downloads, whose badge must equal the current size of the file list.
        assertEquals(String.valueOf(DownloadFacade.getFilesArray().size()), ((TextView) menu.getChildAt(3).findViewById(R.id.counter)).getText().toString());
        assertEquals(String.valueOf(torrents + 1), ((TextView) menu.getChildAt(4).findViewById(R.id.counter)).getText().toString());
    }

    @Test
    public void intentsOpenTheirSectionsOnceAndLinksReachTheirHandlers() throws Exception {
        MainActivity activity = launch();
        // Each action starts SplashScreenActivity afresh. The matching entry in sections is the
        // section it must open: file list 6, file downloads 4, and section 5 for both torrent
        // downloads and the reminder. The same MainActivity, resumed and on top, must end up
        // showing it.
        String[] actions = {"OPEN_FILE_LIST", "OPEN_FILE_DOWNLOADS", "OPEN_TORRENT_DOWNLOADS", "REMINDER"};
        int[] sections = {6, 4, 5, 5};
        for (int i = 0; i < actions.length; i++) {
            runner.start(new Intent("fenribex.intent.action." + actions[i]).setClass(activity, SplashScreenActivity.class));
            runner.run(500, false);
            assertEquals(actions[i], sections[i], activity.sectionManager.currentSection);
            assertTrue(actions[i], activity.isResumed() && runner.top() == activity);
        }

        // The file-list intent is delivered twice with the looper held: once before and once after
        // favourites are shown. After the looper runs, section 2 must still be shown, so the
        // repeated intent does not open the file list again.
        Intent fileList = new Intent("fenribex.intent.action.OPEN_FILE_LIST");
        activity.onNewIntent(fileList);
        activity.showFavoritesListSection();
        activity.onNewIntent(fileList);
        runner.run(500, false);
        assertEquals(2, activity.sectionManager.currentSection);

        // An http page sent with a text/html type opens in a new browser tab, taking the tab count
        // from 1 to 2.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://127.0.0.1/page.html"), "text/html"));
        runner.run(500, false);
        assertEquals(2, activity.getBrowserTabsCount());
        assertTrue(section(activity) instanceof BrowserFragment);

        // An empty file is enough here, because only a file: URI ending in .torrent is needed.
        File torrent = new File(activity.getCacheDir(), "file.torrent");
        torrent.createNewFile();
        // Every link shows its section and then reaches LinkProcessor, which asks to confirm the download.
        byte[] json = "{\"url\":\"http://127.0.0.1/fdm.zip\",\"product_file_Name\":\"fdm.zip\"}".getBytes(StandardCharsets.UTF_8);
        // Byte i of the JSON payload is XORed with key[i % 32]. The result is Base64-encoded
        // without line breaks and URL-encoded into the data parameter of the last link.
        int[] key = {0xf4, 0x6f, 0x68, 0xcf, 0x01, 0x0f, 0x80, 0xf2, 0xd2, 0xcf, 0x09, 0x86, 0x3b, 0xf9, 0x55, 0xdf,
                0x47, 0xba, 0x67, 0xd9, 0x32, 0x01, 0x18, 0xc2, 0xa9, 0x53, 0xec, 0x49, 0x2f, 0xf3, 0x48, 0xe1};
        for (int i = 0; i < json.length; i++) {
            json[i] ^= key[i % 32];
        }
        String[] links = {"http://127.0.0.1/file.zip", "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567",
                Uri.fromFile(torrent).toString(), "https://downloader.example/fdm?data=" + Uri.encode(Base64.encodeToString(json, Base64.NO_WRAP))};
        // The plain and data-carrying links must show file downloads (4), and the magnet and
        // .torrent links torrents (5). Each dialog is dismissed before the next link, so findFirst
        // always finds the new one.
        int[] linkSections = {4, 5, 5, 4};
        for (int i = 0; i < links.length; i++) {
            activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(links[i])).putExtra("fileName", "file.zip"));
            runner.run(500, false);
            assertEquals(links[i], linkSections[i], activity.sectionManager.currentSection);
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DialogFragment).findFirst().orElse(null);
            assertTrue(links[i], dialog != null);
            dialog.dismiss();
            runner.run(100, false);
        }

        // The install referrer of a user not logged in has an empty "data": its other link opens in the browser.
        byte[] meta = "{\"metaurl\":\"http://example.com/page.html?from=referrer\"}".getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < meta.length; i++) {
            meta[i] ^= key[i % 32];
        }
        // ReferrerCatcher is called directly with the application context. Its metaurl payload is
        // XORed with the same key as above before being Base64-encoded.
        new ReferrerCatcher().onReceive(runner.app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "data=&data_non_logged_in=" + Base64.encodeToString(meta, Base64.NO_WRAP)));
        runner.run(500, false);
        assertTrue(section(activity) instanceof BrowserFragment);
    }

    @Test
    public void splashStartsTheMainScreenOnceAndAGrantWithNoWaitingLinkIsHarmless() {
        MainActivity activity = launch();
        // After 17 s of looper time the runner must still count only two starts, the splash and
        // MainActivity. This shows the splash hands over only once.
        runner.run(17000, false);
        assertEquals(2, runner.activityStarts);

        // With no LinkProcessor stored, a storage grant for request code 100 must return normally
        // and leave openSectionOnResume set.
        activity.storeLinkProcessor(null);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.openSectionOnResume);
    }

    @Test
    public void sectionTitleAndColourSurviveARestart() {
        MainActivity activity = launch();
        activity.showTorrentsSection();
        runner.run(500, false);
        // The title and colour are read from the first instance before it is recreated.
        String title = runner.title();
        int color = activity.actionBarColor;

        // The last controller is MainActivity's, since launch left it on top. After recreate,
        // controller.get() returns the new instance.
        ActivityController<?> controller = runner.activities.get(runner.activities.size() - 1);
        controller.recreate();
        runner.run(500, false);
        MainActivity restarted = (MainActivity) controller.get();

        assertEquals(5, restarted.sectionManager.currentSection);
        assertTrue(section(restarted) instanceof TorrentsFragment);
        assertEquals(activity.getString(R.string.title_section_torrents), title);
        assertEquals(title, runner.title());
        assertEquals(color, restarted.actionBarColor);
    }
}
