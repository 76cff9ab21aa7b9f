/*
 * Renders the tab strip for a multi-tab floor, taking its tab count, style and colours from a
 * FloorEntity. update records the entity and decides between text tabs and image tabs, setting the
 * colours, indicator and minimum width. The addTextTab override then builds either a centred
 * single-line TextView sized by measureWidth or an image tab sized from its picture dimensions,
 * and passes it to addTab. The useImageTabs, minWidth and mSize values set in update are read by
 * these callbacks, so update has to run before the tabs are built. With one tab or none, the strip
 * collapses to an empty view 1 pixel high.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelNumUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.tab.BabelImgTab;
import com.weltetia.common.babel.view.view.tab.BabelRadioButton;
import com.weltetia.common.widget.PagerSlidingTabStrip;

/**
 * 多Tab滑动
 */

public class BabelMultiSlidingTab extends PagerSlidingTabStrip implements FloorView<FloorEntity> {
    /**
     * Values scaled through DensityUtils.scaleSize: the padding on each side of a text label, the
     * strip height, and the label text size.
     */
    private int padding = DensityUtils.scaleSize(25);
    private int tabHeight = DensityUtils.scaleSize(96);
    private int textSize = DensityUtils.scaleSize(32);
    /**
     * Lower bound for a text tab's width, set in update to the screen width divided by the tab
     * count, e.g. 1080 / 4 = 270; it is 0 until then and for image tabs.
     */
    private int minWidth;
    FloorEntity entity;
    /**
     * Paint reused by measureWidth and created on its first call.
     */
    private Paint p;
    /**
     * Tab count of the current entity; createImageTab checks positions against it.
     */
    private int mSize;
    /**
     * -1 until the first update that has a tab list; update ignores entities whose p_localFloorNum
     * equals it.
     */
    private int floorNum = -1;

    public BabelMultiSlidingTab(Context context) {
        super(context);
        // The inherited divider colour, tab padding and underline colour are zeroed, so addTab
        // gives tabs no side padding.
        dividerColor = 0;
        tabPadding = 0;
        underlineColor = 0;
    }

    ///////////////////  Tab 样式  /////////////////////
    private boolean useImageTabs;

    @Override
    public void initView(String source) {
        setOnTabClickListener(new TabClickListener(this));
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        this.entity = entity;
        // Returns early when there is no tab list or this floor was already rendered, so binding
        // the same floor again does nothing.
        if (entity.tabList == null
                || floorNum == entity.p_localFloorNum){
            return;
        }
        // Recorded before the tabConfig check below, so a later update for this floor returns
        // early even if that entity carries a config.
        floorNum = entity.p_localFloorNum;

        mSize = entity.tabList.size();

        // One tab or none needs no strip: the children are removed and the view shrinks to full
        // width and 1 pixel high instead of being hidden.
        if (mSize <= 1){
            this.removeAllViews();
            setBackgroundDrawable(null);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        } else {
            if (entity.tabConfig == null){
                return;
            }

            // styleId "2" selects image tabs; any other value, including null, gives text tabs.
            useImageTabs = "2".equals(this.entity.tabConfig.styleId);

            if (useImageTabs){
                // Image tabs get no indicator bar; updateTabStyles shows their selection instead.
                setIndicatorHeight(0);

            } else {
                // Indicator is 5% of the tab height with integer division, e.g. a tabHeight of 96
                // gives 480 / 100 = 4.
                setIndicatorHeight(tabHeight * 5 / 100);
                setTextColor(BabelColorUtils.parseColor(this.entity.tabConfig.unSelectColor, 0xff000000));
                setSelectedTextColor(BabelColorUtils.parseColor(this.entity.tabConfig.color, 0xffff0000));
                setIndicatorColor(BabelColorUtils.parseColor(this.entity.tabConfig.color, 0xffff0000));
                setTextSize(textSize);
                if (mSize > 0){
                    minWidth = DensityUtils.getScreenWidth() / mSize;
                }
            }

            setBackgroundColor(BabelColorUtils.parseColor(this.entity.tabConfig.tabBgColor, 0xffffffff));
        }
    }

