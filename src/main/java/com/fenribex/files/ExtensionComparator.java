/*
 * Orders file items by extension using case-sensitive String comparison; FileItemComparator swaps
 * the arguments for descending order.
 */
package com.fenribex.files;

public class ExtensionComparator extends FileItemComparator
{

    public ExtensionComparator(boolean ascending)
    {
        super(ascending);
    }

    /* (non-Javadoc)
     * @see com.fenribex.files.FileItemComparator#comp(com.fenribex.files.FileItem, com.fenribex.files.FileItem)
     */
    @Override
    public int comp(FileItem file1, FileItem file2)
    {
        return file1.getExtension().compareTo(file2.getExtension());
    }

}
