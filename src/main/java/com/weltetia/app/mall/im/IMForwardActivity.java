/*
 * Routes each incoming intent, whether it launches the activity or reaches a running instance, to
 * the chat manager handler that matches its action, together with a callback built around this
 * activity. Intents with no action or an unrecognised action are ignored. The activity finishes at
 * its second resume.
 */
package com.weltetia.app.mall.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

public class IMForwardActivity extends Activity {
	private ImIntentCallback callback;
	private boolean resumed = false;
	
	public IMForwardActivity() {
		callback = new EmojiTextWatcher(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		handleIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume only sets the flag. Any later resume, such as coming back to this
		// activity, finishes it.
		if(!resumed){
			resumed = true;
		}else{
			finish();
		}
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		Log.d("IMForwardActivity", "receive jimi&dongdong intent. " + intent.toString());
		if (intent != null){
			String action = intent.getAction();
			if (action != null){
				if (action.equals(ImChatManager.ACTION_JIMI)){
					ImChatManager.getInstance().handleJimiIntent(getApplicationContext(), intent, callback);
				}else if (action.equals(ImChatManager.ACTION_DONGDONG)){
					ImChatManager.getInstance().handleDongdongIntent(getApplicationContext(), intent, callback);
				}
			}
		}
	}
}