    /**
     * Add Tab. Image tabs get their position as id.
     *
     * @param position
     * @param title
     */
    @Override
    protected void addTextTab(int position, CharSequence title) {
        View tabView;
        // Image tabs size themselves in createImageTab; text tabs are sized here from the label
        // width, never narrower than minWidth.
        if(useImageTabs) {
            tabView = createImageTab(position);
        } else {
            tabView = new TextView(getContext());
            ((TextView) tabView).setText(title);
            ((TextView) tabView).setGravity(Gravity.CENTER);
            ((TextView) tabView).setSingleLine();
            int measureWidth = measureWidth(title, padding, minWidth, textSize);
            tabView.setLayoutParams(new LinearLayout.LayoutParams(measureWidth, tabHeight));
        }


        addTab(position, tabView);

        // Only after the last image tab is in place are the container, its current width and
        // tabCount + 1 passed to ViewUtils.distributeWidth.
        if (useImageTabs && position == tabCount -1){ // 最后一个刷新
            ViewUtils.distributeWidth(tabsContainer, ViewUtils.getViewWidth(tabsContainer), tabCount + 1);
        }
    }


    @Override
    protected void addTab(int position, View tabView){
        // Every tab, text or image, gets a TabItemClickListener bound to its position and is
        // inserted at that index.
        tabView.setFocusable(true);
        tabView.setOnClickListener(new TabItemClickListener(this, position));
        tabView.setPadding(tabPadding, 0, tabPadding, 0);
        tabsContainer.addView(tabView, position);
    }

    /**
     * 测量文字的长度
     *
     * @param text      text
     * @param padding   paddingLeft + paddingRight
     * @param space     居中排列时的长度
     * @param textSize  text size
     * @return width总宽度结果
     */
    private int measureWidth(CharSequence text, int padding, int space, int textSize) {
        if (p == null) {
            p = new Paint();
        }
        p.setTextSize(textSize);
        // Empty or null text keeps the given space as the width.
        int width = space;
        if (!TextUtils.isEmpty(text)) {
            int textWidth = (int) p.measureText(text.toString());
            // Label width plus padding on both sides wins when it does not fit in space or when
            // space is 0 or less; e.g. with padding 25 and space 270, a label 100 wide gives 270,
            // and a label 240 wide gives 290.
            if (2 * padding + textWidth >= space || space <= 0) {
                width = textWidth + 2 * padding;
            } else {
                width = space;
            }
        }
        return width;
    }

    /**
     * 图片Tab
     *
     * @param position tab position
     * @return 图片tab
     */
    private BabelImgTab createImageTab(int position) {
        BabelImgTab tabView = new BabelImgTab(getContext());
        tabView.setId(position);
        // Without a matching tab entry, the image tab is returned with no layout params and no
        // pictures.
        if (entity != null
                && entity.tabList != null
                && mSize > 0
                && position < mSize) {
            // Width comes from the picture's height and width, the strip height, and a quarter of
            // the screen width.
            int width = BabelNumUtils.calcWidth(
                    entity.tabList.get(position).height,
                    entity.tabList.get(position).width,
                    tabHeight, DensityUtils.getScreenWidth() >> 2);

            tabView.setLayoutParams(new LinearLayout.LayoutParams(width, tabHeight));
            // The third argument is true only when an active picture URL is present.
            tabView.setupTab(entity.tabList.get(position).defaultPicUrl,
                    entity.tabList.get(position).activePicUrl,
                    !TextUtils.isEmpty(entity.tabList.get(position).activePicUrl),
                    width,
                    tabHeight, true);
        }
        return tabView;
    }

    @Override
    protected void updateTabStyles() {
        if (!useImageTabs){
            super.updateTabStyles();
        } else {
            // Image tabs skip the superclass styling: each child that is a BabelRadioButton is
            // checked exactly when its index equals selectedPosition.
            for (int i = 0; i < tabCount; i++) {
                View v = tabsContainer.getChildAt(i);
                if (v instanceof BabelRadioButton){
                    boolean isSelected = (i == selectedPosition);
                    ((BabelRadioButton) v).setChecked(isSelected);
                }
            }
        }
    }
}
