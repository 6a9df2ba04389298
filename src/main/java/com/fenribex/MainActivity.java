/*
 * Runs the app's single main screen: a toolbar, a navigation drawer whose rows open numbered
 * sections, a banner ad, and a fragment container run by TopAppSectionManager, to which almost
 * every TopAppSectionsSupport method forwards. Intents received at creation and through
 * onNewIntent are routed by action to a section. VIEW intents become a LinkProcessor run for
 * files, torrents and links. onResume binds to an already running DownloadService, registers a
 * download listener that refreshes the drawer badges, and resumes cookie sync, ads and web views;
 * onPause reverses each of those steps. A LinkProcessor saved while storage permission is pending
 * is run again once the permission is granted.
 */
package com.fenribex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.fenribex.ads.AdsManager;
import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.common.view.sections.browser.BrowserTab;
import com.fenribex.common.view.sections.browser.BrowserTabsSection;
import com.fenribex.common.view.sections.browser.HistorySection;
import com.fenribex.common.view.sections.downloads.ActiveDownloadsSection;
import com.fenribex.common.view.sections.explorer.DownloadsExplorerSection;
import com.fenribex.common.view.sections.favorites.FavoritesListSection;
import com.fenribex.common.view.sections.filelist.FileListSection;
import com.fenribex.common.view.sections.fileselect.DirectoryChooserSection;
import com.fenribex.common.view.sections.settings.SettingsSection;
import com.fenribex.common.view.sections.torrents.TorrentFilesSection;
import com.fenribex.common.view.sections.torrents.TorrentsSection;
import com.fenribex.db.DbHelper;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadType;
import com.fenribex.download.TorrentDownloadItem;
import com.fenribex.image.screenshot.WebViewScreenShotMaker;
import com.fenribex.link.LinkProcessor;
import com.fenribex.misc.InstallParamDecoder;
import com.fenribex.notification.AppReminder;
import com.fenribex.service.DownloadService;
import com.fenribex.storage.Storage;
import com.fenribex.util.FileUtils;
import com.fenribex.util.IOUtils;
import com.fenribex.util.L;
import com.fenribex.util.Logger;
import com.fenribex.util.PermissionsFacade;
import com.fenribex.util.PreferencesUtils;
import com.fenribex.util.SupportMethods;
import com.fenribex.util.UIUtils;
import com.fenribex.util.WebUtils;
import com.fenribex.view.MainToolbar;
import com.fenribex.view.fragments.BaseFragment;
import com.fenribex.view.sections.TopAppSectionManager;
import com.fenribex.web.WebViewGlobalHandler;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.viralman.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * The public fields are assigned in onCreate, and the forwarding methods and lifecycle callbacks
 * below assume they are set, so none of them may run before onCreate has finished.
 */
public class MainActivity extends AppCompatActivity implements TopAppSectionsSupport {

    private static final String TAG = "mg";

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate; renaming only one side
     * would silently lose the restored title and color.
     */
    private static final String TITLE = "mTitle";
    private static final String ACTION_BAR_COLOR = "mActionBarColor";

    /**
     * Set when storage permission is granted; onResume consumes it once, clearing it before
     * reopening the current section with argument true.
     */
    public boolean openSectionOnResume;

    /**
     * Holds the LinkProcessor most recently passed to storeLinkProcessor, so it can be run again
     * from onRequestPermissionsResult.
     */
    public StoredTask pendingLinkTask;

    /**
     * Created in onCreate before any intent is handled, because checkIntentAction and every show
     * and get method call into it.
     */
    public TopAppSectionManager sectionManager;

    public WebViewGlobalHandler webViewHandler;

    public AdsManager adsManager;

    public MainToolbar mainToolbar;

    public DrawerLayout drawerLayout;

    public NavigationView navigationView;

    public ListView navigationMenu;

    public AnalyticsManager analyticsManager;

