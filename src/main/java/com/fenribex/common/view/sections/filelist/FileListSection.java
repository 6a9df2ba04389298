/*
 * Adds opening a given folder and a reset to the common section contract.
 */
package com.fenribex.common.view.sections.filelist;

import java.io.File;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The file browser.
 */
public interface FileListSection extends TopAppSection {

    void openFolder(File folder);

    void reset();
}
