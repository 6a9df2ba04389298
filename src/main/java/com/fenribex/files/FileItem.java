/*
 * Wraps a File so it can be passed through an Android Parcel, for example inside an Intent or
 * Bundle. Only the absolute path is written and read back. The name, size, date and directory flag
 * are read from the file system each time they are requested, so they reflect its state at that
 * moment.
 */
package com.fenribex.files;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenribex.util.FileUtils;

import java.io.File;
import java.util.Date;

public class FileItem implements Parcelable
{
    public static final Parcelable.Creator<FileItem> CREATOR = new Parcelable.Creator<FileItem>()
    {
        public FileItem createFromParcel(Parcel in)
        {
            return new FileItem(in);
        }

        public FileItem[] newArray(int size)
        {
            return new FileItem[size];
        }
    };

    public File file;

    private FileItem(Parcel parcel)
    {
        // Reads the single string that writeToParcel writes, so the two must stay in step.
        file = new File(parcel.readString());
    }

    public FileItem(File file)
    {
        this.file = file;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so 0.
        return 0;
    }

    public String getExtension()
    {
        return FileUtils.getExtension(getFileName());
    }

    /**
     * @return the file
     */
    public File getFile()
    {
        return file;
    }

    /**
     * @return the fileName
     */
    public String getFileName()
    {
        return file.getName();
    }

    /**
     * @return the fileSize
     */
    public long getFileSize()
    {
        return file.length();
    }

    /**
     * @return the lastModifiedDate
     */
    public Date getLastModifiedDate()
    {
        return new Date(file.lastModified());
    }

    /**
     * @return the isDirectory
     */
    public boolean isDirectory()
    {
        return file.isDirectory();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(file.getAbsolutePath());
    }

}
