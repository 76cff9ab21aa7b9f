/*
 * Handles taps on the notice bar. Only when noticeSpecialId is 1 does it log the notice URL and,
 * if the URL is non-empty, open it through CommonBridge.goToMWithUrl; any other id ignores the
 * tap.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;

class NoticeClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    NoticeClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getPresenter().noticeSpecialId == 1) {
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_System_Click",
                    fragment.getPresenter().noticeUrl, fragment, "");
            // isEmpty treats null and "" alike, and the event is logged even when no URL follows.
            if (!TextUtils.isEmpty(fragment.getPresenter().noticeUrl)) {
                CommonBridge.goToMWithUrl(fragment.thisActivity, fragment.getPresenter().noticeUrl);
            }
        }
    }
}
