/*
 * Common contract of every main-screen section; the other section interfaces here extend it with
 * their own operations, such as refresh or openFolder.
 */
package com.fenribex.common.view.sections;

import android.os.Bundle;

import com.fenribex.common.view.toolbar.SectionToolbar;

/**
 * A top-level section of the main screen: its toolbar, colour, banner and edit mode.
 */
public interface TopAppSection {

    boolean containsWebView();

    String getCustomTag();

    int getPrimaryColor();

    int getSectionNumber();

    SectionToolbar getToolbar();

    boolean hasProgressBar();

    void initialize(Bundle args);

    boolean isBannerEnabled();

    boolean isEditMode();

    /**
     * setEditMode and setNormalMode switch between the two states that isEditMode reports.
     */
    void setEditMode();

    void setNormalMode();

    void startVoiceInput();
}
