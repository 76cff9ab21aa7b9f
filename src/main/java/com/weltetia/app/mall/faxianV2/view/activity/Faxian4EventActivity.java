/*
 * Shows the faxian_activity layout, turning on the status-bar tint and transparency flags before
 * calling the base onCreate.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

public class Faxian4EventActivity extends MyActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        statusBarTintEnable = true;
        statusBarTransparentEnable = true;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.faxian_activity);
    }

}
