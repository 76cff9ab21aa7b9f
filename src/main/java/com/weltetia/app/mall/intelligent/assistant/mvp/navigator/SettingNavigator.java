/*
 * jumpTo starts the given activity class from the given activity with a plain explicit intent,
 * with no extras or flags.
 */
package com.weltetia.app.mall.intelligent.assistant.mvp.navigator;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 设置页的跳转层：打开设置项对应的页面。
 */
public class SettingNavigator extends BaseNavigator {

    public void jumpTo(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
