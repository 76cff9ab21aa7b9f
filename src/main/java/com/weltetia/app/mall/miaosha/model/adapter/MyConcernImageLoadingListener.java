/*
 * Image callback for a reminded product's picture: once the picture loads, it turns it grey if the
 * product is sold out; the other callbacks do nothing.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.JDImageUtils;

class MyConcernImageLoadingListener implements JDImageLoadingListener {
    final MyConcernAdapter adapter;
    final Product product;

    MyConcernImageLoadingListener(MyConcernAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 抢光
        if (JDMiaoShaProduct.isMiaoshaOff(product)
                && product.getStartTime() < 0) {
            // Greying applies only when isMiaoshaOff holds and the start time is negative; a start
            // time of zero or more keeps the colour image. It runs after the load completes, so
            // the loaded bitmap is what gets greyed.
            JDImageUtils.imageToGray((ImageView) view.findViewById(R.id.limit_buy_product_item_image));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
