/*
 * Handles the top notice. Opening it loads the notice URL and reports the click; closing it stores
 * the notice's red-dot version, hides the notice layout and reports the close. Both methods read
 * fields of the NoticeParament without a null check.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.NoticeParament;

/**
 *  顶部提示点击回调
 */
final class NoticeCallback implements com.weltetia.app.mall.personel.home.NoticeListener {
    final PersonalInfoActivity activity;

    NoticeCallback(PersonalInfoActivity personalInfoActivity) {
        activity = personalInfoActivity;
    }


    public final void showNotice(NoticeParament noticeParament) {
        activity.openUrl(noticeParament.url);
        HomeClickReporter.reportClick(activity, "Accountset_TopNotification");
    }

    public final void hideNotice(NoticeParament noticeParament) {
        // Stores the version under the key "zhanghutongzhi", marking the closed notice's version
        // as seen.
        RedDotStore.setRedDotTime("zhanghutongzhi", noticeParament.reddotversion);
        activity.setViewVisibility(activity.noticeLayout, View.GONE);
        HomeClickReporter.reportClick(activity, "Accountset_TopNotification_Close");
    }
}
