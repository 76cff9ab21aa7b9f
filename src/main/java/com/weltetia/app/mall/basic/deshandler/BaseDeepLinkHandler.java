/*
 * Base for deep-link handlers that end the InterfaceActivity relay after forwarding, either
 * directly or after starting MainFrameActivity with the bundle's extras and the tab id taken from
 * its to key.
 */
package com.weltetia.app.mall.basic.deshandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.MainFrameActivity;

/**
 * des 处理的基类：打开目标页后结束中转页，或回到首页框架的某个 tab（bundle 的 to）。
 */
public abstract class BaseDeepLinkHandler extends DeepLinkHandler {

    protected void finish(Context context) {
        finishInterfaceActivity(context);
    }

    protected void afterForward(Context context) {
        finishInterfaceActivity(context);
    }

    protected void startMainFrame(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainFrameActivity.class);
        intent.putExtras(bundle);
        // A missing to key yields 0.
        intent.putExtra(MainFrameActivity.NAVIGATION_ID, bundle.getInt("to"));
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main frame and clears the
        // activities above it instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        finishInterfaceActivity(context);
    }
}
