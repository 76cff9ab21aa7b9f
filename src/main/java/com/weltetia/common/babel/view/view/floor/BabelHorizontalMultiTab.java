/*
 * Shows a floor's top-level tabs as a horizontally scrolling RadioGroup, built as image tabs for
 * tab styleId "2" and as text tabs otherwise. update rebuilds the group only when the entity's
 * local floor number changes. It sets this view's height to the tab height, tells the TabListener,
 * then restores selectedPosition with no listener attached. Choosing a new tab bolds and centres
 * it, stores it on the entity, notifies the listener and logs it. Choosing the current tab only
 * re-centres it and requests a scroll back to this floor. A configuration change forces a rebuild
 * with larger text and padding.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.model.entity.floor.MultiFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorPositionable;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.tab.BabelImgTabGroup;
import com.weltetia.common.babel.view.view.tab.BabelTextTabGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

/**
 * 横滑Tab控件
 *
 */
public class BabelHorizontalMultiTab extends HorizontalScrollView implements FloorView<MultiFloorEntity>, FloorPositionable {
    /**
     * Replaced on every rebuild; radio button ids are treated as tab indices throughout.
     */
    private RadioGroup tabGroup;

    MultiFloorEntity floorEntity;
    TabListener tabListener;

    /**
     * Zero until the first rebuild, so initView gives the view zero height until update sets it.
     */
    private int tabHeight;
    private int floorNum = -1;
    private int position;
    /**
     * Index of the bolded tab. It survives rebuilds and is what a rebuild re-checks, not the
     * entity's p_checkedTabPosition.
     */
    private int selectedPosition = 0;
    /**
     * Starts at 26 and 20 scaled dp; reloadTabs raises text size and padding to 32 and 25.
     */
    private int textSize;
    private int padding;

