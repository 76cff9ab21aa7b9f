/*
 * Retry click handler: when CommonUtil allows the click, it hides the error view and calls
 * reloadList for the fragment's selectedId with true as the last argument.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class ListRetryClickListener implements View.OnClickListener {
    final MiaoShaListFragment fragment;

    ListRetryClickListener(MiaoShaListFragment miaoShaListFragment) {
        this.fragment = miaoShaListFragment;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtil.getInstance().isCanClick()) {
            this.fragment.errorView.setVisibility(View.GONE);
            MiaoShaListFragment.reloadList(this.fragment, this.fragment.selectedId, true);
        }
    }
}
