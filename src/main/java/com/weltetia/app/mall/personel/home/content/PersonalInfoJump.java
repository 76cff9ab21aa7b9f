/*
 * A Runnable that opens PersonalInfoActivity from the stored activity with no extras;
 * HomeJumpHelper creates it for the userimage entry and passes it to executeLoginRunnable.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.personel.PersonalInfoActivity;
import com.weltetia.common.BaseActivity;

/**
 * 头像更换界面
 */
final class PersonalInfoJump implements Runnable {
    final BaseActivity activity;

    PersonalInfoJump(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        activity.startActivity(intent);
    }
}
