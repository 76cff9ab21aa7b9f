/*
 * Handles the wallet screen's top notice, and both actions report a click event. Closing the
 * notice stores its red-dot version and hides the notice layout; opening it loads the notice's
 * URL.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;
import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.NoticeParament;

final class WalletNoticeListener
        implements NoticeListener {
    final MyWalletActivity activity;

    WalletNoticeListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    public final void hideNotice(NoticeParament notice) {
        // Storing the notice's reddotversion under the fixed key "qianbaotongzhi" marks that
        // version as seen; it is written before the layout is hidden.
        RedDotStore.setRedDotTime("qianbaotongzhi", notice.reddotversion);
        MyWalletActivity.setViewVisibility(this.activity.noticeLayout, View.GONE);
        HomeClickReporter.reportClick(this.activity, "Mywallet_TopNotification_Close");
    }

    public final void showNotice(NoticeParament notice) {
        this.activity.openUrl(notice.url);
        HomeClickReporter.reportClick(this.activity, "Mywallet_TopNotification");
    }
}
