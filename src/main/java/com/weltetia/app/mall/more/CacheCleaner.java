package com.weltetia.app.mall.more;

import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.image.JDFrescoUtils;
import com.weltetia.jdsdk.network.toolbox.FileService;

/**
 * Clears the cached images and the Fresco disk cache, then measures the cache again.
 */
final class CacheCleaner implements Runnable {
    final MoreActivity activity;

    CacheCleaner(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FileService.clearAllCacheImages();
        JDFrescoUtils.clearDiskCache();
        new CacheSizeLoader(activity, (TextView) activity.findViewById(R.id.tv_loc_cache_pic_size)).run();
    }
}
