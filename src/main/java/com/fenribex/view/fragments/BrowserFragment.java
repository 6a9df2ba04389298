/*
 * Hosts one browser tab whose content area shows either a WebView or a list of recent sites (the
 * history thumbnails), and the visibility of those two views is what decides the current view.
 * MyBrowserController receives the WebView's page events. It drives the address bar, the
 * pull-to-refresh spinner, the progress bar, HTTP auth prompts, request blocking, downloads and
 * visit history. Those events share startedUrl, finishedUrl, reloadUrl and linkReferrers, which
 * decide the current URL and when the spinner stops. A background ScreenShotRunner thread waits on
 * the web view's ready-for-screenshot flag and posts thumbnail captures back to the UI thread.
 * Context-menu picks on links ask the WebView for the link target, and the answer reaches
 * WebViewLinkHandler, which copies, opens or saves the link.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenribex.InstallSources;
import com.fenribex.MainActivity;
import com.fenribex.MainApplication;
import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.common.view.sections.browser.BrowserTab;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.download.core.WebHistory;
import com.fenribex.favorites.FavoriteSitesManager;
import com.fenribex.history.WebHistoryListener;
import com.fenribex.history.WebHistoryManager;
import com.fenribex.image.screenshot.WebViewScreenShotMaker;
import com.fenribex.link.LinkProcessor;
import com.fenribex.util.BitmapUtils;
import com.fenribex.util.Logger;
import com.fenribex.util.SupportMethods;
import com.fenribex.util.UIUtils;
import com.fenribex.util.UserNameAndPassword;
import com.fenribex.util.Utils;
import com.fenribex.util.WebUtils;
import com.fenribex.view.adapters.RecentSitesAdapter;
import com.fenribex.view.toolbar.BrowserToolbar;
import com.fenribex.view.toolbar.adapter.BrowserToolbarAdapter;
import com.fenribex.web.BasicAuthDialog;
import com.fenribex.web.BasicAuthRealmCache;
import com.fenribex.web.BrowserController;
import com.fenribex.web.CurrentUrlHandler;
import com.fenribex.web.MainWebView;
import com.fenribex.web.WebClient;
import com.fenribex.web.WebFilter;
import com.viralman.R;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BrowserFragment extends BaseFragment implements BrowserTab {

    /**
     * Request codes that let onActivityResult tell a file-chooser result from a speech-recognition
     * result.
     */
    private static final int OPEN_FILE_CHOOSER_REQUEST_CODE = 1;
    private static final int RECOGNIZE_SPEECH_REQUEST_CODE = 2;

    /**
     * Kept across onCreateView calls, so the inflated layout and its WebView, with its pages,
     * survive when the fragment's view is rebuilt.
     */
    public View fragmentView;
    public BrowserToolbar browserToolbar;
    public ListView recentSitesList;
    public MainWebView webView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Set when a page finishes and on each getScreenShot, and returned as text by
     * getScreenShotTimestamp.
     */
    public long lastScreenShotTime;
    public ScreenShotRunner screenShotRunner;
    /**
     * Holds titles and favicons per URL, fed by the controller callbacks and read by
     * getCustomTitle, getCustomIcon and addToFavorites.
     */
    public CurrentUrlHandler currentUrlHandler = new CurrentUrlHandler();
    /**
     * startedUrl is set on each page start and finishedUrl on each page finish with a known URL.
     * showHistoryThumbnails clears both, and getCurrentUrl falls back to finishedUrl.
     */
    public String startedUrl;
    public String finishedUrl;
    /**
     * Maps a URL the WebView is about to navigate to onto the page that was started at that
     * moment, keeping at most 3 entries. stopRefreshing uses it so a page reached from the
     * reloaded one keeps the spinner going.
     */
    public LruCache<String, String> linkReferrers = new LruCache<>(3);
    /**
     * The URL last reloaded by pull-to-refresh or reload(). While that page, or a page linked from
     * it, is starting, the spinner is left running.
     */
    public String reloadUrl;
    /**
     * The URL to load when the view is first created. It is also passed with the first visit of a
     * load from the thumbnails so that visit is counted for it, and saveVisitedPage clears it
     * after one use.
     */
    public String initialUrl;
    public Handler webViewLinkHandler = new WebViewLinkHandler(this);
    public ValueCallback<Uri> fileChooserCallback;
    /**
     * Set for loads started from the thumbnails, so the back stack is cleared once that page
     * finishes and back returns to the thumbnails.
     */
    public boolean clearHistoryOnLoad;
    /**
     * True after WebView state came from a bundle, so saveVisitedPage skips counting pages until
     * the next load resets it.
     */
    public boolean restoredState;
    /**
     * Both flags are written only by updateAddressBar; canStop reads loading and canReload reads
     * reloadable.
     */
    public boolean loading;
    public boolean reloadable;

    /**
     * Static, holding the fragment only weakly, so a message still queued after the fragment is
     * gone finds a null reference and is dropped.
     */
    public static class WebViewLinkHandler extends Handler {

        public WeakReference<BrowserFragment> fragmentRef;

        public WebViewLinkHandler(BrowserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BrowserFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // Code 100 is the one onContextItemSelected uses, with the chosen menu item id in
            // arg1. The WebView fills the data bundle with the url, title and src of the touched
            // node.
            if (msg.what == 100) {
                // A reply that arrives after the tab stopped being visible is ignored.
                if (!fragment.isVisible()) {
                    return;
                }
                String url = (String) msg.getData().get("url");
                String title = (String) msg.getData().get("title");
                String src = (String) msg.getData().get("src");
                // When the node has no link URL the image src is used instead. If both are empty,
                // nothing happens.
                if (TextUtils.isEmpty(url)) {
                    url = src;
                }
                if (!TextUtils.isEmpty(url)) {
                    switch (msg.arg1) {
                        case R.id.cm_copy_link:
                            fragment.copyToClipboard(fragment.getContext(), title, url, true);
                            break;

                        case R.id.cm_open_link:
                            fragment.openLink(url, false);
                            break;

                        case R.id.cm_open_link_in_new_tab:
                            fragment.openLink(url, true);
                            break;

                        case R.id.cm_save_link:
                            fragment.saveLink(url);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Non-static, so it reads and writes the fragment's fields directly. One instance is handed to
     * WebClient.initializeWebView when the view is first created.
     */
    public class MyBrowserController implements BrowserController {

        private MyBrowserController() {
        }

        @Override
        public void updateVisitedHistory(String url, boolean isReload) {
            currentUrlHandler.updateVisitedHistory(url);
        }

        @Override
        public void titleReceived(String title) {
            currentUrlHandler.titleReceived(webView.getUrl(), title);
        }

        @Override
        public void iconReceived(Bitmap icon) {
            currentUrlHandler.iconReceived(webView.getUrl(), icon);
        }

        /**
         * Runs as each page starts. Pull-to-refresh is disabled until the page finishes or fails,
         * and the address bar shows the page as loading and not reloadable.
         */
        @Override
        public void pageStarted(String url) {
            startedUrl = url;
            currentUrlHandler.pageStarted(url);
            // The spinner stops here unless this page is the reload target or was reached from it.
            // For example, with reloadUrl "a" and linkReferrers holding b→a, starting "b" keeps it
            // spinning.
            stopRefreshing(url);
            refreshLayout.setEnabled(false);
            if (isCurrentViewBrowser()) {
                updateAddressBar(url, true, false);
            }
        }

        @Override
        public void pageLoaded(String url) {
            // A null URL leaves finishedUrl as it was, so the address bar and visit tracking keep
            // using the last finished page.
            if (url != null) {
                finishedUrl = url;
                currentUrlHandler.pageFinished(url);
            }
            // Passing null always stops the spinner, whatever reloadUrl is.
            stopRefreshing(null);
            refreshLayout.setEnabled(true);
            lastScreenShotTime = System.currentTimeMillis();
            if (isCurrentViewBrowser()) {
                updateAddressBar(url, false, true);
            }
            // The flag is consumed once, so only the first page finished after a load from the
            // thumbnails wipes the back stack. After that, goBackward on that page falls through
            // to showHistoryThumbnails.
            if (clearHistoryOnLoad) {
                clearHistoryOnLoad = false;
                webView.clearHistory();
            }
            // The visit is recorded before cookies are synced and before the page script runs.
            saveVisitedPage(url);
            SupportMethods.syncCookies();

            // hide elements marked with the removeAdsMobile class
            if (url != null && InstallSources.instance.matches(url)) {
                webView.loadUrl("javascript:var elems = document.getElementsByTagName('*'), i;" +
                        " for (i in elems) { if((' ' + elems[i].className + ' ').indexOf(' removeAdsMobile ') > -1) { elems[i].setAttribute(\"style\",\"display:none;\"); } }");
            }

            // Called on every finished page, whether or not the URL matched above.
            WebFilter.instance.logStats();
        }

        /**
         * A failed load ends the spinner and re-enables pull-to-refresh, so the user can try
         * again.
         */
        @Override
        public void receivedError(int errorCode, String description, String failingUrl) {
            stopRefreshing(null);
            refreshLayout.setEnabled(true);
        }

        @Override
        public void receivedSslError(String message) {
            stopRefreshing(null);
            refreshLayout.setEnabled(true);
        }

        @Override
        public void receivedHttpAuthRequest(
                final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
            // Without a WebView there is nowhere to read or store credentials, so the request is
            // refused.
            if (view == null) {
                handler.cancel();
                return;
            }

            // Credentials the WebView stored for this host and realm are used only when the
            // handler allows it; otherwise the user is prompted.
            UserNameAndPassword userNameAndPassword = null;
            if (handler.useHttpAuthUsernamePassword()) {
                userNameAndPassword = UserNameAndPassword.parse(view.getHttpAuthUsernamePassword(host, realm));
            }
            Logger.i("mg", "HttpAuthRequest.getHttpAuthUsernamePassword('" +
                    host + "', '" + realm + "'): " +
                    (userNameAndPassword != null ? userNameAndPassword.getUserName() : null));

            // The host and realm are recorded before any prompt, whether or not credentials are
            // found.
            BasicAuthRealmCache.getInstance().put(host, realm);
            // The dialog appears only when no stored credentials exist. On OK they are stored in
            // the WebView for this host and realm, so a later request for the same realm can
            // proceed without a prompt. Cancel, or the absence of an activity, refuses the
            // request.
            if (userNameAndPassword == null || userNameAndPassword.isEmpty()) {
                MainActivity activity = mainActivity;
                if (activity != null) {
                    BasicAuthDialog.show(activity, new BasicAuthDialog.OnOkListener() {
                        @Override
                        public void onOk(String userName, String password) {
                            view.setHttpAuthUsernamePassword(host, realm, userName, password);
                            handler.proceed(userName, password);
                            Logger.i("mg", "HttpAuthRequest prompt ('" + host + "', '" +
                                    realm + "'): " + userName);
                        }
                    }, new BasicAuthDialog.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            handler.cancel();
                        }
                    });
                } else {
                    Logger.i("mg", "No credentials found");
                    handler.cancel();
                }
            } else {
                handler.proceed(userNameAndPassword.getUserName(), userNameAndPassword.getPassword());
            }
        }

        @Override
        public void urlLoading(String url) {
            if (url != null && startedUrl != null) {
                linkReferrers.put(url, startedUrl);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(String url) {
            // While the started page's URL contains ".youtube.com", no request is filtered.
            // Otherwise a request WebFilter blocks gets an empty text/plain body, and null lets
            // the WebView load it normally.
            if (startedUrl != null) {
                if (startedUrl.contains(".youtube.com")) {
                    return null;
                }
            }
            if (WebFilter.instance.shouldBlock(url)) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return null;
        }

        @Override
        public void download(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Download handling goes to LinkProcessor with the MIME type and length, plus any
            // credentials WebUtils finds for this URL in the web view.
            new LinkProcessor(url, null, mimetype, contentLength)
                    .setUserNameAndPassword(WebUtils.getUserNameAndPassword(url, webView))
                    .process(mainActivity);
        }

        @Override
        public void updateProgress(int progress) {
            MainActivity activity = mainActivity;
            if (activity == null) {
                return;
            }
            // The toolbar gets every value. At 100 or more the bar is hidden after 200 ms. Below
            // 100 it is shown only while the browser view is current, so loads behind the
            // thumbnails don't show a bar.
            activity.getToolbar().setProgress(progress);
            if (progress >= 100) {
                // hide the progress bar after a short delay
                new Handler().postDelayed(() -> {
                    // mainActivity is read again when the delayed task runs, because the fragment
                    // may have been detached during the delay.
                    MainActivity currentActivity = mainActivity;
                    if (currentActivity != null) {
                        currentActivity.getToolbar().showProgressBar(false);
                    }
                }, 200L);
            } else if (isCurrentViewBrowser()) {
                MainActivity currentActivity = mainActivity;
                if (currentActivity != null) {
                    currentActivity.getToolbar().showProgressBar(true);
                }
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            // Kept until onActivityResult answers it. Any file type is offered, whatever
            // acceptType asks for.
            fileChooserCallback = uploadFile;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            try {
                startActivityForResult(Intent.createChooser(i, "File Chooser"), OPEN_FILE_CHOOSER_REQUEST_CODE);
            } catch (ActivityNotFoundException ex) {
                // do nothing
            }
        }
    }

    /**
     * Saved by ordinal in saveState, so reordering these constants would change which view a saved
     * bundle restores.
     */
    public enum CurrentView {HISTORY_THUMBNAILS, BROWSER}

    @Override
    public void initialize(Bundle args) {
        // The arguments always carry section number 1 for this fragment.
        args.putInt("BaseFragment.ARG_SECTION_NUMBER", 1);
        setArguments(args);
    }

    @Override
    public boolean checkPermissions() {
        return false;
    }

    @Override
    public boolean containsWebView() {
        return true;
    }

    @Override
    public boolean hasProgressBar() {
        return true;
    }

    @Override
    public boolean isBannerEnabled() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The toolbar is rebuilt only when missing or bound to another activity. The history
        // listener is added on each attach and removed in onDetach.
        if (browserToolbar == null || browserToolbar.getContext() != activity) {
            browserToolbar = new BrowserToolbar(activity, this, new BrowserToolbarAdapter(activity, this));
        }
        addListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and wires everything. Later calls reuse the same view and first
        // detach it from its old parent, since a view can have only one parent.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_browser, container, false);

            recentSitesList = fragmentView.findViewById(R.id.recent_sites_list);
            // These spacer rows make the list wrap its adapter in a HeaderViewListAdapter, which
            // the history listeners unwrap.
            UIUtils.addHeaderAndFooterViews(recentSitesList, 4);
            recentSitesList.setAdapter(new RecentSitesAdapter(inflater.getContext(), mainActivity, this));

            refreshLayout = fragmentView.findViewById(R.id.web_view_container);
            refreshLayout.setOnRefreshListener(this::reload);
            refreshLayout.setColorSchemeColors(getPrimaryColor());

            webView = fragmentView.findViewById(R.id.webPage);
            // Registering makes a long press on the page reach onCreateContextMenu.
            registerForContextMenu(webView);
            WebClient.initializeWebView(webView, mainActivity, new MyBrowserController());

            // A fresh creation loads initialUrl, and load ignores null. A re-creation with saved
            // state leaves the pages to restoreState.
            if (savedInstanceState == null) {
                load(initialUrl);
            }
        } else {
            ViewGroup parentViewGroup = (ViewGroup) fragmentView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(fragmentView);
            }
        }

        // At most one screenshot thread runs per fragment. onDetach stops it and clears the field,
        // so the next view creation starts a new one.
        if (screenShotRunner == null) {
            screenShotRunner = new ScreenShotRunner(webView);
            screenShotRunner.setRunning(true);
            Thread screenShotMaker = new Thread(screenShotRunner, "WebViewScreenShotMaker");
            screenShotMaker.start();
        }

        return fragmentView;
    }

    /**
     * The web view's ready-for-screenshot object is both the lock and the flag. A request sets the
     * flag and notifies, and setRunning notifies so the loop rechecks running.
     */
    public static class ScreenShotRunner implements Runnable {

        public final WeakReference<MainWebView> viewRef;
        public boolean running = false;

        public ScreenShotRunner(MainWebView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            Looper.prepare();

            // The view is read from the weak reference once, so the loop holds it for as long as
            // it runs.
            MainWebView view = viewRef.get();
            Logger.i("mg", "ScreenShotRunner thread is starting");
            while (running && view != null) {
                boolean takeScreenShot = false;
                // The flag is tested and cleared under the lock, so each request gives one
                // capture. Several requests before the thread wakes collapse into one.
                synchronized (view.getReadyForScreenShot()) {
                    if (view.getReadyForScreenShot().value) {
                        takeScreenShot = true;
                        view.getReadyForScreenShot().value = false;
                    }
                }
                if (takeScreenShot) {
                    final WebHistory history = view.getWebHistory();
                    if (history != null) {
                        // The capture runs on the view's UI thread through post, since drawing the
                        // WebView belongs there. Without a history entry, the request is dropped.
                        view.post(() -> WebViewScreenShotMaker.instance.makeScreenShots(view, history));
                    }
                } else {
                    // no screenshot requested yet, wait for a signal
                    synchronized (view.getReadyForScreenShot()) {
                        try {
                            // wait() releases the lock until notifyAll on the same object, which
                            // setRunning and requestScreenShot do. Both flags are checked again under
                            // the lock first, so a signal sent since the check above is not lost.
                            // On interrupt, the loop goes back to recheck running.
                            if (running && !view.getReadyForScreenShot().value) {
                                view.getReadyForScreenShot().wait();
                            }
                        } catch (InterruptedException e) {
                            continue;
                        }
                    }
                }
            }
            Logger.i("mg", "ScreenShotRunner thread has finished");
        }

        public void setRunning(boolean running) {
            // Setting false and notifying wakes a waiting loop, which then sees running false and
            // ends the thread.
            this.running = running;

            MainWebView view = viewRef.get();
            if (view != null) {
                synchronized (view.getReadyForScreenShot()) {
                    view.getReadyForScreenShot().notifyAll();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the fragment.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both the listener and the screenshot thread end here, balancing onAttach and
        // onCreateView.
        removeListeners();
        if (screenShotRunner != null) {
            screenShotRunner.setRunning(false);
            screenShotRunner = null;
        }
    }

    @Override
    public void restoreState(Bundle stateBundle) {
        super.restoreState(stateBundle);
        // The view index is the ordinal written by saveState. WebView pages are restored only when
        // the browser view was current, and restoredState stops the next finished page from being
        // counted as a new visit.
        if (stateBundle.containsKey("CurrentView")) {
            CurrentView currentView = CurrentView.values()[stateBundle.getInt("CurrentView")];
            setCurrentView(currentView);
            if (currentView == CurrentView.BROWSER) {
                webView.restoreState(stateBundle);
                restoredState = true;
            }
        }
    }

    @Override
    public void saveState(Bundle stateBundle) {
        // The view key is missing when neither view exists. The WebView state is saved whenever
        // the WebView exists, even when the thumbnails are showing.
        CurrentView currentView = getCurrentView();
        if (currentView != null) {
            stateBundle.putInt("CurrentView", currentView.ordinal());
        }
        if (webView != null) {
            webView.saveState(stateBundle);
        }
    }

    @Override
    public int getPrimaryColor() {
        return ContextCompat.getColor(MainApplication.getContext(), R.color.main_browser);
    }

    @Override
    public String getCustomTitle() {
        if (isCurrentViewHistoryThumbnails()) {
            return "";
        }
        if (webView == null) {
            return null;
        }
        String url = webView.getUrl();
        if (url != null && WebUtils.isUrl(url)) {
            String adjustedTitle = currentUrlHandler.getTitle(url);
            return adjustedTitle != null && !adjustedTitle.isEmpty() ? adjustedTitle : url;
        } else {
            return "";
        }
    }

    @Override
    public Bitmap getCustomIcon() {
        if (isCurrentViewHistoryThumbnails()) {
            return null;
        }
        if (webView == null) {
            return null;
        }
        String url = webView.getUrl();
        if (url != null && WebUtils.isUrl(url)) {
            return currentUrlHandler.getFavIcon(url);
        } else {
            return null;
        }
    }

    @Override
    public String getCustomTag() {
        // The tag is unique per tab number, for example tab 2 gives
        // "com.fenribex.view.fragments.BrowserFragment2".
        return BrowserFragment.class.getName() + getTabNumber();
    }

    @Override
    public int getTabNumber() {
        // Tabs without arguments report number 0, and setTabNumber then has nowhere to store a
        // number.
        if (getArguments() != null) {
            return getArguments().getInt("BrowserFragment.ARG_TAB_NUMBER");
        } else {
            return 0;
        }
    }

    @Override
    public void setTabNumber(int tabNumber) {
        if (getArguments() != null) {
            getArguments().putInt("BrowserFragment.ARG_TAB_NUMBER", tabNumber);
        }
    }

    @Override
    public void open(String url) {
        initInstance(url);
    }

    @Override
    public SectionToolbar getToolbar() {
        return browserToolbar;
    }

    /**
     * A sentinel rather than a URL: opening it shows the thumbnails instead of loading anything.
     */
    public static final String START_PAGE = "BrowserFragment.START_PAGE";

    @Override
    public boolean canGoBackward() {
        // True whenever the browser view is current, because goBackward can then always fall back
        // to the thumbnails.
        return isCurrentViewBrowser() || webView.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public boolean canReload() {
        // True only after pageLoaded marked the page reloadable and some page has finished.
        return reloadable && !TextUtils.isEmpty(getCurrentUrl(null));
    }

    @Override
    public boolean canStop() {
        return loading;
    }

    @Override
    public boolean canAddToFavorites() {
        if (isCurrentViewHistoryThumbnails()) {
            return false;
        }
        if (webView == null) {
            return false;
        }
        String url = webView.getUrl();
        return url != null && WebUtils.isUrl(url);
    }

    @Override
    public boolean back() {
        // The toolbar gets the first chance to consume back; only then is the page history used.
        return ((browserToolbar != null) && browserToolbar.back()) || goBackward();
    }

    @Override
    public boolean goBackward() {
        // WebView history comes first, then the thumbnails; false lets the caller handle back
        // itself.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (isCurrentViewBrowser()) {
            showHistoryThumbnails();
            return true;
        }
        return false;
    }

    @Override
    public boolean goForward() {
        if (webView.canGoForward()) {
            // The browser view is shown first so the page moved forward to is visible.
            if (isCurrentViewHistoryThumbnails()) {
                setCurrentView(CurrentView.BROWSER);
            }
            webView.goForward();
            return true;
        }
        return false;
    }

    @Override
    public void reload() {
        // Reloads the last finished URL, not the WebView's own URL. Storing it as reloadUrl keeps
        // the spinner going while that page and pages reached from it start.
        reloadUrl = getCurrentUrl(null);
        webView.loadUrl(reloadUrl);
    }

    @Override
    public void stop() {
        updateAddressBar(null, true, false);
        webView.stopLoading();
    }

    @Override
    public void clearCache() {
        if (webView != null) {
            webView.clearCache(true);
        }
    }

    @Override
    public void addToFavorites() {
        String url = webView.getUrl();
        if (url != null && WebUtils.isUrl(url)) {
            String title = currentUrlHandler.getTitle(url);
            Bitmap favIcon = currentUrlHandler.getFavIcon(url);
            // The domain comes from the URL. The toast says whether the site was added or was
            // already a favorite.
            boolean favoriteSiteAdded = FavoriteSitesManager.instance
                    .addFavoriteSite(url, Utils.getDomainFromUrl(url), title, favIcon);
            Toast.makeText(getActivity(),
                    favoriteSiteAdded ? getResources().getString(R.string.msg_favorite_site_added)
                            : getResources().getString(R.string.msg_favorite_site_exists),
                    Toast.LENGTH_SHORT).show();
        } else {
            Logger.i("mg", "Cannot add to favorites, no url");
        }
    }

    @Override
    public Bitmap getScreenShot(int width, int height) {
        // A capture is taken only while the browser view is current and the WebView has a non-zero
        // size. Running out of memory is logged and gives null, with the timestamp already
        // updated.
        if (isCurrentViewBrowser()) {
            if (webView != null && webView.getWidth() > 0 && webView.getHeight() > 0) {
                try {
                    lastScreenShotTime = System.currentTimeMillis();
                    return BitmapUtils.loadBitmapFromView(webView, width, height);
                } catch (OutOfMemoryError error) {
                    Logger.e("mg", error.getMessage(), error);
                    error.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public String getScreenShotTimestamp() {
        return Long.toString(lastScreenShotTime);
    }

    @Override
    public String getUrl() {
        return getCurrentUrl(null);
    }

    public void load(WebHistory history) {
        // The load clears history if it starts from the thumbnails but, unlike load(String),
        // doesn't set initialUrl.
        load(history.getUrl(), isCurrentViewHistoryThumbnails());
    }

    private void initInstance(String url) {
        // The start page shows the thumbnails and drops the page history. A URL arriving before
        // the view exists is stored for onCreateView to load. With no URL and no page, or with the
        // start page, the arguments ask for suggestions.
        if (START_PAGE.equals(url)) {
            if (isCurrentViewBrowser()) {
                showHistoryThumbnails();
                webView.clearHistory();
            }
            if (getArguments() != null) {
                getArguments().putBoolean("showSuggestions", true);
            }
        } else if (url != null) {
            if (webView == null) {
                init(url);
            } else {
                load(url);
            }
        } else if (webView == null || getUrl() == null) {
            if (getArguments() != null) {
                getArguments().putBoolean("showSuggestions", true);
            }
        }
    }

    private void init(String url) {
        initialUrl = url;
    }

    private boolean isCurrentViewBrowser() {
        return getCurrentView() == CurrentView.BROWSER;
    }

    private boolean isCurrentViewHistoryThumbnails() {
        return getCurrentView() == CurrentView.HISTORY_THUMBNAILS;
    }

    private void load(String url) {
        // Loads started from the thumbnails also remember the URL as initialUrl, so the first
        // visit is counted for it.
        boolean isFromThumbnails = isCurrentViewHistoryThumbnails();
        if (isFromThumbnails) {
            initialUrl = url;
        }
        load(url, isFromThumbnails);
    }

    private void load(String url, boolean isFromThumbnails) {
        if (url == null) {
            return;
        }
        // Switching first means the page loads in the visible browser view even when the
        // thumbnails were showing.
        setCurrentView(CurrentView.BROWSER);
        if (WebUtils.isPossibleUrl(url)) {
            if (!WebUtils.isUrl(url)) {
                url = "http://" + url;
            }
        } else {
            url = "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=" + Uri.encode(url);
        }
        // restoredState is cleared so this new visit is counted in the history.
        clearHistoryOnLoad = isFromThumbnails;
        restoredState = false;
        webView.loadUrl(url);
    }

    private CurrentView getCurrentView() {
        // The list being GONE means the browser view. When only one view exists, the other is
        // assumed hidden, and null means no view has been created yet.
        if (recentSitesList == null && webView == null) {
            return null;
        } else if (recentSitesList == null) {
            return CurrentView.BROWSER;
        } else if (webView == null) {
            return CurrentView.HISTORY_THUMBNAILS;
        } else {
            return recentSitesList.getVisibility() == View.GONE ? CurrentView.BROWSER : CurrentView.HISTORY_THUMBNAILS;
        }
    }

    private void setCurrentView(CurrentView currentView) {
        // Both views must exist. Each case acts only when the target view is hidden, turning the
        // progress bar off for the thumbnails and on for the browser.
        switch (currentView) {
            case HISTORY_THUMBNAILS:
                if (recentSitesList.getVisibility() == View.GONE) {
                    MainActivity mainActivity = this.mainActivity;
                    if (mainActivity != null) {
                        mainActivity.getToolbar().showProgressBar(false);
                    }
                    webView.setVisibility(View.GONE);
                    recentSitesList.setVisibility(View.VISIBLE);
                }
                break;

            case BROWSER:
                if (webView.getVisibility() == View.GONE) {
                    MainActivity mainActivity = this.mainActivity;
                    if (mainActivity != null) {
                        mainActivity.getToolbar().showProgressBar(true);
                    }
                    recentSitesList.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showHistoryThumbnails() {
        setCurrentView(CurrentView.HISTORY_THUMBNAILS);

        // The per-page state is reset so the next load starts fresh, and the address bar is
        // emptied.
        startedUrl = null;
        finishedUrl = null;

        clearHistoryOnLoad = false;
        restoredState = false;
        initialUrl = null;
        updateAddressBar("", false, false);
    }

    private void saveVisitedPage(String url) {
        String currentUrl = getCurrentUrl(url);
        // Skipped while restored state is in effect and when no URL is known.
        if (!restoredState && currentUrl != null) {
            // The visit's first page counts toward initialUrl's entry when the page was opened from it;
            // later pages count for themselves. The screenshot for the entry's thumbnail is asked for
            // once the page has had time to draw.
            webView.setWebHistory(WebHistoryManager.instance.updateHistoryVisitCounter(
                    currentUrl, initialUrl, currentUrlHandler.getTitle(currentUrl)));
            initialUrl = null;
            webView.postDelayed(webView::requestScreenShot, 1000L);
        }
    }

    private void addListeners() {
        // The listener id is the class name plus this tab's identity, so tabs don't replace each
        // other's listener, and removeListeners matches on that same id.
        WebHistoryManager.instance.addHistoryListener(new WebHistoryListener() {
            @Override
            public void historyChanged() {
                // fragmentView.post moves the adapter refresh onto the UI thread, whatever thread
                // reports the change.
                if (fragmentView != null) {
                    fragmentView.post(() -> {
                        // The header and footer spacers wrap the adapter in a HeaderViewListAdapter.
                        ListAdapter adapter = ((HeaderViewListAdapter) recentSitesList.getAdapter()).getWrappedAdapter();
                        if (adapter instanceof RecentSitesAdapter) {
                            ((RecentSitesAdapter) adapter).notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public String getId() {
                return BrowserFragment.class.getName() + System.identityHashCode(BrowserFragment.this);
            }

            @Override
            public void historyElementUpdated(final WebHistory webHistory) {
                if (fragmentView != null) {
                    fragmentView.post(() -> {
                        // The header and footer spacers wrap the adapter in a HeaderViewListAdapter.
                        ListAdapter adapter = ((HeaderViewListAdapter) recentSitesList.getAdapter()).getWrappedAdapter();
                        if (adapter instanceof RecentSitesAdapter) {
                            ((RecentSitesAdapter) adapter).notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    private void removeListeners() {
        // Builds the same id as getId in addListeners, so the listener added by this fragment is
        // the one removed.
        WebHistoryManager.instance.removeHistoryListener(BrowserFragment.class.getName() + System.identityHashCode(this));
    }

    private void stopRefreshing(String url) {
        // The spinner stops by default, and a null URL always stops it. It keeps spinning for the
        // reload target itself, or for a page whose recorded referrer is the reload target.
        boolean stopRefreshing = true;
        if (url != null) {
            if (url.equals(reloadUrl)) {
                stopRefreshing = false; // we must continue spinning
            } else {
                String referrer = linkReferrers.get(url);
                if (referrer != null) {
                    if (referrer.equals(reloadUrl)) {
                        stopRefreshing = false; // the spinner must spin
                    }
                }
            }
        }
        if (stopRefreshing) {
            refreshLayout.setRefreshing(false);
        }
    }

    private String getCurrentUrl(String url) {
        // A null argument becomes finishedUrl, which is null until a page has finished; any other
        // URL comes back as given.
        if (url == null) {
            url = finishedUrl;
        } else if (url.equals(startedUrl)) {
            url = startedUrl;
        }
        return url;
    }

    private void updateAddressBar(String url, boolean loading, boolean reloadable) {
        String currentUrl = getCurrentUrl(url);
        // An unknown URL shows as an empty address. browserToolbar must already exist, which
        // onAttach provides.
        if (currentUrl == null) {
            currentUrl = "";
        }
        this.loading = loading;
        this.reloadable = reloadable;
        browserToolbar.setAddress(currentUrl);
        browserToolbar.syncState();
        Logger.i("mg", "updateAddressBar('" + currentUrl + "')");
    }

    private void openLink(String url, boolean openInNewTab) {
        TopAppSectionsSupport sectionsActivity = mainActivity;
        // Nothing happens once the fragment has no activity; otherwise the link opens in a new tab
        // or in the browser tab.
        if (sectionsActivity == null) {
            return;
        } else if (openInNewTab) {
            sectionsActivity.addNewBrowserTab(url, true);
        } else {
            sectionsActivity.showBrowserTab(url);
        }
    }

    private void saveLink(String url) {
        // Saves without asking the user, forcing a save.
        new LinkProcessor(url).skipConfirmation().forceSave().process(mainActivity);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // The menu appears only for links and image links whose target the hit test knows. "Open
        // in new tab" is disabled when the activity can't add another tab.
        if (!(v instanceof WebView)) return;
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            return;
        }
        if (result.getExtra() == null) {
            return;
        }
        String src;
        switch (result.getType()) {
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                src = result.getExtra();
                menu.setHeaderTitle(src);
                menu.add(0, R.id.cm_open_link, 1, getString(R.string.cm_open_link));
                MenuItem openInNewTabMenuItem = menu.add(0, R.id.cm_open_link_in_new_tab, 2, getString(R.string.cm_open_link_in_new_tab));
                openInNewTabMenuItem.setEnabled(mainActivity.canAddNewBrowserTab());
                menu.add(0, R.id.cm_copy_link, 3, getString(R.string.cm_copy_link));
                menu.add(0, R.id.cm_save_link, 4, getString(R.string.cm_save_link));
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The link target is asked for asynchronously. The WebView answers with message 100
        // carrying the item id, which WebViewLinkHandler acts on.
        switch (item.getItemId()) {
            case R.id.cm_copy_link:
            case R.id.cm_open_link:
            case R.id.cm_open_link_in_new_tab:
            case R.id.cm_save_link: {
                Message msg = webViewLinkHandler.obtainMessage(100, item.getItemId(), 0);
                webView.requestFocusNodeHref(msg);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The chooser callback is answered exactly once, with null when cancelled or without data,
        // then cleared so a later result isn't delivered twice.
        if (requestCode == OPEN_FILE_CHOOSER_REQUEST_CODE) {
            if (fileChooserCallback == null) {
                return;
            }

            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }

            fileChooserCallback.onReceiveValue(result);
            fileChooserCallback = null;
        }

        // Only the first recognized phrase is used, and it is fed to the toolbar as if typed into
        // the address bar.
        if (requestCode == RECOGNIZE_SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> recognizedList = intent.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if (recognizedList != null && !recognizedList.isEmpty()) {
                ((BrowserToolbar)getToolbar()).onAddress(recognizedList.get(0));
            }
        }
    }

    @Override
    public void startVoiceInput() {
        // Asks for free-form speech. Without a recognizer app the request is dropped and nothing
        // happens.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            startActivityForResult(intent, RECOGNIZE_SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
        }
    }
}
