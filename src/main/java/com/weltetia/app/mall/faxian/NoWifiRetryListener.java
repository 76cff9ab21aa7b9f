/*
 * Retry button on the no-network view; it repeats the presenter's checkNeedRefresh call and
 * ignores the returned boolean.
 */
package com.weltetia.app.mall.faxian;

import android.view.View;

final class NoWifiRetryListener implements android.view.View.OnClickListener {
    final JDFaxianFragment fragment;

    NoWifiRetryListener(JDFaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getPresenter().checkNeedRefresh();
    }
}
