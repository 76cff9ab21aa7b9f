/*
 * Sums the sizes of up to three cache directories (the external image cache when external storage
 * is available, the internal image cache and the Fresco disk cache). It then formats the total to
 * two decimals, stores the text in the activity's cacheSizeText and posts it to the
 * "qingchubendihuancun" settings item through postItemContent.
 */
package com.weltetia.app.mall.more;

import com.weltetia.jdsdk.network.toolbox.FileService;
import com.weltetia.common.utils.FileUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.image.JDFrescoUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 统计缓存目录的文件夹大小
 *
 */
final class CacheSizeCalculator implements Runnable {
    final MoreSettingActivity activity;

    CacheSizeCalculator(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Stays 0 when external storage is unavailable, so the total then counts only the internal
        // and Fresco caches.
        double externalCachePicSize = 0;
        double internalCachePicSize = 0;

        //获取外部缓存
        if (FileService.externalMemoryAvailable()) {
            final FileService.Directory externalDirectory = new FileService.Directory(FileService.getExternalDirectory("/image"), 2);
            File externalCacheDir = externalDirectory.getDir();
            if (Log.I) {
              Log.i("MoreSettingActivity", "external path = " + externalCacheDir.getPath());
            }
            externalCachePicSize = FileUtils.getDirSize(externalCacheDir);
            if (Log.I) {
              Log.i("MoreSettingActivity", "externalCachePicSize = " + externalCachePicSize);
            }
        }
        //获取手机内部缓存
        final FileService.Directory externalDirectory = new FileService.Directory(FileService.getInternalDirectory("/image", false), 1);
        File internalCacheDir = externalDirectory.getDir();
        if (Log.I) {
          Log.i("MoreSettingActivity", "internal path = " + internalCacheDir.getPath());
        }
        internalCachePicSize = FileUtils.getDirSize(internalCacheDir);
        if (Log.I) {
          Log.i("MoreSettingActivity", "internalCachePicSize = " + internalCachePicSize);
        }

        double fresscocache = FileUtils.getDirSize(JDFrescoUtils.getDiskCacheDir());

        double size = externalCachePicSize + internalCachePicSize + fresscocache;
        // At least one integer digit and exactly two decimals, so a total of 12.3456 formats as
        // "12.35".
        DecimalFormat df = new DecimalFormat("######0.00");

        // A total that rounds to "0.00", such as 0.004, is shown as "0M" rather than "0.00M";
        // 12.3456 instead gives "12.35M".
        activity.cacheSizeText = (("0.00".equals(df.format(size)) ? 0 : df.format(size)) + "M");
        // cacheSizeText is assigned first, so the activity keeps the same label that is posted
        // here.
        MoreSettingActivity.postItemContent(activity, activity.cacheSizeText,
                "qingchubendihuancun");
    }
}
