/*
 * Shows a toast near the top centre of the screen telling how many items an event delivered. It
 * uses the category fragment's activity as context and passes 50 dp converted to pixels as the
 * last argument.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.Gravity;

import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.faxianV2.common.utils.ErrToast;
import com.weltetia.jdsdk.utils.DPIUtil;

final class CountToastCallback implements LocalEventBus.EventSubscriber {

    final FxCategoryFragment fragment;

    CountToastCallback(FxCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object data) {
        Integer count = (Integer) data;
        String result;
        // A count of 5 gives the formatted message with 5, while zero or a negative count gives
        // the fixed waiting message; a null payload throws on unboxing here.
        if (count > 0) {
            result = String.format("为您精选%d条内容", count);
        } else {
            result = "新内容在路上，等等就到啦！";
        }
        ErrToast.showErrToast(fragment.thisActivity, result, Gravity.TOP | Gravity.CENTER_HORIZONTAL, DPIUtil.dip2px(50));
    }

}
