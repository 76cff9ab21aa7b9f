/*
 * Finishes the selection page with RESULT_OK and the saved sex string in the "select_sex" extra;
 * OpenSexSelector starts that page with request code 5.
 */
package com.weltetia.app.mall.personel;

import android.app.Activity;
import android.content.Intent;

final class SelectResultRunnable implements Runnable {
    final UserInfoUpdateListener owner;

    SelectResultRunnable(UserInfoUpdateListener userInfoUpdateListener) {
        owner = userInfoUpdateListener;
    }

    public final void run() {
        android.content.Intent intent = (new Intent()).putExtra("select_sex", owner.sex);
        owner.myActivity.setResult(Activity.RESULT_OK, intent);
        owner.myActivity.finish();
    }
}
