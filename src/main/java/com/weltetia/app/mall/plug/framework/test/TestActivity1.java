/*
 * Repeats the key-based launch of TestActivity. It then always builds a DynamicAPKPlug with a
 * fixed id, version and download URL and passes it to PlugUpdateEngine.downloadAndInstallPlug. The
 * listener toasts download progress and install states, and on install state 4 opens the plug's
 * activity through PlugManager.
 */
package com.weltetia.app.mall.plug.framework.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltetia.app.mall.plug.framework.OnInstallStateListener;
import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.R;
import com.weltetia.app.mall.plug.framework.download2.PlugUpdateEngine;
import com.weltetia.app.mall.plug.framework.open.tools.ShowTools;
import com.weltetia.app.mall.plug.framework.plug.DynamicAPKPlug;
import com.weltetia.app.mall.jplug.PlugsMainActivity;
import com.weltetia.common.utils.CommonUtil;

public class TestActivity1 extends Activity{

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
		if (!hasPlug) {
			((TextView) findViewById(R.id.tv)).setText("暂无可运行的插件");
        }else{
        	finish();
        }
		
		// Reached in both branches, so the download starts even after finish() was called above.
		final DynamicAPKPlug plug = new DynamicAPKPlug();
		plug.plugId = "com.jd.plug.mysizeplug";
		plug.version = "1.1";
		plug.downloadUrl = "https://storage.example/plugzip/upload/8/MySizePlug_20140404143748.apk?Expires=2027313468&AccessKey=YOUR_ACCESS_KEY&Signature=YOUR_SIGNATURE";
		PlugUpdateEngine.downloadAndInstallPlug(plug, new OnInstallStateListener() {
			@Override
			public void onInsall(int state) {
				// 4: install succeeded
				if(state == 4){
					ShowTools.toastInUIThread("安装尺码插件成功");
					// runOnUiThread makes the launch happen on the main thread, whichever thread
					// calls onInsall.
					TestActivity1.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							PlugManager.getInstance().startPlugActivty(TestActivity1.this, plug.plugId, null);
						}
					});
				}else{
					// Every other install state is shown only as its number.
					ShowTools.toastInUIThread("安装插件的状态"+ state);
				}
			}
			@Override
			public void onEnd(int state) {
				
			}
			@Override
			public void onDownload(long totalSize, long currentSize, int state) {
				// Each state is toasted first. States 1 and 2 add a second toast, and state 0
				// shows total before current, e.g. total 2048 and current 512 give "2048/512".
				ShowTools.toastInUIThread("插件下载状态"+state);
				if(state == 1){
					ShowTools.toastInUIThread("安装尺码插件成功");
				}else if(state == 2){
					ShowTools.toastInUIThread("尺码插件成功");
				}else if (state == 0) {
					ShowTools.toastInUIThread(totalSize+"/"+currentSize);
				}
			}
		});
		
	}
}
