/*
 * Picks a FileItemComparator from a sort mode and a direction, with separate choices for files and
 * for directories.
 */
package com.fenribex.files;

/**
 * Comparators by sort mode: 0 last modified, 1 name, 2 size, 3 extension.
 */
public class Comparators
{
    public static FileItemComparator getForFile(int sortMode, boolean ascending)
    {
        switch (sortMode)
        {
            case 1: return new NameComparator(ascending);
            case 2: return new SizeComparator(ascending);
            case 3: return new ExtensionComparator(ascending);
            // Any mode other than 1, 2 or 3, including out-of-range values such as -1 or 7, falls
            // back to last-modified order.
            default: return new LastModifiedComparator(ascending);
        }
    }

    /**
     * Directories have no size or extension to sort by, so those modes sort them by name.
     */
    public static FileItemComparator getForDirectory(int sortMode, boolean ascending)
    {
        // Mode 0 keeps last-modified order; every other value, e.g. 2 for size, sorts directories
        // by name.
        return sortMode == 0 ? new LastModifiedComparator(ascending) : new NameComparator(ascending);
    }
}
