/*
 * Second setup step. It reads the ssid and psw extras passed in and sets the title. The close and
 * next buttons get listener objects that receive this activity, and the screen is registered with
 * ActivityTracker.
 */
package com.jd.lib.now;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.now.util.ActivityTracker;

public class Step2Activity extends Activity {
    TextView mTitle;

    String psw;
    String ssid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step2);

        ActivityTracker.init();
        ActivityTracker.track(this);

        mTitle = (TextView) findViewById(R.id.titleText);
        mTitle.setText("开启光波接入");

        // Both values come from the intent's extras bundle, which must be present. A missing key
        // just leaves the field null.
        ssid = this.getIntent().getExtras().getString("ssid");
        psw = this.getIntent().getExtras().getString("psw");

        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(new Step2CloseListener(this));

        findViewById(R.id.next).setOnClickListener(new Step2NextListener(this));
    }

}
