package com.weltetia.app.mall.personel.promotion.ui.launcher;

import android.content.Intent;

import com.weltetia.app.mall.more.DistributionPromotionActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;

/**
 * 直复营销入口：打开推广申请页，标题用入口名称
 */
public final class PromotionLauncher {

    public static void launch(BaseActivity activity, String title, boolean needLogin) {
        final Intent intent = new Intent(activity, DistributionPromotionActivity.class);
        intent.putExtra("title", title);
        if (needLogin) {
            LoginUser.getInstance().executeLoginRunnable(activity, new StartTask(activity, intent));
        } else {
            activity.startActivity(intent);
        }
    }

    static final class StartTask implements Runnable {
        final BaseActivity activity;
        final Intent intent;

        StartTask(BaseActivity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        @Override
        public void run() {
            activity.startActivity(intent);
        }
    }
}
