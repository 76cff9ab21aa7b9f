/*
 * Retries the list load for the fragment's current tab when the retry button is clicked.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

/**
 * 重试按钮的点击事件
 */
class RetryClickListener implements View.OnClickListener {
    final MiaoShaListFragment fragment;

    RetryClickListener(MiaoShaListFragment listFragment) {
        fragment = listFragment;
    }

    /**
     * Clicks refused by CommonUtil's isCanClick do nothing. Accepted ones hide the error view and
     * call loadList with true.
     */
    @Override
    public void onClick(View v) {
        // 点击重新加载页面
        if (CommonUtil.getInstance().isCanClick()) {
            // 隐藏当前的错误页面
            fragment.errorView.setVisibility(View.GONE);
            // 刷新数据
            fragment.loadList(fragment.currentGid, true);
        }
    }
}
