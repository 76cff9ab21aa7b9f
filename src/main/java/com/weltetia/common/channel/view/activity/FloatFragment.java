/*
 * Hosts the channel's floating floor view, passes floor data into it, and collapses it whenever a
 * module scroll or inner category list scroll event arrives.
 */
package com.weltetia.common.channel.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.view.view.LittleFoodChannelFloor_Float;

/**
 * 通用浮层
 */
public class FloatFragment extends MvpBaseFragment {
	
	protected LittleFoodChannelFloor_Float floorView = null;
	
	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		initFloorView();
		setIsUseBasePV(false);
		// Below Honeycomb the floor view is wrapped in a RelativeLayout of full width and content
		// height; newer releases return the floor view itself.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
			RelativeLayout parent = new RelativeLayout(getContext());
			parent.addView(floorView);
		    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		    parent.setLayoutParams(params);
			return parent;
		}else{
			return floorView;
		}
	}
	
	/**
	 * Needs floorView, which is built during view creation, so this must not run before
	 * onCreateViews.
	 */
	public void updateFloor(FloorEntity floors) {
		floorView.showFloors(floors);
	}
	
	private void initFloorView() {
		if (floorView == null) {
			// Without a host activity no view is built, and floorView stays null so events are
			// ignored.
			if (null == thisActivity) return;
			floorView = new LittleFoodChannelFloor_Float(this, thisActivity);
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false, so key events are never consumed here.
		return false;
	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}
	

	public void onEventMainThread(BaseEvent event) {
		if ( floorView == null) return;
		switch (event.getType()) {
		case "channel_module_on_scroll":
			floorView.collapseIfExpanded();
			break;
		case "channel_category_innerlist_scrolling"://有category列表
			floorView.collapseIfExpanded();
			break;
		default:
			break;
		}
	}

	@Override
	public void showProgress() {
		
	}

	@Override
	public void hideProgress() {
		
	}
}
