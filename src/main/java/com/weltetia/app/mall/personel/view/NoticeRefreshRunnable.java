/*
 * Decides whether the notice bar shows. It shows only when the version stored under owner.key
 * differs from dataVersion and msg is not empty. For example, stored 0 and dataVersion 5 show the
 * bar, and after closing stores 5 it stays hidden. The callback's refreshing flag follows
 * visibility.
 */
package com.weltetia.app.mall.personel.view;

import android.text.TextUtils;
import android.view.View;

final class NoticeRefreshRunnable implements Runnable {
    final OrderCenterNoticeView owner;

    NoticeRefreshRunnable(OrderCenterNoticeView orderCenterNoticeView) {
        this.owner = orderCenterNoticeView;
    }

    public final void run() {
        if (owner.sharedPreferences.getLong(owner.key, 0) != owner.dataVersion) {
            if (!TextUtils.isEmpty(owner.msg)) {
                owner.setVisibility(View.VISIBLE);
                owner.messageView.setText(owner.msg);
                if(owner.noticeCallback != null)
                    owner.noticeCallback.setRefreshing(true);
            } else {
                owner.setVisibility(View.GONE);
                if(owner.noticeCallback != null)
                    owner.noticeCallback.setRefreshing(false);
            }
        } else {
            owner.setVisibility(View.GONE);
            if(owner.noticeCallback != null)
                owner.noticeCallback.setRefreshing(false);
        }
    }
}
