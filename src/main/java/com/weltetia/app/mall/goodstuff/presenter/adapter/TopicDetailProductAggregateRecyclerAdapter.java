/*
 * Shows a list of ProductReview entries in a RecyclerView with a single row type, ignoring
 * viewType. Each row is inflated from the same layout and filled by the item holder's bindData.
 * The list passed in is used directly and must be non-null, because getItemCount reads its size
 * without checking.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.app.mall.goodstuff.view.viewholder.GoodStuffBaseHolder;
import com.weltetia.app.mall.goodstuff.view.viewholder.TopicDetailProductAggregateItemViewHolder;
import com.weltetia.common.BaseActivity;

import java.util.List;

public class TopicDetailProductAggregateRecyclerAdapter extends RecyclerView.Adapter<GoodStuffBaseHolder> {

    private List<ProductReview> items;
    private BaseActivity activity;

    public TopicDetailProductAggregateRecyclerAdapter(BaseActivity activity, List<ProductReview> items) {
        this.activity = activity;
        this.items = items;
    }

    public GoodStuffBaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false so the layout's own row params apply
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(activity).inflate(R.layout.topic_detail_product_aggregate_item, parent, false);
        return new TopicDetailProductAggregateItemViewHolder(view);
    }

    public void bindItemViewHolder(GoodStuffBaseHolder holder, int position) {
        // This cast holds only because createItemViewHolder always returns this holder type.
        TopicDetailProductAggregateItemViewHolder viewHolder = (TopicDetailProductAggregateItemViewHolder) holder;
        viewHolder.bindData(items.get(position));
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
        return items.size();
    }

}
