package com.fenribex.files;

/**
 * Orders file items by File.length read at comparison time; a missing file reports 0 and sorts
 * first when ascending.
 */
public class SizeComparator extends FileItemComparator
{

    public SizeComparator(boolean ascending)
    {
        super(ascending);
    }

    /* (non-Javadoc)
     * @see com.fenribex.files.FileItemComparator#comp(com.fenribex.files.FileItem, com.fenribex.files.FileItem)
     */
    @Override
    public int comp(FileItem file1, FileItem file2)
    {
        return Long.valueOf(file1.getFile().length()).compareTo(file2.getFile().length());
    }

}
