/*
 * Routes in-app navigation from a Bundle. forward copies the bundle into an Intent, then either
 * requests Kepler data first or calls gotoAction straight away. gotoAction passes the extras and
 * the module id to JumpManager. getInterfaceIntent separately builds an Intent for
 * InterfaceActivity carrying the same extras.
 */
package com.weltetia.app.mall.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.open.InterfaceActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.kepler.KeplerJumpUtils;
import com.weltetia.common.utils.ActivityTransitionUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.SDKUtils;

public class JumpHandler {
    static final String TAG = JumpHandler.class.getSimpleName();
    /**
     * Static and shared by all callers; each forward call overwrites it with that bundle's flag.
     */
    static boolean isFromWidget = false;

    public static void forward(Context context, Bundle bundle) {
        // A null bundle becomes empty, so every flag reads false and the jump goes straight to
        // gotoAction.
        if (bundle == null) {
            bundle = new Bundle();
        }

        isFromWidget = bundle.getBoolean("isFromWidget", false);//widget的标识

        boolean isKeplerJump = bundle.getBoolean("self_params_isKeplerJump",false);
        if (SDKUtils.isSDKVersionMoreThan16() && context instanceof Activity) {
            ActivityTransitionUtil.overrideActivityTransition((Activity) context,0,0);
        }

        Intent intent = new Intent();
        intent.putExtras(bundle);//把bundle封装在里面，跳转过去的时候可用getExtras获得

        // The Kepler path is taken only when the bundle asks for it and KeplerJumpUtils.keplerID
        // is non-empty; otherwise the intent is used as is.
        if (isKeplerJump && !TextUtils.isEmpty(KeplerJumpUtils.keplerID)) {
            tryGotKeplerData(context, intent);
        } else {
            gotoAction(context, intent);
        }
    }

    private static void tryGotKeplerData(Context context, Intent intent) {
        // Only a MyActivity supplies the HTTP pool; for any other context, nothing is requested
        // and no jump happens.
        if (context instanceof MyActivity) {
            if (Log.D) Log.d(TAG, "tryGotKeplerData  KeplerJumpUtils.keplerID:" + KeplerJumpUtils.keplerID);

            KeplerJumpUtils.requestKeplerData(
                    ((MyActivity) context)
                            .getHttpGroupaAsynPool(), intent,
                    new KeplerJumpCallback(context, intent));
        }
    }

    static void gotoKeplerAction(Context context, Intent intent) {
        gotoAction(context, intent);
    }

    static void gotoAction(Context context, Intent intent) {
        // Defaults to -1 when the bundle carries no module id.
        int appModuleId = intent.getIntExtra("appJumpModuleId", -1);
        Bundle args = intent.getExtras();
        if (Log.D) {
            Log.d(TAG, "gotoAction  bundle:" + args);
        }
        // A non-Activity context or an intent without extras makes this a no-op.
        if (args != null && context instanceof Activity) {
            if (SDKUtils.isSDKVersionMoreThan16()) {
                ActivityTransitionUtil.overrideActivityTransition((Activity) context, 0, 0);
            }
            JumpManager.getInstance().jump((Activity) context, args, appModuleId);
        }
    }

    public static Intent getInterfaceIntent(Context context, Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        Intent intent = new Intent(context, InterfaceActivity.class);//中转所用的Activity
        intent.putExtras(args);
        return intent;
    }
}
