package com.weltetia.app.mall.product;

import com.weltetia.app.mall.utils.ProductActionHelper;

/**
 * The float layer's action has ended: the layer closes and, when the product went into the
 * cart, the bottom bar shows the new cart count.
 */
final class ActionButtonCallback implements ProductActionHelper.Callback {
    final FloatLayerHolder holder;

    ActionButtonCallback(FloatLayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onActionEnd(boolean success) {
        holder.setShowing(false);
        if (success) {
            holder.activity.bottomBar.refresh();
        }
    }
}
