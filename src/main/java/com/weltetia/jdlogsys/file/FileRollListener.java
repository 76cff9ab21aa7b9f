/*
 * Callback that LogWriter invokes after it switches writing to a newly rolled log file.
 */
package com.weltetia.jdlogsys.file;

public interface FileRollListener {
    public void onFileRolled();
}
