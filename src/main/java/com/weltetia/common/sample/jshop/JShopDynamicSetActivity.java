/*
 * Single-screen activity that shows a JShopDynamicFragment in R.id.container, passing it the
 * "activityIds" extra, and titles itself from the "title" extra or a default text when that is
 * empty. A screen observer is started in onCreate and stopped in onDestroy; addListener appends to
 * a list that is handed to that observer. Results with request 1234 and result 9111 are passed on
 * to every registered coupon callback.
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
import com.weltetia.common.sample.jshop.fragment.JShopDynamicFragment;
import com.weltetia.common.sample.jshop.utils.ActivityCallback;
import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.common.sample.jshop.utils.JShopScreenObserver;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class JShopDynamicSetActivity extends MyActivity {
	
	/**
	 * Passed to FragmentSwitcher as the outgoing fragment and replaced by whatever it returns.
	 */
	private Fragment currentFragment;
	private FragmentManager mFragmentManager;
	private String activityIds;
	private String mTitle;
	
	private JShopScreenObserver screenObserver = null;
	
	/**
	 * Created lazily by addCouponCallback; onActivityResult treats null as no callbacks.
	 */
	private ArrayList<ActivityCallback> couponCallbacks = null;
	/**
	 * The same list object is handed to the observer on each addListener call.
	 */
	private ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jshop_dynamic_set_activity);
		
		// initData must run before initView, which reads mTitle and activityIds; the observer
		// starts last.
		initData();
		initView();
		initScreenObserver();
	}
	
	/**
	 * Without extras both fields stay null; a null activityIds is still put into the fragment
	 * arguments.
	 */
	private void initData(){
		if(getIntent() != null){
			Bundle bundle = getIntent().getExtras();
			if(bundle != null){
				mTitle = bundle.getString("title");
				activityIds = bundle.getString("activityIds");
			}
		}
	}
	
	private void initView(){
		TextView titleTextView = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
		// A null or empty title falls back to the fixed default text.
		if(TextUtils.isEmpty(mTitle)){
			titleTextView.setText("动态合集");
		}else{
			titleTextView.setText(mTitle);
		}
		ImageView titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
		setTitleBack(titleBack);
		mFragmentManager = getSupportFragmentManager();
		Bundle args = new Bundle();
		args.putString("activityIds", activityIds);
		replaceFragment(JShopDynamicFragment.class, args);
	}
	
	private void replaceFragment(final Class<? extends Fragment> cls,
			final Bundle bundle) {
		if (Log.D) {
			Log.d("JShopDynamicSetActivity", "  ===  init JShopDynamicFragment  ===  ");
		}
		currentFragment = FragmentSwitcher.switchFragment(mFragmentManager, R.id.container,
				currentFragment, cls, bundle);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the fragment reference; the observer is stopped before it is released.
		if (currentFragment != null) {
			currentFragment = null;
		}
		if(screenObserver != null){
			screenObserver.stopObserve();
			screenObserver = null;
		}
	}
	
	/**
	 * Override of MyActivity's hook; it only releases the two lists, it does not stop the
	 * observer.
	 */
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
			// A listener added before onCreate creates the observer early, and initScreenObserver
			// then reuses it. Duplicate listeners are appended again; null is ignored.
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
		// Only this request/result pair is forwarded; other results go only to super, and null
		// callbacks are skipped.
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
	 * Null callbacks are accepted here and skipped at dispatch.
	 */
	public void addCouponCallback(ActivityCallback callback){
		if(couponCallbacks == null){
			couponCallbacks = new ArrayList<ActivityCallback>();
		}
		couponCallbacks.add(callback);
	}
	
	private void initScreenObserver(){
		if(null == screenObserver){
			screenObserver = new JShopScreenObserver(this);
		}
		
		screenObserver.startObserve();
	}
}
