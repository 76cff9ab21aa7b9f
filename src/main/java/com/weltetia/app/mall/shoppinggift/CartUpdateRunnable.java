/*
 * Posted by CartRequestListener, it redraws the activity from the cartData held when it runs, not
 * from the cartData held when it was posted.
 */
package com.weltetia.app.mall.shoppinggift;

/**
 * 更新界面runnable
 *
 */
final class CartUpdateRunnable implements Runnable {

    /** 外层请求回调实例 */
    final CartRequestListener listener;

    /**
     * 构造性方法
     *
     * @param listener 外层请求回调实例
     */
    CartUpdateRunnable(CartRequestListener listener) {
        this.listener = listener;
    }

    /**
     * runnable执行动作
     */
    @Override
    public final void run() {
        listener.activity.updateUI(listener.activity.cartData);
    }
}
