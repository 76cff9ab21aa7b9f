/*
 * Wraps an item view that must be a RecommendGeneView, fixing its height at construction and
 * forwarding data binding and scroll-to-top calls to it.
 */
package com.weltetia.common.recommend.generecommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.entity.RecommendOtherData;

import java.util.ArrayList;

public class RecommedGeneViewHolder extends RecyclerView.ViewHolder {

    private final RecommendGeneView recommendGeneView;

    public RecommedGeneViewHolder(View itemView, int height) {
        super(itemView);
        recommendGeneView = (RecommendGeneView) itemView;
        // Written straight into the existing layout params, so itemView must already carry them;
        // the height is set once per holder.
        recommendGeneView.getLayoutParams().height = height;
    }

    public void fillInfoList(Context context, ArrayList<RecommendItem> mRecommendList, RecommendOtherData otherData) {
        recommendGeneView.bindData(context, mRecommendList, otherData);
    }

    public RecommendGeneView getRecommendGeneView() {
        return recommendGeneView;
    }

    public void scrollToTop() {
        if (recommendGeneView != null) {
            recommendGeneView.scrollToTop();
        }
    }
}
