package com.weltetia.app.mall;

import android.app.Activity;

/** Runs the start command for tests of other packages: the activity with its extras; answers the screen on top. */
public class StartAppAccess {

    public static Activity start(String activity, String extras) {
        stubserver.MallServer.start();
        System.setProperty("start.activity", activity);
        System.setProperty("start.extras", extras);
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.activity");
            System.clearProperty("start.extras");
        }
        return StartApp.SHOWN.peek().get();
    }
}
