/*
 * Routes the intent that the relay page receives: an openApp data URI first, otherwise a module
 * request carrying appJumpModuleId to JumpHandler, and then it finishes the relay activity.
 */
package com.weltetia.common.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weltetia.app.mall.basic.JumpHandler;
import com.weltetia.corelib.utils.Log;

/**
 * 外部打开 app 的分发：InterfaceActivity 收到的 intent 在这里交给目标页面。
 * openApp 协议（openapp.xxx://virtual?params={"des":..}）按 des 跳转；带 appJumpModuleId 的模块请求交给
 * JumpHandler 打开模块页面（不再走 JumpUtil.toTargetPage，那会回到 InterfaceActivity）。分发后中转页结束。
 */
public class OpenAppJumpController {

    private static final String TAG = "OpenAppJumpController";

    public static void dispatchJumpRequest(Activity activity, Intent intent) {
        if (activity == null) {
            return;
        }
        if (intent != null) {
            Uri uri = intent.getData();
            Bundle extras = intent.getExtras();
            // An openApp URI takes precedence over a module id in the extras, and its jump is
            // tagged with tipFrom "openApp".
            if (uri != null && JumpUtil.isOpenAppScheme(uri.getScheme())) {
                if (Log.D) {
                    Log.d(TAG, "dispatchJumpRequest openApp -->> " + uri);
                }
                JumpUtil.execJump(activity, uri.toString(), "openApp");
            } else if (extras != null && extras.containsKey("appJumpModuleId")) {
                if (Log.D) {
                    Log.d(TAG, "dispatchJumpRequest moduleId -->> " + extras.getInt("appJumpModuleId", -1));
                }
                JumpHandler.forward(activity, extras);
            }
        }
        // The activity finishes in every case, including a null intent or an unrecognised request,
        // so the relay page never stays on screen.
        activity.finish();
    }
}
