/*
 * Hosts the tab fragment in the frame layout. After recreation it reuses the fragment that the
 * fragment manager restored, and otherwise it creates and commits a new one. Key presses go to
 * that fragment first, and the activity handles them only if the fragment declines. post runs
 * runnables through this activity's own Handler, which is created while the activity is built and
 * so is bound to the main thread. notifyTabState shows or hides the bottom bar, which opens the
 * head click handler.
 */
package com.weltetia.app.mall.guangguang;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.guangguang.fragment.GuangguangTabFragment;
import com.weltetia.app.mall.guangguang.util.GuangguangInitializer;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup;

public class GuangguangMainActivity extends MyActivity {
	
	private static final String TAG = GuangguangMainActivity.class.getName();
	
	protected LayoutInflater inflater;
	
	private FragmentManager fragmentManager;
	
	GuangguangTabFragment tabFragment;
	
	public MyActivity host;
	
	public ImageView imageView;
	
	private View bottomView;
	
	private Handler handler = new Handler();

	/**
	 * Passes host, which onCreate sets, so this must run after onCreate or LoginUser receives
	 * null.
	 */
	static void executeLogin(GuangguangMainActivity activity) {
		LoginRunnable runnable = new LoginRunnable(activity);
		LoginUser.getInstance().executeLoginRunnable(activity.host, runnable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GuangguangInitializer.init();
		this.setNetworkModel(true);
		setContentView(R.layout.guangguang_main_activity);
		imageView = (ImageView) findViewById(R.id.guang_head_view);
		bottomView = findViewById(R.id.guang_head_bottom_view);
		host = this;
        inflater = getLayoutInflater();
        fragmentManager = this.getSupportFragmentManager();
        
        // After recreation, the restored fragment is found by its container id.
        if (savedInstanceState != null) {
        	tabFragment = (GuangguangTabFragment)fragmentManager.findFragmentById(R.id.guang_home_fragment_framelayout);
        }
        
        // A transaction is committed on a fresh start, or when no fragment was restored. replace
        // leaves only this fragment in the container.
        if (savedInstanceState == null || tabFragment == null) {
        	if (tabFragment == null) {
        		tabFragment = new GuangguangTabFragment();
        	}   
        	FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.guang_home_fragment_framelayout, tabFragment);
            transaction.commit();
        }
        
        bottomView.setOnClickListener(new HeadClickListener(this));
	}

	/** The tab row's label folder is open (false) or closed (true): the bottom bar hides while it is open. */
	public final void notifyTabState(boolean isflush) {
		setBottomBarVisible(isflush);
	}

	/** 设置bottom栏是否显示
	 */
	public final void setBottomBarVisible(boolean flag) {
		if (bottomView != null) {
			bottomView.setVisibility(flag ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Looks the fragment up again instead of using tabFragment, so the one currently attached
		// gets the key. If it returns true, the key is consumed.
		GuangguangTabFragment fragment = (GuangguangTabFragment)fragmentManager.findFragmentById(R.id.guang_home_fragment_framelayout);
		if (fragment != null && fragment.onKeyDown(keyCode, event)) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void post(Runnable run) {
		handler.post(run);
	}

	@Override
	public HttpGroup getHttpGroupaAsynPool() {
		return super.getHttpGroupaAsynPool();
	}
}
