/*
 * Keeps a static map from each JumpHistoryStack's hashCode to the stack itself, the same value the
 * stack writes under "HistoryHashCode" into every intent it starts. getController uses that extra
 * from a page's jump parameters to find its stack again, and creates and registers a new one when
 * the key is absent or unknown. jump and back do the same for a null stack before delegating.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 导购跳转历史管理，如果跳转参数中带有HistoryHashCode，那么会复用对应的历史栈
 */
public final class JumpHistoryManager {
    static Map<Integer, JumpHistoryStack> controllers = new HashMap<>();

    public static JumpHistoryStack getController(JumpParams jumpParams){
        JumpHistoryStack historyController;
        if (jumpParams.getExtras() == null || !jumpParams.getExtras().containsKey("HistoryHashCode")) {
            historyController = createController();
        } else {
            historyController = controllers.get(jumpParams.getExtras().getInt("HistoryHashCode"));
            if (historyController == null) {
                historyController = createController();
            }
        }
        return historyController;
    }

    private static JumpHistoryStack createController() {
        JumpHistoryStack historyController = new JumpHistoryStack();
        // Registration lets a later page look this stack up by the hash it carries in its extras.
        controllers.put(historyController.hashCode(), historyController);
        return historyController;
    }

    public static void jump(JumpHistoryStack historyController, JumpParams jumpParams, Context context, Class destClass, Bundle bundle) {
        if(historyController == null){
            historyController = createController();
        }
        historyController.jump(jumpParams, context, destClass, bundle);
    }

    public static void back(JumpHistoryStack historyController, Activity activity) {
        if(historyController == null){
            historyController = createController();
        }
        historyController.back(activity);
    }
}
