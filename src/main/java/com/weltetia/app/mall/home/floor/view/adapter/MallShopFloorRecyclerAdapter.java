/*
 * Supplies the shop cards of a horizontal RecyclerView floor through HeaderFooterRecyclerAdapter's
 * data-item hooks. Each card shows a category name, a category count, the shop image, the shop
 * name and three product images from one GoodShopModel. Floor-level data such as category strings
 * and the source value comes from a MallShopFloorModel, which must be set with setFloorData before
 * those getters are used. Clicks on a card go to a CountdownTask built for that card's entity,
 * holder and position.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.presenter.MallShopFloorModel;
import com.weltetia.app.mall.home.floor.xview.HomeImageLoader;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.common.entity.GoodShopModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class MallShopFloorRecyclerAdapter extends HeaderFooterRecyclerAdapter {
    /**
     * The constructors never leave this null. setList stores whatever it is given.
     */
    public List<GoodShopModel> mDatas;
    MallShopFloorModel floorData;
    private LayoutInflater inflater;
    Context mContext;
    OnItemClickListener itemClickListener;

    public MallShopFloorRecyclerAdapter(Context context, List<GoodShopModel> datas) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        if (datas == null) {
            this.mDatas = new ArrayList<GoodShopModel>();
        } else {
            this.mDatas = datas;
        }
    }

    public MallShopFloorRecyclerAdapter(Context context) {
        this(context, null);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_shop_recycler_view_item, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        final GoodShopModel entity = mDatas.get(position);
        ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
        // The first card gets 5dp on both sides and every other card only on the right. Adjacent
        // cards end up 5dp apart, with 5dp at each end. The params are changed in place on the
        // inflated root.
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) shopViewHolder.rootView.getLayoutParams();
            layoutParams.setMargins(DPIUtil.dip2px(5), 0, DPIUtil.dip2px(5), 0);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) shopViewHolder.rootView.getLayoutParams();
            layoutParams.setMargins(0, 0, DPIUtil.dip2px(5), 0);
        }
        String shopName = entity.shopCategoriesTitle;
        // Category titles longer than four characters are cut to their first four characters. For
        // example, a six-character title shows only its first four.
        if (shopName.length() > 4) {
            shopName = shopName.substring(0, 4);
        }
        shopViewHolder.categoryNameView.setText(shopName);
        // A missing or non-positive count is shown as 10
        String shopCount = "<font color='#f63838'>" + (entity.shopCategoriesCount <= 0 ? 10 : entity.shopCategoriesCount) + "</font>家";
        // For example, a count of 0 renders as "10家" with "10" in red.
        shopViewHolder.categoryCountView.setText(Html.fromHtml(shopCount));
        shopViewHolder.shopNameView.setText(entity.shopName);
        HomeImageLoader.displayImageFlagged(shopViewHolder.shopImageView, entity.shopImage, true);
        ArrayList<GoodShopModel.WareModel> wareList = entity.getWareList();
        // Product images are set only when there are more than two wares. With two or fewer, all
        // three are cleared in this call.
        if (wareList.size() > 2) {
            HomeImageLoader.displayImageFlagged(shopViewHolder.productImage1, wareList.get(0).imgPath, false);
            HomeImageLoader.displayImageFlagged(shopViewHolder.productImage2, wareList.get(1).imgPath, false);
            HomeImageLoader.displayImageFlagged(shopViewHolder.productImage3, wareList.get(2).imgPath, false);
        } else {
            HomeImageLoader.displayImageFlagged(shopViewHolder.productImage1, null, false);
            HomeImageLoader.displayImageFlagged(shopViewHolder.productImage2, null, false);
            HomeImageLoader.displayImageFlagged(shopViewHolder.productImage3, null, false);
        }
        // A fresh click listener is set on every bind, so it always carries the current entity and
        // position.
        shopViewHolder.itemView.setOnClickListener(new CountdownTask(this, entity, shopViewHolder, position));
    }

    @Override
    public int getDataItemCount() {
        return mDatas.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // Every data item uses the same view type, 1.
        return 1;
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView categoryNameView;
        private TextView categoryCountView;
        private SimpleDraweeView shopImageView;
        private TextView shopNameView;
        private SimpleDraweeView productImage1;
        private SimpleDraweeView productImage2;
        private SimpleDraweeView productImage3;

        public ShopViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            categoryNameView = (TextView) itemView.findViewById(R.id.home_shop_category_name);
            categoryCountView = (TextView) itemView.findViewById(R.id.home_shop_category_count);

            shopImageView = (SimpleDraweeView) itemView.findViewById(R.id.home_shop_shop_image);
            shopNameView = (TextView) itemView.findViewById(R.id.home_shop_shop_name);

            productImage1 = (SimpleDraweeView) itemView.findViewById(R.id.home_shop_product_image1);
            productImage2 = (SimpleDraweeView) itemView.findViewById(R.id.home_shop_product_image2);
            productImage3 = (SimpleDraweeView) itemView.findViewById(R.id.home_shop_product_image3);
        }
    }

    public void setFloorData(MallShopFloorModel floorData) {
        this.floorData = floorData;
    }

    public MallShopFloorModel getFloorData() {
        return floorData;
    }

    public void setList(List<GoodShopModel> data) {
        mDatas = data;
    }

    public String getCatigoriesStr() {
        // This delegates to the floor model and requires setFloorData to have been called.
        return floorData.getCatigoriesStr();
    }

    public String getSourceValue() {
        return floorData.getMaiDianSourceValue(false);
    }

    /**
     * Adds a left offset to every child except the one at adapter position 0.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0) {
                outRect.left = space;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Interface of Item click
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
