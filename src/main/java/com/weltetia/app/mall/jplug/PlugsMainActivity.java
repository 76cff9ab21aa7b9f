/*
 * Hosts a single plug-in screen in a full-size FrameLayout with the id android.R.id.primary. The
 * root fragment comes either from a fragment class passed through MallDataIntent and instantiated
 * here or, if that is absent or fails, from PlugManager using the plugId extra. If PlugManager
 * reports failure, the activity finishes. Back presses are offered to the fragment in that
 * container first.
 */
package com.weltetia.app.mall.jplug;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.open.IPFragmentBack;
import com.weltetia.app.mall.plug.framework.open.IPFragmentplug;
import com.weltetia.app.mall.framework.MallDataIntent;
import com.weltetia.app.mall.plug.framework.test.PlugsBaseActivity;
import com.weltetia.corelib.utils.Log;

public class PlugsMainActivity extends PlugsBaseActivity {
	IPFragmentplug iplug = null;
	String plugId = "";
	
	private static final String TAG = "PlugsMainActivity";
	
	public static final String KEY_PLUG_ID = "plugId";
    
    private FrameLayout rootView;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		rootView = new FrameLayout(PlugsMainActivity.this);
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
        // This id is the container the fragment is placed into and later looked up by in
        // onBackPressed.
        rootView.setId(android.R.id.primary);
        setContentView(rootView);
		Intent intent = getIntent();
		if (intent != null) {
			//取得fragment类名，创建插件的fragment作为根界面
			Class cls = (Class) MallDataIntent.get(intent, "fragmentClass");
			if(cls != null) {
				try {
					Fragment fragment = (Fragment) cls.newInstance();
					// The intent's whole extras bundle becomes the fragment's arguments.
					fragment.setArguments(intent.getExtras());
					FragmentManager fragManager = getSupportFragmentManager();
					FragmentTransaction transaction = fragManager.beginTransaction();
					transaction.replace(android.R.id.primary, fragment);
					transaction.commitAllowingStateLoss();
	
					// Returning here skips the plugId path once the fragment transaction is
					// committed.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Null when the extra is absent; it is passed on to PlugManager as it is.
			plugId = intent.getStringExtra(KEY_PLUG_ID);

			if (!PlugManager.getInstance()
					.initPlugFragment(this, android.R.id.primary, plugId, intent.getExtras()))
            {
                finish();
            }
		}
	}
	
	@Override
	public void onBackPressed() {
		// 插件实现IPFragmentBack接口，则调用插件的onBackPressed，否则直接返回主APP
    	boolean executeDefault = true;
    	FragmentManager fm = getSupportFragmentManager(); 
    	Fragment fragment = fm.findFragmentById(android.R.id.primary);
    	// A fragment implementing IPFragmentBack consumes the press by returning true; a false
    	// return, or any other kind of fragment, lets the default handling run.
    	if(fragment instanceof IPFragmentBack) {
    		if (!((IPFragmentBack)fragment).onBackPressed()) //插件返回按键事件不被处理，就默认处理
    			executeDefault = true;
    		else
    			executeDefault = false;
    	}

        //执行系统返回事件
        if( executeDefault ) {
        	// Default handling pops one back-stack entry if there is any, and only leaves the
        	// activity when the stack is empty.
        	if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
        		Log.i(TAG, "backStackEntryCount:"+ getSupportFragmentManager().getBackStackEntryCount());
        		
	        	getSupportFragmentManager().popBackStack();
        	}else
	        	super.onBackPressed();
        }        
	}

}
