/*
 * Runnable that decodes the view's bitmaps from the given resources, marks the view initialised,
 * then asks for a redraw in a way that works off the UI thread.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.content.res.Resources;

/**
 * 在子线程解码跑男与彩豆的图片，完成后重画。
 */
final class RunManLoader implements Runnable {

    final JdRunManView view;
    final Resources res;

    RunManLoader(JdRunManView view, Resources res) {
        this.view = view;
        this.res = res;
    }

    @Override
    public void run() {
        view.loadBitmaps(res);
        view.isInited = true;
        view.postInvalidate();
    }
}
