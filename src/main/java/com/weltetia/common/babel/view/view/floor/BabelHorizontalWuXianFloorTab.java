/*
 * A horizontal tab floor for a feed that rebuilds its tab group whenever the floor number changes
 * and handles tab selection. update picks one of three tab group types from tabConfig.tabStyle,
 * sets its height and background, restores the floor's checked tab and then installs
 * TabCheckedChangeListener. onTabSelected records the checked tab in the floor entity and resets
 * the second-level tab. When the parent is a BabelFeedTabView, it also resizes the holdon top view
 * through setStateBit. It then posts a scroll request on EventBus, refreshes the engine, either
 * requests feed data or sets footer state 3, and logs the click. radioGroup, floorEntity and
 * position come from BabelHorizontalNormalTab.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.view.BabelFeedHoldonTopView;
import com.weltetia.common.babel.view.view.TabBackgroundDrawable;
import com.weltetia.common.babel.view.view.tab.BabelFeedTabView;
import com.weltetia.common.babel.view.view.tab.BabelImageTextTDGroup;
import com.weltetia.common.babel.view.view.tab.BabelImgTextTabGroup;
import com.weltetia.common.babel.view.view.tab.BabelTextTabGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

public class BabelHorizontalWuXianFloorTab extends BabelHorizontalNormalTab {
    /**
     * Starts at -1 so the first update always builds the tabs.
     */
    private int floorNum = -1;
    /**
     * Set in onTabSelected and sent with the scroll event only for tab style "2".
     */
    private int offset;
    private int normalTabHeight = DPIUtil.getWidthByDesignValue720(96);
    private int tdTabHeight = DPIUtil.getWidthByDesignValue720(202);
    /**
     * Becomes tdTabHeight for style "2" and normalTabHeight otherwise.
     */
    private int tabHeight = normalTabHeight;
    private int textSize = DPIUtil.getWidthByDesignValue720(28);
    private int imageTextGap = DPIUtil.getWidthByDesignValue720(26);
    private int padding = DPIUtil.getWidthByDesignValue720(20);
    private View tabParentView;

    public BabelHorizontalWuXianFloorTab(Context context) {
        super(context);
    }

    public BabelHorizontalWuXianFloorTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTabSelected(RadioGroup group, int checkedId_elevator) {
        // Button ids equal tab positions, so an id past the end of the tab list is ignored.
        if (floorEntity == null || floorEntity.tabList == null || checkedId_elevator >= floorEntity.tabList.size()) {
            return;
        }
        floorEntity.p_checkedTabPosition = checkedId_elevator;
        // Every new first-level tab starts at its first second-level tab.
        floorEntity.p_checkedSecondTabPosition = 0;
        String checkedSecondTabId = null;
        if (floorEntity.getCheckedSecondTab(0) != null) {
            checkedSecondTabId = floorEntity.getCheckedSecondTab(0).secondTabId;
        }
        floorEntity.setCheckedSecondTabId(checkedSecondTabId);
        // set offset
        if(tabParentView instanceof BabelFeedTabView){
            BabelFeedHoldonTopView holdonTopView = ((BabelFeedTabView)tabParentView).getHoldonTopView();
            if (floorEntity.tabList.get(floorEntity.p_checkedTabPosition).secondTabList != null && floorEntity.tabList.get(floorEntity.p_checkedTabPosition).secondTabList.size() > 1) {
                // With more than one second-level tab the 101 bit is set, turning 110 into 111 and
                // 100 into 101. Otherwise ANDing with 110 turns 111 into 110 and 101 into 100.
                holdonTopView.setStateBit(101, true);
                this.offset = DPIUtil.getWidthByDesignValue720(192); // see halfHeight in holdonTopView
            } else {
                holdonTopView.setStateBit(110, false);
                this.offset = DPIUtil.getWidthByDesignValue720(96); // see collapsedHeight in holdonTopView
            }
        }
        scrollToTop();
        floorEntity.babelEngine.notifyDataSetChanged();

        // An empty second-level tab id means there is nothing to load, so the footer shows its
        // no-data state instead.
        if (!TextUtils.isEmpty(checkedSecondTabId)) {
            floorEntity.babelEngine.requestFeedData();
        } else {
            floorEntity.babelEngine.setFooterState(3);
        }

        // getSrv is read from the tab at the checked position.
        JDMtaUtils.onClick(getContext(), "Babel_feedTab", floorEntity.p_activityId, floorEntity.tabList.get(checkedId_elevator).getSrv(), floorEntity.p_pageId);
    }

    public void setParent(View parentView) {
        this.tabParentView = parentView;
    }

    public void scrollToTop() {
        // 当检测到 是在holding feedTab的holdingTopView中, 不滑动到顶
        boolean needSlideOnScroll;
        try {
            // Any exception while checking is treated as not hosted, so the scroll still happens.
            needSlideOnScroll = (tabParentView != null && tabParentView.getParent() != null) ? !((tabParentView.getParent() instanceof FloatHoldonTopView)) : true;
        } catch (Exception e) {
            needSlideOnScroll = true;
        }
        if (needSlideOnScroll) {
            // Style "2" sends position + 1 and the offset set in onTabSelected. Every other style
            // sends position alone.
            if (floorEntity.tabConfig.tabStyle.equals("2")) {
                EventBus.getDefault().post(new ExpoEvent("scroll_to_position", floorEntity.p_babelId, position + 1, offset));
            } else {
                EventBus.getDefault().post(new ExpoEvent("scroll_to_position", floorEntity.p_babelId, position));
            }
        }
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        this.floorEntity = floorEntity;
        if (floorEntity.tabList == null) {
            return;
        }

        // With the same p_localFloorNum nothing is rebuilt, even if the tab data has changed.
        if (floorNum != floorEntity.p_localFloorNum) {
            floorNum = floorEntity.p_localFloorNum;
            removeAllViews();

            // Each parse is given a fallback color.
            int normalColor = BabelColorUtils.parseColor(this.floorEntity.tabConfig.tabBgColor, Color.WHITE);
            int unSelectColor = BabelColorUtils.parseColor(this.floorEntity.tabConfig.unSelectColor, Color.BLACK);
            int productLineColor = BabelColorUtils.parseColor(this.floorEntity.tabConfig.color, 0xfff02b2b);

            if ("0".equals(floorEntity.tabConfig.tabStyle)) {
                tabHeight = normalTabHeight;
                BabelTextTabGroup splTab = new BabelTextTabGroup(getContext(), tabHeight, textSize, padding);
                splTab.addTab(floorEntity.tabList, unSelectColor, productLineColor);
                radioGroup = splTab;
            } else if ("1".equals(floorEntity.tabConfig.tabStyle)) {
                tabHeight = normalTabHeight;
                BabelImgTextTabGroup splImageTab = new BabelImgTextTabGroup(getContext(), tabHeight);
                splImageTab.addTab(floorEntity.tabList, floorEntity.p_checkedTabPosition, textSize, unSelectColor, productLineColor);
                radioGroup = splImageTab;
            } else if ("2".equals(floorEntity.tabConfig.tabStyle)) {
                // wuxian tab
                tabHeight = tdTabHeight;
                BabelImageTextTDGroup splImageTextTDTab = new BabelImageTextTDGroup(getContext(), tabHeight, imageTextGap, padding);
                splImageTextTDTab.addTab(floorEntity.tabList, floorEntity.p_checkedTabPosition, unSelectColor, productLineColor);
                radioGroup = splImageTextTDTab;
            }

            // Style "1" gets a plain color. Styles "0" and "2" get a TabBackgroundDrawable sized
            // to the group's total width and tabHeight, with #f0f0f0 as its second color.
            if (floorEntity.tabConfig.tabStyle.equals("1")) {
                radioGroup.setBackgroundColor(normalColor);
            } else {
                TabBackgroundDrawable normalBg = new TabBackgroundDrawable(radioGroup.getTotalWidth(), tabHeight, normalColor, Color.parseColor("#f0f0f0"));
                ViewUtils.setBackground(radioGroup, normalBg);
            }

            // The view must already have layout params here, or this dereference fails.
            getLayoutParams().height = tabHeight;

            addView(radioGroup);
            // The listener is removed first so restoring the saved tab reaches no checked-change
            // listener, and therefore triggers no scroll or data request.
            radioGroup.setOnCheckedChangeListener(null);
            // Clearing first makes check take effect even when the group already records that id.
            radioGroup.clearCheck();
            radioGroup.check(floorEntity.p_checkedTabPosition);
            radioGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));

            // Re-clicking a tab raises an event only for the "shangpin_wuxianxiala" template.
            setClickScrollToTab(this.floorEntity.template.equals("shangpin_wuxianxiala"));
        }
    }

    private void setClickScrollToTab(boolean isClickScrollToTab){
        radioGroup.enableReClickEvent(isClickScrollToTab);
        radioGroup.setOnReClickListener(isClickScrollToTab ? new NormalTabReClickListener(this) : null);
    }

    /**
     * Only acts when the group is wider than the screen. For example, on a 720-wide screen a
     * 120-wide button gives a distance of 300. With a group 1500 wide the farthest scroll is 780.
     * A button at left 900 scrolls by 600, one at left 1300 stops at 780, and one at left 300 or
     * less returns to 0.
     */
    public final void keepSelectedTabInCenter(int checkedId_elevator) {
        if (radioGroup != null) {
            RadioButton selectedButton = (RadioButton) radioGroup.findViewById(checkedId_elevator);
            if (selectedButton != null && radioGroup.getWidth() > DPIUtil.getWidth()) {
                int distance = ((DPIUtil.getWidth() - selectedButton.getWidth()) >> 1);
                if (selectedButton.getLeft() > distance) {
                    int dx = selectedButton.getLeft() - distance - getScrollX();
                    if (getScrollX() + dx < radioGroup.getWidth() - DPIUtil.getWidth()) {
                        smoothScrollBy(dx, 0);
                    } else {
                        smoothScrollBy(radioGroup.getWidth() - getScrollX() - DPIUtil.getWidth(), 0);
                    }
                } else if(getScrollX() != 0){
                    smoothScrollBy(-getScrollX(), 0);
                }
            }
        }
    }
}
