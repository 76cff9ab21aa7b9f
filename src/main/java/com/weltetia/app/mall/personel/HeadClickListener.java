/*
 * Handles taps on the avatar by calling the avatar helper's onHeadClick, then reporting the
 * "Accountset_Head" click event with PersonalInfoActivity's class name.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HeadClickListener implements android.view.View.OnClickListener {

    final PersonalInfoActivity activity;

    HeadClickListener(PersonalInfoActivity personalInfoActivity) {
        activity = personalInfoActivity;
    }

    public final void onClick(View view) {
        activity.avatarHelper.onHeadClick();
        JDMtaUtils.onClick(activity, "Accountset_Head", PersonalInfoActivity.class.getName());
    }
}
