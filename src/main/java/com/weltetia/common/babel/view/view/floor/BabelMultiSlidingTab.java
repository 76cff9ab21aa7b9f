/*
 * Shows a horizontal strip of tabs for a floor that has several tabs, built from a FloorEntity's
 * tabList and tabConfig. update applies the style once per local floor number. With one or no tab
 * it empties the strip and shrinks it to height 1; otherwise it picks image tabs (styleId "2") or
 * coloured text tabs with an indicator and a minimum width. addTextTab then builds each tab from
 * those settings and passes it to addTab, so update must run before the tabs are built.
 * updateTabStyles either uses the base styling or sets the checked state on radio-button children.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.ImageSizeUtil;
import com.weltetia.common.babel.common.utils.ViewUtil;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorBinder;
import com.weltetia.common.babel.view.view.tab.BabelImgTab;
import com.weltetia.common.babel.view.view.tab.BabelRadioButton;
import com.weltetia.common.widget.PagerSlidingTabStrip;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 可滑动多Tab
 */

public class BabelMultiSlidingTab extends PagerSlidingTabStrip implements FloorBinder<FloorEntity> {

    private FloorEntity floorEntity;
    /**
     * Starts at -1 so the first update always applies the style.
     */
    private int floorNum = -1;
    private int tabHeight = DPIUtil.getWidthByDesignValue720(96);
    private int textSize = DPIUtil.getWidthByDesignValue720(32);
    private int padding = DPIUtil.getWidthByDesignValue720(25);
    /**
     * Tab count from the last applied update; createImageTab uses it to bounds-check positions.
     */
    private int mSize;
    /**
     * Created on first measurement and reused for every later text tab.
     */
    private Paint paint;
    /**
     * Screen width split evenly across the tabs, e.g. 720 / 4 tabs = 180; it stays 0 until a
     * text-style update runs.
     */
    private int minWidth;
    private boolean useImageTabs;

    public BabelMultiSlidingTab(Context context) {
        super(context);
        // Zero colours make the inherited divider and underline transparent, and a zero tabPadding
        // means addTab adds no horizontal padding.
        dividerColor = 0;
        tabPadding = 0;
        underlineColor = 0;
    }

    @Override
    public void initView(String eventId) {
        // eventId is ignored; clicks on the strip go to a listener that holds this strip.
        setOnTabClickListener(new TabClickListener(this));
    }

    @Override
    public void update(@NonNull FloorEntity data) {
        this.floorEntity = data;
        // A repeat update for the same floor number, or one with a null tabList, only stores the
        // entity and changes no style.
        if (floorEntity.tabList != null && floorNum != data.p_localFloorNum) {
            floorNum = data.p_localFloorNum;
            mSize = floorEntity.tabList.size();

            // With one or no tab, the strip is hidden by emptying it and giving it a height of 1.
            if (mSize <= 1) {
                removeAllViews();
                setBackgroundDrawable(null);
                setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                return;
            }
            if (floorEntity.tabConfig != null) {
                if ("2".equals(this.floorEntity.tabConfig.styleId)) {
                    useImageTabs = true;
                    setIndicatorHeight(0);
                } else {
                    useImageTabs = false;
                    // Indicator thickness is 5% of the tab height using integer maths, e.g. 96 * 5
                    // / 100 = 4.
                    setIndicatorHeight(tabHeight * 5 / 100);
                    setTextColor(BabelColorUtils.parseColor(this.floorEntity.tabConfig.unSelectColor, Color.BLACK));
                    setSelectedTextColor(BabelColorUtils.parseColor(this.floorEntity.tabConfig.color, Color.RED));
                    setIndicatorColor(BabelColorUtils.parseColor(this.floorEntity.tabConfig.color, Color.RED));
                    setTextSize(textSize);
                    if (mSize > 0) {
                        this.minWidth = DPIUtil.getWidth() / mSize;
                    }
                }
                // The background colour applies to both styles and falls back to white.
                setBackgroundColor(BabelColorUtils.parseColor(this.floorEntity.tabConfig.tabBgColor, Color.WHITE));
            }
        }
    }

    @Override
    protected void addTextTab(int position, CharSequence title) {
        View view;
        if (useImageTabs) {
            view = createImageTab(position);
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            int width = measureWidth(title, padding, minWidth, textSize);
            textView.setLayoutParams(new LinearLayout.LayoutParams(width, tabHeight));
            view = textView;
        }
        addTab(position, view);
        // Width adjustment happens only once, after the last image tab is added.
        if (useImageTabs && position == tabCount - 1) {
            ViewUtil.adjustWidth(tabsContainer, ViewUtil.getViewWidth(tabsContainer), tabCount + 1);
        }
    }

    @Override
    protected void addTab(int position, View tabView) {
        tabView.setFocusable(true);
        // position is both the click index and the insertion index, so tabs must be added in
        // order.
        tabView.setOnClickListener(new TabViewClickListener(this, position));
        tabView.setPadding(tabPadding, 0, tabPadding, 0);
        tabsContainer.addView(tabView, position);
    }

    /**
     * Returns the text width plus padding on both sides, raised to minWidth when smaller. For
     * example, text 60 with padding 25 gives 110, which becomes 180 when minWidth is 180. Empty
     * text returns minWidth unchanged.
     */
    private int measureWidth(CharSequence text, int padding, int minWidth, int textSize) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setTextSize(textSize);
        int textWidth = minWidth;
        if (!TextUtils.isEmpty(text)) {
            textWidth = (int) paint.measureText(text.toString());
            if (textWidth + padding * 2 < minWidth && minWidth > 0) {
                textWidth = minWidth;
            } else {
                textWidth = textWidth + padding * 2;
            }
        }
        return textWidth;
    }

    private BabelImgTab createImageTab(int position) {
        BabelImgTab tab = new BabelImgTab(getContext());
        tab.setId(position);
        // A position outside the current tab list gets a bare tab with no size or images.
        if (floorEntity != null && floorEntity.tabList != null && mSize > 0 && position < mSize) {
            int imageWidth = ImageSizeUtil.getImageWidth(floorEntity.tabList.get(position).height,
                    floorEntity.tabList.get(position).width, tabHeight, DPIUtil.getWidth() >> 2);
            tab.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, tabHeight));
            // The flag is true only when the item has an active image URL.
            tab.setImages(floorEntity.tabList.get(position).defaultPicUrl,
                    floorEntity.tabList.get(position).activePicUrl,
                    !TextUtils.isEmpty(floorEntity.tabList.get(position).activePicUrl),
                    imageWidth, tabHeight, true);
        }
        return tab;
    }

    @Override
    protected void updateTabStyles() {
        if (!useImageTabs) {
            super.updateTabStyles();
        } else {
            // For image tabs, only children that are BabelRadioButton are updated, each checked
            // when its index equals selectedPosition.
            for (int i = 0; i < tabCount; i++) {
                View v = tabsContainer.getChildAt(i);
                if (v instanceof BabelRadioButton) {
                    ((BabelRadioButton) v).setChecked(i == selectedPosition);
                }
            }
        }
    }
}
