/*
 * Finishes the nickname editor with RESULT_OK and the submitted nickname in the "input_nickname"
 * extra; OpenNicknameEditor starts that editor with request code 4.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import android.content.Intent;

final class NicknameResultRunnable implements Runnable {

    final UserInfoUpdateListener owner;

    NicknameResultRunnable(UserInfoUpdateListener userInfoUpdateListener) {
        owner = userInfoUpdateListener;
    }

    public final void run() {
        android.content.Intent intent = (new Intent()).putExtra("input_nickname", owner.nickname);
        owner.myActivity.setResult(Activity.RESULT_OK, intent);
        owner.myActivity.finish();
    }
}
