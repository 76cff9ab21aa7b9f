/*
 * Binds a similar product into a SimilarProductView cell: its picture, a like-count line, and a
 * click listener built from the holder, the entity and the caller's activity name.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;
import com.weltetia.app.mall.worthbuy.model.entity.SimilarProEntity;
import com.weltetia.app.mall.worthbuy.view.view.SimilarProductView;
import com.weltetia.common.utils.JDImageUtils;

public class SimilarProductViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView picView;
    private TextView likeText;

    Context context;

    public SimilarProductViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The image and text views come from SimilarProductView fields, so any other item view
        // leaves them null and bindEntity cannot be used with it.
        if (itemView instanceof SimilarProductView) {
            picView = ((SimilarProductView) itemView).image;
            likeText = ((SimilarProductView) itemView).text;
        }
    }

    public void bindEntity(SimilarProEntity entity, String activityName) {
        JDImageUtils.displayImage(entity.picUrl, picView);
        // The like count passes through PriceFormatter.formatCount, then into the
        // worthbuy_like_number format string, then through PriceFormatter.toDisplayText.
        likeText.setText(PriceFormatter.toDisplayText(String.format(context.getResources().getString(R.string.worthbuy_like_number), PriceFormatter.formatCount(entity.likeNum, 99999, 0))));
        // Each bind sets a new click listener, replacing the previous one.
        itemView.setOnClickListener(new SimilarProductClickListener(this, entity, activityName));
    }
}
