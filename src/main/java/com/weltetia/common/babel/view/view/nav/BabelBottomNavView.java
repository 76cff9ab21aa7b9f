/*
 * Builds a horizontal row of image tabs, one per navigation entity, with an enlarged,
 * bottom-aligned center tab when style is 1. addTab and addFloatTab store the style and side
 * reservation, drop the old tabs, rebuild the shared layout params from the screen width, and add
 * one tab per entity. addTab checks a position, while addFloatTab uses tabs that never check
 * themselves on click and forwards clicks to a listener. onConfigurationChanged reuses the stored
 * list, style and reservation to recompute the margins when the screen width changes.
 */
package com.weltetia.common.babel.view.view.nav;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.ComplexRadioGroup;
import com.weltetia.common.babel.model.entity.NavigationEntity;

import java.util.List;

public class BabelBottomNavView extends ComplexRadioGroup {
    private static final int ICON_W = DensityUtils.dip2px(49);
    private static final int CENTER_ICON_W = DensityUtils.dip2px(60);
    private static final int CENTER_ICON_H = DensityUtils.dip2px(70);
    /**
     * Kept from the last add call so onConfigurationChanged can recompute the margins on its own.
     */
    private int tabNavStyle = 0;
    private double posReservation = 0;
    private List<NavigationEntity> mNavigationEntityList;

    private int lastWidth;
    /**
     * Regular tabs after the first share these params; firParams also carries the side
     * reservation, and cerParams is used for the center tab of style 1.
     */
    private LinearLayout.LayoutParams params;
    private LinearLayout.LayoutParams firParams;
    private LinearLayout.LayoutParams cerParams;

    private String mActivityId;
    private String mPageId;

    public BabelBottomNavView(Context context) {
        super(context);
        init();
    }

    public BabelBottomNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        lastWidth = DensityUtils.getScreenWidth();
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setNavBackground(String color) {
        setNavBackground(BabelColorUtils.parseColor(color, Color.WHITE));
    }

