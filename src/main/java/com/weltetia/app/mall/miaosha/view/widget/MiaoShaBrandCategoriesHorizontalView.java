/*
 * A horizontally scrolling row of brand category tabs, built from a BrandTabEntity list and tagged
 * with each entity's id. setTabs rebuilds the row and selects the first tab. selectTab switches
 * the highlight, scrolls the chosen tab toward the centre and can notify an IndexCallback.
 * Selection is tracked twice, as an index in mCurrentPos and an id in selectedTabId, and both must
 * stay in step for deselection to find the previous tab.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.BrandTabEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class MiaoShaBrandCategoriesHorizontalView extends HorizontalScrollView {
    /**
     * The visible width of the row: the screen width minus 10dp on each side.
     */
    public static final int tabViewWidth = DPIUtil.getWidth() - DPIUtil.dip2px(10.0F) * 2;
    public static final int TAB_HEIGHT = DPIUtil.getWidthByDesignValue720(78);
    Context context;
    private LinearLayout mContainer;
    private List<BrandTabEntity> tabs;
    private int mCurrentPos = 0;

    public MiaoShaBrandCategoriesHorizontalView(Context context) {
        this(context, null);
    }

    public MiaoShaBrandCategoriesHorizontalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiaoShaBrandCategoriesHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The row's width is fixed to tabViewWidth, and the centring logic below measures against
        // that value rather than against the view's laid-out width.
        setLayoutParams(new LayoutParams(tabViewWidth, TAB_HEIGHT));
        this.addView(mContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TAB_HEIGHT));
    }

    public void setTabs(List<BrandTabEntity> tabs) {
        // A null or empty list keeps the existing tabs and selection.
        if (tabs == null || tabs.size() == 0) return;
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        this.tabs = tabs;

        int size = tabs.size();
        // Up to four tabs split the full width evenly using integer division; for example, a width
        // of 700 with 3 tabs gives each tab 233. With five or more tabs, each tab is a quarter of
        // the width less 60 design units, so the rest lie beyond the right edge and must be
        // scrolled to.
        LinearLayout.LayoutParams tabParam = new LinearLayout.LayoutParams(tabViewWidth / size, TAB_HEIGHT); // 默认平分宽度铺满
        if(size>4){ // 超过4个父容器可以显示不全了
            mContainer.setGravity(Gravity.LEFT);
            tabParam = new LinearLayout.LayoutParams((tabViewWidth-DPIUtil.getWidthByDesignValue720(60)) / 4, TAB_HEIGHT);
        }
        for (int i = 0, j = tabs.size(); i < j; i++) {
            BrandTabEntity tab = tabs.get(i);
            final View tabView = ImageUtil.inflate(R.layout.miaosha_brand_float_category_item, null);
            // The id is boxed into the tag. findViewWithTag matches with equals and returns the
            // first match, so duplicate ids would make later lookups hit the earlier tab.
            tabView.setTag(tab.id);
            TextView tabName = (TextView) tabView.findViewById(R.id.id_miaosha_brand_float_category_item_name_btn);
            LinearLayout.LayoutParams nameParam = new LinearLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(160), TAB_HEIGHT);
            tabName.setBackgroundResource(android.R.color.transparent);
            tabName.setText(tab.getCategoryName());
            tabName.setIncludeFontPadding(false);
            tabName.setTextColor(0xFF707070);
            tabName.setLayoutParams(nameParam);

            tabView.setOnClickListener(new BrandCategoryClickListener(this, tab, j));
            mContainer.addView(tabView, tabParam);
        }
        // The first tab is highlighted without calling the listener, and the index is reset to 0
        // to match.
        selectedTabId = tabs.get(0).id;
        updateTabState(true, selectedTabId, tabs.get(0));
        mCurrentPos = 0;
    }

    private int selectedTabId = -1;
    public boolean autoSelect = false;
    private IndexCallback onTabSelectedListener;

    public void setOnTabSelectedListener(IndexCallback listener) {
        onTabSelectedListener = listener;
    }

    /**
     * An index of -1, the current index, or one with no child view is ignored, and no callback
     * fires. Since mCurrentPos starts at 0, selecting 0 before any change does nothing.
     */
    public void selectTab(int index, boolean notify) {
        if(index == -1){
            return;
        }
        if(index == mCurrentPos){
            return;
        }
        View tab = mContainer.getChildAt(index);
        if (tab == null) return;
        int tabId = (int) tab.getTag();
        // The old tab is found through its id by indexOfTab, which returns -1 when that id is no
        // longer in tabs.
        updateTabState(false, selectedTabId, tabs.get(indexOfTab(selectedTabId)));
        updateTabState(true, tabId, tabs.get(index));
        keepSelectedTabInCenter(tabId);
        selectedTabId = tabId;
        mCurrentPos = index;
        if (onTabSelectedListener != null && notify) {
            onTabSelectedListener.onIndexSelected(mCurrentPos);
            onTabSelectedListener.onIndexChanged(getTabOffset(mCurrentPos));
        }
    }

    /**
     * Does a linear scan over tabs comparing ids; the first match wins, and -1 means not found.
     */
    final int indexOfTab(int tabId) {
        for (int i = 0, j = tabs.size(); i < j; i++) {
            if (tabId == tabs.get(i).id) {
                return i;
            }
        }
        return -1;
    }


    private void updateTabState(boolean selected, int tabId, BrandTabEntity tab) {
        // The tab view is found by its id tag, not by position.
        View tabView = mContainer.findViewWithTag(tabId);
        if (tabView == null || tab == null) return;
        TextView tabName = (TextView) tabView.findViewById(R.id.id_miaosha_brand_float_category_item_name_btn);
        tabView.setSelected(selected);
        if (selected) {
            tabName.setTextColor(0xFFF02B2B);
            tabName.setBackgroundResource(R.drawable.miaosha_brand_item_bg);
            tabName.getPaint().setFakeBoldText(true);
        } else {
            tabName.setTextColor(0xFF707070);
            tabName.setBackgroundResource(android.R.color.transparent);
            tabName.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Scrolls so the tab's left edge sits at (tabViewWidth - tabWidth) / 2, clamped to the
     * scrollable range. For example, with a width of 700, a tab width of 200, left 600, a current
     * scroll of 100 and content 1200 wide: the centre is 250, the target scroll is 350 and the
     * offset is 250. Because 350 is less than the maximum of 500, it scrolls by 250.
     */
    private void keepSelectedTabInCenter(int tabId) {
        if (mContainer == null) return;
        View tab = mContainer.findViewWithTag(tabId);
        if (tab == null) return;
        // Layout widths are read here, so before the first layout a width of 0 makes this return
        // early.
        if (mContainer.getWidth() <= tabViewWidth) return; // 如果总长度不超过父容器总长度则不需要跳动

        int tabWidth = tab.getWidth();
        int center = (tabViewWidth - tabWidth) / 2;
        if (tab.getLeft() > center) { // 仅当自身位置超过居中位置才动
            int shouldScroll = tab.getLeft() - center; // 自身位置减去居中位置就是需要滚动到的位置
            int offset = shouldScroll - getScrollX(); // 再减去当前已经滚动过的位置就是从当前坐标还需要滚动的距离
            if ((getScrollX() + offset) < (mContainer.getWidth() - tabViewWidth)) { // 滚动后仍然在可滚动区域之内
                smoothScrollBy(offset, 0);
            } else {
                offset = mContainer.getWidth() - getScrollX() - tabViewWidth; // 否则只滚动到最右端
                smoothScrollBy(offset, 0);
            }
        } else {
            // Tabs left of the centre point bring the row back to its start instead.
            if (getScrollX() != 0) {
                smoothScrollBy(-getScrollX(), 0); // 回到原点
            }
        }
    }

    private int getTabOffset(int index) {
        return 0;
    }

}
