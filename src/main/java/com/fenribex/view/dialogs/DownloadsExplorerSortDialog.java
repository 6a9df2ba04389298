/*
 * Lets the user pick the downloads explorer sort order with radio buttons. The choice is stored as
 * an int in the "de_sort_mode" preference, the section is refreshed, and the dialog closes as soon
 * as a choice is made.
 */
package com.fenribex.view.dialogs;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.common.view.sections.explorer.DownloadsExplorerSection;
import com.fenribex.util.PreferencesUtils;
import com.viralman.R;

public class DownloadsExplorerSortDialog extends CustomDialog {

    public static DownloadsExplorerSortDialog newInstance() {
        return new DownloadsExplorerSortDialog();
    }



    /**
     * Sets only a title, so no button labels are configured.
     */
    public DownloadsExplorerSortDialog() {
        super(R.layout.dialog_downloads_explorer_sort);
        setTitleResource(R.string.downloads_explorer_sort_dialog_title);
    }

    /**
     * The preference is written before refresh, so the section reads the new mode.
     */
    private void setSortMode(int sortMode) {
        PreferencesUtils.putInt(getActivity(), "de_sort_mode", sortMode);
        TopAppSectionsSupport activity = (TopAppSectionsSupport) getActivity();
        if (activity != null) {
            DownloadsExplorerSection section = activity.getDownloadsExplorerSection();
            if (section != null) {
                section.refresh();
            }
        }
        closeDialog();
    }

    @Override
    public void onButton1Clicked() {
        super.onButton1Clicked();
    }

    @Override
    public void setupViewContent(View root) {
        super.setupViewContent(root);
        RadioGroup sortGroup = root.findViewById(R.id.de_sort);
        // The stored mode is used as a child index, so the radio buttons must sit in the layout in
        // the order 0 newest, 1 oldest, 2 A–Z, 3 Z–A, matching the switch below.
        int mode = PreferencesUtils.getInt(getActivity(), "de_sort_mode", 0);
        AppCompatRadioButton modeButton = (AppCompatRadioButton) sortGroup.getChildAt(mode);
        // The initial check is made before the listener is attached, so it neither saves the mode
        // nor closes the dialog.
        modeButton.setChecked(true);
        sortGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.de_sort_az:
                    setSortMode(2);
                    break;
                case R.id.de_sort_za:
                    setSortMode(3);
                    break;
                case R.id.de_sort_newest:
                    setSortMode(0);
                    break;
                case R.id.de_sort_oldest:
                    setSortMode(1);
                    break;
            }
        });
    }
}
