/*
 * Implements a directory browser for subclasses that supply the adapter and floating-button
 * handling. changeDir records the scroll position of the directory being left, cancels any running
 * DirScanner and starts a new one; results arrive as a message on DirectoryContentHandler, which
 * fills the adapter with folders then files, shows the path, toggles the button and restores the
 * saved scroll position. Back navigation climbs to the parent, and from a storage root to the list
 * of roots. saveState and restoreState carry the directory and listed items across recreation.
 */
package com.fenribex.view.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.common.view.sections.filelist.FileListSection;
import com.fenribex.files.DirContent;
import com.fenribex.files.DirScanner;
import com.fenribex.files.FileItem;
import com.fenribex.storage.Storage;
import com.fenribex.util.SystemUtils;
import com.fenribex.view.adapters.BaseFilesAdapter;
import com.viralman.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class FileBrowserFragment extends BaseFragment {

    public ListView listView;

    public View contentView;

    public DirScanner dirScanner;

    /**
     * Passed to each new scanner in newDirScanner, so changing them affects only scans started
     * afterwards.
     */
    public boolean listDirs = true;
    public boolean listFiles = true;

    public File currentDir;

    /**
     * Both maps are keyed by absolute path and written together in changeDir; the handler restores
     * a position only when both hold an entry.
     */
    public Map<String, Integer> dirPositions = new HashMap<>();
    public Map<String, Integer> dirOffsets = new HashMap<>();

    @Override
    public boolean back() {
        // Returning false, when there is no directory above, leaves the back press to the caller.
        return up();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_files, container, false);
            listView = contentView.findViewById(R.id.files_list);
            listView.setAdapter(getListAdapter());
            initFAB(contentView);
            // The list is stored as the view's tag; the handler and saveState reach the adapter
            // through it.
            contentView.setTag(listView);
        } else {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }

        // Runs on every view creation, even when the cached view is reused, so a cleared directory
        // falls back to the base downloads folder and the listing is always rescanned.
        if (currentDir == null) {
            currentDir = Storage.instance.getBaseDownloadsDir();
        }
        changeDir(currentDir);
        return contentView;
    }

    @Override
    public boolean checkPermissions() {
        return true;
    }

    public abstract ListAdapter getListAdapter();

    public abstract void initFAB(View contentView);

    public abstract void updateFAB(boolean visible);

    public File getCurrentDir() {
        return currentDir;
    }

    public void setListDirs(boolean listDirs) {
        this.listDirs = listDirs;
    }

    public void setListFiles(boolean listFiles) {
        this.listFiles = listFiles;
    }

    public void resetCurrentDir() {
        currentDir = null;
    }

    public void openDir(File dir) {
        // A directory that no longer exists is ignored and the current one stays.
        if (dir.exists()) {
            changeDir(dir);
        }
    }

    private void changeDir(File dir) {
        if (dir != null) {
            // Saves where the outgoing directory was scrolled to before currentDir is replaced.
            if (listView != null && currentDir != null) {
                int firstVisibleIndex = listView.getFirstVisiblePosition();
                View firstVisibleView = listView.getChildAt(0);
                int offset = 0;
                if (firstVisibleView != null) {
                    // Offset is the first row's top relative to the list padding: with padding 8
                    // and a row at top -30 the offset is -38, which setSelectionFromTop later
                    // reapplies.
                    offset = firstVisibleView.getTop() - listView.getPaddingTop();
                }
                dirPositions.put(currentDir.getAbsolutePath(), firstVisibleIndex);
                dirOffsets.put(currentDir.getAbsolutePath(), offset);
            }

            currentDir = dir;
            // Cancelling the old scanner keeps a slow scan of the previous directory from
            // delivering its results over the new one.
            if (dirScanner != null) {
                dirScanner.cancel();
            }
            dirScanner = newDirScanner();
            dirScanner.start();
        }
    }


    public static class DirectoryContentHandler extends Handler {
        /**
         * A weak reference lets a detached fragment be collected even while a result message is
         * still queued.
         */
        public final WeakReference<FileBrowserFragment> fragmentRef;

        public DirectoryContentHandler(FileBrowserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message code 100 carries a DirContent; other codes are ignored.
            if (msg.what == 100) {
                FileBrowserFragment fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                DirContent content = (DirContent) msg.obj;
                if (fragment.contentView != null) {
                    TextView dirView = fragment.contentView.findViewById(R.id.files_current_dir);
                    dirView.setText(fragment.getCurrentDirPath());
                    dirView.setSelected(true);

                    BaseFilesAdapter adapter = (BaseFilesAdapter) ((ListView) fragment.contentView.getTag()).getAdapter();
                    ArrayList<FileItem> files = new ArrayList<>();
                    // Directories come first, then files, each group in the order the scanner
                    // returned it.
                    files.addAll(content.getDirs());
                    files.addAll(content.getFiles());
                    // The second argument is true only outside the roots list and when the
                    // directory has a parent, so a parent-directory entry always has somewhere to
                    // lead.
                    adapter.setValues(files, !DirScanner.isListOfRoots(fragment.currentDir) && fragment.currentDir.getParentFile() != null);
                    adapter.notifyDataSetChanged();

                    // The button is shown only for a real directory that can be written to.
                    fragment.updateFAB(!DirScanner.isListOfRoots(fragment.currentDir) && fragment.currentDir.canWrite());

                    // restore the scroll position saved for this directory
                    String currentDirPath = fragment.currentDir.getAbsolutePath();
                    if (fragment.dirPositions.containsKey(currentDirPath) && fragment.dirOffsets.containsKey(currentDirPath)) {
                        int offset = fragment.dirOffsets.get(currentDirPath);
                        int position = fragment.dirPositions.get(currentDirPath);
                        fragment.listView.setSelectionFromTop(position, offset);
                    }

                }
            }
        }
    }

    private String getCurrentDirPath() {
        String path;
        if (DirScanner.isListOfRoots(currentDir)) {
            path = mainActivity.getString(R.string.file_browser_storage_title);
        } else {
            path = currentDir == null ? "" : currentDir.getPath();
        }
        return path;
    }


    private boolean up() {
        if (currentDir != null) {
            File newDir;
            // A storage root goes up to the pseudo directory listing all roots rather than to its
            // filesystem parent.
            if (Storage.instance.isRootStoragePath(currentDir.getAbsolutePath())) {
                newDir = DirScanner.getListOfRootsDir();
            } else {
                // With no parent there is nowhere to go, so the directory is left as is and false
                // is returned.
                if (currentDir.getParentFile() == null) {
                    return false;
                }
                newDir = currentDir.getParentFile();
            }
            changeDir(newDir);
            return true;
        }
        return false;
    }

    private DirScanner newDirScanner() {
        // Mode is 1 only when the concrete class is exactly DirectoryChooserFragment, compared by
        // name, and 0 for every other subclass.
        DirScanner result = new DirScanner(currentDir, new DirectoryContentHandler(this), getClass().getName().equals(DirectoryChooserFragment.class.getName()) ? 1 : 0);
        result.setListDirs(listDirs);
        result.setListFiles(listFiles);
        return result;
    }

    @Override
    public void saveState(Bundle state) {
        super.saveState(state);
        if (currentDir != null) {
            state.putString("rootDir", currentDir.getAbsolutePath());
        }
        state.putBoolean("listDirs", listDirs);
        state.putBoolean("listFiles", listFiles);
        if (contentView != null) {
            ListView list = (ListView) contentView.getTag();
            if (list != null) {
                BaseFilesAdapter adapter = (BaseFilesAdapter) list.getAdapter();
                // The shown items are saved so restoreState can display them without waiting for a
                // new scan.
                state.putParcelableArrayList("files", new ArrayList<FileItem>(adapter.getValues()));
            }
        }
    }

    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);
        if (state.containsKey("rootDir")) {
            currentDir = new File(state.getString("rootDir"));
        }

        // contentView must already exist here, since it is used without a check.
        TextView dirView = contentView.findViewById(R.id.files_current_dir);
        dirView.setText(currentDir == null ? "" : currentDir.getPath());
        dirView.setSelected(true);

        if (state.containsKey("files")) {
            ArrayList<FileItem> files = state.getParcelableArrayList("files");
            BaseFilesAdapter adapter = (BaseFilesAdapter) ((ListView) contentView.getTag()).getAdapter();
            // Same parent-entry rule as the handler, plus a null check because the saved bundle
            // may hold no directory.
            adapter.setValues(files, currentDir != null && !DirScanner.isListOfRoots(currentDir) && currentDir.getParentFile() != null);
            adapter.notifyDataSetChanged();
        }
    }

    public class FileBrowserListAdapter extends BaseFilesAdapter {

        public FileBrowserListAdapter(boolean supportsSelection) {
            super(FileBrowserFragment.this.getActivity(), supportsSelection);
        }

        @Override
        public boolean isItemSelected(FileItem fileItem) {
            // Only the folder set as the base downloads directory shows as selected; with none
            // set, nothing does.
            File downloadsDir = Storage.instance.getBaseDownloadsDir();
            return downloadsDir != null ? downloadsDir.equals(fileItem.getFile()) : false;
        }

        @Override
        public void selectItem(FileItem fileItem) {
            TopAppSectionsSupport sections = mainActivity;
            // The settings section is shown either way; only a successful change is tracked and
            // resets the file-list section.
            if (Storage.instance.setBaseDownloadsDir(fileItem.getFile())) {
                new AnalyticsManager(mainActivity).track("UI Event", "Default download folder CHANGED", "");
                sections.showSettingsSection();
                FileListSection section = sections.getFileListSection();
                if (section != null) {
                    section.reset();
                }
            } else {
                sections.showSettingsSection();
            }
        }

        @Override
        public void openItem(FileItem fileItem) {
            // The parent entry is matched by identity and handled as a step up.
            if (fileItem == parentDirItem) {
                up();
            } else {
                // Items whose file is null or no longer exists are ignored.
                if (fileItem.getFile() == null || !fileItem.getFile().exists()) {
                    return;
                }
                if (fileItem.isDirectory()) {
                    changeDir(fileItem.getFile());
                } else {
                    SystemUtils.openFile(getActivity(), fileItem.getFile());
                }
            }
        }
    }
}
