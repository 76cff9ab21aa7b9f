/*
 * Service that takes a download item named by the intent and adds it to the shared DownloadQueue.
 */
package com.weltetia.app.mall.plug.framework.download2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.weltetia.app.mall.framework.MallDataIntent;

public class DownloadService extends Service implements ITransKey {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		/* 防止意外Intent导致的空指针 */
		if(intent == null){
			return;
		}
		
		Long intentKey = intent.getLongExtra("key", -1L);
		DownloadedAble downLoadMain = null;
		// Only when "key" is absent or at most -1 is the item looked up through the "key1" string;
		// otherwise nothing is queued.
		if (intentKey <= -1L) {
			String string = intent.getStringExtra("key1");
			if(string!=null){
				downLoadMain = (DownloadedAble) MallDataIntent.get(string);
			}
			
		}
		if (downLoadMain != null) {
			downLoadMain.setTryGetContetnFromSD(intent.getBooleanExtra("key2", false));
			DownloadQueue.getInstance().add(downLoadMain);
		}
	}
}
