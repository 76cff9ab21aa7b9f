/*
 * Hosts a floor's feed pages in a view pager, with an optional horizontal tab strip above it.
 * update rebuilds the pager adapter and the tab only when the local floor number changes;
 * otherwise it just hands the current RN manager to the existing adapter. The floor number is the
 * guard, and onConfigurationChanged resets it so that the next update rebuilds everything.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.adapter.BabelNestFeedsViewPagerAdapter;
import com.weltetia.common.babelrn.BabelRNManager;

public class BabelFeedsView extends BabelMultiSlidingView {
    private FloorEntity floorEntity;

    public BabelFeedsView(Context context) {
        super(context);
    }

    @Override
    protected void initTab(FloorEntity floorEntity) {
        if (tab == null) {
            // The strip is created once and placed at index 0 so it sits above the pager; later
            // calls only rebind it.
            tab = new BabelHorizontalFeedsTab(getContext());
            ((BabelHorizontalFeedsTab) tab).initView("");
            addView(tab, 0);
        }
        ((BabelHorizontalFeedsTab) tab).update(floorEntity);
        ((BabelHorizontalFeedsTab) tab).setPosition(floorEntity.getFirstAdapterPosition());
        ((BabelHorizontalFeedsTab) tab).setViewPager(viewPager);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resetting to -1 makes the next update rebuild the adapter for any floor number other
        // than -1.
        floorNum = -1;
        if (viewPager != null && adapter != null && adapter instanceof BabelNestFeedsViewPagerAdapter) {
            ((BabelNestFeedsViewPagerAdapter) adapter).refreshPage(viewPager.getCurrentItem());
        }
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        this.floorEntity = floorEntity;
        this.babelId = floorEntity.p_babelId;
        BabelRNManager rnManager = null;
        if (floorEntity.babelEngine != null) {
            rnManager = floorEntity.babelEngine.getBabelRNManager();
        }
        if (this.floorNum != floorEntity.p_localFloorNum) {
            this.floorNum = floorEntity.p_localFloorNum;
            adapter = new BabelNestFeedsViewPagerAdapter(mContext, floorEntity, this.getPagerHeight(floorEntity, this.height), floorEntity.p_babelPageInfo.isStagger());
            ((BabelNestFeedsViewPagerAdapter) adapter).setRNManager(rnManager);
            // The adapter must be set before initTab, because setViewPager throws
            // IllegalStateException when the pager has no adapter.
            viewPager.setAdapter(adapter);

            if (floorEntity.tabList != null && floorEntity.tabList.size() > 1) {
                initTab(floorEntity);
                tab.setVisibility(VISIBLE);
            } else if (tab != null) {
                tab.setVisibility(GONE);
            }
        } else if (adapter != null) {
            ((BabelNestFeedsViewPagerAdapter) adapter).setRNManager(rnManager);
        }
        // The tab's layout height, which the feeds tab sets from its style, is passed on as this
        // view's height.
        if (tab != null && tab.getLayoutParams() != null) {
            this.setHeight(tab.getLayoutParams().height);
        }
    }
}
