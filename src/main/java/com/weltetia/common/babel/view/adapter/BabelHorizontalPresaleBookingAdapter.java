/*
 * Feeds a horizontal RecyclerView row of presale product cards from a list of ProductEntity,
 * showing at most maxCount of them. HeaderFooterRecyclerAdapter drives the content methods.
 * getContentItemCount caps the size, onCreateContentItemViewHolder inflates a
 * HorizontalViewHolder, and onBindContentItemViewHolder sets edge or gap margins before handing
 * the entity to that holder. The list and the cap are replaced together through setDatasWithMax.
 * Exposure reporting is a separate two-step pair: setExposure stores the values and sendExposure
 * posts them.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.viewholder.presale.HorizontalViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelHorizontalPresaleBookingAdapter extends HeaderFooterRecyclerAdapter {

    private List<ProductEntity> mDatas;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private String expoSrv;
    private String expoParam;
    /**
     * Starts at 0, so getContentItemCount returns 0 and nothing is shown until setDatasWithMax
     * supplies a cap.
     */
    private int  maxCount;

    public BabelHorizontalPresaleBookingAdapter(Context mContext) {
        this(mContext, null);
    }

    public BabelHorizontalPresaleBookingAdapter(Context mContext, List<ProductEntity> mDatas) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        if (mDatas == null) {
            this.mDatas = new ArrayList<>();
        } else {
            // The caller's list is kept by reference, not copied, so later changes to it show up
            // here.
            this.mDatas = mDatas;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.babel_horizontal_presale_booking_item, parent, false);
        HorizontalViewHolder holder = new HorizontalViewHolder(mContext, v);

        return holder;
    }

    @Override
    public void onBindContentItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mDatas != null) {
            final ProductEntity entity = mDatas.get(position);
            HorizontalViewHolder pHolder = (HorizontalViewHolder) holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) pHolder.itemView.getLayoutParams();

            // Margin trace for 3 shown items: position 0 gets the edge margin on the left and a
            // 5dp gap on the right, position 1 gets only the gap, and position 2 gets the edge
            // margin on the right. Because the last position comes from the capped count, the last
            // visible card gets the edge margin. A single item takes the position 0 branch, so it
            // gets no right edge margin.
            if (position == 0) {
                layoutParams.setMargins(LayoutUtils.getEdgeMargin(mContext), 0, DensityUtils.dip2px(5), 0);
            } else if (position == getContentItemCount() -1) {
                layoutParams.setMargins(0, 0, LayoutUtils.getEdgeMargin(mContext), 0);
            } else {
                layoutParams.setMargins(0, 0, DensityUtils.dip2px(5), 0);
            }
            pHolder.bindProduct(entity);
        }

    }

    @Override
    public int getContentItemCount() {
        int count = 0;
        if (mDatas == null) {
            count = 0;
        } else {
            //不超过最大展示数量
            count = mDatas.size() > maxCount ? maxCount : mDatas.size();
        }
        return count;
    }

    @Override
    public int getContentItemViewType(int position) {
        return 1;
    }

    public void setExposure(String expoSrv, String expoParam) {
        this.expoSrv = expoSrv;
        this.expoParam = expoParam;
    }

    public void sendExposure() {
        // Posts only when a service string was set; expoParam may still be empty or null.
        if (!TextUtils.isEmpty(expoSrv)) {
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", expoSrv, expoParam));
        }
    }

    public void setDatasWithMax(List<ProductEntity> notices, int maxCount) {
        // Stores the list reference and the new cap without notifying the RecyclerView, so the
        // caller must refresh it afterwards; a null list gives a count of 0.
        this.mDatas = notices;
        this.maxCount = maxCount;
    }
}
