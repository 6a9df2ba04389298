package com.fenribex.common.view.sections.browser;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.fenribex.view.fragments.BrowserFragment;

public class FragmentBrowserTabManager extends BrowserTabManager {

    public FragmentManager fragmentManager;

    public FragmentBrowserTabManager(Context context, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public BrowserTab getBrowserTab(int tabNumber) {
        // The tag joins the fragment class name with the tab number, so each tab number has its
        // own tag. When findFragmentByTag(tag) yields null, a new fragment is built with the tab number in its
        // arguments.
        String tag = BrowserFragment.class.getName() + tabNumber;
        BrowserFragment browser = (BrowserFragment) fragmentManager.findFragmentByTag(tag);
        if (browser == null) {
            // Fragment doesn't exist yet - initialize it.
            Bundle arguments = new Bundle();
            arguments.putInt("BrowserFragment.ARG_TAB_NUMBER", tabNumber);

            browser = new BrowserFragment();
            browser.initialize(arguments);
        }
        return browser;
    }
}
