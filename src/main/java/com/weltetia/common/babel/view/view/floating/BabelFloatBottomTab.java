/*
 * Builds a bottom-anchored row of image tabs, one per NavigationEntity, in a strip 49dp plus 6 px
 * tall. setFloatBackground paints a solid color under the tabs with a 6 px shadow band above it.
 * addTab rebuilds all tabs on each call and marks the selected one by icon and by disabling its
 * clicks.
 */
package com.weltetia.common.babel.view.view.floating;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.view.view.tab.BabelImgTab;

import java.util.List;

public class BabelFloatBottomTab extends RadioGroup {

    List<NavigationEntity> mTabList;
    int mSize;
    String mActivityId;
    String mPageId;

    public BabelFloatBottomTab(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(49) + 6);
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);
    }

    public void setFloatBackground(String bgColorString) {
        // 0xFFFFFFFF, opaque white, is the fallback value passed to parseColor.
        int floatBgColor = BabelColorUtils.parseColor(bgColorString, 0xFFFFFFFF);
        // a thin shadow gradient on top of the solid background
        Drawable[] drawables = new Drawable[] {
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x00FFFFFF, 0x1A000000 }),
                new ColorDrawable(floatBgColor)
        };
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // The gradient layer is inset 49dp from the bottom, so it fills only the top 6 px of the
        // view. For example, if dip2px(49) is 147, the view is 153 px tall and the gradient covers
        // rows 0 to 5.
        layerDrawable.setLayerInset(0, 0, 0, 0, DensityUtils.dip2px(49));
        // The color layer starts 6 px down, and the matching top padding keeps the tabs inside
        // that colored 49dp strip.
        layerDrawable.setLayerInset(1, 0, 6, 0, 0);
        setBackgroundDrawable(layerDrawable);
        setPadding(0, 6, 0, 0);
    }

    public void addTab(List<NavigationEntity> data, int selectItem, String activityId, String pageId) {
        removeAllViews();
        mTabList = data;
        mActivityId = activityId;
        mPageId = pageId;
        // A null list counts as empty, which leaves the group with no tabs after removeAllViews.
        mSize = data != null ? data.size() : 0;
        if (mSize > 0) {
            // All tabs share this one params object, and each has weight 1, so they split the
            // width equally.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
            for (int i = 0; i < mSize; i++) {
                BabelImgTab imgTab = new BabelImgTab(getContext());
                imgTab.setPadding(0, 0, 0, 0);
                // A valid selectItem gives its own tab the selected image and every other tab the
                // default. For 3 tabs with selectItem 1 that is default, selected, default. An
                // out-of-range value such as -1 gives every tab the selected image.
                String iconUrl = (selectItem >= 0 && selectItem < mSize && selectItem != i) ? data.get(i).tabDefaultImage : data.get(i).tabSelectedImage;
                imgTab.setupTab(iconUrl, "", false, DensityUtils.dip2px(49), DensityUtils.dip2px(49), false);
                imgTab.setLayoutParams(params);
                // Tab ids are the list positions, 0 to size-1.
                imgTab.setId(i);
                imgTab.setOnClickListener(new TabClickListener(this));
                // The selected tab is made unclickable, so tapping it again does nothing.
                if (selectItem == i) {
                    imgTab.setClickable(false);
                }
                addView(imgTab);
            }
        }
    }

}
