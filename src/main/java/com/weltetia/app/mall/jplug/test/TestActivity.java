/*
 * Starts a plugin named by the "key" intent extra. It first registers the host activity class, the
 * application and three helper tools with the PlugManager singleton, then passes the key to test3.
 * When a plugin is started the screen closes at once; with no intent or an empty key it stays open
 * and shows a "no runnable plugin" label.
 */
package com.weltetia.app.mall.jplug.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.jplug.MallCore;
import com.weltetia.app.mall.jplug.PlugCommonTool;
import com.weltetia.app.mall.jplug.PlugImageTool;
import com.weltetia.app.mall.jplug.PlugsMainActivity;
import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.common.BaseApplication;
import com.weltetia.corelib.utils.Log;

public class TestActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.weltetia.app.mall.plug.framework.R.layout.test);
		Log.d("TestActivity", "onCreate()");
		// Registration runs on every onCreate, before any plugin is started from this screen.
		PlugManager.getInstance().setInstance(PlugsMainActivity.class, BaseApplication.getInstance(), new MallCore(), new PlugCommonTool(),
				new PlugImageTool());
		Intent intent = getIntent();
		boolean isOk = false;
		if (null != intent) {
			String key = intent.getStringExtra("key");
			Log.d("TestActivity", "intent.getStringExtra(\"key\") = " + (intent.getStringExtra("key")));
			// TextUtils.isEmpty treats a missing (null) extra and "" alike, so both leave isOk
			// false.
			if (!TextUtils.isEmpty(key)) {
				PlugManager.getInstance().test3(this, intent.getStringExtra("key"));
				isOk = true;
			}
		}
		Log.d("TestActivity", "onCreate() -->> isOk = " + isOk);
		if (!isOk) {
			((TextView) findViewById(R.id.plug_core_test_nopluglabel)).setText("暂无可运行的插件");
		}else{
			// Closing here removes this screen from the back stack once the plugin has been handed
			// off.
			finish();
		}
	}
}
