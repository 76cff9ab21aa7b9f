/*
 * Provides a horizontal tab bar built as a RadioGroup, with no presenter or navigator. setTabList
 * copies the tabs once and posts a TabButtonsRunnable with the id to check. checkTab checks that
 * id before installing the change listener, so the first selection does not reach it. A
 * caller-supplied change listener and a click listener are kept in fields for the helper classes
 * built with this fragment.
 */
package com.weltetia.common.channel.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends MvpBaseFragment{
	
	RadioGroup radioGroup;
	RadioGroup.OnCheckedChangeListener checkedChangeListener;
	List<PicEntity> tabList;
	private String tagText;

	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		radioGroup = new RadioGroup(thisActivity);
		// Height is 49dp plus 6 pixels, which makes room for the 6-pixel top padding set below.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(49) + 6);
		radioGroup.setLayoutParams(params);
		radioGroup.setOrientation(RadioGroup.HORIZONTAL);
		radioGroup.setBackgroundResource(R.drawable.channel_tab_bg);
		radioGroup.setPadding(0, 6, 0, 0);
		//不统计基础PV
		setIsUseBasePV(false);
		return radioGroup;
	}

	public void setTagText(String tagText){
		this.tagText = tagText;
	}

	public String getTagText(){
		// Never returns null; an unset tag gives an empty string.
		return TextUtils.isEmpty(tagText) ? "" : tagText;
	}
	public void setTabList(List<PicEntity> tabList, final int checkId) {
		// Only the first non-empty list is taken; once tabList is set, later calls are ignored.
		if (tabList == null || tabList.isEmpty() || this.tabList != null) {
			return;
		}
		this.tabList = new ArrayList<PicEntity>();
		this.tabList.addAll(tabList);
		post(new TabButtonsRunnable(this, checkId));
	}
	
	final void checkTab(int checkId){
		// Without tabs nothing is checked and no change listener is installed.
		if(tabList == null || tabList.isEmpty()){
			return;
		}
		radioGroup.check(checkId);
		radioGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
	}

	public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		this.checkedChangeListener = listener;
	}

	@Override
	public void showProgress() {
		
	}


	@Override
	public void hideProgress() {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the activity's sub root view on every resume.
		thisActivity.setSubRootView(null);
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void onEventMainThread(BaseEvent event){
		// Events whose message matches the tag text reach the switch, whose only branch takes no
		// action.
		if(event.getMessage()!=null && event.getMessage().equals(getTagText())){
			switch(event.getType()) {
				default:
					break;
			}
		}
	}

	/**
	 * Create and return the presenter bind to this view.
	 *
	 * @return null
	 */
	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	/**
	 * Create and return the navigator instance.
	 *
	 * @return null
	 */
	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	View.OnClickListener mClickListener = new TabClickListener(this);
}
