/*
 * Horizontal group of image-only tabs. Each tab is scaled to the given height, with its width
 * limited by a quarter of the screen. The tabs are then spread across the group by distributeTabs.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.utils.BabelNumUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.ProductTabEntity;

import java.util.List;

/**
 * 多图
 */
public class BabelImgTabGroup extends BabelRadioGroup {
    public BabelImgTabGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void addTab(final List<ProductTabEntity> tabs, int max, int tabHeight) {
        removeAllViews();
        int size = tabs != null ? tabs.size() : 0;
        if (size > 0) {
            // max caps the count only when it is positive: 6 tabs with max 4 give 4, and 6 tabs
            // with max 0 give 6.
            size = size > max && max > 0 ? max : size;
            // A quarter of the screen, e.g. 270px on a 1080px screen, is passed as the width
            // limit.
            int tabMaxWidth = DensityUtils.getScreenWidth() >> 2;

            int groupWidth = 0;
            for (int i = 0; i < size; i++) {
                int tabWidth = BabelNumUtils.getScaledWidth(tabs.get(i).height, tabs.get(i).width, tabHeight, tabMaxWidth);
                groupWidth += tabWidth;
                BabelImgTab imgTab = getTab(i, tabWidth, tabHeight);
                // The checked image is used only when activePicUrl is non-empty.
                imgTab.setupTab(tabs.get(i).defaultPicUrl, tabs.get(i).activePicUrl, !TextUtils.isEmpty(tabs.get(i).activePicUrl), tabWidth, tabHeight, true);

                addView(imgTab);
            }

            // Called once, after all tabs are added, with their summed width.
            ViewUtils.distributeTabs(this, groupWidth, size + 1);
        }
    }

    private BabelImgTab getTab(int id, int width, int height) {
        BabelImgTab tab = new BabelImgTab(getContext());
        tab.setId(id);
        tab.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return tab;
    }
}
