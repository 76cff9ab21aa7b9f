/*
 * Inflates a layout from a plug-in's resources into a host activity. If the first attempt throws
 * anything, including an Error, it asks ResourceRecovery to recover and tries exactly once more.
 */
package com.weltetia.app.mall.jplug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.plug.framework.dynamicloader.PlugResources;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.recovery.ResourceRecovery;

/**
 * 使用插件中的资源文件来inflate view
 *
 */
public class PlugInflateUtil {

    private static final String TAG = "PlugInflateUtil";


    public static View inflate(PlugResources resources, Context context, int layoutId, ViewGroup root) {

        // Only a MyActivity is accepted; any other context throws before inflation starts.
        if (!(context instanceof MyActivity)) {
            throw new RuntimeException("context must instanceof MyActivity");
        }

        MyActivity myActivity = (MyActivity) context;

        View view = null;


        try {
            view = resources.inflate(myActivity, layoutId, root, false);
        } catch (Throwable th) {
            // 失败后先回收资源再重试一次
            ResourceRecovery.getInstance().recover();
            try {
                view = resources.inflate(myActivity, layoutId, root, false);
            } catch (Throwable th2) {
            }
        }
        // Returns null if both attempts throw, so callers must handle a null view.
        return view;
    }


}
