/*
 * Image-loading callback that ShippingInfoUpdater uses for the courier avatar. When loading fails,
 * it resets barImage to the default courier drawable, and picks the large variant when orderDetail
 * is in large mode.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class DeliveryManImageListener extends JDSimpleImageLoadingListener
{
    final ShippingInfoUpdater parent;

    DeliveryManImageListener(ShippingInfoUpdater parent)
    {
        this.parent = parent;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason)
    {
        // The superclass handler runs first, so the fallback drawable is set after its default
        // failure handling.
        super.onLoadingFailed(imageUri, view, failReason);

        if (parent.orderDetail.isLargeMode()) {
            parent.orderDetail.barImage.setImageDrawable(parent.orderDetail.getResources().getDrawable(R.drawable.delivery_man_large_default));
        } else {
            parent.orderDetail.barImage.setImageDrawable(parent.orderDetail.getResources().getDrawable(R.drawable.dilivery_man_default));
        }
    }
}
