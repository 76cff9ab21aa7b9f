/*
 * Builds the single-product detail list from FeedItems, whose own viewType picks the row layout,
 * and always appends one footer row after them. setItems must be called before the RecyclerView
 * asks for a count, since items starts out null. The ProductItem given to the constructor goes to
 * the synopsis and similar-recommend holders when they are created, while per-row FeedItems are
 * handed over at bind time.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.view.viewholder.FooterHolder;
import com.weltetia.app.mall.goodstuff.view.viewholder.GoodStuffBaseHolder;
import com.weltetia.app.mall.goodstuff.view.viewholder.SingleProductMoreRecommendViewHolder;
import com.weltetia.app.mall.goodstuff.view.viewholder.SingleProductSimilarRecommendViewHolder;
import com.weltetia.app.mall.goodstuff.view.viewholder.SingleProductSynopsisViewHolder;
import com.weltetia.app.mall.goodstuff.view.viewholder.SubjectViewHolder;

import java.util.List;

public class SingleProductDetailAdapter extends RecyclerView.Adapter<GoodStuffBaseHolder> {

    private Context context;
    private List<FeedItem> items;
    private LayoutInflater mLayoutInflater;
    /**
     * Given to holders at creation rather than bind, so a holder keeps the product that was
     * current when it was made.
     */
    private ProductItem product = null;

    public SingleProductDetailAdapter(Context context, ProductItem product) {
        this.context = context;
        this.product = product;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public GoodStuffBaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        GoodStuffBaseHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case 1537: // synopsis
                view = mLayoutInflater.inflate(R.layout.goodstuff_single_product_detail_synopsis_item, parent, false);
                baseViewHolder = new SingleProductSynopsisViewHolder(view, product);
                break;
            case 1538: // similar recommend
                view = mLayoutInflater.inflate(R.layout.single_product_detail_similar_recommend_item, parent, false);
                baseViewHolder = new SingleProductSimilarRecommendViewHolder(view);
                SingleProductSimilarRecommendViewHolder holder = (SingleProductSimilarRecommendViewHolder) baseViewHolder;
                holder.setModel(product);
                break;
            case 1539: // subject
                view = mLayoutInflater.inflate(R.layout.layout_rv_item_good_stuff_text_center, parent, false);
                // Adds 20 raw pixels of top padding to subject rows only, leaving the shared
                // centre layout unchanged elsewhere.
                view.setPadding(0, 20, 0, 0);
                baseViewHolder = new SubjectViewHolder(view);
                break;
            case 1541: // more recommend
                view = mLayoutInflater.inflate(R.layout.goodstuff_single_product_detail_more_recommend_item, parent, false);
                baseViewHolder = new SingleProductMoreRecommendViewHolder(view);
                break;
            case 1540: // footer
                view = mLayoutInflater.inflate(R.layout.goodstuff_single_product_detail_footer, parent, false);
                baseViewHolder = new FooterHolder(view);
                break;
            default:
                break;
        }
        // Returns null for any viewType not listed in the switch.
        return baseViewHolder;
    }

    /**
     * Switches on getItemViewType(position) rather than the holder's type; footer and
     * more-recommend rows take no per-row data, so only synopsis, similar-recommend and subject
     * rows are bound.
     */
    public void bindItemViewHolder(GoodStuffBaseHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1537:
                ((SingleProductSynopsisViewHolder) holder).bindData(items.get(position));
                break;
            case 1538:
                ((SingleProductSimilarRecommendViewHolder) holder).bindData(items.get(position));
                break;
            case 1541:
                break;
            case 1539:
                ((SubjectViewHolder) holder).bindData(items.get(position));
                break;
            case 1540:
                break;
            default:
                break;
        }
    }

    @Override
    public GoodStuffBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GoodStuffBaseHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, whatever viewType the FeedItems carry.
        if (position == getItemCount() - 1) {
            return 1540;
        }
        return items.get(position).viewType;
    }

    /**
     * Bounds-checks first so the footer position returns false instead of indexing past the list;
     * with 3 items, position 3 is the footer and gives false.
     */
    public boolean isSimilarRecommendItem(int position) {
        return (position < items.size()) ? (items.get(position).viewType == 1538) : false;
    }

    public void setItems(List<FeedItem> items) {
        this.items = items;
        // Rebinds every row, since no finer change information is kept.
        notifyDataSetChanged();
    }
}
