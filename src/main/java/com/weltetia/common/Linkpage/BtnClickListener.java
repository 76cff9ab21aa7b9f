/*
 * Forwards a click on a guide page's button to the adapter's listener as onBtnClick, passing the
 * page position fixed when this listener was built.
 */
package com.weltetia.common.Linkpage;

import android.view.View;

/**
 * 按钮的点击事件
 */
class BtnClickListener implements View.OnClickListener {

    final int position;

    final LinkpageAdapter adapter;

    BtnClickListener(LinkpageAdapter linkpageAdapter, int position) {
        this.adapter = linkpageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onBtnClick(this.position);
    }
}
