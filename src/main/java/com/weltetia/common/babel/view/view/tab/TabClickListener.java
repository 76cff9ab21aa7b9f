/*
 * Applies an image-text tab's downloaded drawable directly on the calling thread, without posting
 * to a handler.
 */
package com.weltetia.common.babel.view.view.tab;

import android.graphics.drawable.Drawable;

/**
 * 图文tab的图片下载好后，按tab当前的选中状态显示它；没有图片时显示tab名和该状态的颜色
 */
class TabClickListener implements BabelRadioButton.DrawableCallback {
    final BabelImgTextTabGroup group;
    final BabelImgTextTab tab;
    final String name;
    final int uncheckedColor;
    final int checkedColor;

    TabClickListener(BabelImgTextTabGroup group, BabelImgTextTab tab, String name, int uncheckedColor, int checkedColor) {
        this.group = group;
        this.tab = tab;
        this.name = name;
        this.uncheckedColor = uncheckedColor;
        this.checkedColor = checkedColor;
    }

    @Override
    public void onDrawableReady(Drawable drawable, boolean isChecked) {
        // A result for the other check state is ignored. On a match, updateDisplay receives the
        // drawable, the name and the colour for that state.
        if (tab.isChecked() == isChecked) {
            tab.updateDisplay(drawable, name, isChecked ? checkedColor : uncheckedColor);
        }
    }
}
