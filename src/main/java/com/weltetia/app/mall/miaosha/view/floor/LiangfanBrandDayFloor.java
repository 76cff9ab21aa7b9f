/*
 * Brand-day floor that fills itself with a carousel of the entity's brands. It uses the activity
 * and the parent RecyclerView given at construction to set up and bind the carousel.
 */
package com.weltetia.app.mall.miaosha.view.floor;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.app.mall.miaosha.view.widget.LiangfanCarouselBinder;
import com.weltetia.app.mall.miaosha.view.widget.LiangfanCarouselFigureView;
import com.weltetia.common.BaseActivity;

/**
 * 品牌日楼层
 */
public class LiangfanBrandDayFloor extends LiangfanBaseFloor {

    private RecyclerView mParent;
    private BaseActivity mBaseActivity;

    public LiangfanBrandDayFloor(BaseActivity activity, RecyclerView parent) {
        super(activity);
        mBaseActivity = activity;
        mParent = parent;
    }

    @Override
    protected void initFloorContent(LiangfanFloorEntity floorEntity) {
        // A null entity or a null brand list adds nothing, so the floor stays without content.
        if (floorEntity == null || floorEntity.brands == null) {
            return;
        }
        LiangfanCarouselFigureView carouseView = new LiangfanCarouselFigureView(getContext());
        // The carousel is sized to BRAND_DAY_FLOOR_HEIGHT with one page per brand, and it is bound
        // before it is added to the floor.
        carouseView.setupCarouselDefault(mBaseActivity, mParent, LiangfanConstants.FloorValue.BRAND_DAY_FLOOR_HEIGHT, floorEntity.brands.size());
        LiangfanCarouselBinder carouselBinder = new LiangfanCarouselBinder();
        carouselBinder.bind(mBaseActivity, carouseView, floorEntity.brands);
        addView(carouseView);
    }

    /**
     * Left empty, so this floor keeps no tracking ids.
     */
    @Override
    public void initMtaInfo(String instance_id, String activity_id) {

    }
}
