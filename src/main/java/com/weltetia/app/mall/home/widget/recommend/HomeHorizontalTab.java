/*
 * Tab strip whose tabs are HomeImageTabView items built from a HomeTabItem list, white with a red
 * indicator by default, colors that floor data may override. setTabData must run before the parent
 * adds tabs, because addTextTab reads mTabList by position and measureTabWidth uses the padding
 * computed from it. With exactly two tabs, each takes half the screen with centered text.
 * Otherwise each tab is its text width plus padding on both sides, widened so the row fills the
 * screen when the texts are short.
 */
package com.weltetia.app.mall.home.widget.recommend;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.home.floor.common.utils.ColorUtils;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class HomeHorizontalTab extends HomePagerSlidingTabStrip {

    private static final int INDICATOR_COLOR = Color.parseColor("#F23030");   //默认指示器颜色
    /**
     * Half the screen width, used as each tab's width when there are exactly two tabs.
     */
    private final int screenHalfWidth = DPIUtil.getWidth() >> 1;
    private final int tabHeight = DPIUtil.getWidthByDesignValue750(88);
    private int defaultItemPadding = DPIUtil.getWidthByDesignValue750(20);    //标题左右留白
    private int mItemPadding = defaultItemPadding; //当前留白(与文案总长度相关)

    private List<HomeTabItem> mTabList;

    public HomeHorizontalTab(Context context) {
        this(context, null);
    }

    public HomeHorizontalTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHorizontalTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupStyle();
    }

    /**
     * 设置Tab默认样式
     */
    private void setupStyle() {
        selectedTabTextBold = true;
        setIndicatorColor(INDICATOR_COLOR);
        setBackgroundColor(Color.WHITE);
        setIndicatorHeight(DPIUtil.getWidthByDesignValue750(6));
        setTextSize(DPIUtil.getWidthByDesignValue750(28));
        setUnderlineColor(Color.TRANSPARENT);
        setDividerColor(Color.TRANSPARENT);
    }

    /**
     * @param hft 楼层数据(提供颜色)
     * @param tabList 需要渲染的tab数据
     */
    public void setTabData(HomeFloorNewModel hft, List<HomeTabItem> tabList) {
        mTabList = tabList;
        updateItemPadding();
        if (hft != null) {
            setIndicatorColor(ColorUtils.parseColor(hft.tabCkBottomLineColor, INDICATOR_COLOR));
            setBackgroundColor(ColorUtils.parseColor(hft.tabBgColor, Color.WHITE));
        }
    }

    /**
     * 根据文案总长度计算tab项的左右留白
     */
    private void updateItemPadding() {
        // Starts from the default each time, so a padding computed for an earlier, shorter list
        // does not carry over.
        mItemPadding = defaultItemPadding;

        if (mTabList != null && mTabList.size() > 0) {

            //需要避免左右留白过长 修改tab项的左右padding
            StringBuilder tabText = new StringBuilder();
            for (HomeTabItem homeTabItem : mTabList) {
                tabText.append(homeTabItem.showName);
            }
            rectPaint.setTextSize(tabTextSize);
            float textWidth = rectPaint.measureText(tabText.toString());
            // Spreads the leftover screen width over both sides of every tab: a 750 px screen, 450
            // px of text and 3 tabs give 300 / 6 = 50, which beats the default 20. If the texts
            // are wider than the screen the result is negative and the default stays.
            int maxPadding = (int) ((DPIUtil.getWidth() - textWidth) / (mTabList.size() * 2));
            mItemPadding = mItemPadding > maxPadding ? mItemPadding : maxPadding;
        }

        // The parent's tab padding and divider margin are zeroed because the spacing is built into
        // each tab's width in measureTabWidth.
        tabPadding = 0;
        dividerLeftRightMargin = 0;
    }

    @Override
    protected void addTextTab(final int position, final CharSequence title) {
        // The title is used only to measure width; the tab itself shows the item's showName.
        HomeImageTabView tabView = new HomeImageTabView(getContext(), mTabList.get(position));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(measureTabWidth(tabView, title, tabTextSize), tabHeight);
        tabView.setGravity(Gravity.CENTER);
        addTab(position, tabView, lp);
    }


    @Override
    protected void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View view = tabsContainer.getChildAt(i);
            // Only HomeImageTabView children get the selected or unselected style; other children
            // are left as they are.
            if(view instanceof HomeImageTabView){
                ((HomeImageTabView) view).applySelectedStyle(i == selectedPosition);
            }
        }
    }

    private int measureTabWidth(HomeImageTabView tabView, CharSequence title, int tabTextSize) {
        int width;
        rectPaint.setTextSize(tabTextSize);
        int textWidth = (int) rectPaint.measureText(title.toString());
        if (mTabList != null && mTabList.size() == 2) {
            // Subtraction binds tighter than the shift, so this is (half width - text width) / 2:
            // 375 and 100 give 137, the gap that centers the text.
            tabView.setTextOffset(screenHalfWidth - textWidth >> 1);
            width = screenHalfWidth;
        } else {
            tabView.setTextOffset(mItemPadding);
            // Padding is added on each side of the measured text.
            width = textWidth + (mItemPadding << 1);
        }
        return width;
    }

}
