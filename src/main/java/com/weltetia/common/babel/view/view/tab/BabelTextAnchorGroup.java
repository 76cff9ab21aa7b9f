/*
 * Fills a horizontal row with one BabelAnchor per anchor entry. Every anchor shares one colour
 * list, one transparent drawable and one checked drawable taken from a resource id. Each anchor
 * gets the full height and an even share of the screen width, widened when its name needs more
 * room.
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
import com.weltetia.common.babel.model.entity.AnchorEntity;

import java.util.List;

/**
 * 楼层锚点TAB栏
 */
public class BabelTextAnchorGroup extends BabelRadioGroup {

    private int mSize;

    public BabelTextAnchorGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void addTab(List<AnchorEntity> tabs, int checkDrawId, int uncheckedColor, int checkedColor) {
        removeAllViews();
        // mSize must be set before the loop because getTab divides the screen width by it.
        mSize = tabs == null ? 0 : tabs.size();
        if (mSize > 0) {
            ColorStateList colorStateList = BabelAnchor.createColorStateList(uncheckedColor, checkedColor);
            ColorDrawable uncheckedDrawable = new ColorDrawable(Color.TRANSPARENT);
            // These two drawables are shared by every anchor; each anchor gets its own state
            // drawable built around them.
            Drawable checkedDrawable = getResources().getDrawable(checkDrawId);
            for (int i = 0; i < mSize; i++) {
                BabelAnchor anchor = getTab(i, BabelAnchor.createStateDrawable(uncheckedDrawable, checkedDrawable), tabs.get(i).name);
                anchor.initStyle(colorStateList, true);
                anchor.setTextSize(TypedValue.COMPLEX_UNIT_PX, BabelAnchor.TEXT_SIZE);
                anchor.setText(tabs.get(i).name);
                anchor.setPadding(0, 0, 0, 0);
                addView(anchor);
            }
        }
    }

    private BabelAnchor getTab(int id, Drawable drawable, String name) {
        BabelAnchor anchor = new BabelAnchor(getContext());
        anchor.setId(id);
        int maxWidth = 0;
        // Four or more anchors share the screen width minus 36 dp; fewer share the full width. If
        // 36 dp is 108 px on a 1080 px screen, six anchors get (1080 - 108) / 6 = 162 px and three
        // get 360.
        if (mSize >= 4) {
            maxWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(36.0f)) / mSize;
        } else if (mSize > 0) {
            maxWidth = DensityUtils.getScreenWidth() / mSize;
        }
        // This share is a floor: measureWidth widens the anchor when its name plus padding is
        // longer.
        int width = measureWidth(name, BabelAnchor.PADDING, maxWidth, BabelAnchor.TEXT_SIZE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        anchor.setLayoutParams(params);
        anchor.setIcon(drawable, width, name, true);
        return anchor;
    }
}
