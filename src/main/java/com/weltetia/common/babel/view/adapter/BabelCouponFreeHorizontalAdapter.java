/*
 * Horizontal RecyclerView adapter for a free-coupon floor, showing at most maxCount coupons from
 * the list given to setData, each in a BabelCouponFreeHorizontalItemView. setData keeps the
 * caller's list by reference along with the floor entity; binding an item posts the floor's
 * exposure event on the default EventBus and passes the coupon, floor and position to the item
 * view.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.floor.CouponFreeFloorEntity;
import com.weltetia.common.babel.view.view.coupon.BabelCouponFreeHorizontalItemView;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BabelCouponFreeHorizontalAdapter extends HeaderFooterRecyclerAdapter {

    private Context mContext;
    private List<CouponEntity> mDatas;
    private CouponFreeFloorEntity floorEntity;
    /**
     * Stays 0 until setData is called, so the adapter shows no items before then.
     */
    private int maxCount;

    public BabelCouponFreeHorizontalAdapter(Context context) {
        this(context, null);
    }

    public BabelCouponFreeHorizontalAdapter(Context context, List<CouponEntity> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(new BabelCouponFreeHorizontalItemView(mContext));
        return holder;
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder)holder;
        if (mDatas != null) {
            CouponEntity couponEntity = mDatas.get(position);
            // The event carries the floor's babelId and expoSrv rather than the coupon's, so the
            // same event is posted each time any item is bound.
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", floorEntity.p_babelId, ((CouponFreeFloorEntity) floorEntity).expoSrv));
            ((BabelCouponFreeHorizontalItemView)viewHolder.itemView).bindCoupon(couponEntity, floorEntity, position);
        }
    }

    @Override
    public int getContentItemCount() {
        int count = 0;
        if (mDatas != null) {
            count = mDatas.size();
            // Caps the visible count: 8 coupons with maxCount 5 show 5, while 3 coupons with
            // maxCount 5 show 3.
            if (count > maxCount) {
                count = maxCount;
            }
        }
        return count;
    }

    @Override
    public int getContentItemViewType(int position) {
        return 1;
    }

    public void reportExpo() {

    }

    public void setData(List<CouponEntity> data, int maxCount, CouponFreeFloorEntity entity) {
        this.mDatas = data;
        this.maxCount = maxCount;
        this.floorEntity = entity;
    }
}
