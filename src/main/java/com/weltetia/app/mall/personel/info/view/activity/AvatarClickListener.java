/*
 * On a tap on the avatar, hands the head click to the activity's avatarPhotoHelper, then records
 * the click event for the personal information page.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.home.statistics.AccountSetStatistics;

/**
 * 点击头像：选择拍照或相册
 */
final class AvatarClickListener implements View.OnClickListener {

    final PersonalInfoSecActivity activity;

    AvatarClickListener(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.avatarPhotoHelper.onHeadClick();
        AccountSetStatistics.onClickEvent(activity, "Accountset_Head", "", "MyJD_PersonalInformation");
    }
}
