/*
 * Same close handling as XViewCallback, but for the express news fragment: the adapter's close
 * handling runs, then the fragment's xView is cleared.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.XView.XViewCallBackAdapter;

class XViewCloseListener extends XViewCallBackAdapter {
    final ExpressNewsFragment fragment;

    XViewCloseListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onXVivewClosed() {
        super.onXVivewClosed();
        // 关掉后下次 showXView 重新创建
        fragment.xView = null;
    }
}
