/*
 * Sums three folders: the external image cache when external storage is available, the internal
 * image cache and the image library's disk cache. It formats the total and posts the text to the
 * screen's handler, so only the view update runs there.
 */
package com.weltetia.app.mall.more;

import android.widget.TextView;

import com.weltetia.common.utils.FileUtils;
import com.weltetia.jdsdk.image.JDFrescoUtils;
import com.weltetia.jdsdk.network.toolbox.FileService;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Adds up the image cache folders and the Fresco disk cache and shows the total in the given view.
 */
final class CacheSizeLoader implements Runnable {
    final MoreActivity activity;
    final TextView sizeView;

    CacheSizeLoader(MoreActivity activity, TextView sizeView) {
        this.activity = activity;
        this.sizeView = sizeView;
    }

    @Override
    public final void run() {
        double size = 0;
        if (FileService.externalMemoryAvailable()) {
            File externalDir = new FileService.Directory(FileService.getExternalDirectory("/image"), 2).getDir();
            size += FileUtils.getDirSize(externalDir);
        }
        File internalDir = new FileService.Directory(FileService.getInternalDirectory("/image", false), 1).getDir();
        size += FileUtils.getDirSize(internalDir);
        size += FileUtils.getDirSize(JDFrescoUtils.getDiskCacheDir());
        // No grouping, at least one integer digit and exactly two decimals.
        DecimalFormat df = new DecimalFormat("######0.00");
        // A total that formats to 0.00 shows as 0M; otherwise, e.g., 3.5 gives 3.50M.
        final String text = ("0.00".equals(df.format(size)) ? 0 : df.format(size)) + "M";
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                sizeView.setText(text);
            }
        });
    }
}
