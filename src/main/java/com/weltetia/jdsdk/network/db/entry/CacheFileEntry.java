/*
 * Describes one cached file: its name split into base and extension, its directory, an optional
 * business id, and when it may be cleaned. The full name and file handle are built lazily from
 * these parts and kept once built.
 */
package com.weltetia.jdsdk.network.db.entry;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.FileService;

import java.io.File;
import java.util.Date;

public class CacheFileEntry {
    public String baseName;
    public String extension;

	private Date cleanTime;
    private FileService.Directory directory;
    private File file;
    private String name;
    private Integer bussinessId;


    public CacheFileEntry() {

    }


    public CacheFileEntry(String name, long cacheTime) {
        this.setName(name);
        // Clean time is creation time plus cacheTime milliseconds, so 60000 gives one minute from
        // now.
        cleanTime = new Date(new Date().getTime()+ cacheTime);
        if(Log.D) {
            Log.d("CacheFileTable", " -->> cacheTime : " + cacheTime);
            Log.d("CacheFileTable", " -->> cleanTime : " + cleanTime.getTime());
        }
    }

    /**
     * 该日期后，可以清理
     * @return
     */
    public Date getCleanTime() {
        return cleanTime;
    }

    public void setCleanTime(Date cleanTime) {
        this.cleanTime = cleanTime;
    }

    public FileService.Directory getDirectory() {
        return directory;
    }

    public void setDirectory(FileService.Directory directory) {
        this.directory = directory;
    }

    public File getFile() {
        // Built once and cached; stays null while no directory is set, and later name or directory
        // changes do not rebuild it.
        if(file == null) {
            if(this.getDirectory() != null) {
                file = new File(this.getDirectory().getDir(), this.getName());
            }
        }
        return file;
    }

    public String getName() {
        // Assembled from the public parts when no name was set, as after the no-argument
        // constructor.
        if(name == null) {
            name = baseName + "." + extension;
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if(TextUtils.isEmpty(name)) {
            baseName = "";
            extension = "";
        } else {
            // Splits at the last dot: "a.tar.gz" gives baseName "a.tar" and extension "gz".
            int pos = name.lastIndexOf(".");
            baseName = name.substring(0, pos);
            extension = name.substring(pos + 1);
        }
    }

    public int getBussinessId() {
        // Returns -1 when no id was set.
        if(bussinessId == null) {
            return -1;
        }
        return bussinessId;
    }

    public void setBussinessId(Integer bussinessId) {
        this.bussinessId = bussinessId;
    }
}
