/*
 * Posted runnable that writes a quantity into the activity's product count field; the count is
 * fixed when the runnable is built.
 */
package com.weltetia.app.mall.shoppinggift;

/**
 * 修改商品数量时刷新控件
 *
 */
final class CountTextRunnable implements Runnable {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /** 商品数量 */
    final int count;

    /**
     * 构造方法
     *
     * @param count 商品数量
     */
    CountTextRunnable(GiftShoppingActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    /**
     * runnable执行动作
     */
    @Override
    public final void run() {
        activity.singleProductNumEt.setText(String.valueOf(count));
    }
}
