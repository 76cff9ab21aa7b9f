/*
 * Binds one banner entry to a recycler row. The constructor takes the image view from the row, and
 * bindBanner loads the entity's image URL into it, showing a default drawable when the URL is
 * empty or loading fails, then attaches a click listener.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.model.entity.BannerEntity;
import com.weltetia.app.mall.worthbuy.view.view.BannerView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    Context context;

    private SimpleDraweeView bannerImage;

    public BannerViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        // The row view must be a BannerView; any other view makes this cast throw
        // ClassCastException.
        bannerImage = ((BannerView) itemView).getBannerImage();
    }

    public final void bindBanner(BannerEntity bannerEntity) {
        JDImageUtils.displayImage(bannerEntity.imageUrl, bannerImage,
                new JDDisplayImageOptions().showImageOnFail(R.drawable.worthbuy_list_banner_default)
                        .showImageForEmptyUri(R.drawable.worthbuy_list_banner_default));

        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // entity.
        bannerImage.setOnClickListener(new BannerClickListener(this, bannerEntity));
    }

}
