/*
 * Keeps AuthorPageView sized to its parent. On each global layout it reads the parent height, and
 * if that height is nonzero and differs from the last one applied, it calls setHeight directly on
 * the main thread or posts a SetHeightTask from any other thread.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.os.Looper;
import android.view.ViewTreeObserver;

final class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AuthorPageView pageView;

    HeightLayoutListener(AuthorPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onGlobalLayout() {
        int height = pageView.getParentHeight();
        if (height > 0) {
            if (pageView.parentHeight != height) {
                Looper looper = Looper.myLooper();
                Looper mainLooper = Looper.getMainLooper();
                if (looper == mainLooper) {
                    pageView.setHeight(height);
                } else {
                    pageView.post(new SetHeightTask(this, height));
                }
            }
        }
    }
}
