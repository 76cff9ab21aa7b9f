/*
 * Entry screen that gates on login. On the first resume it asks LoginUser to run
 * ShowPicturesListener with request code 89. onActivityResult finishes the activity unless that
 * request returns RESULT_OK (-1); request 88 or any other code always finishes it.
 */
package com.weltetia.common.bing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;

public class JDXBExtranceActivity extends MyActivity {
	/**
	 * Static, so it spans instances: until some instance's onDestroy clears it, no later resume
	 * starts the login step again.
	 */
	private static boolean isRunning = false;

	private Handler handler = new ExtranceHandler(this);

	private boolean loginStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bing_spring_login);
		findViewById(R.id.layout_noscrollgridview).setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(JDXBExtranceActivity.class.getSimpleName(), "onResume isrun = " + isRunning);
        if (!isRunning) {
            LoginUser.getInstance().executeLoginRunnable(this, new ShowPicturesListener(this), 89);
            isRunning = true;
        }
	}

	public void onDestroy() {
		super.onDestroy();
		isRunning = false;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        if (Log.E) {
            Log.e(JDXBExtranceActivity.class.getSimpleName(), "on RESULT = " + requestCode + "resultCode" + resultCode);
        }
        switch (requestCode) {
            case 89: {
                if (resultCode != -1) {
                    finish();
                }
                break;
            }
            case 88:
            default:
                finish();
                break;
        }
	}
}
