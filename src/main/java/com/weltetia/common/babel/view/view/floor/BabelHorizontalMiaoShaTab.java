/*
 * Draws a floor's flash-sale stage tabs as a horizontally scrolling LinearLayoutTabGroup of
 * BabelMiaoShaTab views. initView must run first to create the group and tab list. update then
 * rebuilds only when the entity's local floor number changes: it recreates tab views only if their
 * count changes, fills their texts and colour, and restores the entity's checked tab. Selecting a
 * tab writes its index back into the entity, logs a click and asks the page to scroll this floor
 * into place unless the floor is pinned at the top. Tab widths are recomputed on attach and on
 * configuration change because they depend on screen width.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.app.mall.utils.ui.view.LinearLayoutTabGroup;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorPositionable;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelMiaoShaTab;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Babel秒杀 - Tab控件
 *
 */
public class BabelHorizontalMiaoShaTab extends HorizontalScrollView implements FloorView<FloorEntity>, FloorPositionable {

    /**
     * Click event id, chosen from the template by resolveEventId on each rebuild.
     */
    String eventId;

    FloorEntity floorEntity;
    private List<BabelMiaoShaTab> tabs;
    private LinearLayoutTabGroup tabGroup;

    private int tabHeight = DensityUtils.dip2px(48.0F);
    private int mSize;
    /**
     * Floor number of the last rebuild; the initial -1 lets the first update rebuild.
     */
    private int localFloorNum = -1;

    /**
     * 0：Tab平分屏幕宽度，其他：Tab宽度自适应
     */
    private int widthMode;

    /**
     * Floor position from setPosition, sent in the scroll_to_position event.
     */
    private int position;

    public BabelHorizontalMiaoShaTab(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setDrawingCacheEnabled(false);
        setAnimationCacheEnabled(false);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getFloorNum() {
        // Returns -1 while no entity has been bound.
        return floorEntity != null ? floorEntity.p_localFloorNum : -1;
    }

    @Override
    public void initView(String template) {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, tabHeight));
        tabs = new ArrayList<>();
        tabGroup = new LinearLayoutTabGroup(getContext());
        tabGroup.setOrientation(LinearLayout.HORIZONTAL);
        tabGroup.setBackgroundColor(Color.WHITE);
        // In widthMode 0 the group fills the width so equal-width tabs span the screen; otherwise
        // it wraps its tabs and scrolls.
        LinearLayout.LayoutParams layoutParams = widthMode == 0 ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tabHeight);
        addView(tabGroup, layoutParams);
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        this.floorEntity = entity;
        // Skipped before initView has run, when tabList is null, or when the floor number matches
        // the last rebuild. The entity reference is still stored above in every case.
        if (entity.tabList != null && tabGroup != null && tabs != null && localFloorNum != entity.p_localFloorNum) {

            resolveEventId(entity.template);

            localFloorNum = entity.p_localFloorNum;
            int size = entity.tabList.size();
            rebuildTabs(size);
            // detach the listener so that resetting the selection does not fire it
            tabGroup.setOnCheckedChangeListener(null);
            tabGroup.clearCheck();
            for (int i = 0; i < size; i++) {
                // Tab i shows the i-th tabList entry. Ids set in createTab equal these indices, so
                // checkedId can index tabList directly.
                tabs.get(i).init(entity.stageStyle, entity.tabList.get(i).topText, entity.tabList.get(i).bottomText, entity.tabList.get(i).getColor());

            }
            // Restores the entity's saved selection while no listener is attached.
            tabGroup.check(entity.p_checkedTabPosition);
            // The listener holds the entity passed to this call, so later updates with the same
            // floor number keep writing the selection into that object.
            tabGroup.setOnCheckedChangeListener(new LinearLayoutTabGroup.OnTabSelectedListener() {
                @Override
                public void onTabSelected(LinearLayoutTabGroup group, int checkedId) {
                    ((FloorEntity) entity).p_checkedTabPosition = checkedId;
                    // The range check only guards logging; the selection is stored and the scroll
                    // requested either way.
                    if (entity.tabList != null && entity.tabList.size() > checkedId) {
                        JDMtaUtils.onClick(getContext(), eventId, entity.p_activityId, "status_" + entity.tabList.get(checkedId).stageStatus, entity.p_pageId);
                    }

                    scrollToTop();
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshTabSizes();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshTabSizes();
    }

    /**
     * Needs a bound entity and initView's group. Each tab gets screenWidth / mSize with no
     * padding, or wraps with 25 scaled dp side padding; then the group is laid out again.
     */
    private void refreshTabSizes() {
        if (floorEntity != null && tabGroup != null && tabGroup.getLayoutParams() != null && tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                BabelMiaoShaTab tab = tabs.get(i);
                final int tabWidth;
                if (widthMode == 0) {
                    // E.g. a 1080-pixel screen with four tabs gives 270 pixels each; mSize is
                    // nonzero whenever tabs is nonempty.
                    tabWidth = DensityUtils.screenWidth() / mSize;
                    tab.setPadding(0, 0, 0, 0);
                } else {
                    final int tabPadding = DensityUtils.scaleDp(25.0F);
                    tab.setPadding(tabPadding, 0, tabPadding, 0);
                    tabWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                ViewGroup.LayoutParams params = tab.getLayoutParams();
                // The existing params are changed in place; requestLayout below applies them.
                params.width = tabWidth;
            }

            // tabs group
            if (widthMode == 0) {
                tabGroup.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                tabGroup.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            tabGroup.requestLayout();
        }
    }

    private void rebuildTabs(int size) {
        // Views are reused when the count is unchanged; update still re-initialises their
        // contents.
        if (mSize != size) {
            tabGroup.removeAllViews();
            tabs.clear();
            mSize = size;
            for (int i = 0; i < size; i++) {
                BabelMiaoShaTab tab = createTab(i);
                tabGroup.addView(tab);
                tabs.add(tab);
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
        // Posts scroll_to_position with the babel id and this floor's position; floorEntity is set
        // before any tab listener exists.
        if (needScroll) {
            EventBus.getDefault().post(new ExpoEvent("scroll_to_position",
                    floorEntity.p_babelId, position));
        }
    }

    private BabelMiaoShaTab createTab(int id) {
        BabelMiaoShaTab tab = new BabelMiaoShaTab(getContext());
        final int tabWidth;
        if (widthMode == 0) {
            // mSize is assigned before createTab is called, so the divisor is the new tab count.
            tabWidth = DensityUtils.screenWidth() / mSize;
            tab.setPadding(0, 0, 0, 0);
        } else {
            final int tabPadding = DensityUtils.scaleDp(25.0F);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tabWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        tab.setLayoutParams(layoutParams);
        // The id is the tab index, because checkedId values are used as tabList indices.
        tab.setId(id);
        return tab;
    }

    private void resolveEventId(String template) {
        // Rush tabs by default; only the product_auction template uses the auction event id.
        eventId = "Babel_RushTab";
        if ("product_auction".equals(template)) {
            eventId = "Babel_AuctionTab";
        }
    }
}
