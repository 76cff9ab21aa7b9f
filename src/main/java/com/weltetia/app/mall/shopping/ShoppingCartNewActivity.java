/*
 * Hosts the shopping cart fragment that the layout places in the cart container and passes it
 * activity results and key presses. The fragment is looked up once in onCreate. Forwarding happens
 * only while that reference is a JDShoppingCartFragment, and the reference is cleared in
 * onDestroy.
 */
package com.weltetia.app.mall.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;

public class ShoppingCartNewActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_jd_shopping_fragment);
		setUseBasePV(false);
		//获取shoppingCart fragment
		fragment = getSupportFragmentManager().findFragmentById(R.id.cart_fragment_container);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(Log.D) {
			Log.d("ShoppingCartNewActivity" , " -->>activity  onActivityResult ");
		}
		// The instanceof test is false for null, so this guard also skips forwarding when no
		// fragment was found in the container.
		if (fragment!=null&&fragment instanceof JDShoppingCartFragment) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(Log.D) {
			Log.d("ShoppingCartNewActivity" , " activity-->> onKeyDown ");
		}
		
		if (fragment!=null&&fragment instanceof JDShoppingCartFragment) {
			if(Log.D) {
				Log.d("ShoppingCartNewActivity" , " activity-->> onKeyDown in ");
			}
			((JDShoppingCartFragment)fragment).onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		fragment=null;
	}
	
	/**
	 * Set only in onCreate and stays null if the layout holds no fragment under
	 * cart_fragment_container.
	 */
	private Fragment fragment;
}
