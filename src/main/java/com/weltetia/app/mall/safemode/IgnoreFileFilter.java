/*
 * Filters file names for CleanHandler's cleanup, keeping a fixed set of paths from being listed or
 * deleted. The constructor builds the list once from the app's data and cache directories. accept
 * rejects those paths and any entry that no longer exists.
 */
package com.weltetia.app.mall.safemode;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 忽略部分指定文件未删除
 */
public class IgnoreFileFilter implements FilenameFilter {

    List<File> ignoreFiles;

    public IgnoreFileFilter() {
        // The data directory is the parent of filesDir; code_cache and lib under it survive whole,
        // because listing never returns them.
        File dataFile = JdSdk.getInstance().getApplication().getFilesDir();
        File dataDir = dataFile.getParentFile();

        File code_cache_dir = new File(dataDir.getAbsolutePath(), "code_cache");
        File lib_dir = new File(dataDir.getAbsolutePath(), "lib");

        // The flag and cache file names include the version code, matching the per-version names
        // that SafeModeReporter reads.
        String path3 = JdSdk.getInstance().getApplication().getCacheDir() + "/"+"safe_mode_fixing_flag_"+ PackageInfoUtil.getVersionCode() + ".dat";
        File safe_mode_file = new File(path3);

        String path4 = JdSdk.getInstance().getApplication().getCacheDir() + "/"+"safe_mode_cache_"+ PackageInfoUtil.getVersionCode() + ".dat";
        File safe_mode_config_version = new File(path4);

        ignoreFiles = new ArrayList<>(4);
        ignoreFiles.add(code_cache_dir);
        ignoreFiles.add(lib_dir);
        ignoreFiles.add(safe_mode_file);
        ignoreFiles.add(safe_mode_config_version);
    }

    @Override
    public boolean accept(File file, String name) {
        // File equality compares paths, and new File(dir, "") has dir's own path, so
        // CleanHandler's empty-name call tests the directory itself.
        if (ignoreFiles != null && ignoreFiles.contains(new File(file, name))) {
            if (Log.D) Log.d("safemode", "accept: in ignoreFiles");
            return false;
        } else {
            return new File(file, name).exists();
        }
    }
}