    public void setNavBackground(int color) {
        // Layer 1, the solid color drawn on top, starts 6 px down, so only a 6 px band of the
        // transparent-to-dark gradient shows at the top; the gradient layer ends 49 dp above the
        // bottom. The 6 px top padding keeps the tabs under that band.
        Drawable[] drawables = new Drawable[2];
        drawables[0] = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00FFFFFF, 0x1A000000});
        drawables[1] = new ColorDrawable(color);
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        layerDrawable.setLayerInset(0, 0, 0, 0, DensityUtils.dip2px(49));
        layerDrawable.setLayerInset(1, 0, 6, 0, 0);
        setBackgroundDrawable(layerDrawable);
        setPadding(0, 6, 0, 0);
    }

    public void addTab(List<NavigationEntity> navigationEntityList, int position, int style, double reservation) {
        tabNavStyle = style;
        posReservation = reservation;
        // Negative positions fall back to the first tab.
        if (position < 0) {
            position = 0;
        }
        removeAllViews();
        this.mNavigationEntityList = navigationEntityList;
        if (mNavigationEntityList == null || mNavigationEntityList.isEmpty()) {
            return;
        }

        final int count = mNavigationEntityList.size();
        // Center index: 5 tabs give 2, the middle; 4 tabs give 2, right of middle; 1 tab gives 0,
        // so a lone style-1 tab gets cerParams rather than firParams.
        final int cer = navigationEntityList.size() / 2;
        initLayoutParam(count, style, reservation);

        for (int i = 0; i < count; i++) {
            BottomDraweeView imageView = new BottomDraweeView(getContext());
            imageView.setImages(mNavigationEntityList.get(i).tabDefaultImage, mNavigationEntityList.get(i).tabSelectedImage);
            if (style == 1 && i == cer) {
                imageView.setLayoutParams(cerParams);
            } else {
                imageView.setLayoutParams(i == 0 ? firParams : params);
            }
            addViewWithId(imageView, i);
        }
        check(position);
    }

    /**
     * Splits the free width into one gap per tab, from the screen width minus the reservation on
     * both sides. For example, with a 1080 px screen, no reservation, 5 tabs, ICON_W of 147 px and
     * CENTER_ICON_W of 180 px in style 1, the icons take 5*147+33 = 768 px, and each gap is
     * (1080-768)/5 = 62 px.
     */
    private int getLeftMargin(int count, int style, double reservation) {
        final int width = (int) (DensityUtils.getScreenWidth() - reservation * 2);
        final int wid = count * ICON_W + (style == 1 ? (CENTER_ICON_W - ICON_W) : 0);
        return (width - wid) / count;
    }

    public void addFloatTab(List<NavigationEntity> navigationEntityList, int position, int style, double reservation, OnClickListener listener) {
        tabNavStyle = style;
        posReservation = reservation;
        removeAllViews();
        clearCheckedId();
        this.mNavigationEntityList = navigationEntityList;
        if (mNavigationEntityList == null || mNavigationEntityList.isEmpty()) {
            return;
        }
        final int count = mNavigationEntityList.size();
        final int cer = navigationEntityList.size() / 2;
        initLayoutParam(count, style, reservation);
        // A negative position checks nothing and swaps the two images, so each tab rests on its
        // selected image.
        boolean invert = position < 0;
        for (int i = 0; i < count; i++) {
            FloatBottomDraweeView imageView = new FloatBottomDraweeView(getContext());
            imageView.setOnClickListener(listener);
            if (invert) {
                imageView.setImages(mNavigationEntityList.get(i).tabSelectedImage, mNavigationEntityList.get(i).tabDefaultImage);
            } else {
                imageView.setImages(mNavigationEntityList.get(i).tabDefaultImage, mNavigationEntityList.get(i).tabSelectedImage);
            }
            if (style == 1 && i == cer) {
                imageView.setLayoutParams(cerParams);
            } else {
                imageView.setLayoutParams(i == 0 ? firParams : params);
            }
            addViewWithId(imageView, i);
        }
        if (position >= 0) {
            check(position);
        }
    }


    public void setPageInfo(String activityId, String pageId) {
        mActivityId = activityId;
        mPageId = pageId;
    }

    public String getActivityId() {
        return mActivityId;
    }

    public String getPageId() {
        return mPageId;
    }

    public List<NavigationEntity> getNavigationEntityList() {
        return mNavigationEntityList;
    }

    /**
     * Builds new params objects, so existing tabs keep the old ones until setLayoutParams is
     * called again. The first margin is half a gap plus the reservation, e.g. 62/2 + 0 = 31 px.
     */
    private void initLayoutParam(int count, int style, double reservation) {
        final int margin = getLeftMargin(count, style, reservation);
        params = new LinearLayout.LayoutParams(ICON_W, ICON_W);
        params.leftMargin = margin;
        firParams = new LinearLayout.LayoutParams(ICON_W, ICON_W);
        firParams.leftMargin = (int) (margin / 2 + reservation);
        cerParams = new LinearLayout.LayoutParams(CENTER_ICON_W, CENTER_ICON_H);
        cerParams.leftMargin = margin;
        cerParams.gravity = Gravity.BOTTOM;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a width change, such as rotation, triggers a relayout; children are matched to
        // entities by index, in the order they were added.
        if (lastWidth != DensityUtils.getScreenWidth()) {
            lastWidth = DensityUtils.getScreenWidth();
            if (mNavigationEntityList == null || mNavigationEntityList.isEmpty()) {
                return;
            }
            final int count = mNavigationEntityList.size();
            final int cer = mNavigationEntityList.size() / 2;
            initLayoutParam(count, tabNavStyle, posReservation);
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (tabNavStyle == 1 && i == cer) {
                    view.setLayoutParams(cerParams);
                } else {
                    view.setLayoutParams(i == 0 ? firParams : params);
                }
            }
        }
    }
}
