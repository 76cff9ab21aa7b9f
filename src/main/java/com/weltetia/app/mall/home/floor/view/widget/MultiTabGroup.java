/*
 * Builds a horizontal row of tabs from a list of entities, reusing one cached item view per index,
 * and keeps one of them selected. Each tab is given the same width: the caller's row width, raised
 * to a minimum that depends on how many tabs there are. Clicks move the selection and report old
 * and new tabs to a TabCheckListener, with a time gate against rapid switching. The group also
 * records whether every tab's images have loaded, and items ask it for this to choose between text
 * and image display.
 */
package com.weltetia.app.mall.home.floor.view.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.entity.MultiTabItemEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class MultiTabGroup extends LinearLayout {

    /**
     * Widths and spacing are in design units and are turned into screen pixels with
     * FloorSizeUtil.toScreenPx before use.
     */
    private static final int sTwoTab = 348;
    private static final int sThreeTab = 228;
    private static final int sMoreTab = 240;

    public static final int sTabSpace = 12;
    private static final int sOneTab = 708;
    private static final int sTextWidth = 180;
    /**
     * Static and rebuilt on every initTab call, holding the scaled minimum widths for one, two,
     * three and more tabs.
     */
    private static int[] sTabWidthArr;
    private List<MultiTabItemEntity> mTabList;
    /**
     * Reset to false by initTab and set to true only by checkAllImgLoad, once every child tab
     * reports both images loaded.
     */
    private AtomicBoolean allTabImgComplete = new AtomicBoolean(false);
    /**
     * Item views are keyed by position and kept across initTab calls, so rebinding reuses views
     * instead of creating new ones.
     */
    private SparseArray<MultiTabItem> mCacheTabs = new SparseArray<>(8);
    MultiTabItem mSelectTab;
    TabCheckListener mCheckListener;
    /**
     * Tab可再次点击的时间点，在此之前的点击不生效
     */
    static long tabChangeTime;


    public MultiTabGroup(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setOnCheckListener(TabCheckListener listener) {
        mCheckListener = listener;
    }

    /**
     * Rebuilds the row from scratch, and the selection callbacks fire synchronously at the end of
     * this call.
     */
    public void initTab(@NotNull List<MultiTabItemEntity> tabInfo, int rowWidth) {
        removeAllViews();
        allTabImgComplete.set(false);
        mTabList = tabInfo;
        final int count = mTabList.size();
        if (count <= 0) {
            return;
        }
        sTabWidthArr = new int[]{
                FloorSizeUtil.toScreenPx(sOneTab),
                FloorSizeUtil.toScreenPx(sTwoTab),
                FloorSizeUtil.toScreenPx(sThreeTab),
                FloorSizeUtil.toScreenPx(sMoreTab),
        };
        // Picks the minimum width by tab count: two tabs use index 1 (348 units), and five tabs
        // are capped at index 3 (240 units).
        final int totalHope = sTabWidthArr[count <= 3 ? count - 1 : 3];
        rowWidth = rowWidth < totalHope ? totalHope : rowWidth;
        MultiTabItem tabview;
        for (int i = 0; i < count; i++) {
            tabview = mCacheTabs.get(i);
            if (tabview == null) {
                tabview = new MultiTabItem(getContext(), i);
                mCacheTabs.put(i, tabview);
            }
            LayoutParams lp = new LayoutParams(rowWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.leftMargin = i == 0 ? 0 : FloorSizeUtil.toScreenPx(sTabSpace);
            addView(tabview, lp);
            MultiTabItemEntity info = mTabList.get(i);
            // Subtraction binds tighter than the shift, so this is (rowWidth - text width) / 2 per
            // side: a 400 px row with a 180 px text width gives 110 px.
            tabview.bind(this, info, rowWidth - FloorSizeUtil.toScreenPx(sTextWidth) >> 1);
            tabview.setOnClickListener(mClickListener);
            // Tab 0 is the default, and any later entry with isSelect set replaces it, so the last
            // flagged entry wins.
            if (i == 0 || info.isSelect) {
                mSelectTab = tabview;
            }
            // Every tab is cleared here and only the chosen one is selected after the loop, so
            // exactly one ends up selected.
            tabview.setSelect(false);
        }
        // Clicks are ignored for 200 ms after a rebuild.
        tabChangeTime = SystemClock.elapsedRealtime() + 200;
        if (mSelectTab != null) {
            mSelectTab.setSelect(true);
            if (mCheckListener != null) {
                // old is null because this is the initial selection rather than a change.
                mCheckListener.onCheck(null, mSelectTab);
                mCheckListener.onScrollTo(mSelectTab);
            }
        }
    }

    /**
     * 所有Tab的图片是否都已加载完成
     */
    public boolean allImgLoadComplete() {
        return allTabImgComplete.get();
    }

    /**
     * 检查所有Tab的图片是否都已加载完成，完成后刷新各Tab的状态
     */
    public void checkAllImgLoad() {
        // Once the flag is set, later calls do nothing until initTab resets it.
        if (allTabImgComplete.get()) {
            return;
        }
        final int count = getChildCount();
        // Waits until every entry has a child view; otherwise there is nothing complete to check
        // yet.
        if (mTabList == null || count < mTabList.size()) {
            return;
        }
        View view;
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            if (!(view instanceof MultiTabItem) || !((MultiTabItem) view).isImagesLoaded()) {
                return;
            }
        }
        // The flag is set before the refresh so that each item's refreshState sees it and switches
        // to image mode.
        allTabImgComplete.set(true);
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            if (view instanceof MultiTabItem) {
                ((MultiTabItem) view).refreshState();
            } else {
                break;
            }
        }
    }

    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Ignores the current tab, views that are not tabs, and clicks that come before the
            // gate time.
            if (v != mSelectTab && v instanceof MultiTabItem
                    && SystemClock.elapsedRealtime() > tabChangeTime) {
                mSelectTab.setSelect(false);
                MultiTabItem old = mSelectTab;
                mSelectTab = (MultiTabItem) v;
                mSelectTab.setSelect(true);
                if (mCheckListener != null) {
                    mCheckListener.onCheck(old, mSelectTab);
                }
                // After a switch, further clicks are blocked for 500 ms.
                tabChangeTime = SystemClock.elapsedRealtime() + 500;
            }
        }
    };

    public interface TabCheckListener {
        void onCheck(MultiTabItem old, MultiTabItem cur);

        void onScrollTo(MultiTabItem tab);
    }
}
