/*
 * One-cent purchase floor that shows the entity's goodsList in a horizontally scrolling
 * RecyclerView of fixed height. Item spacing comes from MiaoShaCouponDrecration, and the list has
 * a left margin matching the other floors.
 */
package com.weltetia.app.mall.miaosha.view.floor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.miaosha.model.adapter.LiangfanPennyRecyclerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaCouponDrecration;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 一分钱购买楼层
 */

public class LiangfanPennyBuyFloor extends LiangfanBaseFloor {

    /**
     * Converted once per instance when the field is initialised; 180dp is 360 px at density 2.
     */
    private final int FLOOR_CONTENT_HEIGHT = DPIUtil.dip2px(180);
    private BaseActivity mContext;

    public LiangfanPennyBuyFloor(BaseActivity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initFloorContent(LiangfanFloorEntity floorEntity) {

        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The spacing between items is 10 on the 720 design scale.
        recyclerView.addItemDecoration(new MiaoShaCouponDrecration(DPIUtil.getWidthByDesignValue720(10)));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, FLOOR_CONTENT_HEIGHT);
        // Only a left margin is set, so the list scrolls out to the right edge.
        layoutParams.setMargins(LiangfanConstants.FloorValue.BASE_FLOOR_BASE_MARGIN, 0, 0, 0);
        addView(recyclerView, layoutParams);

        LiangfanPennyRecyclerAdapter adapter = new LiangfanPennyRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        // The data is supplied after the adapter is attached to the list.
        adapter.setData(floorEntity.goodsList);
    }

    @Override
    public void initMtaInfo(String instance_id, String activity_id) {

    }
}