    public BabelHorizontalMultiTab(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setDrawingCacheEnabled(false);
        setAnimationCacheEnabled(false);
        textSize = DensityUtils.scaleDp(26.0F);
        padding = DensityUtils.scaleDp(20.0F);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getFloorNum() {
        return (floorEntity != null) ? floorEntity.p_localFloorNum : -1;
    }

    @Override
    public void initView(String template) {
        // Must run before update, which resizes these layout params in place.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
    }

    @Override
    public void update(@NonNull MultiFloorEntity entity) {
        this.floorEntity = entity;
        // tabConfig is read without a null check, so it must be present whenever tabList is.
        if (this.floorEntity != null
                && this.floorEntity.tabList != null) {

            // A rebuild happens only for a new floor number; reloadTabs resets floorNum to -1 to
            // force one.
            if (floorNum != this.floorEntity.p_localFloorNum) {
                floorNum = this.floorEntity.p_localFloorNum;
                removeAllViews();
                int bgColor = BabelColorUtils.parseColor(this.floorEntity.tabConfig.tabBgColor, Color.WHITE);
                if ("2".equals(this.floorEntity.tabConfig.styleId)) {
                    // Image tabs are 96 scaled dp high, text tabs 76.
                    tabHeight = DensityUtils.scaleDp(96.0F);
                    BabelImgTabGroup imgTabGroup = new BabelImgTabGroup(getContext());
                    imgTabGroup.addTab(this.floorEntity.tabList, 8, tabHeight);
                    tabGroup = imgTabGroup;
                } else {
                    tabHeight = DensityUtils.scaleDp(76.0F);
                    int defaultColor = BabelColorUtils.parseColor(this.floorEntity.tabConfig.unSelectColor, Color.BLACK);
                    int selectedColor = BabelColorUtils.parseColor(this.floorEntity.tabConfig.color, Color.RED);
                    BabelTextTabGroup textTabGroup = new BabelTextTabGroup(getContext(), tabHeight, textSize, padding);
                    textTabGroup.addTab(this.floorEntity.tabList, defaultColor, selectedColor);
                    tabGroup = textTabGroup;
                }

                tabGroup.setBackgroundColor(bgColor);
                addView(tabGroup);
                // Resizes this scroll view to the new tab height; the listener receives every new
                // height.
                this.getLayoutParams().height = tabHeight;

                if (tabListener != null)
                    tabListener.onTabHeightChanged(tabHeight);

                // detach the listener so that resetting the selection does not fire it
                tabGroup.setOnCheckedChangeListener(null);
                tabGroup.clearCheck();
                // Re-checks the remembered selectedPosition without firing the listener.
                tabGroup.check(selectedPosition);

                tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // A checkedId equal to selectedPosition neither notifies the listener nor
                        // logs; it only re-centres and requests the scroll.
                        if (checkedId == selectedPosition) {
                            keepSelectedTabInCenter(checkedId);
                            // 相同的，仅拉回滑动到顶部
                            scrollToTop();
                            return;
                        }

                        // A new tab is centred, stored on the entity and passed to the listener, which
                        // shows its saved second tab. Logging happens only when checkedId is within tabList.
                        keepSelectedTabInCenter(checkedId);
                        BabelHorizontalMultiTab.this.floorEntity.p_checkedTabPosition = checkedId;
                        if (tabListener != null) {
                            tabListener.onTabSelected(checkedId);
                            tabListener.onTabsReset();
                        }
                        if (BabelHorizontalMultiTab.this.floorEntity.tabList != null && BabelHorizontalMultiTab.this.floorEntity.tabList.size() > checkedId) {
                            JDMtaUtils.onClick(BabelHorizontalMultiTab.this.getContext(), "Babel_TabScroll", BabelHorizontalMultiTab.this.floorEntity.p_activityId, BabelHorizontalMultiTab.this.floorEntity.tabList.get(checkedId).getSrv(), BabelHorizontalMultiTab.this.floorEntity.p_pageId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Moves bold from selectedPosition to checkedId, and scrolls only when the group is wider than
     * the screen. It aims the tab's left edge at (screen - tab width) / 2, capped at the maximum
     * scroll of group width - screen width. E.g. screen 1080, tab 200 wide at left 1500, scrollX
     * 0, group 2000: centre 440, wanted 1060, capped at 920. Tabs left of that centre scroll back
     * to 0.
     */
    final void keepSelectedTabInCenter(int checkedId) {
        if (tabGroup != null) {
            RadioButton currentTabBtn = (RadioButton) (tabGroup.findViewById(selectedPosition));
            if (currentTabBtn != null) {
                currentTabBtn.setTypeface(Typeface.DEFAULT);
            }
            currentTabBtn = (RadioButton) (tabGroup.findViewById(checkedId));
            if (currentTabBtn != null) {
                currentTabBtn.setTypeface(Typeface.DEFAULT_BOLD);
                // selectedPosition changes only when a button with checkedId exists.
                selectedPosition = checkedId;
                if (tabGroup.getWidth() > DensityUtils.screenWidth()) {

                    int center = (DensityUtils.screenWidth() - currentTabBtn.getWidth()) >> 1;
                    if (currentTabBtn.getLeft() > center) {
                        int expected = currentTabBtn.getLeft() - center - getScrollX();
                        if (expected + getScrollX() < tabGroup.getWidth() - DensityUtils.screenWidth()) {
                            smoothScrollBy(expected, 0);
                        } else {
                            smoothScrollBy(tabGroup.getWidth() - getScrollX() - DensityUtils.screenWidth(), 0);
                        }
                    } else {
                        if (getScrollX() != 0) {
                            smoothScrollBy(-getScrollX(), 0);
                        }
                    }

                }
            }
        }
    }

    /**
     * 点击Tab时发出
     */
    protected void scrollToTop() {
        boolean needScroll = true;
        try {//楼层吸顶时不用原位滚动
            if (getParent() != null && getParent() instanceof FloatHoldonTopView) {
                needScroll = false;
            }
        } catch (Exception ignored) {
        }
        // Posts scroll_to_position with the babel id and the position from setPosition;
        // floorEntity is set once tabs exist.
        if (needScroll) {
            EventBus.getDefault().post(new ExpoEvent("scroll_to_position",
                    floorEntity.p_babelId, position));
        }
    }

    public void setTabListener(TabListener listener) {
        this.tabListener = listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reloadTabs();
    }

    private void reloadTabs() {
        // Clearing floorNum makes update rebuild with the new sizes; with no entity bound, update
        // only stores null.
        floorNum = -1; // reset it
        textSize = DensityUtils.scaleDp(32.0F);
        padding = DensityUtils.scaleDp(25.0F);
        update(floorEntity);
    }

    /**
     * Height changes come from update's rebuild; selection of a new tab fires onTabSelected, then
     * onTabsReset.
     */
    public interface TabListener {

        /**
         * 点击Tab(选中)回调
         */
        void onTabSelected(int position);

        /**
         * 标签高度变化回调
         */
        void onTabHeightChanged(int tabHeight);

        /**
         * 重置标签回调
         */
        void onTabsReset();
    }

}
