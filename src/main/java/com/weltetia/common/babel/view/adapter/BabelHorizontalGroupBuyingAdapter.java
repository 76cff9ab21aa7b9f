/*
 * Horizontal RecyclerView adapter for group-buying products, each shown in a
 * ProductGroupBuyingBigView set up in its horizontal style and wide layout. setList keeps the
 * caller's list by reference; binding an item posts that product's own exposure event, while
 * reportExpo posts a separate floor-level event from the ids given to setExpoInfo.
 */
package com.weltetia.common.babel.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.floor.ProductGroupBuyingBigView;
import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BabelHorizontalGroupBuyingAdapter extends HeaderFooterRecyclerAdapter {


    private List<ProductEntity> mDatas;
    private String babelId;
    private String expoSrv;

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = null;
        ProductGroupBuyingBigView view = new ProductGroupBuyingBigView(viewGroup.getContext());
        // Style and layout are applied once at creation, so rebinding a recycled view only calls
        // update with the new product.
        view.initView("STYLE_HOROR");
        view.applyWideLayout();
        holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mDatas != null) {
            BaseViewHolder viewHolder = (BaseViewHolder)holder;
            ProductEntity entity = mDatas.get(position);
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_babelId, entity.expoSrv));
            ((ProductGroupBuyingBigView)viewHolder.itemView).update(entity);
        }
    }

    @Override
    public int getContentItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        return 1;
    }

    public void setExpoInfo(String babelId, String expoSrv) {
        this.babelId = babelId;
        this.expoSrv = expoSrv;
    }

    public void reportExpo() {
        // Nothing is posted until setExpoInfo has supplied a non-empty babelId.
        if (!TextUtils.isEmpty(babelId)) {
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", babelId, expoSrv));
        }
    }

    /**
     * The list is not copied; the adapter reads the caller's list directly.
     */
    public void setList(List<ProductEntity> categoryList) {
        this.mDatas = categoryList;
    }
}
