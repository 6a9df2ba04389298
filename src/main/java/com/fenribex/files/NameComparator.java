/*
 * Orders file items by name, lowercased in the default locale, so "B.txt" sorts after "a.txt"
 * whatever the case.
 */
package com.fenribex.files;

import java.util.Locale;

public class NameComparator extends FileItemComparator
{
    /**
     * @param ascending
     */
    public NameComparator(boolean ascending)
    {
        super(ascending);
    }

    public int comp(FileItem file1, FileItem file2)
    {
        return file1.getFileName().toLowerCase(Locale.getDefault()).compareTo(file2.getFileName().toLowerCase(Locale.getDefault()));
    }
}
