/*
 * Feeds the video popup's RecyclerView with shop, discovered-goods and flash-sale goods rows as
 * the content section of a header/footer adapter. setData replaces the rows,
 * getContentItemViewType maps each entry's class to a type code, onCreateContentItemViewHolder
 * builds the holder for that code, and onBindContentItemViewHolder casts holder and entry by the
 * same class test. The one listener given to the constructor goes to every holder, so all row taps
 * reach it.
 */
package com.weltetia.app.mall.videolive.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.app.mall.videolive.model.entity.IEntity;
import com.weltetia.app.mall.videolive.model.entity.VideoPWGoodsFEntity;
import com.weltetia.app.mall.videolive.model.entity.VideoPWGoodsMEntity;
import com.weltetia.app.mall.videolive.model.entity.VideoPWShopEntity;
import com.weltetia.app.mall.videolive.view.viewholder.VideoPWGoodsFViewHolder;
import com.weltetia.app.mall.videolive.view.viewholder.VideoPWGoodsMViewHolder;
import com.weltetia.app.mall.videolive.view.viewholder.VideoPWShopViewHolder;
import com.weltetia.app.mall.videolive.view.widget.VideoPopWindowListener;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

// 视图类型：10003 发现商品，10004 店铺，10005 秒杀商品
public class VideoPopWindowProductAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Created on the first setData call and null until then, which getContentItemCount reports as
     * zero rows.
     */
    private List<IEntity> mDatas;
    private VideoPopWindowListener listener;

    public VideoPopWindowProductAdapter(VideoPopWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries into this adapter's own list, so later edits to the caller's list change
     * nothing until the next setData; then redraws every row.
     */
    public final void setData(List<IEntity> data) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Only 10003, 10004 and 10005 produce a holder here, so these codes must match what
        // getContentItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 10004:
                holder = new VideoPWShopViewHolder(ImageUtil.inflate(R.layout.view_videolive_popwindow_shop, null), listener);
                break;
            case 10003:
                holder = new VideoPWGoodsFViewHolder(ImageUtil.inflate(R.layout.view_videolive_popwindow_product_faxian, null), listener);
                break;
            case 10005:
                holder = new VideoPWGoodsMViewHolder(ImageUtil.inflate(R.layout.view_videolive_popwindow_product_miaosha, null), listener);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IEntity data = this.mDatas.get(position);
        final IEntity iEntity = this.mDatas.get(position);
        // The type is worked out again from the entry's class, not from the holder, so the casts
        // below hold only while this test agrees with getContentItemViewType for the same
        // position.
        int viewType = -1;
        if (iEntity instanceof VideoPWShopEntity) {
            viewType = 10004;
        } else if (iEntity instanceof VideoPWGoodsFEntity) {
            viewType = 10003;
        } else if (iEntity instanceof VideoPWGoodsMEntity) {
            viewType = 10005;
        }
        switch (viewType) {
            case 10004:
                ((VideoPWShopViewHolder) holder).bind((VideoPWShopEntity) data);
                break;
            case 10003:
                ((VideoPWGoodsFViewHolder) holder).bind((VideoPWGoodsFEntity) data);
                break;
            case 10005:
                ((VideoPWGoodsMViewHolder) holder).bind((VideoPWGoodsMEntity) data);
                break;
        }
    }


    @Override
    public final int getContentItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public final int getContentItemViewType(int position) {
        // The first matching class wins, which matters only for an entry that is an instance of
        // more than one of these classes.
        IEntity iEntity = mDatas.get(position);
        if (iEntity instanceof VideoPWShopEntity) {
            return 10004;
        }
        if (iEntity instanceof VideoPWGoodsFEntity) {
            return 10003;
        }
        if (iEntity instanceof VideoPWGoodsMEntity) {
            return 10005;
        }
        // 不认识的type
        return -1;
    }

}
