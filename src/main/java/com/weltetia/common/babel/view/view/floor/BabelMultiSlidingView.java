/*
 * Shows a nested view pager for a floor, with an optional BabelMultiSlidingTab above it. update
 * rebuilds the adapter only when the local floor number changes; otherwise it just hands the
 * current RN manager to the existing adapter. The tab is created lazily, inserted at index 0 and
 * shown only for more than one tab. The pager height is the stored height, less the tab height
 * when the tab is visible, less startY when floorNum > 0. The height comes from setHeight or from
 * ContentSizeEvents on EventBus that match this floor's babelId, and the view receives these
 * events while it is attached.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.common.base.ContentSizeEvent;
import com.weltetia.common.babel.common.utils.BabelRNManager;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorBinder;
import com.weltetia.common.babel.presenter.contract.StartYHolder;
import com.weltetia.common.babel.view.adapter.BabelNestViewPagerAdapter;
import com.weltetia.common.babel.view.view.nesting.NestViewPagerView;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

/**
 * 可滑动楼层
 */

public class BabelMultiSlidingView extends NestViewPagerView implements StartYHolder, FloorBinder<FloorEntity> {

    /**
     * Starts at -1 so the first update always builds the adapter.
     */
    private int floorNum = -1;
    /**
     * Last height applied; it is 0 until setHeight or a size event supplies one.
     */
    private int height;
    private BabelMultiSlidingTab tab;
    private int tabHeight = DPIUtil.getWidthByDesignValue720(96);
    private int startY;
    private String babelId;

    private Context mContext;

    public BabelMultiSlidingView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView(String eventId) {

    }

    @Override
    public void update(@NonNull FloorEntity data) {
        this.babelId = data.p_babelId;
        // With no engine, null is passed to the adapter.
        BabelRNManager rnManager = null;
        if (data.babelEngine != null) {
            rnManager = data.babelEngine.getBabelRNManager();
        }
        if (floorNum != data.p_localFloorNum) {
            // floorNum is updated first so getPagerHeight uses the new number when deciding
            // whether to subtract startY.
            floorNum = data.p_localFloorNum;
            adapter = new BabelNestViewPagerAdapter(mContext, data.tabList, getPagerHeight(data, height));
            ((BabelNestViewPagerAdapter) adapter).setRNManager(rnManager);
            viewPager.setAdapter(adapter);
                if (data.tabList != null && data.tabList.size() > 1) {
                    if (tab == null) {
                        tab = new BabelMultiSlidingTab(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
                        tab.setLayoutParams(params);
                        tab.initView("");
                        // Index 0 places the tab above the pager.
                        addView(tab, 0);
                    }
                    tab.setVisibility(VISIBLE);
                    tab.update(data);
                    // update runs first so that useImageTabs and minWidth, which the tab's
                    // addTextTab reads, are already set when tabs are built.
                    tab.setViewPager(viewPager);
                } else if (tab != null) {
                    tab.setVisibility(GONE);
                }
        } else {
            if (adapter != null) {
                ((BabelNestViewPagerAdapter) adapter).setRNManager(rnManager);
            }
        }
        // Runs on every update so the pager height follows the current tab visibility.
        setHeight(height);
    }

    public boolean isLegal(@NonNull BabelExtendEntity extendEntity) {
        // Casts to FloorEntity, so any other BabelExtendEntity subtype throws ClassCastException.
        return isLegal((FloorEntity)extendEntity);
    }

    public void setHeight(int height) {
        this.height = height;
        boolean isHasTab = (tab != null && tab.getVisibility() == VISIBLE);
        // For example, height 1000 with a visible 96 tab, floorNum 3 and startY 50 gives 854.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - (isHasTab ? tabHeight : 0) - (floorNum > 0 ? startY : 0));
        viewPager.setLayoutParams(params);
    }

    private int getPagerHeight(FloorEntity data, int height) {
        // Judges the tab by the tab count in the data, because the tab may not exist yet.
        return height - ((data.tabList != null && data.tabList.size() > 1) ? tabHeight : 0) - (floorNum > 0 ? startY : 0);
    }

    public boolean isLegal(@NonNull FloorEntity data) {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check prevents a second registration when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only ContentSizeEvents whose message equals this floor's babelId are handled, and any other
     * type is ignored.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event.getMessage() != null && event instanceof ContentSizeEvent &&
            !TextUtils.isEmpty(babelId) && babelId.equals(event.getMessage())) {
            switch (event.getType()) {
                case "module_content_size_changed":
                    setHeight(((ContentSizeEvent) event).getContentHeight());
                    break;
                case "module_scroll_to_top":
                    scrollToTop();
                    break;
            }
        }
    }

    @Override
    public void setStartY(int startY) {
        // A new value affects the pager only on the next setHeight or update.
        this.startY = startY;
    }

    @Override
    public int getStartY() {
        return startY;
    }
}
