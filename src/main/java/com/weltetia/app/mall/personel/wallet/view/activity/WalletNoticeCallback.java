package com.weltetia.app.mall.personel.wallet.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.home.NoticeListener;
import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.NoticeParament;

/**
 * The wallet's top notice: a tap opens its link; closing it saves its version under
 * "qianbaotongzhi", so it stays hidden until a newer version comes.
 */
final class WalletNoticeCallback implements NoticeListener {
    final WalletActivity activity;

    WalletNoticeCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showNotice(NoticeParament notice) {
        HomeJumpHelper.openWebUrl(activity, notice.url);
        HomeClickReporter.reportClick(activity, "Mywallet_TopNotification");
    }

    @Override
    public void hideNotice(NoticeParament notice) {
        RedDotStore.setRedDotTime("qianbaotongzhi", notice.reddotversion);
        activity.setViewVisibility(activity.noticeContainer, View.GONE);
        HomeClickReporter.reportClick(activity, "Mywallet_TopNotification_Close");
    }
}
