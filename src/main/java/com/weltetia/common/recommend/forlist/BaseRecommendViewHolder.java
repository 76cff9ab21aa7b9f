/*
 * Base for the recommendation cells; it only stores the click listener. RecommendUtil sets that
 * listener right after creating each holder.
 */
package com.weltetia.common.recommend.forlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 推荐格子的公共部分：点击回调。
 */
public class BaseRecommendViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so that cells in this package can read it directly.
     */
    RecommendUtil.OnRecommendClickedListener clickedListener;

    public BaseRecommendViewHolder(View itemView) {
        super(itemView);
    }

    public void setClickedListener(RecommendUtil.OnRecommendClickedListener clickedListener) {
        this.clickedListener = clickedListener;
    }
}
