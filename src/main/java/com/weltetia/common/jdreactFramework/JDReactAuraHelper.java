package com.weltetia.common.jdreactFramework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

/**
 * Bridge between callers (and the React Native bundles) and the host's React screens: the host
 * hands in its CommonInvokeInterface at start (JDAppLike), callers ask the helper to open a screen.
 */
public class JDReactAuraHelper {

    private static final String TAG = "JDReactAuraHelper";

    private static JDReactAuraHelper instance;

    private CommonInvokeInterface commonInvokeInterface;

    public interface CommonInvokeInterface {
        void launchMovieHomeActivity(Context context, Intent intent);

        void launchGamePropBuyActivity(Context context, Intent intent);

        void launchRankListActivity(Context context, Bundle bundle);

        void launchPaySuccessActivity(Context context);
    }

    private JDReactAuraHelper() {
    }

    public static synchronized JDReactAuraHelper getInstance() {
        if (instance == null) {
            instance = new JDReactAuraHelper();
        }
        return instance;
    }

    public void setCommonInvokeInterface(CommonInvokeInterface commonInvokeInterface) {
        this.commonInvokeInterface = commonInvokeInterface;
    }

    public void launchMovieHomeActivity(Context context, Intent intent) {
        if (commonInvokeInterface == null) {
            // 宿主尚未注册入口，无法打开
            if (Log.D) {
                Log.d(TAG, "launchMovieHomeActivity: no CommonInvokeInterface set");
            }
            return;
        }
        commonInvokeInterface.launchMovieHomeActivity(context, intent);
    }
}
