/*
 * Orders file items by File.lastModified in milliseconds, read at comparison time; a missing file
 * reads as 0 and sorts first when ascending.
 */
package com.fenribex.files;

public class LastModifiedComparator extends FileItemComparator
{

    public LastModifiedComparator(boolean ascending)
    {
        super(ascending);
    }

    /* (non-Javadoc)
     * @see com.fenribex.files.FileItemComparator#comp(com.fenribex.files.FileItem, com.fenribex.files.FileItem)
     */
    @Override
    public int comp(FileItem file1, FileItem file2)
    {
        return Long.valueOf(file1.getFile().lastModified()).compareTo(file2.getFile().lastModified());
    }

}
