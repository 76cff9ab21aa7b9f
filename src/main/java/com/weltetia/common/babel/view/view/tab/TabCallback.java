/*
 * Defers a top-image tab's drawable update to the tab's handler.
 */
package com.weltetia.common.babel.view.view.tab;

import android.graphics.drawable.Drawable;

/**
 * 图上文下的tab的图片下载好后（可能在下载线程），回到主线程：图的状态与tab当前选中状态一致时，
 * 把它放在文字上方并显示tab名
 */
class TabCallback implements BabelRadioButton.DrawableCallback {
    final BabelImageTextTab tab;

    TabCallback(BabelImageTextTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDrawableReady(final Drawable drawable, final boolean isChecked) {
        tab.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A drawable for the other check state is dropped. On a match, the drawable is
                // placed first and the tab's own text is set again.
                if (tab.isChecked() == isChecked) {
                    tab.setTopDrawable(drawable);
                    tab.setText(tab.text);
                }
            }
        });
    }
}
