/*
 * Locks the web page to landscape, asking for it before WebActivity's own onCreate runs.
 */
package com.weltetia.app.mall;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * web 页面,横屏显示
 */
public class WebActivityLandscape extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
