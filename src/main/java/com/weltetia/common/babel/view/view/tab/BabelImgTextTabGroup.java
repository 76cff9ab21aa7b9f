/*
 * Builds a horizontal row of picture tabs from product tab entries. It rebuilds all children on
 * each call. Each tab's width is worked out from the entry's size and the fixed tab height. The
 * summed width is kept in totalWidth.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.utils.BabelNumUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.ProductTabEntity;

import java.util.List;

public class BabelImgTextTabGroup extends BabelRadioGroup {
    private int tabHeight;

    public BabelImgTextTabGroup(Context context, int tabHeight) {
        super(context);
        setOrientation(HORIZONTAL);
        this.tabHeight = tabHeight;
    }

    public void addTab(List<ProductTabEntity> tabs, int selectPos, int textSize, int uncheckedColor, int checkedColor) {
        removeAllViews();
        totalWidth = 0;
        int count = tabs == null ? 0 : tabs.size();
        if (count > 0) {
            // A quarter of the screen width, for example 270 px on a 1080 px screen, is passed to
            // calculateWidth as maxWidth.
            final int maxWidth = DensityUtils.getScreenWidth() >> 2;
            for (int i = 0; i < count; i++) {
                int tabWidth = BabelNumUtils.calculateWidth(tabs.get(i).height, tabs.get(i).width, tabHeight, maxWidth);
                totalWidth += tabWidth;
                BabelImgTextTab babelTab = getTab(i, tabWidth, tabHeight);
                // Tab ids equal list indexes, so selectPos is compared against the index.
                babelTab.initiallyChecked = i == selectPos;
                String name = tabs.get(i).getName();
                // The callback is set before setup because setup's loadImage can call
                // notifyCallback straight away for an empty URL. If it were set later, that notice
                // would be lost.
                babelTab.setCallback(new TabClickListener(this, babelTab, name, uncheckedColor, checkedColor));
                babelTab.setup(tabs.get(i).defaultPicUrl, tabs.get(i).activePicUrl, tabWidth, tabHeight, name, uncheckedColor, checkedColor);
                babelTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                addView(babelTab);
            }
            ViewUtils.adjustGroupWidth(this, totalWidth, count + 1);
        }
    }

    private BabelImgTextTab getTab(int id, int width, int height) {
        BabelImgTextTab tab = new BabelImgTextTab(getContext());
        tab.setId(id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        tab.setLayoutParams(params);
        return tab;
    }
}
