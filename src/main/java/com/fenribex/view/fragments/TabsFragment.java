/*
 * Shows the open browser tabs in a list, with a button for adding a tab. The current tab number is
 * kept in the fragment's arguments, written by setCurrentTabNumber and carried through saveState
 * and restoreState. The button is shown only while mainActivity allows another tab. This is
 * checked on each onCreateView and whenever the adapter calls refreshViewControls.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenribex.common.view.sections.browser.BrowserTabsSection;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.util.UIUtils;
import com.fenribex.view.adapters.TabsAdapter;
import com.fenribex.view.toolbar.TabsToolbar;
import com.fenribex.common.view.toolbar.adapter.TabsToolbarAdapter;
import com.viralman.R;

public class TabsFragment extends BaseFragment implements BrowserTabsSection {

    public View rootView;

    public TabsToolbar toolbar;

    public FloatingActionButton addTabButton;

    @Override
    public boolean checkPermissions() {
        return false;
    }

    @Override
    public int getCurrentTabNumber() {
        // Returns 0 if no number was ever stored.
        return getArguments().getInt("TabsFragment.ARG_CURRENT_TAB_NUMBER");
    }

    @Override
    public int getPrimaryColor() {
        // Black at alpha 230 out of 255.
        return Color.argb(230, 0, 0, 0);
    }

    @Override
    public SectionToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void initialize(Bundle args) {
        args.putInt("BaseFragment.ARG_SECTION_NUMBER", 9);
        setArguments(args);
    }

    @Override
    public boolean isBannerEnabled() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if ((this.toolbar == null) || (this.toolbar.getContext() != activity)) {
            // A toolbar built for an earlier activity is replaced.
            this.toolbar = new TabsToolbar(activity, this, new TabsToolbarAdapter(activity, this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            ListView tabsListView;

            this.rootView = inflater.inflate(R.layout.fragment_tabs, container, false);

            tabsListView = this.rootView.findViewById(R.id.tabs_list);
            // Passes 4 to the header and footer helper before the adapter is set.
            UIUtils.addHeaderAndFooterViews(tabsListView, 4);
            // refreshViewControls reads addTabButton only when it is called, so it relies on the
            // assignment just below having run.
            tabsListView.setAdapter(new TabsAdapter(inflater.getContext(), mainActivity) {
                @Override
                public void refreshViewControls() {
                    if (mainActivity.canAddNewBrowserTab()) {
                        addTabButton.show();
                    } else {
                        addTabButton.hide();
                    }
                }
            });

            addTabButton = this.rootView.findViewById(R.id.fab);
            UIUtils.fixFabMargins(mainActivity, addTabButton);
            // Opens BrowserFragment.START_PAGE; the false argument is passed through as is.
            addTabButton.setOnClickListener(view -> mainActivity.addNewBrowserTab(BrowserFragment.START_PAGE, false));
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Runs for both new and reused views, since the tab limit may have been reached or freed
        // in the meantime.
        if (mainActivity.canAddNewBrowserTab()) {
            addTabButton.show();
        } else {
            addTabButton.hide();
        }

        return this.rootView;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Expects the key written by saveState; a missing key reads as 0.
        getArguments().putInt("TabsFragment.ARG_CURRENT_TAB_NUMBER", savedInstanceState.getInt("TabsFragment.ARG_CURRENT_TAB_NUMBER"));
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        outState.putInt("TabsFragment.ARG_CURRENT_TAB_NUMBER", getCurrentTabNumber());
    }

    @Override
    public void setCurrentTabNumber(int tabNumber) {
        getArguments().putInt("TabsFragment.ARG_CURRENT_TAB_NUMBER", tabNumber);
    }

}
