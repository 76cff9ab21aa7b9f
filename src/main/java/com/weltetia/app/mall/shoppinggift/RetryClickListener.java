/*
 * Retry button handler: when CommonUtil allows the click, it hides the error layout and reloads
 * the page through initData; otherwise the tap does nothing.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

/**
 * 重试按钮点击事件
 *
 */
final class RetryClickListener implements View.OnClickListener {

    /** 启动该页面的任务实例 */
    final ErrorViewRunnable task;

    /**
     * 构造方法
     *
     * @param task 启动该页面的任务实例
     */
    RetryClickListener(ErrorViewRunnable task) {
        this.task = task;
    }

    /**
     * 点击回调
     */
    @Override
    public final void onClick(View view) {
        if (CommonUtil.getInstance().isCanClick()) {
            // errorView was set by the ErrorViewRunnable that created this listener.
            task.activity.errorView.setVisibility(View.GONE);
            task.activity.initData();
		}
	}
}
