/*
 * View contract for a cart screen that loads and shows a bitmap. It covers the loading indicator,
 * the image itself, short toasts and a callback when a refresh finishes.
 */
package com.weltetia.app.mall.shopping.view;

import android.graphics.Bitmap;

public interface CartBitmapView extends CartBaseView {
    void showLoading();

    void hideLoading();

    void showBitmap(Bitmap bitmap);

    void shortToast(String resId);

    void onRefreshDone();
}
