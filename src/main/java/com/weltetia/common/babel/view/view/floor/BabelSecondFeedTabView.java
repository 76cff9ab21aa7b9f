/*
 * Shows the second-level filter tabs of the checked first-level feed tab as a horizontal list.
 * initView creates the adapter, so it must run before update. update shows the list only when the
 * checked tab has more than one second tab. It then sets or clears a state bit on the parent
 * BabelFeedTabView's holdon-top view and picks a background. scrollToTop posts a
 * scroll_to_position ExpoEvent on EventBus unless the parent is inside a FloatHoldonTopView.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelSecondFeedTabAdapter;
import com.weltetia.common.babel.view.view.TabBackgroundDrawable;
import com.weltetia.common.babel.view.view.tab.BabelFeedTabView;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级feed流筛选tab
 */

public class BabelSecondFeedTabView extends RecyclerView implements FloorView<FloorEntity> {

    /**
     * Starts empty and is given to the adapter; update later swaps in the real list with setDatas.
     */
    private List<ProductTabEntity> productTabs = new ArrayList<>();

    Context context;
    BabelSecondFeedTabAdapter tabAdapter;
    private View parentView;
    private TabBackgroundDrawable backgroundDrawable;
    FloorEntity floorEntity;
    /**
     * The floor position that is sent in scroll events.
     */
    private int position;

    public BabelSecondFeedTabView(Context context) {
        this(context, null);
    }

    public BabelSecondFeedTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void initView(String eventId) {
        // A fixed height, matching the height passed to each background drawable.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(96)));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);
        tabAdapter = new BabelSecondFeedTabAdapter(context, productTabs);
        setAdapter(tabAdapter);
        // The listener receives this view so a tab selection can reach it.
        tabAdapter.setListener(new FeedTabSelectListener(this));
    }

    @Override
    public void update(@NonNull FloorEntity data) {
        this.floorEntity = data;
        int index = data.p_checkedTabPosition;
        // The list appears only when the checked index lies within tabList and that tab has at
        // least two second tabs.
        if (data.tabList != null && index < data.tabList.size() &&
                data.tabList.get(index).secondTabList != null && data.tabList.get(index).secondTabList.size() > 1) {
            tabAdapter.bindFloorEntity(data);
            // This is a reference comparison, so data is replaced only when a different list
            // object arrives.
            if (tabAdapter.getDatas() != data.tabList.get(index).secondTabList) {
                tabAdapter.setDatas(data.tabList.get(index).secondTabList);
            }
            tabAdapter.notifyDataSetChanged();
            // Keeps the checked second tab in view after rebinding.
            scrollToPosition(data.p_checkedSecondTabPosition);
            setVisibility(VISIBLE);
            // When shown, a state bit is set on the parent's holdon-top view; when hidden, a
            // different bit is cleared.
            if (parentView instanceof BabelFeedTabView) {
                ((BabelFeedTabView) parentView).getHoldonTopView().setStateBit(101, true);
            }
        } else {
            setVisibility(GONE);
            if (parentView instanceof BabelFeedTabView) {
                ((BabelFeedTabView) parentView).getHoldonTopView().setStateBit(110, false);
            }
        }
        // The background colour is chosen in priority order: the feeds template's sub-tab colour,
        // then the floor background when sameColor is 1, else transparent. Colour parsing falls
        // back to transparent.
        if ("feeds".equals(data.p_templateAndStyleId) && data.tabConfig != null && data.tabConfig.subTabCfg != null) {
            backgroundDrawable = new TabBackgroundDrawable(
                    DPIUtil.getWidthByDesignValue720(96),
                    BabelColorUtils.parseColor(data.tabConfig.subTabCfg.tabBgColor, Color.TRANSPARENT));
        } else if (data.sameColor == 1) {
            backgroundDrawable = new TabBackgroundDrawable(
                    DPIUtil.getWidthByDesignValue720(96),
                    BabelColorUtils.parseColor(data.backgroundColor, Color.TRANSPARENT));
        } else {
            backgroundDrawable = new TabBackgroundDrawable(DPIUtil.getWidthByDesignValue720(96), Color.TRANSPARENT);
        }
        ViewUtils.setBackground(this, backgroundDrawable);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setParent(View element) {
        this.parentView = element;
    }

    final void scrollToTop() {
        boolean canScroll = true;
        try {
            // Scrolling is skipped while the parent is hosted in a FloatHoldonTopView; an
            // exception during this check leaves scrolling allowed.
            if (parentView != null && parentView.getParent() != null) {
                if (parentView.getParent() instanceof FloatHoldonTopView) {
                    canScroll = false;
                }
            }
        } catch (Exception exception){}
        if (canScroll) {
            // This needs update to have run with a tabConfig whose tabStyle is set. Style "2"
            // sends position + 1 with a 192-unit offset, while other styles send only position.
            if (floorEntity.tabConfig.tabStyle.equals("2")) {
                EventBus.getDefault().post(new ExpoEvent("scroll_to_position", floorEntity.p_babelId, position + 1, DPIUtil.getWidthByDesignValue720(192)));
            } else {
                EventBus.getDefault().post(new ExpoEvent("scroll_to_position", floorEntity.p_babelId, position));
            }
        }
    }
}
