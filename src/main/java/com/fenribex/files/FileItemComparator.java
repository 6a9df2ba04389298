/*
 * Base for file item orderings: subclasses define ascending order in comp, and compare swaps the
 * arguments when descending, so compare(a, b) becomes comp(b, a).
 */
package com.fenribex.files;

import java.util.Comparator;

public abstract class FileItemComparator implements Comparator<FileItem>
{
    public boolean ascending = true;
    
    public FileItemComparator()
    {
        this(true);
    }

    public FileItemComparator(boolean ascending)
    {
        this.ascending = ascending;
    }

    abstract public int comp(FileItem file1, FileItem file2);

    public int compare(FileItem file1, FileItem file2)
    {
        return comp(ascending ? file1:file2, ascending ? file2 : file1);
    }
}
