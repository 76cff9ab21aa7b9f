/*
 * Activity with a fixed title that shows a JShopDynamicFragment in
 * R.id.jshop_dynamic_praise_container, reading no intent extras and passing it no arguments. It
 * keeps the same screen-observer and coupon-callback setup as the other shop activities: the
 * observer runs from onCreate to onDestroy, and request 1234 with result 9111 is passed to the
 * registered callbacks.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JShopDynamicFragment;
import com.weltetia.common.sample.jshop.utils.ActivityCallback;
import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.common.sample.jshop.utils.JShopScreenObserver;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class JShopPraiseDynamicActivity extends MyActivity {
	private Fragment currentFragment;
	private FragmentManager mFragmentManager;
	
	private JShopScreenObserver screenObserver = null;
	
	private ArrayList<ActivityCallback> couponCallbacks = null;
	private ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();
	/**
	 * Unlike the sibling activities, the title view itself is kept as a field.
	 */
	private TextView mTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jshop_dynamic_praise_activity);
		
		// The title and fragment are set up before the observer starts.
		initView();
		initScreenObserver();
	}
	
	private void initView(){
		ImageView titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
		setTitleBack(titleBack);
		
		mTitle = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
		mTitle.setText("赞过的动态");
		mFragmentManager = getSupportFragmentManager();
		// A null bundle means the fragment gets no arguments.
		replaceFragment(JShopDynamicFragment.class, null);
	}
	
	private void replaceFragment(final Class<? extends Fragment> cls,
			final Bundle bundle) {
		if (Log.D) {
			Log.d("JShopPraiseDynamicActivity", "  ====   JShopPraiseDynamicActivity  replaceFragment  ====  ");
		}
		currentFragment = FragmentSwitcher.switchFragment(mFragmentManager, R.id.jshop_dynamic_praise_container,
				currentFragment, cls, bundle);
	}
	
	public  void addListener(ActivityListener listener){
		if(listener != null ){
			// A listener added before onCreate creates the observer early; initScreenObserver then
			// reuses and starts it.
			if(screenObserver == null){
				screenObserver = new JShopScreenObserver(this);
			}
			listeners.add(listener);
			screenObserver.setListeners(listeners);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request or result codes are not forwarded to the callbacks.
		if(requestCode == 1234  && resultCode == 9111) {
			Log.d("JShopCoupon", " === JshopDynaFragmentActivity take coupon === ");
			if(couponCallbacks != null && couponCallbacks.size() > 0){
				for (ActivityCallback activityCallback : couponCallbacks) {
					if(activityCallback != null){
						activityCallback.onActivityResult(requestCode, resultCode, data);
					}
				}
			}
		}
	}
	
	/**
	 * Lazily creates the list; the same callback added twice is called twice.
	 */
	public void addCouponCallback(ActivityCallback callback){
		if(couponCallbacks == null){
			couponCallbacks = new ArrayList<ActivityCallback>();
		}
		couponCallbacks.add(callback);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (currentFragment != null) {
			currentFragment = null;
		}
		if(screenObserver != null){
			screenObserver.stopObserve();
			screenObserver = null;
		}
	}
	
	@Override
	public void destroy() {
		if(listeners != null){
			listeners = null;
		}
		if(couponCallbacks != null){
			couponCallbacks = null;
		}
	}
	
	private void initScreenObserver(){
		if(null == screenObserver){
			screenObserver = new JShopScreenObserver(this);
		}
		
		screenObserver.startObserve();
	}
	
}
