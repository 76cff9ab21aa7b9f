package com.weltetia.app.mall.product;

/**
 * Another sku was chosen in the drawer panel: the screen loads it.
 */
final class DrawerPanelListener implements DrawerPanelHolder.Listener {
    final ProductDetailActivity activity;

    DrawerPanelListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuSelected(long skuId) {
        ProductDetailActivity.reloadProduct(activity, skuId);
    }
}
