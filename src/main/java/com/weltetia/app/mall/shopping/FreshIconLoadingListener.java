/*
 * Image-loading callback for the freshSku icon; started, failed and cancelled loads only log under
 * the ShoppingCartUtil tag when Log.D is set. A completed load is passed through
 * ShoppingCartUtil.scaleIconBitmap and stored on freshSku of the cart entity held by the shared
 * ShopCartState instance. A failed or cancelled load leaves any earlier bitmap in place.
 */
package com.weltetia.app.mall.shopping;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.corelib.utils.Log;

final class FreshIconLoadingListener implements JDImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " onLoadingStarted ---> freshIcon : ");
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason jdFailReason) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " onLoadingFailed ---> freshIcon : ");
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " onLoadingComplete ---> freshIcon : " + bitmap);
        }
        // Stores only when the cart entity, bitmap and freshIcon are all non-null; otherwise the
        // old bitmap stays.
        if (ShopCartState.getInstance().cartEntity != null && bitmap != null && ShopCartState.getInstance().cartEntity.freshSku != null) {
            // The stored value is whatever scaleIconBitmap returns for the loaded bitmap.
            ShopCartState.getInstance().cartEntity.freshSku.bitmap = ShoppingCartUtil.scaleIconBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " onLoadingCancelled ---> freshIcon : ");
        }
    }
}