    /**
     * A single instance is kept so that unbindService receives the same connection object that
     * bindService registered.
     */
    public ServiceConnection serviceConnection = new DownloadServiceConnection();

    /**
     * True after doBindService and false after doUnbindService; it guards unbindService, which
     * throws IllegalArgumentException for a connection that is not registered.
     */
    public boolean bound;

    /**
     * title and actionBarColor follow the attached section through onSectionAttached and are saved
     * and restored across recreation.
     */
    public String title;

    public int actionBarColor;

    public AdView adView;
    public LinearLayout adContainer;

    /**
     * Only logs binding events; the IBinder passed in is not stored, so binding does not give this
     * activity any handle to the service.
     */
    public final class DownloadServiceConnection implements ServiceConnection {

        private DownloadServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.i(TAG, "Bound to the download service");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.i(TAG, "Unbound from the download service");
        }
    }

    /**
     * BIND_AUTO_CREATE would create the service if needed, but this is only reached through
     * bindToDownloadService, which first checks that the service is running.
     */
    private void doBindService() {
        bindService(new Intent(this, DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * Safe to call repeatedly: after the first unbind the flag is false, so later calls do
     * nothing.
     */
    private void doUnbindService() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * The listener is registered under this class's name, the same key removeListeners uses, and
     * the pair is called from onResume and onPause so the drawer badges update only while the
     * activity is in front.
     */
    private void addListeners() {
        DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl(MainActivity.class.getName()) {

            @Override
            public void onListChanged(DownloadType downloadType) {
                //UI update to show badges on left side lists
                boolean needUpdateUI = false;
                // Drawer items are matched by their icon resource, not by position, so reordering
                // the menu does not affect which badge holds which count.
                final NavigationMenuListAdapter adapter = (NavigationMenuListAdapter) navigationMenu.getAdapter();

                for(int i=0; i< adapter.getCount();i++){
                    final NavigationMenuListAdapter.Item item = adapter.getItem(i);
                    // Example: when a torrent is added and the torrent list grows from 2 to 3,
                    // only the torrents item changes; its badgeCount becomes 3 and needUpdateUI is
                    // set.
                    if(item.iconRes == R.drawable.ic_nav_downloads && item.badgeCount != DownloadFacade.getFilesArray().size()){
                        needUpdateUI = true;
                        item.badgeCount = DownloadFacade.getFilesArray().size();
                    }

                    if(item.iconRes == R.drawable.ic_nav_torrents && item.badgeCount != DownloadFacade.getTorrentsArray().size()){
                            needUpdateUI = true;
                            item.badgeCount = DownloadFacade.getTorrentsArray().size();
                    }

                    // Setting the same adapter again makes the ListView rebind its rows with the
                    // new badge counts. The view work is posted to the main looper so it runs on
                    // the UI thread, whichever thread delivered the callback.
                    if(needUpdateUI){
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                navigationMenu.setAdapter(adapter);
                                drawerLayout.invalidate();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Binding only when the service is already running means that resuming the activity never
     * starts the download service itself.
     */
    private void bindToDownloadService() {
        if (DownloadService.isRunning())
            doBindService();
    }

    /**
     * The "used" extra is written into the Intent object itself, so if the same Intent reaches
     * this method again it is ignored instead of opening a section or queuing a download a second
     * time.
     */
    private void checkIntentAction(Intent intent) {
        Logger.i(TAG, "Intent: " + intent);

        // check if intent already used
        if (intent.getExtras() != null && intent.getExtras().getBoolean("used", false)) {
            Logger.i(TAG, "Intent already used");
            return;
        }
        intent.putExtra("used", true);

        // Comparing the constant against the action makes a null action safe; it falls through to
        // the final branch and opens the current section.
        if ("fenribex.intent.action.OPEN_FILE_LIST".equals(intent.getAction())) {
            showFileListSection();
        } else if ("fenribex.intent.action.OPEN_FILE_DOWNLOADS".equals(intent.getAction())) {
            showActiveDownloadsSection();
        } else if ("fenribex.intent.action.OPEN_TORRENT_DOWNLOADS".equals(intent.getAction())) {
            showTorrentsSection();
        } else if ("fenribex.intent.action.REMINDER".equals(intent.getAction())) {
            // The current section is opened first so the screen has content before AppReminder
            // handles the notification intent.
            sectionManager.openSection();
            new AppReminder().onNotification(this, intent);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            processIntentViewAction(intent);
        } else {
            sectionManager.openSection();
        }
    }

    private void moveToBackground() {
        // Passing true moves the whole task to the back without finishing the activity, so open
        // sections and tabs keep their state.
        moveTaskToBack(true);
    }

    /**
     * Called only for ACTION_VIEW. Filters by scheme, sends HTML to the browser, picks the
     * torrents or downloads section, resolves content URIs to a local file, and finally hands the
     * link to LinkProcessor; every early return leaves the intent unprocessed.
     */
    private void processIntentViewAction(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            Logger.i(TAG, "Intent provides no data");
            return;
        }

        Bundle bundle = intent.getExtras();
        String type = intent.getType();
        String scheme = data.getScheme();
        String url = data.toString();

        // For the file scheme, HTML opens in a browser tab, and a torrent is only accepted if its
        // file exists. Other file types go on to the generic handling below.
        if ("file".equals(scheme)) {
            // open in the browser if html
            if (WebUtils.isHtml(type)) {
                com.fenribex.common.view.sections.TopAppSectionManager.openUrlInNewOrCurrentTab(this, url);
                return;
            }

            // process as torrent
            if (WebUtils.isTorrent(url, type) && data.getPath() != null) {
                File file = new File(data.getPath());
                if (!file.exists()) {
                    Logger.i(TAG, "Cannot queue torrent, file does not exist: " + file.getAbsolutePath());
                    return;
                }
            }
        } else if ("content".equals(scheme) || "http".equals(scheme) || "https".equals(scheme) || "magnet".equals(scheme)) {
            // process as download link
        } else {
            return;
        }

        // open in the browser if html
        if (WebUtils.isHtml(type)) {
            com.fenribex.common.view.sections.TopAppSectionManager.openUrlInNewOrCurrentTab(this, url);
            return;
        } else if (bundle != null && bundle.getBoolean("mdm_referrer")) {
            if (InstallSources.instance.matches(url)) {
                showBrowserTab(url);
                return;
            }
            return;
        }

        // get initial file name
        String fileName = null;
        boolean torrent = false;
        // For this host only the path /fdm is accepted. The real URL and file name come from the
        // JSON decoded from the data query parameter. If the JSON has url but no
        // product_file_Name, getString throws after url was assigned, so url is kept and fileName
        // stays null.
        if ("downloader.example".equals(data.getHost())) {
            if (!"/fdm".equals(data.getPath())) {
                return;
            }

            // url is cleared first so that a missing or undecodable data parameter leaves it null,
            // and the method then returns at the null check below.
            url = null;
            try {
                String encodedData = data.getQueryParameter("data");
                if (encodedData != null) {
                    JSONObject json = InstallParamDecoder.parse(encodedData);
                    if (json != null && json.has("url")) {
                        url = json.getString("url");
                        fileName = json.getString("product_file_Name");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (bundle != null) {
                fileName = bundle.getString("fileName");
            }
            // torrent stays false on the special-host path, so those links always show the
            // downloads section.
            torrent = WebUtils.isTorrent(url, type) || WebUtils.isMagnetLink(url);
        }

        // open torrents or downloads on show
        if (torrent) {
            showTorrentsSection();
        } else {
            showActiveDownloadsSection();
        }

        // resolve the content uri to a local file
        if ("content".equals(scheme)) {
            String path = null;
            try {
                // url is null here only after the special-host decoding failed, in which case
                // resolution is skipped and the method returns below.
                path = url != null ? FileUtils.getPath(this, data) : null;
            } catch (Exception e) {
                L.trace(e);
                path = null;
            }

            if (path == null) {
                // The guessed name is forced to end in .torrent; the test is lower-cased, so a
                // name ending in .TORRENT is kept as it is, while x.bin becomes x.bin.torrent.
                String uri2FileName = URLUtil.guessFileName(data.toString(), null, null);
                if (!uri2FileName.toLowerCase().endsWith(".torrent")) {
                    uri2FileName += ".torrent";
                }

                String uri2Path = new File(Storage.getTorrentsCacheDirectory(), uri2FileName).getAbsolutePath();
                try {
                    File file = new File(uri2Path);
                    // If opening or copying fails, path stays null, url becomes null below, and
                    // nothing is processed.
                    IOUtils.copy(getContentResolver().openInputStream(data), new FileOutputStream(file));
                    path = uri2Path;
                } catch (IOException e) {
                    L.trace(e);
                }
            }

            // From here on the local path replaces the content URI, so LinkProcessor always
            // receives a file path or nothing.
            url = path;
        }

        // nothing to process
        if (url == null) {
            return;
        }

        // process the url
        new LinkProcessor(url, fileName, type).process(this);
    }

    private void removeListeners() {
        // Uses the same class-name key that addListeners registered with.
        DownloadFacade.removeDownloadListener(MainActivity.class.getName());
    }

    /**
     * Takes the launch intent so trackFirstLaunch can read its fromReferrer extra; the intent may
     * be null.
     */
    private void trackAnalyticsStartEvent(Intent intent) {
        analyticsManager.track();

        trackFirstLaunch(intent);
    }

    /**
     * firstRun defaults to true and is set to false on the first call, so this block runs once per
     * install unless the preferences are cleared. Referrer installs only record a flag; other
     * installs send an organic event.
     */
    private void trackFirstLaunch(Intent intent) {
        if (PreferencesUtils.getBoolean(this, "firstRun", true)) {
            PreferencesUtils.putBoolean(this, "firstRun", false);

            // check if install was initiated by referrer
            if (intent != null && intent.getExtras() != null && intent.getExtras().getBoolean("fromReferrer")) {
                PreferencesUtils.putBoolean(this, "fromReferrer", true);
            }
            // check if organic install
            else {
                // Stays 0 when the package lookup fails, and 0 is then sent as the event value.
                int versionCode = 0;
                try {
                    versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }

                analyticsManager.track("Organic Install Event", "First launch", String.valueOf(versionCode));
            }
        }
    }

    /**
     * Runs on every onStop and sends three Session events, each with the raw count as its value
     * and a bucketed label.
     */
    private void trackOnStopEvents() {
        // sessions tab counter
        int count = sectionManager.getBrowserMaxOpenedTabsCount();
        // Tab buckets: 0 or less gives "No tabs session", 10 or more gives "10 and more tabs
        // session", and for example 4 gives "4 tab(s) session".
        String label = count < 1 ? "No tabs session" : count > 9 ? "10 and more tabs session" : count + " tab(s) session";
        analyticsManager.track("Session", label, String.valueOf(count));

        // files in downloads list
        count = DownloadFacade.getFilesArray().size();
        // Threshold 3: a count of 2 is labelled "Less than 3 …", and a count of 3 or more is
        // labelled "3 and more …"; the same rule applies to torrents below.
        label = count < 3 ? "Less than 3 files in Downloads" : "3 and more files in Downloads";
        analyticsManager.track("Session", label, String.valueOf(count));

        // torrents in downloads list
        count = DownloadFacade.getTorrentsArray().size();
        label = count < 3 ? "Less than 3 torrents in Downloads" : "3 and more torrents in Downloads";
        analyticsManager.track("Session", label, String.valueOf(count));
    }

    /**
     * Any Throwable is logged and swallowed, so onPause and onDestroy still run their remaining
     * cleanup steps.
     */
    private void unbindFromDownloadService() {
        try {
            doUnbindService();
        } catch (Throwable e) {
            Logger.e(TAG, "Failed to unbind from the download service", e);
        }
    }

    /**
     * This and the following interface methods forward to sectionManager unchanged and return its
     * results.
     */
    @Override
    public void addNewBrowserTab(String url, boolean afterCurrent) {
        sectionManager.addNewBrowserTab(url, afterCurrent);
    }

    @Override
    public boolean canAddNewBrowserTab() {
        return sectionManager.canAddNewBrowserTab();
    }

    @Override
    public void clearCache() {
        sectionManager.clearCache();
    }

    @Override
    public int closeBrowserTab(int tabId) {
        return sectionManager.closeBrowserTab(tabId);
    }

    @Override
    public int closeBrowserTabs() {
        return sectionManager.closeBrowserTabs();
    }

    @Override
    public BrowserTab getBrowserTab(int tabId) {
        return sectionManager.getBrowserTab(tabId);
    }

    @Override
    public int getBrowserTabsCount() {
        return sectionManager.getBrowserTabsCount();
    }

    @Override
    public FileListSection getFileListSection() {
        return sectionManager.getFileListSection();
    }

    @Override
    public HistorySection getHistorySection() {
        return sectionManager.getHistorySection();
    }

    @Override
    public FavoritesListSection getFavoritesListSection() {
        return sectionManager.getFavoriteListSection();
    }

    @Override
    public DownloadsExplorerSection getDownloadsExplorerSection() {
        return sectionManager.getDownloadsExplorerSection();
    }

    public MainToolbar getToolbar() {
        return mainToolbar;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // Back is first offered to the fragment in the main container. If the fragment declines,
        // the task is moved to the background instead of finishing the activity; the default
        // behaviour runs only when the container is empty.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);

        if (f instanceof BaseFragment && ((BaseFragment) f).back()) {
            return;
        } else if (f != null) {
            moveToBackground();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Order matters: the views, the drawer and mainToolbar are set up first, then sectionManager
     * and the other managers, then the saved state is restored, and only then is the intent
     * routed, since routing opens sections through sectionManager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marked alive here and not alive in onDestroy, so the flag covers the whole life of the
        // activity.
        MainApplication.setActivityAlive(true);
        setContentView(R.layout.activity_main);
        FragmentManager fragmentManager = getSupportFragmentManager();

        adContainer = findViewById(R.id.adView);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.loadAd();
        // Set an ad listener
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        final Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        // The drawer callbacks use mainToolbar, which is assigned further down; this works because
        // they run only when the drawer opens or closes, after onCreate has finished.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mainToolbar.onDrawerClosed();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mainToolbar.onDrawerOpened();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // Aligns the toolbar's drawer indicator with the drawer's current open or closed state.
        drawerToggle.syncState();

        navigationMenu = findViewById(R.id.navigation_view_menu);
        navigationMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                navigationMenu.setItemChecked(position, true);
                drawerLayout.closeDrawers();
                // Sections are numbered from 1 while list positions start at 0, so tapping the
                // first row opens section 1, the same section set as the default on a fresh start.
                sectionManager.openSection(position + 1, false);
            }
        });
        navigationMenu.setAdapter(new NavigationMenuListAdapter(this));

        mainToolbar = new MainToolbar(this, toolbar, drawerToggle);
        UIUtils.fixNavigationMenuHeaderPaddingAndHeight(this, findViewById(R.id.navigation_view_header));

        sectionManager = new TopAppSectionManager(this, fragmentManager);
        webViewHandler = new WebViewGlobalHandler(this);
        adsManager = new AdsManager();
        analyticsManager = new AnalyticsManager(this);


        // restore instance data
        int color = 0;
        // A missing color key reads as 0 through getInt, the same value used on a fresh start.
        if (savedInstanceState != null) {
            sectionManager.restoreInstanceState(savedInstanceState);
            title = savedInstanceState.getString(TITLE);
            getSupportActionBar().setTitle(title);
            color = savedInstanceState.getInt(ACTION_BAR_COLOR);
        } else {
            // A fresh start selects section 1; the intent routing below then opens it, or a
            // section named by the intent action.
            sectionManager.setCurrentSection(1);
            title = getTitle() == null ? null : getTitle().toString();
        }
        actionBarColor = color;

        // check the extras of the intent
        Intent intent = getIntent();
        // Without an intent, the current section is opened directly, because checkIntentAction
        // would otherwise be the step that opens it.
        if (intent == null) {
            sectionManager.openSection();
        } else {
            checkIntentAction(intent);
        }

        // change screen shots thumb dimension
        WebViewScreenShotMaker.instance.setScreenShotDimension(UIUtils.getThumbScreenShotDimension(this));

        // Runs after intent routing and receives the same intent, which may be null.
        trackAnalyticsStartEvent(intent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the navigation view is shown the toolbar's section menu is not built; returning
        // true makes the built menu visible.
        if (!navigationView.isShown()) {
            mainToolbar.createOptionsMenu(menu, sectionManager);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding is repeated here in case onPause did not unbind; the bound flag makes the
        // second call do nothing.
        unbindFromDownloadService();
        adsManager.destroy();
        webViewHandler.destroy();
        MainApplication.setActivityAlive(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents go through the same routing and the same "used" marking; getIntent() is not
        // replaced here.
        checkIntentAction(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar handles the item first; the superclass then still gets it, which is where
        // the drawer toggle's home button is handled.
        mainToolbar.onOptionsMenuItemSelected(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Each step reverses a matching step in onResume.
        super.onPause();
        MainApplication.setActivityVisible(false);
        unbindFromDownloadService();
        removeListeners();
        SupportMethods.stopSyncCookies();
        adsManager.pauseAds();
        webViewHandler.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a storage-permission grant acts. It sets the flag so the next onResume reopens the
        // current section, and it runs the pending LinkProcessor again if one was stored.
        if(PermissionsFacade.isStoragePermissionsGranted(requestCode,grantResults)){
            openSectionOnResume = true;
            if(pendingLinkTask != null && pendingLinkTask.linkProcessor != null){
                pendingLinkTask.linkProcessor.process(this);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        analyticsManager.track("UI Event", "Activity RESTARTED", "");
    }


    @Override
    public void onResume() {
        super.onResume();
        MainApplication.setActivityVisible(true);
        bindToDownloadService();
        addListeners();
        SupportMethods.startSyncCookies();
        new AppReminder().onStart(this);
        adsManager.resumeAds();
        webViewHandler.resume();

        // The flag is cleared before the section is opened, so the reopen happens once per grant.
        if(openSectionOnResume){
            openSectionOnResume = false;
            sectionManager.openSection(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Section state is saved together with the title and color that onCreate restores.
        sectionManager.saveInstanceState(outState);

        outState.putString(TITLE, title);
        outState.putInt(ACTION_BAR_COLOR, actionBarColor);
    }

    public void onSectionAttached(TopAppSection section) {
        // A section without a toolbar gives an empty title rather than null. invalidateOptionsMenu
        // then rebuilds the menu through onCreateOptionsMenu for the new section.
        title = section.getToolbar() == null ? "" : section.getToolbar().getAdapter().getTitle();
        actionBarColor = section.getPrimaryColor();
        invalidateOptionsMenu();
    }

    /**
     * Web views keep running while the section holds a web view or shows a banner, and are paused
     * otherwise. The toolbar is switched to the section, then the one-time tooltip check runs.
     */
    public void onSectionAttachedAfterActivityCreated(TopAppSection section) {
        adsManager.refreshBanner(section.isBannerEnabled());
        webViewHandler.pauseOrResume(section.containsWebView() || section.isBannerEnabled());
        mainToolbar.activate(section);
        showDownloadsExplorerToolTip();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Session analytics are sent each time the activity leaves the screen, not only when it is
        // destroyed.
        trackOnStopEvents();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public ActiveDownloadsSection showActiveDownloadsSection() {
        return sectionManager.showActiveDownloadsSection();
    }

    @Override
    public void showBrowserTab() {
        sectionManager.showBrowserTab();
    }

    @Override
    public void showBrowserTab(int tabId) {
        sectionManager.showBrowserTab(tabId, null);
    }

    @Override
    public void showBrowserTab(String url) {
        sectionManager.showBrowserTab(url);
    }

    @Override
    public BrowserTabsSection showBrowserTabsSection() {
        return sectionManager.showBrowserTabsSection();
    }

    @Override
    public DirectoryChooserSection showDirectoryChooserSection() {
        return sectionManager.showDirectoryChooserSection();
    }

    @Override
    public DownloadsExplorerSection showDownloadsExplorerSection() {
        return sectionManager.showDownloadsExplorerSection();
    }

    @Override
    public FavoritesListSection showFavoritesListSection() {
        return sectionManager.showFavoritesListSection();
    }

    @Override
    public FileListSection showFileListSection() {
        return sectionManager.showFileListSection();
    }

    @Override
    public SettingsSection showSettingsSection() {
        return sectionManager.showSettingsSection();
    }

    @Override
    public TorrentFilesSection showTorrentFilesSection(TorrentDownloadItem torrent) {
        return sectionManager.showTorrentFilesSection(torrent);
    }

    @Override
    public TorrentsSection showTorrentsSection() {
        return sectionManager.showTorrentsSection();
    }

    public void storeLinkProcessor(LinkProcessor linkProcessor) {
        // Replaces any earlier pending task, so only the latest link waits for the permission.
        pendingLinkTask = new StoredTask(linkProcessor);
    }

    /**
     * Wraps the pending LinkProcessor; onRequestPermissionsResult checks both the task and its
     * processor for null before running it.
     */
    public static class StoredTask {
        public LinkProcessor linkProcessor;

        public StoredTask(LinkProcessor linkProcessor) {
            this.linkProcessor = linkProcessor;
        }
    }

    /**
     * The tooltip is offered at most once: the shown flag is written before downloads are counted,
     * so if there are no downloads on the first check it is never shown later. It points at the
     * toolbar's home button, and tapping it opens the downloads explorer.
     */
    private void showDownloadsExplorerToolTip() {
        Boolean shown = PreferencesUtils.getBoolean(this, "downloadExplorerShown", false);
        if (!shown) {
            // set shown
            PreferencesUtils.putBoolean(this, "downloadExplorerShown", true);

            // check downloads
            if (DbHelper.getInstance().getAllFileDownloadsCount(true, true) > 0 || DbHelper.getInstance().getAllTorrentDownloadsCount(true, true) > 0) {
                final ToolTipRelativeLayout rl = findViewById(R.id.activity_main_tooltipRelativeLayout);
                // Layouts without the tooltip container show nothing, but the flag has already
                // been set to true.
                if (rl != null) {
                    ToolTip toolTip = new ToolTip();
                    toolTip.withContentView(this.getLayoutInflater().inflate(R.layout.tooltip_downloads_explorer, mainToolbar.getToolbar(), false));
                    toolTip.withColor(Color.parseColor("#FF4081"));
                    toolTip.withShadow();
                    toolTip.withAnimationType(ToolTip.AnimationType.FROM_TOP);
                    ToolTipView tv = rl.showToolTipForView(toolTip, UIUtils.findToolbarHomeView(mainToolbar.getToolbar()));
                    tv.setOnToolTipViewClickedListener(new ToolTipView.OnToolTipViewClickedListener() {

                        @Override
                        public void onToolTipViewClicked(ToolTipView toolTipView) {
                            showDownloadsExplorerSection();
                        }
                    });
                }
            }
        }
    }

}
