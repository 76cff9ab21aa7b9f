/*
 * Shows an author's products as RecyclerView rows, one for each entry of the inherited data list
 * cast to ProductItem, plus a trailing row for the shared footer view when one is set.
 * onCreateViewHolder inflates a full-width product row or wraps the footer. onBindViewHolder hands
 * each product to GoodsViewHolder.bindItem, which fills title, description, image and like state
 * and attaches the like and item click listeners.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 作者主页 - 商品列表
 */
public class AuthorGoodsListAdapter extends BaseRecyclerViewAdapter {
    final String tag = AuthorGoodsListAdapter.class.getSimpleName();

    /**
     * Adapter全局的上下文
     */
    Context context3;
    /**
     * Kept as given. The pager passes "" when it has no author id.
     */
    String authorId;

    public AuthorGoodsListAdapter(Context context3,String authorId) {
        super(context3);
        this.context3 = context3;
        this.authorId = authorId;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions below the data list size are products. The last position is the footer only
        // when a footer exists. Any other position yields -1, for which no holder is created.
        if (position < dataList.size()) {
            return typeGoods;
        }
        if (position == getItemCount() - 1 && footer != null) {
            return typeFooter;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rvh = null;
        switch (viewType) {
            case typeFooter:
                rvh = new SimpleViewHolder(footer);
                break;
            case typeGoods:
                // The row is inflated without a parent, so it is given explicit full-width,
                // wrap-height params here.
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View goodView = ImageUtil.inflate(R.layout.layout_rv_item_good_stuff_text_right, null);
                goodView.setLayoutParams(layoutParams);
                rvh = new GoodsViewHolder(goodView);
                break;
            default:
                break;
        }

        return rvh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case typeGoods:
                // Guards the cast and get so a product type never reads past the data list.
                if (position < dataList.size()) {
                    final ProductItem item = (ProductItem) dataList.get(position);
                    ((GoodsViewHolder) holder).bindItem(item);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 商品列表ViewHolder，绑定逻辑在GoodsViewHolder.bindItem方法里面。
     */
    final class GoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private SimpleDraweeView image;
        private TextView describeView;
        private TextView sayGoodView;
        private ImageView likeIcon;
        private View likeLayout;
        private View itemRoot;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_right_title);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_good_stuff_text_right);
            describeView = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_right_describe);
            sayGoodView = (TextView) itemView.findViewById(R.id.tv_good_stuff_text_right_saygood);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_good_stuff_text_right_like);
            likeLayout = itemView.findViewById(R.id.ll_good_stuff_text_right_like);
        }

        /**
         * 商品列表具体数据绑定。
         */
        public final void bindItem(final ProductItem item) {
            describeView.setText(item.recommendReason);
            LikeCountFormatter.setLikeCountText(sayGoodView, item.likeNum);
            titleView.setText(item.recommendTheme);
            JDImageUtils.displayImage(item.goodsPic, image);
            // Only hasLiked equal to 1 counts as liked. Any other value shows the not-liked icon
            // and grey text.
            likeIcon.setImageResource(item.hasLiked == 1 ? R.drawable.good_stuff_liked : R.drawable.good_stuff_dislike);
            sayGoodView.setTextColor(item.hasLiked == 1 ? Color.parseColor("#FF7676") : Color.parseColor("#B3B3B3"));
            // Stores the current like state on the like area so it travels with the view.
            likeLayout.setTag(item.hasLiked);
            // Both listeners capture this holder and the bound item, so each bind replaces the
            // previous row's listeners.
            likeLayout.setOnClickListener(new GoodsLikeClickListener(this, item));
            itemRoot.setOnClickListener(new GoodsItemClickListener(this, item));
        }
    }

}
