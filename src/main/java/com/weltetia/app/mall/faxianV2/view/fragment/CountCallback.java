/*
 * Event subscriber that takes a content count and, only while the discovery fragment is visible,
 * shows it to the user as a toast.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.Gravity;

import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.faxianV2.common.utils.ErrToast;
import com.weltetia.jdsdk.utils.DPIUtil;

final class CountCallback implements LocalEventBus.EventSubscriber {
    final FaxianFragment fragment;

    CountCallback(FaxianFragment faxianFragment) {
        fragment = faxianFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        Integer count = (Integer) obj;
        if (fragment.isVisible()) {
            // The toast sits at the top, centred horizontally, offset by 50 dp converted to pixels
            // for the screen density.
            ErrToast.showErrToast(fragment.thisActivity, String.format("为您精选%d条内容", count),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL, DPIUtil.dip2px(50));
        }
    }
}
