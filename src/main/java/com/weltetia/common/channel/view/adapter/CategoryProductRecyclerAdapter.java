/*
 * Shows product entries from productList in a RecyclerView, with an optional header view at
 * position 0 and an optional footer view at the last position. getItemCount adds one slot for each
 * of them that is set. getItemViewType returns 1 for the header, 2 for the footer, and otherwise
 * the single itemType set by setItemType, so every product row uses the same layout.
 * onCreateViewHolder picks the layout and holder from that type and copies the page type, page
 * param and event param into product holders. Those values are read only when a holder is created,
 * so setEventParams must run before the list is first laid out.
 */
package com.weltetia.common.channel.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;
import com.weltetia.common.channel.view.view.ProductBaseHolder;
import com.weltetia.common.channel.view.view.ProductFrequentBuyHolder;
import com.weltetia.common.channel.view.view.ProductGlobalBuyHolder;
import com.weltetia.common.channel.view.view.ProductNomalHolder;
import com.weltetia.common.channel.view.view.ProductVolumeSaleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道 分类页 recycleview 适配器
 */
public class CategoryProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private final LayoutInflater layoutInflater;
    private List<AggregateProductEntity> productList;

    private String eventParam;
    private String pageParam;
    private View headerView = null;
    private View footerView = null;

    private int itemType;
    private int type = 0;
    private StyleEntity styleEntity;

    public CategoryProductRecyclerAdapter(List<AggregateProductEntity> products,  BaseActivity activity, int type) {
        this.activity = activity;
        this.layoutInflater = this.activity.getLayoutInflater();
        this.type = type;
        //初始化productlist
        if (productList == null) {
            productList = new ArrayList<>();

        }
        if (products != null && !products.isEmpty()) {
            // Construction passes true for both flags, so an odd-sized initial list loses its last
            // entry.
            updateProducts(products,true,true);
        }
    }
    /**
     * isReset clears the current items before adding. isAddEmpty drops the last element of an
     * odd-sized input, e.g. 7 products become 6. The caller's list is modified in place. Nothing
     * here notifies the RecyclerView, so callers must refresh it after this call.
     */
    public void updateProducts(List<AggregateProductEntity> products, boolean isReset,boolean isAddEmpty){
        if (isReset)
        {
            productList.clear();
        }
        if (isAddEmpty) {
            try {
                // 商品数为奇数时去掉最后一个
                if ((products.size() & 1) == 1) {
                    products.remove(products.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        productList.addAll(products);
    }
    public void setEventParams(String eventParam, String pageParam) {
        this.eventParam = eventParam;
        this.pageParam = pageParam;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public boolean isHeaderOrFooterPosition(int position) {
        // && binds tighter than ||, so this reads as (header at 0) or (footer at last).
        return position == 0 && headerView != null || position == getItemCount() - 1 && footerView != null;
    }

    /**
     * 创建view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View types are 0 for the normal item, 768, 769 and 770 for the special product layouts,
        // 1 for the header and 2 for the footer. Any other type leaves the holder null.
        switch (viewType) {
            case 0: {
                // The view is inflated without a parent, so it is not attached here.
                View view = layoutInflater.inflate(R.layout.channel_category_product_item2, null);
                viewHolder = new ProductNomalHolder(view);
                break;
            }
            case 768: {
                   View view = layoutInflater.inflate(R.layout.channel_category_product_volume_sale_item, null);
                viewHolder = new ProductVolumeSaleHolder(view);
                break;
            }
            case 769: {
                View view = layoutInflater.inflate(R.layout.channel_category_product_frequent_buy_item, null);
                viewHolder = new ProductFrequentBuyHolder(view);
                ((ProductFrequentBuyHolder)viewHolder).setActivity(activity);
                break;
            }
            case 770: {
                View view = layoutInflater.inflate(R.layout.channel_category_product_global_buy_item, null);
                viewHolder = new ProductGlobalBuyHolder(view);
                ((ProductGlobalBuyHolder)viewHolder).setContext(activity);
                break;
            }
            case 1:
                // The header and footer views are wrapped as they are, and no layout is inflated
                // for them.
                viewHolder = new SimpleViewHolder(headerView);
                break;
            case 2:
                viewHolder = new SimpleViewHolder(footerView);
                break;
        }

        /* 商品点击的相关参数传入holder */
        ProductBaseHolder.HolderParams holderParams = new ProductBaseHolder.HolderParams();
        holderParams.pageType       = type;
        holderParams.sourcePrefix   = pageParam;
        holderParams.eventParam     = eventParam;

        // Only product holders take click parameters; SimpleViewHolder is not a ProductBaseHolder.
        if (viewHolder != null && viewHolder instanceof ProductBaseHolder) {
            ((ProductBaseHolder)viewHolder).bindParams(holderParams);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null == holder) {
            return;
        }

        // Header and footer types reach no case, so nothing is bound for them.
        switch (getItemViewType(position)) {
            case 0:
            case 768:
            case 769:
            case 770:
            {

                // With a header, adapter positions are one ahead of the list, e.g. position 1
                // reads productList index 0.
                AggregateProductEntity productItem = productList.get(position - (headerView == null ? 0 : 1));
                ((ProductBaseHolder) holder).bind(productItem,styleEntity);

                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = productList.size();

        if (headerView != null) {
            count += 1;
        }

        if (footerView != null) {
            count += 1;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return 1;
        }

        if (position == getItemCount() - 1 && footerView != null) {
            return 2;
        }

        // All product rows share itemType, which defaults to 0 (the normal layout).
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setStyleEntity(StyleEntity styleEntity) {
        this.styleEntity = styleEntity;
    }

    /**
     * Plain holder for the header and footer views, which need no binding.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
