/*
 * Receives an anchor's downloaded drawable, possibly on a download thread, and posts the update to
 * the anchor's handler.
 */
package com.weltetia.common.babel.view.view.tab;

import android.graphics.drawable.Drawable;

/**
 * 图文锚点的图片下载好后，回到主线程按锚点当前的选中状态显示它；没有图片时显示锚点名和该状态的颜色
 */
class AnchorCallback implements BabelRadioButton.DrawableCallback {
    final BabelImgTextAnchorGroup group;
    final BabelAnchor anchor;
    final String label;
    final int normalColor;
    final int selectedColor;

    AnchorCallback(BabelImgTextAnchorGroup group, BabelAnchor anchor, String label, int normalColor, int selectedColor) {
        this.group = group;
        this.anchor = anchor;
        this.label = label;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public void onDrawableReady(final Drawable drawable, final boolean isChecked) {
        anchor.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check state is compared again on the handler's thread. A drawable for the
                // checked look that arrives after the anchor became unchecked is dropped, so a
                // stale image does not replace the current one. On a match, applyImageOrText gets
                // the drawable, the label and the colour for that state.
                if (anchor.isChecked() == isChecked) {
                    anchor.applyImageOrText(drawable, label, isChecked ? selectedColor : normalColor);
                }
            }
        });
    }
}
