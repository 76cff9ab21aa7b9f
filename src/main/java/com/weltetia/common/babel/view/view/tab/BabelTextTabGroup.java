/*
 * Fills a horizontal row with plain text tabs built from product tab entries. Each tab is styled
 * through applyStyle with a shared colour list and a state background: transparent when unchecked,
 * a thin bar in the checked colour when checked. getTab sizes each tab from its name and adds its
 * width to totalWidth.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ProductTabEntity;

import java.util.List;

public class BabelTextTabGroup extends BabelRadioGroup {
    private int tabHeight;
    private int textSize;
    private int padding;
    private int mSize;

    public BabelTextTabGroup(Context context, int tabHeight, int textSize, int padding) {
        super(context);
        setOrientation(HORIZONTAL);
        this.tabHeight = tabHeight;
        this.textSize = textSize;
        this.padding = padding;
    }

    public void addTab(List<ProductTabEntity> tabs, int uncheckedColor, int checkedColor) {
        removeAllViews();
        totalWidth = 0;
        // mSize is set before the loop because getTab divides the screen width by it.
        mSize = tabs == null ? 0 : tabs.size();
        if (mSize > 0) {
            ColorStateList colorStateList = BabelImgTextTab.createColorStateList(uncheckedColor, checkedColor);
            ColorDrawable uncheckedDrawable = new ColorDrawable(Color.TRANSPARENT);
            // This bar and the transparent fill are shared by all tabs, and each tab wraps them in
            // its own StateListDrawable.
            Drawable checkedDrawable = BabelImgTextTab.createColorBar(checkedColor);
            for (int i = 0; i < mSize; i++) {
                BabelImgTextTab babelTab = getTab(i, tabs.get(i).name);
                // applyStyle turns off check listening and no picture is loaded, so stateDrawable
                // stays null and onDraw draws the text normally.
                babelTab.applyStyle(colorStateList, BabelImgTextTab.createStateDrawable(uncheckedDrawable, checkedDrawable));
                babelTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                babelTab.setText(tabs.get(i).getName());
                addView(babelTab);
            }
        }
    }

    private BabelImgTextTab getTab(int id, String name) {
        BabelImgTextTab tab = new BabelImgTextTab(getContext());
        tab.setId(id);
        int maxWidth = 0;
        if (mSize > 0) {
            // Screen width divided by the tab count is the minimum width. For example, 1080 px and
            // 5 tabs give 216 px unless a name needs more.
            maxWidth = DensityUtils.getScreenWidth() / mSize;
        }
        tab.setPadding(0, 0, 0, 0);
        int width = measureWidth(name, padding, maxWidth, textSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, tabHeight);
        tab.setLayoutParams(params);
        // Summed here instead of in addTab, which only resets it before the loop.
        totalWidth += width;
        return tab;
    }
}
