/*
 * Feeds a horizontal RecyclerView in the video floor with product cards, each holding a product
 * image and an add-to-cart image. Every content position reports view type 10003, so creation and
 * binding both take that single branch. Binding only adjusts the left margin and calls update on
 * the holder, which writes a debug log. Taps on either image show a short toast naming which one
 * was hit.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.HeaderFooterRecyclerAdapter;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * babel视频性能楼层横滑adapter
 */

public class BabelHorizontalVideoAdapter extends HeaderFooterRecyclerAdapter {


    private Context mContext;
    /**
     * A list passed in is kept by reference; when none is given this is an empty list, so the
     * count is 0.
     */
    private List<BabelExtendEntity> mDatas;
    private LayoutInflater mLayoutInflater;

    public BabelHorizontalVideoAdapter(Context mContext) {
        this(mContext, null);
    }


    public BabelHorizontalVideoAdapter(Context mContext, List<BabelExtendEntity> data) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        if (data == null) {
            this.mDatas = new ArrayList<BabelExtendEntity>();
        } else {
            this.mDatas = data;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 10003, a value getContentItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 10003:
                viewHolder = new ProductViewHolder(mLayoutInflater.inflate(R.layout.babel_video_product_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindContentItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Switches on the adapter's own view type for this position rather than asking the holder.
        switch (getContentItemViewType(position)) {
            case 10003:
                if (holder instanceof ProductViewHolder) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    // Only the first item gets a 7.5dp left inset; later items get 0, and right
                    // margins are never touched.
                    if(position==0){
                        layoutParams.leftMargin= DensityUtils.dip2px(7.5f);
                    }else{
                        layoutParams.leftMargin=0;
                    }
                    // Reassigns the params so the changed margin is applied to the view.
                    holder.itemView.setLayoutParams(layoutParams);
                    ((ProductViewHolder) holder).update();
                }
                break;
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        // Constant for every position; both creation and binding key their switch on this value.
        return 10003;
    }


    @Override
    public int getContentItemCount() {
        int count = 0;
        if (mDatas == null) {
            count = 0;
        } else {
            count = mDatas.size();
        }
        return count;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SimpleDraweeView productImg;//商品图
        private SimpleDraweeView addCartImg;//加入购物车

        /**
         * Registers the holder itself as the listener for both images; onClick tells them apart by
         * view id.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            productImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_babel_video_product_img);
            addCartImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_babel_video_add_shoppingcar_img);
            productImg.setOnClickListener(this);
            addCartImg.setOnClickListener(this);
        }

        /**
         * Called on each bind; it only writes a debug log and binds no data.
         */
        public void update() {
            Log.d("ProductViewHolder", "----updateBelt-----");
        }

        @Override
        public void onClick(View v) {
            // Clicks from any other view id fall through both cases and do nothing.
            switch (v.getId()) {
                case R.id.iv_babel_video_product_img:
                    ToastUtils.showToast("click product");
                    break;

                case R.id.iv_babel_video_add_shoppingcar_img:
                    ToastUtils.showToast("click shopcar");
                    break;
            }

        }
    }
}
