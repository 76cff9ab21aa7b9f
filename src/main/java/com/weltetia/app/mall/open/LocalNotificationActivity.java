/*
 * Handles a tap on a local notification. It records an attribution value stamped with the current
 * time, resets the font scale, then logs and reports the click. It then jumps through
 * jumpAlarmLocationMiaoSha, falling back to jumpAlarmLocationJDMain if that path throws. The
 * activity finishes as soon as it pauses, so it never stays behind the page it opens.
 */
package com.weltetia.app.mall.open;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.MessageCenterLandPageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 本地通知点击后的跳转页：上报点击并打开秒杀页
 */
public class LocalNotificationActivity extends MyActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls below get this single timestamp, so the two stored values match.
        String currentTime = JDMtaUtils.getCurrentMicrosecond();
        JDMtaUtils.updateJdv(this, "0|kong|t_1000170139|tuiguang|notset|" + currentTime);
        AdvertUtils.changeJdvToMParam("0|kong|t_1000170139|tuiguang|notset|" + currentTime);
        if ((getIntent() != null)) {
            try {
                resetFontScale();
                openMiaoShaPage();
            } catch (Exception e) {
                // Only exceptions from the report or the jump land here, because resetFontScale
                // catches its own.
                MessageCenterLandPageUtils.jumpAlarmLocationJDMain(this);
            }
        }
    }

    private void openMiaoShaPage() {
        reportLocalNotification();
        MessageCenterLandPageUtils.jumpAlarmLocationMiaoSha(this);
    }

    private void reportLocalNotification() {
        int returnClickId = 1;
        // More than two counted notifications switch the id to 2. A count of 3 gives "msgnoti2_…",
        // while a count of 2 gives "msgnoti1_…".
        if(CommonUtil.getLocalNotificationCount() >2){
            returnClickId = 2;
        }
        String message = "msgnoti" + returnClickId + "_" + "示例商城_" +"您已经很久没来看Joy了，特地为您准备了一些特价，期待您的光临。";
        Log.d("ReActivationUserManager", message);
        JDMtaUtils.onClick(this, "PushMessage_OpenClientMessage", this.getClass().getName(), message);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause removes this activity from the back stack once the target page comes
        // to the front.
        finish();
    }

    private void resetFontScale() {
        try {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            // A scale of 1 overrides the system font-size setting for these resources.
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
