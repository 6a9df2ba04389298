/*
 * Settings screen built from a preference XML. It acts as an app section without extending
 * BaseFragment, so it keeps its own MainActivity reference, section number and toolbar. onAttach
 * stores the activity and reports the section. onCreate loads the preferences and wires up the
 * download-folder entry. onActivityCreated fills in free space and the download path, then reports
 * the section again. Edit mode and voice input do nothing here.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fenribex.MainActivity;
import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.common.view.sections.settings.SettingsSection;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.common.view.toolbar.SettingsToolbar;
import com.fenribex.storage.Storage;
import com.fenribex.util.Utils;
import com.fenribex.view.widget.TextInfoPreference;
import com.viralman.R;

import android.support.v4.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment implements SettingsSection {

    /**
     * Set in onAttach and null before that; onActivityCreated checks it.
     */
    public MainActivity mainActivity;

    public SettingsToolbar toolbar;

    @Override
    public boolean containsWebView() {
        return false;
    }

    @Override
    public String getCustomTag() {
        return SettingsFragment.class.getName();
    }

    @Override
    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.main_settings);
    }

    @Override
    public int getSectionNumber() {
        // Reads the value stored by initialize, so the argument bundle must already be set.
        return getArguments().getInt("BaseFragment.ARG_SECTION_NUMBER");
    }

    @Override
    public SectionToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean hasProgressBar() {
        return false;
    }

    @Override
    public void initialize(Bundle args) {
        args.putInt("BaseFragment.ARG_SECTION_NUMBER", 7);
        setArguments(args);
    }

    @Override
    public boolean isBannerEnabled() {
        return true;
    }

    @Override
    public boolean isEditMode() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list exists only after the view is created, so the divider is removed here rather
        // than in onCreate.
        getListView().setDivider(null);

        if (mainActivity != null) {
            TextInfoPreference freeSpace = (TextInfoPreference) findPreference("freeSpace");
            if (freeSpace != null) {
                freeSpace.setText(Utils.formatSize(mainActivity, Storage.instance.getFreeSpace()));
            }

            Preference defDownloadDir = findPreference("defDownloadDir");
            if (defDownloadDir != null) {
                // Shows "Unknown" when no downloads path is set.
                defDownloadDir.setSummary(Utils.nullTo(Storage.instance.getBaseDownloadsDirPath(), "Unknown"));
            }
        }

        if (mainActivity != null) {
            // Reports to the activity only after the preference values are filled in.
            mainActivity.onSectionAttachedAfterActivityCreated(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host is any other activity.
        mainActivity = (MainActivity) activity;
        mainActivity.onSectionAttached(this);

        if ((toolbar == null) || (toolbar.getContext() != activity)) {
            this.toolbar = new SettingsToolbar(activity, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookup below needs a "defDownloadDir" entry in this XML; otherwise findPreference
        // returns null and setting the listener fails.
        addPreferencesFromResource(R.xml.preferences);

        // Logs an analytics event and opens the directory chooser at the base downloads folder.
        // Returning true marks the click as handled.
        findPreference("defDownloadDir").setOnPreferenceClickListener(preference -> {
            new AnalyticsManager(mainActivity).track("UI Event", "Default download folder OPENED", "");

            mainActivity.showDirectoryChooserSection().openFolder(Storage.instance.getBaseDownloadsDir());

            return true;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view built by the superclass gets a white background.
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    /**
     * Settings have no edit mode, which is why isEditMode returns false.
     */
    @Override
    public void setEditMode() {

    }

    @Override
    public void setNormalMode() {

    }

    @Override
    public void startVoiceInput() {

    }

}
