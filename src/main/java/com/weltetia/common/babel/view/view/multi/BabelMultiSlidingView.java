/*
 * Shows a floor as an optional tab strip stacked above a nested view pager whose pages come from
 * the floor's tab list. update builds a new BabelNestViewPagerAdapter only when the floor number
 * changes. It shows a BabelMultiSlidingTab bound to the pager when there are two or more tabs, or
 * hides an existing one otherwise, then sizes the pager through setHeight. The height comes from
 * the parent, read on attach and followed through a layout listener that stays on the parent until
 * detach. startY is subtracted from the pager height for floor numbers above 0. EventBus
 * scroll-to-top events that match babelId call scrollToTop.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.presenter.view.PositionProvider;
import com.weltetia.common.babel.view.adapter.BabelNestViewPagerAdapter;
import com.weltetia.common.babel.view.view.nesting.NestViewPagerView;
import com.weltetia.common.babelrn.BabelRNManager;

import de.greenrobot.event.EventBus;

/**
 * 多tab滑动Tab+多个ViewPager
 */

public class BabelMultiSlidingView extends NestViewPagerView implements PositionProvider, FloorView<FloorEntity> {
    protected Context mContext;

    /**
     * Last height passed to setHeight, covering strip and pager together; 0 until a positive
     * parent height is seen.
     */
    protected int height;
    protected int tabHeight = DensityUtils.scaleSize(96);

    private FloorEntity entity;
    protected ViewGroup tab;
    /**
     * Vertical offset of the module, set through setStartY and subtracted only while floorNum > 0.
     */
    protected int startY;

    /**
     * -1 until the first update; a different p_localFloorNum rebuilds the adapter and strip.
     */
    protected int floorNum = -1;
    protected String babelId;

    public BabelMultiSlidingView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView(String source) {

    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        this.entity = entity;
        babelId = entity.p_babelId;
        // Null when the entity has no engine; it is still handed to the adapter.
        BabelRNManager businessDataManager = (entity.babelEngine != null) ? entity.babelEngine.getBabelRNManager() : null;
        if (floorNum != entity.p_localFloorNum) {
            floorNum = entity.p_localFloorNum;
            // Pager height uses the last known height and the new floorNum; e.g. height 1000, two
            // or more tabs, tabHeight 96, startY 50 and floorNum 3 give 1000 - 96 - 50 = 854.
            adapter = new BabelNestViewPagerAdapter(mContext, entity.tabList, getPagerHeight(entity, height), entity.p_babelPageInfo.isStagger());
            ((BabelNestViewPagerAdapter) adapter).setRnManager(businessDataManager);
            viewPager.setAdapter(adapter);

            // A strip is only made for two or more tabs; otherwise a strip left from an earlier
            // floor is hidden, so setHeight stops reserving its height.
            if (entity.tabList != null && entity.tabList.size() > 1){
                initTab(entity);
                tab.setVisibility(VISIBLE);
            }else if (tab != null){
                tab.setVisibility(GONE);
            }
        } else if (adapter != null){
            ((BabelNestViewPagerAdapter) adapter).setRnManager(businessDataManager);
        }
        // Runs on every update, even for the same floor, so the pager is laid out again with the
        // stored height.
        setHeight(height);
    }

    protected void initTab(FloorEntity entity){
        // The strip is created once and inserted at index 0, above the pager; later calls reuse it
        // and only rebind the entity and pager.
        if (tab == null){
            tab = new BabelMultiSlidingTab(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight);
            tab.setLayoutParams(layoutParams);
            ((BabelMultiSlidingTab)tab).initView("");
            addView(tab, 0);
        }
        ((BabelMultiSlidingTab)tab).update(entity);
        ((BabelMultiSlidingTab) tab).setViewPager(viewPager);
    }

    public void setHeight(int n) {
        height = n;
        // The strip height is subtracted only while the strip is visible; e.g. n 1000, tabHeight
        // 96, floorNum 3 and startY 50 give 1000 + 1 - 96 - 50 = 855.
        int finalHeight = n + 1 - ((tab !=null && tab .getVisibility() == VISIBLE) ? tabHeight : 0);

        if (floorNum > 0) {
            finalHeight -= startY;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, finalHeight);
        viewPager.setLayoutParams(layoutParams);
    }

    protected int getPagerHeight(FloorEntity entity, int n){
        return n - ((entity.tabList != null && entity.tabList.size() > 1) ? tabHeight: 0) - (floorNum > 0 ? startY : 0) ;
    }


    @Override
    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guards against registering twice when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Adopts the parent's height when it is positive and different, then follows the parent's
        // layout changes.
        if (getParent() != null) {
            int height = ((ViewGroup) getParent()).getHeight();
            if (height > 0 && height != this.height) {
                setHeight(height);
            }
            ((View) getParent()).addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the same listener instance that was added on attach.
        if (getParent() != null) {
            ((View) getParent()).removeOnLayoutChangeListener(layoutChangeListener);
        }
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings({"unused", "UnusedDeclaration"})
    public void onEventMainThread(BaseEvent event) {
        // Only ExpoEvents with a non-null message are considered, and of their types only
        // "module_scroll_to_top" does anything.
        if (event.getMessage() != null && event instanceof ExpoEvent) {
            if (!TextUtils.isEmpty(babelId)
                    && babelId.equals(event.getMessage())){ // 仅处理指定活动的事件
                switch (event.getType()) {
                    case "module_scroll_to_top":
                        scrollToTop();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Kept in a field so that the instance added to the parent on attach can be removed on detach.
     */
    private OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener(this);

    /**
     * 获取模块Y轴的偏移量
     */
    @Override
    public int getStartY() {
        return startY;
    }

    /**
     * 设置模块Y轴的偏移量.
     *
     * @param startY Y轴的偏移量
     */
    @Override
    public void setStartY(int startY) {
        // The pager is not resized here; the new offset takes effect at the next setHeight or
        // adapter rebuild.
        this.startY = startY;
    }
}
