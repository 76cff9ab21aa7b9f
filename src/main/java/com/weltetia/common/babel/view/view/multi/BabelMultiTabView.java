/*
 * Stacks a floor's first-level horizontal tab row above its second-level tab view in a vertical
 * LinearLayout, and passes data and the selected position to both. initView has to run before
 * update or setPosition, because it creates the two children and registers the second-level view
 * as the first row's tab listener. update skips entities whose floor number is already shown, and
 * a configuration change clears that number to force a redraw.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weltetia.common.babel.model.entity.floor.MultiFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorPositionable;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalMultiTab;

public class BabelMultiTabView extends LinearLayout implements FloorPositionable, FloorView<MultiFloorEntity> {
    private BabelMultiSecondTabView babelMultiSecondTabView;
    private BabelHorizontalMultiTab babelHorizontalNormalTab;
    private MultiFloorEntity floorEntity;
    private BabelMultiHoldonTopView holdonTopView;
    private boolean hasSecondTab = false;

    public BabelMultiTabView(Context context) {
        this(context, null);
    }

    public BabelMultiTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelMultiTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public void initView(String source) {
        // 活动的一级Tab
        babelHorizontalNormalTab = new BabelHorizontalMultiTab(getContext());
        babelHorizontalNormalTab.initView("");
        // 添加一级TAB
        addView(babelHorizontalNormalTab);

        // 活动的二级Tab
        babelMultiSecondTabView = new BabelMultiSecondTabView(getContext());
        babelMultiSecondTabView.initView("");
        babelMultiSecondTabView.setParent(this);
        addView(babelMultiSecondTabView);

        babelHorizontalNormalTab.setTabListener(babelMultiSecondTabView);
    }

    /**
     * -1 means nothing is shown yet; it is also reset on configuration changes.
     */
    private int floorNum = -1;
    @Override
    public void update(@NonNull MultiFloorEntity entity) {
        this.floorEntity = entity;

        // floorEntity is assigned before this check, so a null entity clears the stored one and is
        // then ignored.
        if (floorEntity == null
                || floorNum == floorEntity.p_localFloorNum){
            return;
        }

        floorNum = floorEntity.p_localFloorNum;

        // 一级Tab
        babelHorizontalNormalTab.update(entity);
        // 二级Tab
        babelMultiSecondTabView.update(entity);
    }

    @Override
    public boolean isLegal(@NonNull MultiFloorEntity entity) {
        return false;
    }

//////////////////交互//////////////////////////////////

    public void setPosition(int p){
        // Both tab levels receive the same position.
        babelHorizontalNormalTab.setPosition(p);
        babelMultiSecondTabView.setPosition(p);
    }

    public int getFloorNum(){
        // Reads the stored entity rather than floorNum, so it returns -1 before the first update.
        return floorEntity != null ? floorEntity.p_localFloorNum : -1;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 强制刷新
        floorNum = -1;
        // When floorEntity is null, this update returns at its null check.
        update(floorEntity);
    }

    public void setHoldonTopView(BabelMultiHoldonTopView holdonTopView) {
        // Only stored here for callers of getHoldonTopView; nothing else in this class reads it.
        this.holdonTopView = holdonTopView;
    }

    public BabelMultiHoldonTopView getHoldonTopView() {
        return holdonTopView;
    }
}
