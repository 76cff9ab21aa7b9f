/*
 * Routes an incoming jump intent to JumpManager, first requesting Kepler data when needed, then
 * closes itself. onCreate and onNewIntent read the extras and set pendingIntentHandling. onResume
 * consumes that flag once, dispatching through tryGoAction, and finishes on any later resume.
 * onStop finishes unless the launch came from a widget. onDestroy releases JumpManager and, for
 * widget launches with no main frame activity, calls killStage.
 */
package com.weltetia.app.mall.basic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.kepler.KeplerJumpUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.SDKUtils;

public class JDTransferActivity extends MyActivity {
	
    final String TAG = JDTransferActivity.class.getSimpleName();
    private Intent intent;
    Bundle bundle;
    /**
     * Set for each new intent and cleared after the first onResume handles it, so a resume without
     * a fresh intent closes the activity instead of jumping again.
     */
    private boolean pendingIntentHandling;
    
    private boolean fromKepler = false;
    private boolean fromWidget;//桌面Widget跳转
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isNeedKeplerFlowDragView=false;
		intent = getIntent();
		if (intent != null) {
			bundle = intent.getExtras();		
			if(bundle!=null){				
				fromKepler=bundle.getBoolean("self_params_isKeplerJump",false);
			}
		}
		
		if(fromKepler)
			setContentView(R.layout.jd_transfer_activity);
		
		pendingIntentHandling = true;
	}
	
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        // Reset so that a Kepler flag from an earlier intent does not carry over when the new
        // intent has no extras.
        fromKepler = false;
		if (intent != null) {
			bundle = intent.getExtras();
			
			if(bundle!=null){				
				fromKepler=bundle.getBoolean("self_params_isKeplerJump",false);
			}
		}
        pendingIntentHandling = true;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        if (!fromWidget) {
        	finish();
        }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
        if (pendingIntentHandling) {
        	// Read here rather than in onCreate, so onStop and onDestroy use the value from the
        	// intent that was last handled.
        	fromWidget = intent.getBooleanExtra("isFromWidget", false);
            tryGoAction(intent);
            pendingIntentHandling = false;
        } else {
        	finish();
        }
    }
    
    @Override
    protected boolean needSetCurrentMyActivity() {
        return getCurrentMyActivity() == null;
    }
  
    private void tryGoAction(Intent intent) {
    	if (Log.D) {
        	Log.d(TAG, "tryGoAction  :" + intent);
        }
    	
    	if (Log.D) {
        	Log.d(TAG, "tryGoAction  bundle:"+bundle);
        	Log.d(TAG, "tryGoAction  KeplerJumpUtils.keplerID:"+KeplerJumpUtils.keplerID);
        	Log.d(TAG, "isFromKepler:"+fromKepler);
        }
    	
		// Kepler data is requested only when the intent is marked as a Kepler jump and keplerID is
		// non-empty. For example, a Kepler jump with an empty keplerID still goes straight to
		// gotoAction.
		if(!fromKepler||TextUtils.isEmpty(KeplerJumpUtils.keplerID)){
			gotoAction(intent);
		}else {
			if(Log.D){
				Log.d(TAG, "tryGotKeplerData  KeplerJumpUtils.keplerID:"+KeplerJumpUtils.keplerID);
			}
			KeplerJumpUtils.requestKeplerData(getHttpGroupaAsynPool(), intent, new TransferCallback(this,intent));
		}
    }

    void gotoAction(Intent intent) {
		// Defaults to -1 when the extra is absent; with null extras no jump happens at all.
		int appJumpModuleId=intent.getIntExtra("appJumpModuleId",-1);
		if (Log.D) {
        	Log.d(TAG, "gotoAction  bundle:"+bundle);
        }
		if(bundle!=null){
			if(SDKUtils.isSDKVersionMoreThan16()&&this!=null){
	    		overridePendingTransition(0,0);
	    	}
			JumpManager.getInstance().jump(this, bundle, appJumpModuleId);
		}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        JumpManager.getInstance().release(this);
        if (!fromWidget) {
        	return;
        }
        if (BaseFrameUtil.getInstance().getMainFrameActivity() == null) {//确认是否有homeActivity
        	BaseFrameUtil.killStage();//从桌面Widget启动且无主界面时结束进程
        }
    }
    
}
