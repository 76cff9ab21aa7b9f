/*
 * Runnable that hands its url and view to JDImageUtils.displayImage. The other arguments are null,
 * false and null, plus a CrashUploader built from this task.
 */
package com.weltetia.app.mall.personel.home.util;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.utils.JDImageUtils;

final class ImageLoadTask implements Runnable {
    final String url;
    final SimpleDraweeView view;

    ImageLoadTask(String url, SimpleDraweeView simpleDraweeView) {
        this.url = url;
        this.view = simpleDraweeView;
    }

    public final void run() {
        JDImageUtils.displayImage(this.url, this.view, null, false, new CrashUploader(this), null);
    }
}
