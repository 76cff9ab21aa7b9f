/*
 * Image-loader callback for a sku picture; it acts only when loading completes.
 */
package com.weltetia.app.mall.shopping.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.entity.cart.CartResponseSku;

/**
 * 商品图加载完：记下图片地址（同一地址不再重复加载），无货或不可售的商品图半透明。
 */
final class ImageLoadListener extends JDSimpleImageLoadingListener {

    final CartHolder holder;
    final CartResponseSku sku;

    ImageLoadListener(CartHolder holder, CartResponseSku sku) {
        this.holder = holder;
        this.sku = sku;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The tag is taken from the sku's own image url, not from imageUri.
        view.setTag(sku.getImgUrl());
        // Alpha 128 out of 255 draws the image at about half opacity. The step is skipped when the
        // view is not an ImageView or has no drawable.
        if (holder.isUnavailable(sku) && view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ((ImageView) view).getDrawable().setAlpha(128);
        }
    }
}
