/*
 * Posted step that passes the activity's wrapList, view pager and cursor layout to showWrapData;
 * all three are read when it runs, not when it is posted.
 */
package com.weltetia.app.mall.shoppinggift;

/**
 * 网络加载礼盒页执行runnable
 *
 */
final class WrapListUpdateRunnable implements Runnable {

    /** 外层回调实例 */
    final WrapListRequestListener listener;

    /**
     * 构造方法
     *
     * @param listener 外层回调实例
     */
    WrapListUpdateRunnable(WrapListRequestListener listener) {
        this.listener = listener;
    }

    /**
     * runnable执行动作
     */
    @Override
    public final void run() {
        listener.activity.showWrapData(listener.activity.wrapList, listener.activity.mViewPager, listener.activity.cursorLayout);
    }
}
