/*
 * Lays out one row made of a seed product image and four recommended products in a two-by-two
 * grid. The constructor inflates the four ViewStub slots and sizes each one to half the screen
 * width. It wraps each slot in a RecommendProductViewHolder. bind then sets the row's top margin,
 * shows the title header only on the last row, loads the seed image and hands up to four products
 * to the slot holders. setClickedListener passes one listener to every slot that was inflated.
 */
package com.weltetia.common.recommend.forlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.WareInfoReason;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 种子商品图片加四个推荐商品的item
 */
public class RecommendBuyaSeeViewHolder extends RecyclerView.ViewHolder {

    /**
     * The four slot holders are numbered in grid order. Holders 1 and 3 take the left column and
     * holders 2 and 4 the right. Each one stays null if its ViewStub was not found.
     */
    RecommendProductViewHolder productViewHolder1;
    RecommendProductViewHolder productViewHolder2;
    RecommendProductViewHolder productViewHolder3;
    RecommendProductViewHolder productViewHolder4;
    private SimpleDraweeView seedImage;

    private View rootView;
    private LinearLayout titleLayout;

    /**
     * productLayout is the container whose top margin bind changes for each position.
     */
    private final LinearLayout productLayout;

    public RecommendBuyaSeeViewHolder(BaseActivity ctx, View view) {
        super(view);
        this.rootView = view;

        productLayout = (LinearLayout) view.findViewById(R.id.recommend_buyasee_ll);
        seedImage = (SimpleDraweeView) view.findViewById(R.id.recommend_seed_goods);

        // Left and right widths share the screen width less 3dp. If that leaves 1077px, leftWidth
        // is 538 and rightWidth is 539, so the right column takes the odd pixel.
        int width = DPIUtil.getWidth() - DPIUtil.dip2px(3);
        int leftWidth = width / 2;
        int rightWidth = width - leftWidth;

        // A ViewStub can be inflated only once and is then replaced in the hierarchy. The null
        // check lets the constructor skip a slot whose stub is gone.
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.recommend_buyasee_1);
        if (viewStub != null) {
            View container = viewStub.inflate();
            container.getLayoutParams().width = leftWidth;
            container.requestLayout();
            productViewHolder1 = new RecommendProductViewHolder(ctx, container);
        }

        viewStub = (ViewStub) view.findViewById(R.id.recommend_buyasee_2);
        if (viewStub != null) {
            View container = viewStub.inflate();
            container.getLayoutParams().width = rightWidth;
            container.requestLayout();
            productViewHolder2 = new RecommendProductViewHolder(ctx, container);
        }

        viewStub = (ViewStub) view.findViewById(R.id.recommend_buyasee_3);
        if (viewStub != null) {
            View container = viewStub.inflate();
            container.getLayoutParams().width = leftWidth;
            container.requestLayout();
            productViewHolder3 = new RecommendProductViewHolder(ctx, container);
        }

        viewStub = (ViewStub) view.findViewById(R.id.recommend_buyasee_4);
        if (viewStub != null) {
            View container = viewStub.inflate();
            container.getLayoutParams().width = rightWidth;
            container.requestLayout();
            productViewHolder4 = new RecommendProductViewHolder(ctx, container);
        }

        titleLayout = (LinearLayout) view.findViewById(R.id.titlehead);
    }

    /**
     * position indexes wareInfoReasons, so it must be a valid index into that list. Each slot
     * holder receives isFromTips unchanged.
     */
    public void bind(List<WareInfoReason> wareInfoReasons, int position, int isFromTips) {
        // The first row gets a 5dp top margin and every other row 20dp. New LayoutParams are built
        // each time because a recycled holder may have held either value.
        if (position == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.topMargin = DPIUtil.dip2px(5);
            productLayout.setLayoutParams(params);
            productLayout.requestLayout();
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.topMargin = DPIUtil.dip2px(20);
            productLayout.setLayoutParams(params);
            productLayout.requestLayout();
        }
        // Only the row at the last index of wareInfoReasons shows titleLayout. It is reset to GONE
        // elsewhere so recycled rows do not keep it.
        if (position == wareInfoReasons.size() - 1) {
            if (rootView == null) {
                return;
            }
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        ArrayList<RecommendProduct> productList = wareInfoReasons.get(position).wareInfoList;

        JDImageUtils.displayImage(wareInfoReasons.get(position).imageUrl, seedImage);

        // When the row has fewer than four products, the missing slots are bound with null.
        productViewHolder1.bind(getProductAt(productList, 0), -1, null, isFromTips);
        productViewHolder2.bind(getProductAt(productList, 1), -1, null, isFromTips);
        productViewHolder3.bind(getProductAt(productList, 2), -1, null, isFromTips);
        productViewHolder4.bind(getProductAt(productList, 3), -1, null, isFromTips);
    }

    /**
     * Returns null instead of throwing when the index is past the end. For a three-item list,
     * index 3 gives 3 + 1 > 3, so the result is null.
     */
    private RecommendProduct getProductAt(ArrayList<RecommendProduct> list, int position) {
        if (position + 1 > list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * Forwards the listener to each slot that exists and skips slots that were never inflated.
     */
    public void setClickedListener(RecommendUtil.OnRecommendClickedListener
                                           listener) {
        if (productViewHolder1 != null) {
            productViewHolder1.setClickedListener(listener);
        }
        if (productViewHolder2 != null) {
            productViewHolder2.setClickedListener(listener);
        }
        if (productViewHolder3 != null) {
            productViewHolder3.setClickedListener(listener);
        }
        if (productViewHolder4 != null) {
            productViewHolder4.setClickedListener(listener);
        }
    }

}
