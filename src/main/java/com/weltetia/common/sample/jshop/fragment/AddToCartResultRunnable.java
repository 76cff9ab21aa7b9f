/*
 * First step of the add-to-cart success path: run posts a ShowAddToCartDialogRunnable through
 * mActivity.post, and that runnable reads tips and signFragment back from this object.
 */
package com.weltetia.common.sample.jshop.fragment;

/**
 * 显示加入购物车成功的对话框
 */
final class AddToCartResultRunnable implements Runnable {
    final JShopSignFragment signFragment;
    /**
     * May be null or empty; ShowAddToCartDialogRunnable then falls back to a string resource.
     */
    final String tips;

    AddToCartResultRunnable(JShopSignFragment signFragment, String tips) {
        this.signFragment = signFragment;
        this.tips = tips;
    }

    @Override
    public final void run() {
        signFragment.mActivity.post(new ShowAddToCartDialogRunnable(this));
    }
}
