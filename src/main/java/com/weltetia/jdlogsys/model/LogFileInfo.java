/*
 * Names one queued log file by directory and file name; the uploader fills lastModified and
 * hashCode when it queues the file.
 */
package com.weltetia.jdlogsys.model;

public class LogFileInfo {
    public String fileName;
    public String directory;
    public long lastModified;
    public int hashCode;

    public LogFileInfo() {
    }

    public LogFileInfo(String dir, String filename) {
        this.directory = dir;
        this.fileName = filename;
    }

    @Override
    public String toString() {
        return directory + "/" + fileName;
    }
}
