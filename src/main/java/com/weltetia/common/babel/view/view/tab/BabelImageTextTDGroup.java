/*
 * Horizontal group of image-and-text tabs built from ProductTabEntity items. addTab clears the
 * group and totalWidth, then shares one text color list and one background mask across all tabs.
 * Each tab's width comes from measureWidth, starting from an equal share of the screen. The tab at
 * checkedId starts checked.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ProductTabEntity;

import java.util.List;

/**
 * 用于导航容器
 */
public class BabelImageTextTDGroup extends BabelRadioGroup {
    /**
     * Tab count for the current addTab call; getTab divides by it, so it is set before the loop
     * runs.
     */
    private int mSize;
    private int tabHeight;
    /**
     * Pixel size, applied with COMPLEX_UNIT_PX.
     */
    private int textSize;
    private int padding;

    public BabelImageTextTDGroup(Context context, int tabHeight, int textSize, int padding) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        this.tabHeight = tabHeight;
        this.textSize = textSize;
        this.padding = padding;
    }

    public void addTab(final List<ProductTabEntity> tabs, int checkedId, int textColor, int selectColor) {
        removeAllViews();
        totalWidth = 0;
        mSize = tabs != null ? tabs.size() : 0;
        if (mSize > 0) {
            ColorStateList stateList = BabelImgTextTab.createColorStateList(textColor, selectColor);
            ColorDrawable defaultDrawable = new ColorDrawable(0);
            Drawable mask = BabelImgTextTab.createClipColorDrawable(selectColor, 250);
            for (int i = 0; i < mSize; i++) {
                BabelImageTextTab directionTab = getTab(i, tabs.get(i).name);
                directionTab.initiallyChecked = i == checkedId;
                // A background state drawable is built per tab from the shared transparent default
                // and the mask.
                directionTab.setupTab(tabs.get(i).defaultPicUrl, tabs.get(i).activePicUrl,
                        tabs.get(i).width, tabs.get(i).height, tabs.get(i).getName(),
                        stateList, BabelImgTextTab.buildStateDrawable(defaultDrawable, mask, 250));

                directionTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // setupTab only stores the label, so the visible text is set here explicitly.
                directionTab.setText(tabs.get(i).getName());
                addView(directionTab);
            }
        }
    }

    private BabelImageTextTab getTab(int id, String text) {
        BabelImageTextTab tab = new BabelImageTextTab(getContext());
        tab.setId(id);
        // The base width is an equal share, e.g. a 1080px screen / 4 tabs = 270px, before
        // measureWidth adjusts it for the text and padding.
        int tabWidth = mSize > 0 ? DensityUtils.getScreenWidth() / mSize : 0;
        tab.setPadding(0, 0, 0, 0);
        tabWidth = measureWidth(text, padding, tabWidth, textSize);
        tab.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, tabHeight));
        // Accumulates the actual widths, so after the loop totalWidth covers all tabs.
        totalWidth += tabWidth;
        return tab;
    }
}
