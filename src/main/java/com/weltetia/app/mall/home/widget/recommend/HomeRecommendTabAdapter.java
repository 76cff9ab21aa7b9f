/*
 * Adapts the recommendation helper's data to a RecyclerView, always reporting one slot more than
 * the helper's item count. With no items, that single slot is type 1 and is served by the
 * empty-state holder supplied by the caller. With items, the final slot is the footer (type 0).
 * Item creation and binding are delegated to RecommendUtil for the types it recognizes, always
 * with the argument 2. Any holder that is not a RecommendViewHolder is stretched across the full
 * row of a staggered grid when it is attached.
 */
package com.weltetia.app.mall.home.widget.recommend;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.recommend.forlist.RecommendViewHolder;

import java.util.List;

public class HomeRecommendTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private RecommendUtil recommendUtil;

    /**
     * Each request for view type 1 returns this one instance rather than a new holder.
     */
    private SimpleViewHolder emptyHolder;

    public HomeRecommendTabAdapter(BaseActivity activity, RecommendUtil recommendUtil, SimpleViewHolder emptyHolder) {
        this.activity = activity;
        this.recommendUtil = recommendUtil;
        this.emptyHolder = emptyHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder = null;

        // Helper-owned types are tested before the fixed codes 0 and 1. The same argument 2 is
        // passed here, in binding and in getItemViewType, so the three stay consistent.
        if (recommendUtil.isNewRecommendItemType(type, 2)) {
            viewHolder = recommendUtil.onCreateNewRecommedViewHolder(activity, type, 2);
        } else {
            switch (type) {
                case 0:
                    viewHolder = recommendUtil.onCreateRecommedFooterViewHolder(null);
                    break;
                case 1: // 空布局使用第1个
                    viewHolder = emptyHolder;
                    break;
                default:
                    // Any other type gets a 1-point TextView, so creation never hands back a null
                    // holder.
                    TextView textView = new TextView(activity);
                    textView.setTextSize(1);
                    viewHolder = new SimpleViewHolder(textView);
                    break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        int viewType = this.getItemViewType(position);
        // Only helper-owned types are bound; the footer, empty and placeholder holders keep
        // whatever content they were created with.
        if (recommendUtil.isNewRecommendItemType(viewType, 2)) {
            recommendUtil.onBindNewRecommendViewHolder(holder, position, activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView.Adapter's default for the payload variant calls the two-argument bind, so
        // partial updates rebind fully.
        super.onBindViewHolder(holder, position, payloads);
    }
    /**
     * Called when a view created by this adapter has been attached to a window.
     *
     * @param holder The view holder of this view
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder == null){
            return;
        }
        // Footer, empty and placeholder views are set to full span, so they take the whole width
        // instead of one column of the grid.
        if (!(holder instanceof RecommendViewHolder)){
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
                ((StaggeredGridLayoutManager.LayoutParams)layoutParams).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Traces: with 0 items, getItemCount is 1 and position 0 returns 1, the empty layout. With
        // 10 items, positions 0 to 9 come from the helper and position 10 returns 0, the footer.
        int viewType = 1;
        if (recommendUtil.getNewRecommendItemCount() == 0) {
            return viewType;
        }
        if (recommendUtil.getNewRecommendItemCount() == position) {
            return 0;
        }
        if (recommendUtil.getNewRecommendItemCount() > 0) {
            return recommendUtil.getNewRecommendItemType(position, 2);
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer when items exist, or the empty layout when there are none.
        return recommendUtil.getNewRecommendItemCount() + 1;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
