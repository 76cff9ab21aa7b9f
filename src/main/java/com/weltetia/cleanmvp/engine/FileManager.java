/*
 * Maps a URL string to a local File; each implementation decides how.
 */
package com.weltetia.cleanmvp.engine;

import java.io.File;

public interface FileManager {

    /**
     * 获取文件
     */
    public File getFile(String url);

}
