/*
 * Shows a toast near the top of the screen that reports how many items a category load produced.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.Gravity;

import com.weltetia.app.mall.faxianV2.common.utils.ToastUtils2;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.utils.DPIUtil;

class CategoryToastAction implements Observable.Action {
    final FxCategoryFragment fragment;

    CategoryToastAction(FxCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object count) {
        showCountToast((Integer) count);
    }

    public void showCountToast(Integer count) {
        // A positive count is formatted into the message, while zero or a negative count gets a
        // fixed message instead. The toast is centred horizontally and offset 50dp down, converted
        // to pixels.
        ToastUtils2.showToastWithGravity(fragment.thisActivity, count > 0 ? String.format("为您精选%d条内容", count) : "新内容在路上，等等就到啦！", Gravity.TOP | Gravity.CENTER_HORIZONTAL, DPIUtil.dip2px(50));
    }
}
