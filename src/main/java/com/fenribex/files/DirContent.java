package com.fenribex.files;

import java.util.List;

/**
 * Content of directory i.e. list of sub-directories and list of files.
 */
public class DirContent {
    
    // List of directories.
    public List<FileItem> dirs;
    
    // List of files.
    public List<FileItem> files;

    /**
     * Keeps the given lists as they are, without copying, so the receiver shares them with whoever
     * built them.
     */
    public DirContent(List<FileItem> dirs, List<FileItem> files)
    {
        this.dirs = dirs;
        this.files = files;
    }
    
    /**
     * Gets sub-directories.
     */
    public List<FileItem> getDirs()
    {
        return dirs;
    }

    /**
     * Gets files.
     */
    public List<FileItem> getFiles()
    {
        return files;
    }
    
    /**
     * Sets directories.
     * @param dirs
     */
    public void setDirs(List<FileItem> dirs)
    {
        this.dirs = dirs;
    }
    
    /**
     * Sets files.
     * @param files
     */
    public void setFiles(List<FileItem> files)
    {
        this.files = files;
    }
    
}
