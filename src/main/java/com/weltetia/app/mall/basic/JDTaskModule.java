/*
 * Base module whose init and show methods call the overridable onInit and onShow hooks. It also
 * provides switchFragment, which swaps fragments in the main frame activity's content area.
 * switchFragment fetches the frame activity through a short polling loop and, if it finds one,
 * builds and commits a single transaction. Any Throwable raised inside that try is swallowed.
 */
package com.weltetia.app.mall.basic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.corelib.utils.Log;

public class JDTaskModule {

	private static final String TAG = "JDTaskModule";

	private JDTaskModule parent;
	private Bundle bundle;
	private boolean initialized = false;
    
	protected boolean attached = false;
	
	public boolean detached = false;
	
	protected int position = -1;
	
	public boolean active = true;
	
	public boolean pending;
	
	private static final TaskConfig helper = TaskConfig.getInstance();
	
	public static boolean isAvailable2() {
	    return true;
	}
	
	public JDTaskModule() {
        
	}
	
	public final void init() {
		// initialized is set only after onInit returns, so an exception in onInit leaves it false.
		onInit();
		initialized = true;
	}

	protected void onInit() {
		
	}
	
	public final void show() {
		onShow();
	}

	protected void onShow() {
		
	}
	
	private int retryCount;
	
	/** 最多重试5次获取主框架页面，每次间隔50ms；全部失败时重置计数并返回null */
	private MainFrameActivity getFrameActivity2() {
		// retryCount is reset on both exits, so each call starts from zero. The worst case blocks
		// the caller about 250 ms (5 × 50 ms), and an interruption is printed without ending the
		// loop.
		while (retryCount < 5) {
			if (FrameActivityHolder.getInstance().getFrameActivity() == null) {
				retryCount++;

				if (Log.D)
					Log.d(TAG, "getFrameActivity() optCount : " + retryCount);

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				retryCount = 0;
				return FrameActivityHolder.getInstance().getFrameActivity();
			}
		}
		retryCount = 0;
		return null;
	}
	
	/**
	 * 从Fragment切换到Fragment，可以是同种类型的不同实例
	 * 
	 * @param newFragment
	 * @param tag attach的时候应当找到
	 */
	public final void switchFragment(Fragment newFragment, Integer tag) {
		// tag must not be null: it is converted before the try, so an exception here reaches the
		// caller.
		String tagString = tag.toString();
		try {
			MainFrameActivity activity = getFrameActivity2();
			if (activity != null) {
				FragmentManager fragmentManager = activity.getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				
				if(TextUtils.isEmpty(tagString)) {
					if(newFragment.isAdded()) {
						transaction.remove(newFragment);
					} else {
						transaction.replace(R.id.content_layout, newFragment);
					}
				}else{
					// When a tag is given, a fragment already registered under it takes priority
					// over newFragment: it is removed if added, otherwise placed again.
					// newFragment is used only when no fragment has that tag.
					Fragment oldFragment = fragmentManager.findFragmentByTag(tagString);
					if (oldFragment != null) {
						if(oldFragment.isAdded()) {
							transaction.remove(oldFragment);
						}else{
							transaction.replace(R.id.content_layout, oldFragment, tagString);
						}
					}else{
						if (newFragment.isAdded()) {
							transaction.remove(newFragment);
						} else {
							transaction.replace(R.id.content_layout, newFragment, tagString);
						}
					}
				}
				
				transaction.setTransitionStyle(android.R.style.Animation_Translucent);
				// Lets the commit proceed even after the activity has saved its state, though the
				// change may then be lost on restore.
				transaction.commitAllowingStateLoss();
			}
		} catch (Throwable e) {
			if (Log.D)
				e.printStackTrace();
		}

	}

	public final Bundle getBundle() {
		// When no bundle is set, each call returns a new empty Bundle that is not stored, so
		// writes to it are lost.
		return (bundle == null ? new Bundle() : bundle);
	}

	public final void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public final JDTaskModule getParent() {
		return parent;
	}

	public final void setParent(JDTaskModule parent) {
		this.parent = parent;
	}

}
