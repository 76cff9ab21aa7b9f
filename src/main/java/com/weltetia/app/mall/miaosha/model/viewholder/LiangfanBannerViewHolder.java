/*
 * Shows a banner row: binding loads the entity's category image and paints its container with the
 * entity's frame color, or white when that color fails to parse.
 */
package com.weltetia.app.mall.miaosha.model.viewholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;

public class LiangfanBannerViewHolder extends LiangfanAbstractViewHolder {
    private View bannerContainer;
    private SimpleDraweeView bannerImage;

    public LiangfanBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        bannerContainer = itemView.findViewById(R.id.id_liangfan_product_banner_container);

        bannerImage = (SimpleDraweeView) itemView.findViewById(R.id.id_liangfan_product_banner);
    }

    /**
     * The entity must not be null, since its fields are read directly.
     */
    public void bind(LiangfanProductEntity entity){
        bindImage(bannerImage,entity.categoryImg);
        bindBackgroundColor(bannerContainer, entity.frameColor);
    }
}
