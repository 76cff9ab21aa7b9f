/*
 * Test entry that starts a plug when the intent carries a non-empty "key" extra, passing it to
 * PlugManager.test3, and then finishes. Without a key it stays open and shows a message in the
 * layout's text view. The plug flag and PlugManager.setInstance run on every create, before the
 * key check.
 */
package com.weltetia.app.mall.plug.framework.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.R;
import com.weltetia.app.mall.jplug.PlugsMainActivity;
import com.weltetia.common.utils.CommonUtil;

public class TestActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.setPlugOn(true);
		setContentView(R.layout.test);
		
		Intent intent = getIntent();
		boolean hasPlug = false;
		PlugManager.getInstance().setInstance(PlugsMainActivity.class, null,null, null, null);
		if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("key"))) {
			PlugManager.getInstance().test3(this,intent.getStringExtra("key"));
			hasPlug = true;
		}
		// The message reads that no runnable plug is available yet.
		if (!hasPlug) {
			((TextView) findViewById(R.id.tv)).setText("暂无可运行的插件");
        }else{
        	finish();
        }
	}
}
