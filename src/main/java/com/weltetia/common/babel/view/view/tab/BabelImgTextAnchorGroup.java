/*
 * Horizontal group of anchor tabs that show an image per checked state or fall back to a label
 * with an icon. For each AnchorEntity, addTab scales the width to tabHeight within a
 * quarter-screen limit and wraps the shared icon in a per-tab state drawable. getTab then
 * positions that icon for the label. After that, addTab attaches an AnchorCallback and starts the
 * image loads through setupAnchor. The summed width is handed to distributeTabs after the loop.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.utils.BabelNumUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.AnchorEntity;

import java.util.List;

/**
 * 用于可滑动的字/图锚点容器
 */
public class BabelImgTextAnchorGroup extends BabelRadioGroup {
    /**
     * Height used to scale each entity's image width; the tabs themselves fill the group's height.
     */
    private int tabHeight;

    public BabelImgTextAnchorGroup(Context context, int tabHeight) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        this.tabHeight = tabHeight;
    }

    /**
     * @param resId 图标资源id
     */
    public void addTab(final List<AnchorEntity> tabs, int checkedId, int resId, int normalColor, int selectedColor) {
        removeAllViews();
        int size = tabs != null ? tabs.size() : 0;
        if (size > 0) {
            int maxWidth = DensityUtils.getScreenWidth() >> 2;
            int groupWidth = 0;
            ColorDrawable defaultColor = new ColorDrawable(0);
            // One icon drawable is shared, and each tab gets its own state wrapper around it.
            Drawable iconDrawable = getResources().getDrawable(resId);
            for (int i = 0; i < size; i++) {
                int tabWidth = BabelNumUtils.getScaledWidth(tabs.get(i).height, tabs.get(i).width, tabHeight, maxWidth);
                groupWidth += tabWidth;
                String label = tabs.get(i).name;
                Drawable stateDrawable = BabelAnchor.createStateDrawable(defaultColor, iconDrawable);
                BabelAnchor anchor = getTab(i, tabWidth, stateDrawable, label);
                // Marks the anchor at index checkedId as the initial selection; no anchor is
                // marked when checkedId is out of range.
                anchor.initiallyChecked = i == checkedId;
                // The callback is attached before setupAnchor starts loading the images.
                anchor.setCallback(new AnchorCallback(this, anchor, label, normalColor, selectedColor));
                anchor.setupAnchor(tabs.get(i).tabPic, tabs.get(i).tabClickPic,
                        tabWidth, tabHeight, label, normalColor, selectedColor);
                // Matches the TEXT_SIZE that getTab used to place the icon beside the label.
                anchor.setTextSize(TypedValue.COMPLEX_UNIT_PX, BabelAnchor.TEXT_SIZE);
                anchor.setPadding(0, 0, 0, 0);
                addView(anchor);
            }

            ViewUtils.distributeTabs(this, groupWidth, size + 1);
        }
    }

    private BabelAnchor getTab(int id, int width, Drawable drawable, String text) {
        BabelAnchor anchor = new BabelAnchor(getContext());
        anchor.setId(id);
        anchor.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        // false stores the icon without showing it; it appears when applyImageOrText falls back to
        // text.
        anchor.setIcon(drawable, width, text, false);
        return anchor;
    }
}
