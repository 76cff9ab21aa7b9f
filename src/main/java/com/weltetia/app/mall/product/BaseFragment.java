/*
 * Defines an abstract support-library Fragment base that subclasses extend to report readiness and
 * to override empty show, hide and restore hooks.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
	public abstract boolean isReady();
	/**
	 * 当fragment被view置为可见时回调
	 */
	public void onShow(){
		
	}
	
	/**
	 * 当fragment被view置为不可见时回调
	 */
	public void onHide(){
		
	}
	
	/**
	 * 当fragment被view恢复数据时调用
	 */
	public void restoreState(Bundle data){
		
	}
}
