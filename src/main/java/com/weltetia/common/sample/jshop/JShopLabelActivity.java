/*
 * Single-screen activity that shows a JShopHotFragment in R.id.container. It forwards the tabName,
 * tabId, activityIds and lastTabName extras and adds a fixed source of "2". The title comes from
 * the "tabName" extra, or a default text when that is empty. As in the other shop activities, a
 * screen observer runs from onCreate to onDestroy, addListener feeds it, and request 1234 with
 * result 9111 goes to the coupon callbacks.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JShopHotFragment;
import com.weltetia.common.sample.jshop.utils.ActivityCallback;
import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.common.sample.jshop.utils.JShopScreenObserver;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class JShopLabelActivity extends MyActivity{
	
	private Fragment currentFragment;
	private FragmentManager mFragmentManager;
	private String activityIds;
	private String tabId;
	/**
	 * Holds the "tabName" extra; it is used both as the title and as the fragment's tabName
	 * argument.
	 */
	private String mTitle;
	private String lastTabName;
	
	private JShopScreenObserver screenObserver = null;
	
	private ArrayList<ActivityCallback> couponCallbacks = null;
	private ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jshop_label_activity);
		
		// initData fills the fields that initView copies into the fragment arguments, so it must
		// run first.
		initData();
		initView();
		initScreenObserver();
	}
	
	/**
	 * Any missing extra leaves its field null, and null is still passed through to the fragment.
	 */
	private void initData(){
		if(getIntent() != null){
			Bundle bundle = getIntent().getExtras();
			if(bundle != null){
				mTitle = bundle.getString("tabName");
				tabId = bundle.getString("tabId");
				activityIds = bundle.getString("activityIds");
				lastTabName = bundle.getString("lastTabName");
			}
		}
	}
	
	private void initView(){
		TextView titleTextView = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
		// Only the title falls back to default text; the tabName argument still gets the raw,
		// possibly empty, value.
		if(TextUtils.isEmpty(mTitle)){
			titleTextView.setText("动态标签页");
		}else{
			titleTextView.setText(mTitle);
		}
		ImageView titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
		setTitleBack(titleBack);
		mFragmentManager = getSupportFragmentManager();
		Bundle args = new Bundle();
		args.putString("activityIds", activityIds);
		args.putString("tabName", mTitle);
		args.putString("tabId", tabId);
		// Fixed value for the fragment's "source" argument, set the same way on every launch of
		// this activity.
		args.putString("source", "2");
		args.putString("lastTabName", lastTabName);
		replaceFragment(JShopHotFragment.class, args);
	}
	
	private void replaceFragment(final Class<? extends Fragment> cls,
			final Bundle bundle) {
		if (Log.D) {
			Log.d("JShopLabelActivity", "  ===  init JShopHotFragment  ===  ");
		}
		// The returned fragment becomes the outgoing one for any later switch.
		currentFragment = FragmentSwitcher.switchFragment(mFragmentManager, R.id.container,
				currentFragment, cls, bundle);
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
	
	public  void addListener(ActivityListener listener){
		if(listener != null){
			// Creates the observer on demand so listeners can register before initScreenObserver
			// runs; it passes the whole list again on each call.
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
		// Coupon results are recognised only by this exact request and result pair; anything else
		// reaches super only.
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
	 * The callback list is created on first use; null entries are kept and skipped at dispatch.
	 */
	public void addCouponCallback(ActivityCallback callback){
		if(couponCallbacks == null){
			couponCallbacks = new ArrayList<ActivityCallback>();
		}
		couponCallbacks.add(callback);
	}
	
	private void initScreenObserver(){
		// Reuses an observer that addListener already created, then starts it.
		if(null == screenObserver){
			screenObserver = new JShopScreenObserver(this);
		}
		screenObserver.startObserve();
	}
}
