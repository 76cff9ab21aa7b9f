package com.weltetia.app.mall.plug.framework.utils;

import com.weltetia.jdsdk.network.toolbox.FileService;

import java.io.File;

/**
 * Where the plug framework keeps its files. SPACE_ONLY_INTERNAL is the app's internal storage,
 * which other apps cannot read.
 */
public class FilePathSelector {
    public static final int SPACE_ONLY_INTERNAL = FileService.SPACE_INTERNAL;

    /**
     * The path of fileName in the folder dir of that space, or of the folder itself when fileName
     * is null; the folder is made when missing.
     */
    public static String getPath(int space, String dir, String fileName) {
        File folder = FileService.getInternalDirectory(dir, false);
        folder.mkdirs();
        return fileName == null ? folder.getAbsolutePath() : new File(folder, fileName).getAbsolutePath();
    }
}
