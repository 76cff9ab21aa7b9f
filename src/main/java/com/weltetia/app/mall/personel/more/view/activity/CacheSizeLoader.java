/*
 * Measures the on-disk image caches and shows the total on the settings screen. It adds an
 * external image directory (read only when external storage is reported available), an internal
 * image directory and the Fresco disk cache directory. It then formats the sum to two decimals,
 * stores it in the activity's cacheSize field and updates the "qingchubendihuancun" item with it.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import com.weltetia.common.utils.FileUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.image.JDFrescoUtils;
import com.weltetia.jdsdk.network.toolbox.FileService;

import java.io.File;
import java.text.DecimalFormat;

class CacheSizeLoader implements Runnable {

    final MoreSettingActivity activity;

    CacheSizeLoader(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stays 0.0 when external storage is unavailable, so the total then covers only the
        // internal and Fresco caches.
        double externalCachePicSize = 0.0;
        if (FileService.externalMemoryAvailable()) {
            File dir = new FileService.Directory(FileService.getExternalDirectory("/image"), 2).getDir();
            externalCachePicSize = FileUtils.getDirSize(dir);
            if (Log.I) {
                Log.i(MoreSettingActivity.class.getSimpleName(), "externalCachePicSize = " + externalCachePicSize);
            }
        }
        FileService.Directory cacheDirectory = new FileService.Directory(FileService.getInternalDirectory("/image", false), 1);
        File internalCachePicDir = cacheDirectory.getDir();
        double internalCachePicSize = FileUtils.getDirSize(internalCachePicDir);
        if (Log.I) {
            Log.i(MoreSettingActivity.class.getSimpleName(), "internalCachePicSize = " + internalCachePicSize);
        }
        File fresoDir = JDFrescoUtils.getDiskCacheDir();
        double fresoSize = FileUtils.getDirSize(fresoDir);


        double cachePicSize = externalCachePicSize + internalCachePicSize;
        // 添加 fresco 缓存 大小
        double allCachePicSize = cachePicSize + fresoSize;

        DecimalFormat df = new DecimalFormat("######0.00");
        // Example: 1.5 + 2.25 + 0 formats as "3.75", giving "3.75M"; a total that rounds to "0.00"
        // is replaced by the integer 0, giving "0M".
        activity.cacheSize = (df.format(allCachePicSize).equals("0.00") ? 0 : df.format(allCachePicSize)) + "M";

        activity.updateCacheItem(activity.cacheSize, "qingchubendihuancun");
    }
}
