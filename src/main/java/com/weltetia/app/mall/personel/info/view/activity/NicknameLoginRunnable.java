/*
 * Runnable that opens the nickname page with the current nickname under "default_nickname" and
 * asks for its result under request code 4, which the activity's result handling must match.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.content.Intent;

import com.weltetia.app.mall.personel.PersonalModifyActivity;

/**
 * 登录后打开昵称修改页，结果回到请求码 4
 */
final class NicknameLoginRunnable implements Runnable {

    final PersonalInfoSecActivity activity;
    final String nickname;

    NicknameLoginRunnable(PersonalInfoSecActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    public void run() {
        Intent intent = new Intent(activity, PersonalModifyActivity.class);
        intent.putExtra("default_nickname", nickname);
        activity.startActivityForResult(intent, 4);
    }
}
