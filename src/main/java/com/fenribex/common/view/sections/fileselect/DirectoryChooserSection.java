/*
 * Adds opening a given folder to the common section contract, for choosing a directory.
 */
package com.fenribex.common.view.sections.fileselect;

import java.io.File;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The chooser of the download folder.
 */
public interface DirectoryChooserSection extends TopAppSection {

    void openFolder(File folder);
}
