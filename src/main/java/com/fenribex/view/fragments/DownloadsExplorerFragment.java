/*
 * Hosts a pager of five download-list tabs and keeps them current. onAttach builds a toolbar for
 * the new activity, registers a download listener and queues a refresh. onCreateView inflates the
 * layout once and ties the TabLayout to the pager. Each listener callback calls refresh, which
 * posts a task that flags the adapter and notifies it so the pages are rebuilt. onDetach
 * unregisters the listener under the class-name key it was added with.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenribex.common.view.sections.explorer.DownloadsExplorerSection;
import com.fenribex.common.view.toolbar.DownloadsExplorerToolbar;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadItem;
import com.fenribex.download.DownloadType;
import com.fenribex.util.Logger;
import com.viralman.R;

public class DownloadsExplorerFragment extends BaseFragment implements DownloadsExplorerSection {

    public DownloadsExplorerToolbar toolbar;

    public View contentView;
    public ViewPager pager;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructed the fragment; refresh sends every listener callback through it.
     */
    public final Handler handler = new Handler();

    @Override
    public void initialize(Bundle args) {
        // Records section number 3 under the shared argument key before handing the bundle to the
        // fragment.
        args.putInt("BaseFragment.ARG_SECTION_NUMBER", 3);
        setArguments(args);
    }

    @Override
    public SectionToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The toolbar is kept across reattachments to the same activity and rebuilt only when
        // there is none or it was built with a different context.
        if (toolbar == null || toolbar.getContext() != activity) {
            toolbar = new DownloadsExplorerToolbar(activity, this);
        }
        addListeners();
        // On a first attach this runs before onCreateView; the posted task then finds pager null
        // and does nothing, so the two need no fixed order.
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view creations, so the pager, adapter and tab binding
        // are set up only once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_downloads_explorer, container, false);
            pager = contentView.findViewById(R.id.download_explorer_pager);
            setupViewPager(pager);
            TabLayout tabLayout = contentView.findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(pager);
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        } else {
            // A view can have only one parent, so the cached view is taken out of its old
            // container before the framework adds it to the new one.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    private void setupViewPager(ViewPager pager) {
        // Classes and titles pair by index: the third tab uses fragments[2] and titles[2].
        // getCount reads the titles length, so this array needs at least as many entries.
        Class[] fragments = new Class[5];
        fragments[0] = DownloadsExplorerAllContentFragment.class;
        fragments[1] = DownloadsExplorerAppsGamesContentFragment.class;
        fragments[2] = DownloadsExplorerMusicContentFragment.class;
        fragments[3] = DownloadsExplorerMoviesContentFragment.class;
        fragments[4] = DownloadsExplorerOtherContentFragment.class;

        String[] titles = new String[5];
        titles[0] = getString(R.string.download_explorer_content_all);
        titles[1] = getString(R.string.download_explorer_content_apps_and_games);
        titles[2] = getString(R.string.download_explorer_content_music);
        titles[3] = getString(R.string.download_explorer_content_movies);
        titles[4] = getString(R.string.download_explorer_content_other);
        // getItem creates these classes by reflection, so each needs a public no-argument
        // constructor.
        pager.setAdapter(new ViewPagerAdapter(getFragmentManager(), fragments, titles));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeListeners();
    }

    @Override
    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The task can run before the view exists, hence the null check.
                if (pager != null) {
                    ((ViewPagerAdapter) pager.getAdapter()).forceRefresh = true;
                    // With forceRefresh set, getItemPosition reports POSITION_NONE, so this call
                    // makes the pager drop its pages and request fresh ones from getItem.
                    pager.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.main_downloads_explorer);
    }

    @Override
    public boolean checkPermissions() {
        return false;
    }

    private void addListeners() {
        // Registered under the class name, the same string removeListeners passes, so adding and
        // removing are matched by that key rather than by the listener object.
        DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl(DownloadsExplorerFragment.class.getName()) {

            @Override
            public void onItemStateChanged(DownloadType downloadType, DownloadItem download) {
                refresh();
            }

            @Override
            public void onListChanged(DownloadType downloadType) {
                refresh();
            }
        });
    }

    private void removeListeners() {
        DownloadFacade.removeDownloadListener(DownloadsExplorerFragment.class.getName());
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public final Class[] fragmentClasses;
        public final String[] pageTitles;
        public boolean forceRefresh;

        public ViewPagerAdapter(FragmentManager fm, Class[] fragmentClasses, String[] pageTitles) {
            super(fm);
            this.fragmentClasses = fragmentClasses;
            this.pageTitles = pageTitles;
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // Each call builds a new page; on any reflection failure the error is logged and
                // null is returned as the page.
                return (Fragment) fragmentClasses[position].newInstance();
            } catch (Exception e) {
                Logger.e("mg", e.getMessage(), e);
                return null;
            }
        }

        @Override
        public int getCount() {
            // Page count comes from the titles, not the classes.
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // While forceRefresh is true every page object is reported as gone, which makes
            // notifyDataSetChanged rebuild all pages; otherwise they are kept.
            if (forceRefresh) {
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }
    }

}
