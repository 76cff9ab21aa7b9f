/*
 * Keeps JumpHistoryControllers in a static map keyed by hashCode. This lets a controller be found
 * again from the HistoryHashCode extra that JumpHistoryController writes into each Intent it
 * starts. getController looks that key up and falls back to a newly registered controller, and
 * jump and goBack also create one when they are given null.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转管理器的注册器
 */
public class JumpControllerRegistry {
    /**
     * Package-visible; this class only adds entries.
     */
    static Map<Integer, JumpHistoryController> controllers = new HashMap<>();

    public static JumpHistoryController getController(RouteParams routeParams) {
        JumpHistoryController controller = null;
        // A missing key, or a key with no controller in the map, gets a fresh registered
        // controller.
        if(routeParams.getExtras() !=null && routeParams.getExtras().containsKey("HistoryHashCode")) {
            controller = controllers.get(routeParams.getExtras().getInt("HistoryHashCode"));
            if(controller == null) {
                controller = createController();
            }
        }else{
            controller = createController();
        }
        return controller;
    }

    public static JumpHistoryController createController() {
        JumpHistoryController controller = new JumpHistoryController();
        // Keyed by the controller's own hashCode, the same value startActivityWithHistory puts
        // into its Intents.
        controllers.put(controller.hashCode(), controller);
        return controller;
    }

    public static void jump(JumpHistoryController controller, RouteParams routeParams, Context from, Class toActivityClass, Bundle extras) {
        if(controller == null) {
            controller = createController();
        }

        controller.jump(routeParams, from, toActivityClass, extras);
    }

    public static void goBack(JumpHistoryController controller, Activity activity) {
        if(controller == null) {
            controller = createController();
        }

        controller.goBack(activity);
    }
}
