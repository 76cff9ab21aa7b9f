/*
 * Opens the "bing" deep link page. startBingActivity passes the work as a Runnable to
 * LoginUserHelper's executeLoginRunnable. When it runs, it checks that DeepLinkSwitch has switch
 * value 4096L open, builds the uri and starts the activity directly with the caller's bundle. When
 * the switch is closed it only logs in debug builds. launchBingActivity simply delegates to
 * startBingActivity.
 */
package com.weltetia.common.deeplinkhelper;

import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.corelib.utils.Log;

/**
 * 小冰跳转类
 */
public class DeepLinkBingHelper {

    /** 二级路径 主页面 */
    public static final String HOST_BING = "bing";


    /**
     * 跳转到小冰
     */
    public static void startBingActivity(final IMyActivity activity, final Bundle bundle){
        LoginUserHelper.getInstance().executeLoginRunnable(activity, new Runnable() {
            @Override
            public void run() {
                   if(DeepLinkSwitch.getInstance().isSwitchOpen(4096L)){
                       DeepLinkUri.Builder builder = new DeepLinkUri.Builder()
                               .scheme("jingdong")
                               .host(HOST_BING);
                       // The uri is the builder's string form of the scheme plus host HOST_BING.
                       DeepLink.startActivityDirect(activity.getThisActivity(),builder.toString(),bundle);
                   }else{
                       if(Log.D) {
                           Log.d("DeepLinkBingHelper", "小冰开关关闭了");
                       }
                   }
            }
        });
    }

    /**
     * 调用 startBingActivity
     */
    public static void launchBingActivity(final IMyActivity activity, final Bundle bundle){
        startBingActivity(activity,bundle);
    }
}
