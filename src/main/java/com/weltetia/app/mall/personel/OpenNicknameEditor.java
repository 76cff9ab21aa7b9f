/*
 * Runnable that opens PersonalModifyActivity with the nickname held in message as
 * "default_nickname", expecting a result under request code 4; NicknameResultRunnable sets that
 * result.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

final class OpenNicknameEditor implements Runnable {
    /**
     *  打开昵称修改页面
     */

    final PersonalInfoActivity activity;
    final String message;

    OpenNicknameEditor(PersonalInfoActivity personalInfoActivity, String s) {
        activity = personalInfoActivity;
        message = s;
    }

    public final void run() {
        Intent intent = new Intent(activity, PersonalModifyActivity.class);
        intent.putExtra("default_nickname", message);
        activity.startActivityForResult(intent, 4);
    }
}
