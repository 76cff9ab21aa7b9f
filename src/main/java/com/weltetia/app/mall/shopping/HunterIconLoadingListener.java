/*
 * Image-loading callback for the globalHunter icon; started, failed and cancelled loads only log
 * under the ShoppingCartUtil tag when Log.D is set. A completed load is passed through
 * ShoppingCartUtil.scaleIconBitmap and stored on globalHunter of the cart entity held by the
 * shared ShopCartState instance. A failed or cancelled load leaves any earlier bitmap in place.
 */
package com.weltetia.app.mall.shopping;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.corelib.utils.Log;

final class HunterIconLoadingListener implements JDImageLoadingListener {

    @Override
    public void onLoadingStarted(String s, View view) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " onLoadingStarted ---> hunterGlobalIcon : ");
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " onLoadingFailed ---> hunterGlobalIcon : ");
        }
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " onLoadingComplete ---> hunterGlobalIcon : " + bitmap);
        }
        // Stores only when the cart entity, bitmap and hunterGlobalIcon are all non-null;
        // otherwise the old bitmap stays.
        if (ShopCartState.getInstance().cartEntity != null && bitmap != null && ShopCartState.getInstance().cartEntity.globalHunter != null) {
            // The stored value is whatever scaleIconBitmap returns for the loaded bitmap.
            ShopCartState.getInstance().cartEntity.globalHunter.bitmap = ShoppingCartUtil.scaleIconBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        if (Log.D) {
            Log.d("ShoppingCartUtil", " onLoadingCancelled ---> hunterGlobalIcon : ");
        }
    }
}
