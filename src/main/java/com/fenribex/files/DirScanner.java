package com.fenribex.files;

import android.os.Handler;
import android.os.Message;

import com.fenribex.storage.Storage;
import com.fenribex.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Thread to scan directory.
 */
public class DirScanner extends Thread
{
    // Special variable to distinguish root from other file system.
    public static final File rootsDir = new File("/");
    
    // Currently scanned directory of files.
    public File dir;
    
    // Handler to handle messages - scanned files.
    public Handler handler;
    
    // True if directories should be listed.
    public boolean listDirs = true;
    
    // True if files should be listed.
    public boolean listFiles = true;
    
    // Operational mode.
    public int mode;
    
    // True if scanning was canceled.
    public volatile boolean canceled;
    
    /**
     * 
     * @param dir
     * @param handler
     * @param mode
     */
    public DirScanner(File dir, Handler handler, int mode)
    {
        super("DirScanner");
        this.dir = dir;
        this.handler = handler;
        this.mode = mode;
    }

    /**
     * Checked between steps, so cancel takes effect at the next check; a canceled scan returns
     * without sending anything.
     */
    private boolean checkCanceled()
    {
        if (canceled)
        {
            Logger.i("mg", "Scan aborted");
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns special variable that identifies the list of roots directories.
     * 
     * @return the rootsDir
     */
    public static File getListOfRootsDir()
    {
        return rootsDir;
    }
    
    /**
     * Returns true if current directory is root directory identifying the list
     * of file system/drive roots.
     */
    private boolean isCurrentDirListOfRoots()
    {
        // Identity check: only this exact instance marks the list of roots; another File for "/"
        // lists the real root directory.
        return dir == rootsDir;
    }

    /**
     * Returns true if passed directory is root directory identifying the list
     * of file system/drive roots.
     * 
     * @param dir
     *            checking directory.
     * @return true if file is rootsDir.
     */
    public static boolean isListOfRoots(File dir)
    {
        // Same identity rule as for the current directory.
        return dir == rootsDir;
    }
    
    /**
     * Sends list of files via handler mechanism.
     * 
     * @param dirList
     * @param fileList
     */
    private void sendContent(List<FileItem> dirList, List<FileItem> fileList)
    {
        DirContent content = new DirContent(dirList, fileList);
        // Message code 100 carries a DirContent in obj and is delivered on the handler's thread,
        // not this one.
        Message m = handler.obtainMessage(100);
        m.obj = content;
        m.sendToTarget();
        Logger.i("mg", "File list sent");
    }
    
    /**
     * Cancels this scanning.
     */
    public void cancel()
    {
        canceled = true;
    }
    
    @Override
    public void run()
    {
        File[] files = null;
        
        Logger.i("mg", "Scanning directory " + dir);
        
        if (checkCanceled())
            return;

        ArrayList<FileItem> dirList = new ArrayList<FileItem>();
        ArrayList<FileItem> fileList = new ArrayList<FileItem>();
        
        // If we want list of file system roots...
        if (isCurrentDirListOfRoots())
        {
            // Roots are added in the order storage returns them, unsorted, and listDirs and
            // listFiles are not applied here.
            List<File> roots = Storage.instance.getListOfRootDirs();
            for (File root : roots)
                dirList.add(new FileItem(root));
        }
        else
        {
            // List directory content.
            
            files = dir.listFiles();
            
            if (checkCanceled())
                return;

            // listFiles returns null when dir is not a directory or cannot be read; empty content
            // is still sent.
            if (files == null)
                Logger.i("mg", "No files returned");
            else
            {
                Logger.i("mg", "Found " + files.length + " files");

                if (checkCanceled())
                    return;
                
                // Only mode 1 on a restricted volume splits directories into selectable and
                // non-selectable groups.
                if (mode == 1 && Storage.instance.isOnRestrictedVolume(dir.getAbsolutePath()))
                {
                    /**
                     * On a restricted volume, directories are listed by sections: selectable first, then the rest.
                     */
                    
                    List<FileItem> dirListOk = new ArrayList<FileItem>();
                    List<FileItem> dirListNo = new ArrayList<FileItem>();
                    
                    if (listDirs)
                    {
                        // Collect selectable directories.
                        for (File file : files)
                        {
                            if (checkCanceled())
                                return;

                            if (file.isDirectory())
                                if (Storage.instance.isEnabledToSelect(file.getAbsolutePath()))
                                    dirListOk.add(new FileItem(file));
                        }
                    }
                    
                    // Second pass collects the non-selectable directories and all files.
                    for (File file : files)
                    {
                        if (checkCanceled())
                            return;

                        if (file.isDirectory())
                        {
                            // Collect directories that can't be selected.
                            if (listDirs && !Storage.instance.isEnabledToSelect(file.getAbsolutePath())) 
                                dirListNo.add(new FileItem(file));
                        }
                        else
                        if (listFiles)
                            fileList.add(new FileItem(file));
                    }
                    
                    if (checkCanceled())
                        return;

                    // List by sections - first selectable, then not selectable.
                    if (listDirs)
                    {
                        // Each group is sorted on its own, so a non-selectable directory always
                        // follows every selectable one, whatever its name.
                        Collections.sort(dirListOk, Comparators.getForDirectory(1, true));
                        Collections.sort(dirListNo, Comparators.getForDirectory(1, true));
                        dirList.addAll(dirListOk);
                        dirList.addAll(dirListNo);
                    }

                    if (checkCanceled())
                        return;
                    
                    // Sort files.
                    if (listFiles)
                        Collections.sort(fileList, Comparators.getForFile(1, true));
                }
                else
                {   
                    // No problem, simply fill in.
                    for (File file : files)
                    {
                        if (checkCanceled())
                            return;

                        if (file.isDirectory())
                        {
                            if (listDirs)
                                dirList.add(new FileItem(file));
                        }
                        else
                        if (listFiles)
                            fileList.add(new FileItem(file));
                    }

                    if (checkCanceled())
                        return;

                    // Sort directories and files.
                    if (listDirs)
                        Collections.sort(dirList, Comparators.getForDirectory(1, true));

                    if (checkCanceled())
                        return;

                    if (listFiles)
                        Collections.sort(fileList, Comparators.getForFile(1, true));
                }
            }
        }
        
        // A last check so a scan canceled after sorting still sends nothing.
        if (checkCanceled())
            return;
        
        // Send results via handler.
        sendContent(dirList, fileList);
    }
    
    /**
     * @param listDirs the listDirs to set
     */
    public void setListDirs(boolean listDirs)
    {
        // Set before start(), since run reads the flag during the scan.
        this.listDirs = listDirs;
    }
    
    /**
     * @param listFiles the listFiles to set
     */
    public void setListFiles(boolean listFiles)
    {
        // Set before start(), since run reads the flag during the scan.
        this.listFiles = listFiles;
    }

}
