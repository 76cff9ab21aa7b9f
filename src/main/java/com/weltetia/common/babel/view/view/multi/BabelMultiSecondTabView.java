/*
 * Horizontal RecyclerView row of second-level tabs under a multi-tab floor. The first-level strip
 * drives it through the tab-listener callbacks: onTabSelected records the first-level index,
 * onTabHeightChanged records that strip's height, and onTabsReset reloads this row for the
 * recorded index. Whenever the row shows or hides, it resizes the parent BabelMultiTabView's
 * floating container so that the pinned area covers one row or both. initView must run before
 * update or onTabsReset, because it creates the adapter they fill.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.floor.MultiFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelMultiSecondTabAdapter;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalMultiTab;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelMultiSecondTabView extends RecyclerView implements FloorView<MultiFloorEntity>, BabelHorizontalMultiTab.TabListener {

    MultiFloorEntity floorEntity;
    BabelMultiSecondTabAdapter adapter;
    private View parentView;
    private int position;
    private int tabHeight;
    private List<ProductTabEntity> tabs = new ArrayList<>();
    /**
     * Index of the selected first-level tab; it chooses which second-tab list is shown and which
     * saved position is used.
     */
    int selectedTab = 0;
    /**
     * Saved second-tab position for each first-level index; getSavedPosition falls back to 0 when
     * none is stored.
     */
    SparseArray<Integer> selectedPositions = new SparseArray<>();
    /**
     * Height of the first-level strip, -1 until onTabHeightChanged reports it; when the row shows,
     * the floating height is this plus tabHeight, so 100 plus a tabHeight of 76 gives 176.
     */
    private int holdonOffset = -1;

    public BabelMultiSecondTabView(Context context) {
        this(context, null);
    }

    public BabelMultiSecondTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(String floorType) {
        tabHeight = DensityUtils.scaledPx(76.0F);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        adapter = new BabelMultiSecondTabAdapter(getContext(), tabs);
        setAdapter(adapter);
        adapter.setOnTabSelectListener(new MultiSecondTabSelectListener(this));
    }

    @Override
    public void update(@NonNull MultiFloorEntity floorEntity) {
        this.floorEntity = floorEntity;
        // This reads the first-level index recorded by onTabSelected, and tabList.get needs it to
        // be within the list.
        int currTab = this.selectedTab;
        if (adapter != null) {
            adapter.bindFloor(this.floorEntity);
        }

        // White is used when no sub-tab config is present.
        int bgColor = Color.WHITE;
        if (this.floorEntity != null && this.floorEntity.tabConfig != null && this.floorEntity.tabConfig.subTabCfg != null) {
            bgColor = BabelColorUtils.getColor(floorEntity.tabConfig.subTabCfg.tabBgColor, Color.WHITE);
        }
        setBackgroundColor(bgColor);

        // The row is shown only for two or more second tabs; a single tab hides it just like none.
        if (this.floorEntity != null && this.floorEntity.tabList != null && this.floorEntity.tabList.get(currTab) != null && this.floorEntity.tabList.get(currTab).secondTabList != null && this.floorEntity.tabList.get(currTab).secondTabList.size() > 1) {
            adapter.setTabs(this.floorEntity.tabList.get(currTab).secondTabList, getSavedPosition());
            // The saved tab is restored both as the adapter's selection and as the scroll
            // position.
            scrollToPosition(getSavedPosition());
            setVisibility(VISIBLE);
            if (parentView instanceof BabelMultiTabView) {
                ((BabelMultiTabView) parentView).getHoldonTopView().setHoldonHeight(holdonOffset + tabHeight);
            }
        } else {
            clearTabs();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setParent(View parentView) {
        this.parentView = parentView;
    }

    /**
     * 只有在不处于悬浮tab中的时候才跳转到对应的位置
     */
    final void scrollToTop() {
        //判断是否处于悬浮样式中，悬浮样式下不跳转
        boolean scroll = true;
        // Any exception during this check is swallowed and leaves scroll true, so the event is
        // still posted.
        try {
            if (parentView != null && parentView.getParent() != null) {
                scroll = !(((View) parentView.getParent()) instanceof FloatHoldonTopView);
            }
        } catch (Exception e) {
        }
        // The event carries the floor's babelId and the position given to setPosition.
        if (scroll) {
            //滚动到指定位置
            EventBus.getDefault().post(new ExpoEvent("scroll_to_position", floorEntity.p_babelId, position));
        }
    }

    @Override
    public void onTabHeightChanged(int height) {
        holdonOffset = height;
    }

    public int getSavedPosition() {
        Integer savedPosition = selectedPositions.get(selectedTab);
        return savedPosition != null ? savedPosition : 0;
    }

    @Override
    public void onTabSelected(int position) {
        // This only records the index; the row is reloaded when onTabsReset is called.
        selectedTab = position;
    }

    @Override
    public void onTabsReset() {
        if (floorEntity != null && floorEntity.tabList != null) {
            // This is the second-tab list of the newly recorded first-level tab, so selectedTab
            // must be a valid index.
            List<ProductTabEntity> secondTabList = floorEntity.tabList.get(selectedTab).secondTabList;
            if (secondTabList != null && secondTabList.size() > 1) {
                adapter.setTabs(secondTabList, getSavedPosition());
                setVisibility(VISIBLE);
                if (parentView != null && parentView instanceof BabelMultiTabView) {
                    ((BabelMultiTabView) parentView).getHoldonTopView().setHoldonHeight(holdonOffset + tabHeight);
                }
            } else {
                clearTabs();
            }
            // check_tab is posted whenever the list holds the saved position, including a
            // single-entry list for which the row was just hidden.
            if (secondTabList != null && getSavedPosition() < secondTabList.size() && secondTabList.get(getSavedPosition()) != null) {
                EventBus.getDefault().post(new ExpoEvent("check_tab", floorEntity.p_babelId, secondTabList.get(getSavedPosition()).getGroupId(), position, floorEntity.moduleId));
            }
        } else {
            clearTabs();
        }
    }

    private void clearTabs() {
        // An empty list replaces the tabs so no stale entries remain, and the floating height
        // drops to the first-level strip alone.
        adapter.setTabs(new ArrayList<ProductTabEntity>(), 0);
        setVisibility(GONE);
        if (parentView != null && parentView instanceof BabelMultiTabView) {
            ((BabelMultiTabView) parentView).getHoldonTopView().setHoldonHeight(holdonOffset);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // tabHeight and the layout height are recomputed for the new configuration.
        tabHeight = DensityUtils.scaledPx(76.0F);
        if (getLayoutParams() != null) {
            getLayoutParams().height = tabHeight;
            requestLayout();
        }
        if (adapter != null) {
            // Setting the same adapter again makes RecyclerView drop its current item views and
            // lay them out again; update then reapplies the tabs and the floating height, or hides
            // the row if no floor is bound yet.
            setAdapter(adapter);
            update(floorEntity);

        }
    }
}
