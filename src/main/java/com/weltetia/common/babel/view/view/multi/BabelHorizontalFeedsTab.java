/*
 * Horizontal first-level tab strip for a feed floor, kept in step with a view pager. update builds
 * a radio group for one of three tab styles, sizes the strip to that style's height, and attaches
 * click, re-click and checked-change listeners; setViewPager adds a page-change listener to the
 * pager. A tap stores the index in the floor entity's p_checkedTabPosition, scrolls the pager and
 * logs the click. initView must run before setViewPager, since it creates the page-change
 * listener.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.view.TabBackgroundDrawable;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalNormalTab;
import com.weltetia.common.babel.view.view.tab.BabelImageTextTDGroup;
import com.weltetia.common.babel.view.view.tab.BabelImgTextTabGroup;
import com.weltetia.common.babel.view.view.tab.BabelTextTabGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class BabelHorizontalFeedsTab extends BabelHorizontalNormalTab {
    protected ViewPager pager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int floorNum = -1;
    /**
     * These sizes are scaled pixels computed at construction; onConfigurationChanged recomputes
     * them before rebuilding.
     */
    private int normalTabHeight = DensityUtils.scaledPx(96.0F);
    private int imageTabHeight = DensityUtils.scaledPx(202.0F);
    private int tabHeight = normalTabHeight;
    private int textSize = DensityUtils.scaledPx(28.0F);
    private int imageTabGap = DensityUtils.scaledPx(26.0F);
    private int padding = DensityUtils.scaledPx(20.0F);

    public BabelHorizontalFeedsTab(Context context) {
        super(context);
    }

    public BabelHorizontalFeedsTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void resetLayout() {
    }

    @Override
    public void initView(String tag) {
        super.initView(tag);
        pageChangeListener = new FeedsPageChangeListener(this);
    }

    @Override
    protected void onTabSelected(RadioGroup group, int checkedTabPosition) {
        // Positions past the end of the list and a floor with no tabs are ignored, so the entity,
        // the pager and the click log stay untouched.
        if (floorEntity == null || floorEntity.tabList == null || checkedTabPosition >= floorEntity.tabList.size()) {
            return;
        }
        // The position is written back to the shared floor entity, where other views such as the
        // second-tab row read the checked tab.
        floorEntity.p_checkedTabPosition = checkedTabPosition;
        if (pager != null) {
            pager.setCurrentItem(checkedTabPosition, true);
        }
        JDMtaUtils.onClick(getContext(), "Babel_feedTab", floorEntity.p_activityId, floorEntity.tabList.get(checkedTabPosition).getSrv(),
                floorEntity.p_pageId);
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        this.floorEntity = floorEntity;
        // The strip is rebuilt only when the tab list exists and the floor number has changed;
        // repeated updates for the same floor just rebind floorEntity.
        if (floorEntity.tabList != null && (this.floorNum != floorEntity.p_localFloorNum)) {
            this.floorNum = floorEntity.p_localFloorNum;
            removeAllViews();
            // The colours fall back to a white background, black unselected text and a fixed ARGB
            // selected colour.
            int tabBgColor = BabelColorUtils.getColor(this.floorEntity.tabConfig.tabBgColor, Color.WHITE);
            int unSelectColor = BabelColorUtils.getColor(this.floorEntity.tabConfig.unSelectColor, Color.BLACK);
            int color = BabelColorUtils.getColor(this.floorEntity.tabConfig.color, 0xFFF02B2B);
            if ("0".equals(floorEntity.tabConfig.tabStyle)) {
                tabHeight = normalTabHeight;
                BabelTextTabGroup tabGroup = new BabelTextTabGroup(getContext(), tabHeight, textSize, padding);
                tabGroup.addTab(floorEntity.tabList, unSelectColor, color);
                radioGroup = tabGroup;
            } else if ("1".equals(floorEntity.tabConfig.tabStyle)) {
                tabHeight = normalTabHeight;
                BabelImgTextTabGroup tabGroup = new BabelImgTextTabGroup(getContext(), tabHeight);
                tabGroup.addTab(floorEntity.tabList, floorEntity.p_checkedTabPosition, textSize, unSelectColor, color);
                radioGroup = tabGroup;
            } else if ("2".equals(floorEntity.tabConfig.tabStyle)) {
                tabHeight = imageTabHeight;
                BabelImageTextTDGroup tabGroup = new BabelImageTextTDGroup(getContext(), tabHeight, imageTabGap, padding);
                tabGroup.addTab(floorEntity.tabList, floorEntity.p_checkedTabPosition, unSelectColor, color);
                radioGroup = tabGroup;
            }
            // Style 1 gets a flat background colour; the other styles get a drawable sized to the
            // group's total width and the tab height.
            if (floorEntity.tabConfig.tabStyle.equals("1")) {
                radioGroup.setBackgroundColor(tabBgColor);
            } else {
                TabBackgroundDrawable drawable = new TabBackgroundDrawable(radioGroup.getTotalWidth(), tabHeight, tabBgColor, Color.parseColor("#f0f0f0"));
                ViewUtils.applyBackground(radioGroup, drawable);
            }
            // This assumes layout params already exist, as they do once BabelFeedsView has added
            // the strip; the parent reads this height back.
            getLayoutParams().height = tabHeight;
            addView(radioGroup);
            // The listener is detached around clearCheck and check, so restoring
            // p_checkedTabPosition is not delivered to the checked-change listener; it is attached
            // again afterwards.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            radioGroup.check(floorEntity.p_checkedTabPosition);
            radioGroup.setOnCheckedChangeListener(new FeedsCheckedChangeListener(this));
            setClickScrollToTab(true);
        }
    }

    private void setClickScrollToTab(boolean clickScrollToTab) {
        radioGroup.enableReClickEvent(clickScrollToTab);
        // The re-click listener is installed only while re-click events are enabled; disabling
        // them also clears it.
        radioGroup.setOnReClickListener(clickScrollToTab ? new FeedsReClickListener(this) : null);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // An adapter must already be set; without one, nothing is registered and
        // IllegalStateException propagates to the caller.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException();
        }
        pager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (floorEntity != null) {
            normalTabHeight = DensityUtils.scaledPx(96.0F);
            imageTabHeight = DensityUtils.scaledPx(202.0F);
            tabHeight = normalTabHeight;
            textSize = DensityUtils.scaledPx(28.0F);
            imageTabGap = DensityUtils.scaledPx(26.0F);
            padding = DensityUtils.scaledPx(20.0F);
            // This forces update past its floor-number guard, so the strip is rebuilt with the new
            // sizes.
            floorNum = -1;
            update(floorEntity);
        }
    }
}
