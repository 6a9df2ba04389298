/*
 * Controls which top-level screen fills a single container view, keeping one section instance per
 * fragment tag and a number for the current section. Non-browser screens go through showFragment,
 * which records the number, gets or creates the section through the tag cache and the fragment
 * manager, and swaps it into the container. Browser screens come from the tab manager, which
 * supplies the tab fragment shown under its own tag. currentSection and tab state are saved to and
 * restored from a Bundle, and openSection without a number reopens the current section. Subclasses
 * supply only the container view id.
 */
package com.fenribex.common.view.sections;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenribex.common.view.sections.downloads.ActiveDownloadsSection;
import com.fenribex.common.view.sections.settings.SettingsSection;
import com.fenribex.common.view.sections.torrents.TorrentsSection;

import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.common.view.sections.browser.BrowserTab;
import com.fenribex.common.view.sections.browser.BrowserTabManager;
import com.fenribex.common.view.sections.browser.BrowserTabsSection;
import com.fenribex.common.view.sections.browser.FragmentBrowserTabManager;
import com.fenribex.common.view.sections.browser.HistorySection;
import com.fenribex.common.view.sections.explorer.DownloadsExplorerSection;
import com.fenribex.common.view.sections.favorites.FavoritesListSection;
import com.fenribex.common.view.sections.filelist.FileListSection;
import com.fenribex.common.view.sections.fileselect.DirectoryChooserSection;
import com.fenribex.common.view.sections.torrents.TorrentFilesSection;
import com.fenribex.download.TorrentDownloadItem;
import com.fenribex.util.Logger;
import com.fenribex.view.fragments.ActiveDownloadsFragment;
import com.fenribex.view.fragments.BrowserFragment;
import com.fenribex.view.fragments.DirectoryChooserFragment;
import com.fenribex.view.fragments.DownloadsExplorerFragment;
import com.fenribex.view.fragments.FavoritesFragment;
import com.fenribex.view.fragments.FileListFragment;
import com.fenribex.view.fragments.HistoryFragment;
import com.fenribex.view.fragments.SettingsFragment;
import com.fenribex.view.fragments.TabsFragment;
import com.fenribex.view.fragments.TorrentFilesFragment;
import com.fenribex.view.fragments.TorrentsFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class TopAppSectionManager {

	/**
	 * BrowserFragment and any supertype it can be assigned to map to BrowserFragment's name; every
	 * other class uses its own name. This tag keys both sectionsByTag and the fragment manager.
	 */
	public static String getTag(Class<? extends TopAppSection> sectionClass) {
		return sectionClass.isAssignableFrom(BrowserFragment.class) ? BrowserFragment.class.getName() : sectionClass.getName();
	}

	/**
	 * Loads the URL in the current tab once the tab manager refuses new tabs.
	 */
	public static void openUrlInNewOrCurrentTab(TopAppSectionsSupport topAppSectionsSupport, String url) {
		if (topAppSectionsSupport.canAddNewBrowserTab()) {
			topAppSectionsSupport.addNewBrowserTab(url, false);
		} else {
			topAppSectionsSupport.showBrowserTab(url);
		}
	}

	/**
	 * Owns all browser tab state; it is built over the same fragment manager as the sections.
	 */
	public BrowserTabManager browserTabManager;

	/**
	 * Holds a number from getSectionNumber, where 1 means the browser.
	 */
	public int currentSection;
	public FragmentManager fragmentManager;

	/**
	 * Cache keyed by getTag; after a recreate request an entry is null until getOrCreateSection
	 * fills it again.
	 */
	public Map<String, TopAppSection> sectionsByTag;

	public TopAppSectionManager(Context context, FragmentManager fragmentManager) {
		super();
		this.fragmentManager = fragmentManager;
		sectionsByTag = new HashMap<String, TopAppSection>();
		browserTabManager = new FragmentBrowserTabManager(context, fragmentManager);
	}

	/**
	 * popBackStackImmediate with flags 0 pops entries above the back-stack entry named by tag. If
	 * that popped anything, or a fragment with this tag is already attached, nothing is added
	 * unless recreate is set. IllegalStateException, such as a commit after state is saved, is
	 * logged and reported instead of thrown.
	 */
	private void addFragment(String tag, TopAppSection section, boolean recreate) {
		Fragment fragment = (Fragment) section;
		try {
			boolean popped = fragmentManager.popBackStackImmediate(tag, 0);
			Fragment topFragment = fragmentManager.findFragmentByTag(tag);
			if (popped || topFragment != null) {
				if (!recreate) {
					return;
				}
			}

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// op 1: add
			transaction.add(getContainerId(), fragment, tag);
			// fade transition
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
		} catch (IllegalStateException ex) {
			Logger.e("mg", "Cannot replace fragment", ex);
			if (fragment.getActivity() != null) {
				new AnalyticsManager(fragment.getActivity()).trackException(ex, false);
			}
		}
	}

	/**
	 * Inserts the new tab relative to tabNumber through addNewTab, then opens and shows it.
	 */
	public void addNewBrowserTab(String url, int tabNumber) {
		if (!canAddNewBrowserTab()) {
			return;
		}
		int newTabNumber = browserTabManager.addNewTab(tabNumber);
		BrowserTab browserTab = browserTabManager.openTab(newTabNumber, url);
		showBrowserTab(browserTab);
	}

	/**
	 * afterCurrent inserts the new tab next to the current one; otherwise addNewTab() picks the
	 * position, and in that branch a negative result aborts without showing anything.
	 */
	public void addNewBrowserTab(String url, boolean afterCurrent) {
		if (!canAddNewBrowserTab()) {
			return;
		}

		int newTabNumber;
		if (afterCurrent) {
			newTabNumber = browserTabManager.addNewTab(browserTabManager.getCurrentTabNumber());
		} else {
			newTabNumber = browserTabManager.addNewTab();
			if (newTabNumber < 0) {
				return;
			}
		}

		BrowserTab browserTab = browserTabManager.openTab(newTabNumber, url);
		showBrowserTab(browserTab);
	}

	public boolean canAddNewBrowserTab() {
		return browserTabManager.canAddNewTab();
	}

	/**
	 * At least one tab must stay open.
	 */
	public boolean canCloseBrowserTab() {
		return getBrowserTabsCount() > 1;
	}

	public void clearCache() {
		browserTabManager.clearCache();
	}

	public int closeBrowserTab(int tabNumberToClose) {
		return browserTabManager.closeTab(tabNumberToClose);
	}

	/**
	 * Closes tabs from the highest index down to 1, leaving index 0. Each closeTab result
	 * overwrites lastSelectedTab, so the one returned when index 1 closes is reopened on the start
	 * page; with one tab or none the loop is skipped and tab 0 is used.
	 */
	public int closeBrowserTabs() {
		int lastSelectedTab = 0;
		for (int i = browserTabManager.getOpenedTabsCount() - 1; i > 0; i--) {
			lastSelectedTab = browserTabManager.closeTab(i);
		}
		showBrowserTab(browserTabManager.openTab(lastSelectedTab, BrowserFragment.START_PAGE));
		return lastSelectedTab;
	}

	public int getBrowserMaxOpenedTabsCount() {
		return browserTabManager.getMaxOpenedTabsCount();
	}

	/**
	 * Returns null for an invalid number instead of passing it to getTab.
	 */
	public BrowserTab getBrowserTab(int tabNumber) {
		return browserTabManager.isValidTabNumber(tabNumber) ? browserTabManager.getTab(tabNumber) : null;
	}

	public int getBrowserTabsCount() {
		return browserTabManager.getOpenedTabsCount();
	}

	public abstract int getContainerId();

	/**
	 * These getters read only the cache, so they return null until getOrCreateSection has built or
	 * found that section.
	 */
	public DownloadsExplorerSection getDownloadsExplorerSection() {
		return (DownloadsExplorerSection) sectionsByTag.get(getTag(DownloadsExplorerFragment.class));
	}

	public FavoritesListSection getFavoriteListSection() {
		return (FavoritesListSection) sectionsByTag.get(getTag(FavoritesFragment.class));
	}

	public FileListSection getFileListSection() {
		return (FileListSection) sectionsByTag.get(getTag(FileListFragment.class));
	}

	public HistorySection getHistorySection() {
		return (HistorySection) sectionsByTag.get(getTag(HistoryFragment.class));
	}

	// section numbers: 1 browser, 2 favorites, 3 downloads explorer, 4 active downloads, 5 torrents,
	// 6 file list, 7 settings, 8 torrent files, 9 browser tabs, 10 directory chooser, 11 history
	private Class<? extends TopAppSection> getSectionClass(int sectionNumber) {
		// Inverse of getSectionNumber for numbers 1 to 11; any other number leaves null.
		Class<? extends TopAppSection> sectionClass = null;
		switch (sectionNumber) {
		case 1:
			sectionClass = BrowserFragment.class;
			break;
		case 2:
			sectionClass = FavoritesFragment.class;
			break;
		case 3:
			sectionClass = DownloadsExplorerFragment.class;
			break;
		case 4:
			sectionClass = ActiveDownloadsFragment.class;
			break;
		case 5:
			sectionClass = TorrentsFragment.class;
			break;
		case 6:
			sectionClass = FileListFragment.class;
			break;
		case 7:
			sectionClass = SettingsFragment.class;
			break;
		case 8:
			sectionClass = TorrentFilesFragment.class;
			break;
		case 9:
			sectionClass = TabsFragment.class;
			break;
		case 10:
			sectionClass = DirectoryChooserFragment.class;
			break;
		case 11:
			sectionClass = HistoryFragment.class;
			break;
		}
		return sectionClass;
	}

	/**
	 * Uses identity comparison, so a subclass of a listed fragment gets -1. The result is what
	 * currentSection holds and saveInstanceState persists.
	 */
	private int getSectionNumber(Class<? extends TopAppSection> sectionClass) {
		if (sectionClass == BrowserFragment.class) {
			return 1;
		} else if (sectionClass == FavoritesFragment.class) {
			return 2;
		} else if (sectionClass == DownloadsExplorerFragment.class) {
			return 3;
		} else if (sectionClass == ActiveDownloadsFragment.class) {
			return 4;
		} else if (sectionClass == TorrentsFragment.class) {
			return 5;
		} else if (sectionClass == FileListFragment.class) {
			return 6;
		} else if (sectionClass == SettingsFragment.class) {
			return 7;
		} else if (sectionClass == DirectoryChooserFragment.class) {
			return 10;
		} else if (sectionClass == TorrentFilesFragment.class) {
			return 8;
		} else if (sectionClass == TabsFragment.class) {
			return 9;
		} else if (sectionClass == HistoryFragment.class) {
			return 11;
		}
		return -1;
	}

	/**
	 * With recreate, the cache entry is dropped, any attached fragment with this tag is removed,
	 * and a new instance is built through the public no-argument constructor and given the
	 * arguments. Without recreate, an attached fragment found by tag is reused and the new
	 * arguments are not applied to it. Reflection failures are rethrown unchecked.
	 */
	private TopAppSection getOrCreateSection(String tag, Class<? extends TopAppSection> sectionClass, Bundle arguments, boolean recreate) {
		if (recreate) {
			sectionsByTag.put(tag, null);
		}

		TopAppSection section = sectionsByTag.get(tag);
		if (section == null) {
			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if (fragment == null || recreate) {
				if (recreate && fragment != null) {
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.remove(fragment);
					transaction.commit();
				}
				try {
					section = sectionClass.getConstructor().newInstance();
					section.initialize(arguments);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			} else {
				section = (TopAppSection) fragment;
			}
			sectionsByTag.put(tag, section);
		}
		return section;
	}

	public boolean isBrowserOpened() {
		return currentSection == 1;
	}

	/**
	 * Number 1 opens the current tab and shows the tab list instead when that tab is in edit mode;
	 * 2 to 11 go through showFragment with empty arguments. Any other number returns null and
	 * leaves currentSection unchanged.
	 */
	public TopAppSection openSection(int sectionNumber, boolean recreate) {
		TopAppSection section = null;
		switch (sectionNumber) {
		case 1:
			BrowserTab browserTab = browserTabManager.openCurrentTab(null);
			section = browserTab.isEditMode() ? showBrowserTabsSection() : showBrowserTab(browserTab);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			section = showFragment(getSectionClass(sectionNumber), new Bundle(), false, recreate);
			break;
		}
		return section;
	}

	public void openSection() {
		openSection(currentSection, false);
	}

	public void openSection(boolean recreate) {
		openSection(currentSection, recreate);
	}

	public void restoreInstanceState(Bundle savedInstanceState) {
		// Falls back to 1, the browser, when no section was saved.
		currentSection = savedInstanceState.getInt("currentSection", 1);
		browserTabManager.restoreInstanceState(savedInstanceState);
	}

	public void saveInstanceState(Bundle outState) {
		outState.putInt("currentSection", currentSection);
		browserTabManager.saveInstanceState(outState);
	}

	public void setCurrentSection(int sectionNumber) {
		this.currentSection = sectionNumber;
	}

	public ActiveDownloadsSection showActiveDownloadsSection() {
		return (ActiveDownloadsSection) openSection(4, false);
	}

	/**
	 * Switches the tab to normal mode first, shows it under the tag the fragment reports instead
	 * of getTag, and never forces recreation.
	 */
	private TopAppSection showBrowserTab(BrowserTab browserTab) {
		currentSection = getSectionNumber(BrowserFragment.class);
		BrowserFragment browserFragment = (BrowserFragment) browserTab;
		browserFragment.setNormalMode();
		replaceFragment(browserFragment.getCustomTag(), browserFragment, false);
		return browserFragment;
	}

	public void showBrowserTab() {
		BrowserTab browserTab = browserTabManager.openCurrentTab(null);
		showBrowserTab(browserTab);
	}

	public void showBrowserTab(int tabNumber, String url) {
		BrowserTab browserTab = browserTabManager.openTab(tabNumber, url);
		showBrowserTab(browserTab);
	}

	public void showBrowserTab(String url) {
		BrowserTab browserTab = browserTabManager.openCurrentTab(url);
		showBrowserTab(browserTab);
	}

	public BrowserTabsSection showBrowserTabsSection() {
		int currentTabNumber = browserTabManager.getCurrentTabNumber();
		Bundle args = new Bundle();
		args.putInt("TabsFragment.ARG_CURRENT_TAB_NUMBER", currentTabNumber);
		BrowserTabsSection browserTabsSection = (BrowserTabsSection) showFragment(TabsFragment.class, args, false, false);
		// The tab number goes into the arguments for a new section and through the setter as well,
		// because a reused section keeps its old arguments.
		browserTabsSection.setCurrentTabNumber(currentTabNumber);
		return browserTabsSection;
	}

	/**
	 * currentSection is updated before any fragment work, so it changes even when the transaction
	 * fails. In this class every caller passes add false, so sections are always replaced.
	 */
	private TopAppSection showFragment(Class<? extends TopAppSection> sectionClass, Bundle arguments, boolean add, boolean recreate) {
		currentSection = getSectionNumber(sectionClass);
		String tag = getTag(sectionClass);
		TopAppSection section = getOrCreateSection(tag, sectionClass, arguments, recreate);
		if (add) {
			addFragment(tag, section, recreate);
		} else {
			replaceFragment(tag, section, recreate);
		}
		return section;
	}

	public DirectoryChooserSection showDirectoryChooserSection() {
		return (DirectoryChooserSection) openSection(10, false);
	}

	public DownloadsExplorerSection showDownloadExplorerSection() {
		return (DownloadsExplorerSection) openSection(3, false);
	}

	public DownloadsExplorerSection showDownloadsExplorerSection() {
		return (DownloadsExplorerSection) openSection(3, false);
	}

	public FavoritesListSection showFavoritesListSection() {
		return (FavoritesListSection) openSection(2, false);
	}

	public FileListSection showFileListSection() {
		return (FileListSection) openSection(6, false);
	}

	public HistorySection showHistorySection() {
		return (HistorySection) openSection(11, false);
	}

	public SettingsSection showSettingsSection() {
		return (SettingsSection) openSection(7, false);
	}

	public TorrentFilesSection showTorrentFilesSection(TorrentDownloadItem torrentDownloadItem) {
		// A null item shows nothing and returns null. As in showBrowserTabsSection, the id is
		// passed both as an argument and by setter, so a reused section also gets the new torrent.
		if (torrentDownloadItem == null) {
			return null;
		}
		Bundle args = new Bundle();
		args.putLong("TorrentFilesFragment.ARG_TORRENT_DOWNLOAD_ID", torrentDownloadItem.getItemId());
		TorrentFilesSection torrentFilesSection = (TorrentFilesSection) showFragment(TorrentFilesFragment.class, args, false, false);
		torrentFilesSection.setTorrentDownloadItemId(torrentDownloadItem.getItemId());
		return torrentFilesSection;
	}

	public TorrentsSection showTorrentsSection() {
		return (TorrentsSection) openSection(5, false);
	}

	/**
	 * Same pop-then-check as addFragment, but replace first removes the other fragments in the
	 * container. A zero container id raises IllegalArgumentException, which this catch does not
	 * handle, so it reaches the caller.
	 */
	private void replaceFragment(String tag, TopAppSection section, boolean recreate) {
		Fragment fragment = (Fragment) section;
		try {
			boolean popped = fragmentManager.popBackStackImmediate(tag, 0);
			Fragment topFragment = fragmentManager.findFragmentByTag(tag);
			if (popped || topFragment != null) {
				if (!recreate) {
					return;
				}
			}

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			int containerId = getContainerId();
			if (containerId == 0) {
				throw new IllegalArgumentException("Must use non-zero containerViewId");
			}
			// op 2: replace
			transaction.replace(containerId, fragment, tag);
			// fade transition
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
		} catch (IllegalStateException ex) {
			Logger.e("mg", "Cannot replace fragment", ex);
			if (fragment.getActivity() != null) {
				new AnalyticsManager(fragment.getActivity()).trackException(ex, false);
			}
		}
	}

}
