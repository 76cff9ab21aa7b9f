/*
 * Builds a tabbed channel page from four fragment slots: a HeadFragment title bar, a content
 * fragment, a bottom tab bar and a floating layer. onCreate reads functionId and bid from the
 * intent, hands bid to ChannelPresenter, creates the first head and ModuleFragment at tab key 0,
 * then requests the channel; the presenter answers through showPics and showFloor. headFragments
 * and contentFragments cache fragments by tab position, and switchFragments acts only when both
 * hold the same number of entries.
 */
package com.weltetia.common.channel.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.channel.presenter.ChannelPresenter;
import com.weltetia.common.channel.view.baseUI.FloorPicUI;

import java.util.List;

/**
 * 通用频道
 */
public class ChannelActivity extends MvpBaseActivity implements FloorPicUI {
	private FragmentManager mFragmentManager;
	private HeadFragment headFragment;
	SparseArray<HeadFragment> headFragments;
	private String bid;
	private String functionId;
	private FrameLayout layout;
	private ModuleFragment moduleFragment;
	/**
	 * 按tab位置缓存的内容页
	 */
	SparseArray<BaseFragment> contentFragments;
	private TabFragment tabFragment;
	FloatFragment floatFragment;

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUseBasePV(false);
		((ChannelPresenter) getPresenter()).attachUI(this);
        mFragmentManager = getSupportFragmentManager();
        functionId = "genericChannel";
        // functionId falls back to "genericChannel" when the extra is absent or empty, and a
        // missing bid becomes "".
        if (getIntent().hasExtra("functionId") && !TextUtils.isEmpty(getIntent().getStringExtra("functionId"))) {
        	functionId = getIntent().getStringExtra("functionId");
        }
        if(getIntent().hasExtra("bid")){
        	bid = getIntent().getStringExtra("bid");
        }else {
        	bid = "";
        }
        // 即使bid为空字符串也要执行
        ((ChannelPresenter) getPresenter()).setChannelId(bid);

		// Both caches must exist before findViews, which stores the first pair under key 0.
		headFragments = new SparseArray<>();
		contentFragments = new SparseArray<>();
		findViews();
		((ChannelPresenter) getPresenter()).requestChannel(functionId, bid);
		setPageId("GeneralChannel_MixPage");
	}
	

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	protected int createLayout() {
		return R.layout.channel;
	}
	
	@Override
	public ChannelPresenter getPresenter() {
		return (ChannelPresenter) super.getPresenter();
	}

	protected ChannelPresenter newPresenter() {
		return new ChannelPresenter();
	}
	                    
	/**
	 * 初始化View
	 */
	private void findViews() {
		headFragment = new HeadFragment();
		Bundle bundle = new Bundle();
		bundle.putString("pageId", "GeneralChannel_MixPage");
		bundle.putString("bid", bid);
		headFragment.setArguments(bundle); 
        // The first ModuleFragment gets this page's bid as both its parentBid and its bid.
        addFragment(headFragment , R.id.channel_head);
        headFragments.put(0, headFragment);
		((ChannelPresenter) getPresenter()).showFloorData(bid);

        this.layout =  (FrameLayout) findViewById(R.id.channel_contents);
        moduleFragment = new ModuleFragment();
        Bundle bundle2 = new Bundle();
		bundle2.putString("pageId", "GeneralChannel_MixPage");
		bundle2.putString("parentBid",  bid);
		bundle2.putString("bid",  bid);
		moduleFragment.setArguments(bundle2);
        addFragment(moduleFragment , R.id.channel_contents);
        contentFragments.put(0, moduleFragment);
	}
	
	private void addFragment(final BaseFragment f, final int id) {
		if (f != null) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			//fragment未添加时才替换并显示
			if (!f.isAdded()) {
				ft.replace(id, f);
				ft.show(f);
			}
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		((ChannelPresenter) getPresenter()).setIsShow(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		((ChannelPresenter) getPresenter()).setIsShow(false);
	}

	@Override
	public void showPics(List<PicEntity> tabs, final int selectPosition) {
		// Only the first call builds the tab bar; later calls change nothing. Example: with
		// selectPosition 2 the initial pair moves from key 0 to key 2, so each cache holds one
		// entry at key 2 and keys keep matching tab positions.
		if(tabFragment == null){
			tabFragment = new TabFragment();
	        addFragment(tabFragment , R.id.channel_bottom);
	        tabFragment.setTagText(bid);
	        if(selectPosition != 0){
	        	headFragments.remove(0);
	        	headFragments.put(selectPosition, headFragment);
	        	//默认页移到选中的tab位置
				contentFragments.remove(0);
				contentFragments.put(selectPosition, moduleFragment);
	        }
	        tabFragment.setTabList(tabs, selectPosition);
	        tabFragment.setOnCheckedChangeListener(new ChannelNavigationListener(this));
	        
		    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		    // Once the tab bar exists, the content container's bottom margin becomes -6 raw
		    // pixels, not dp.
		    params.bottomMargin = -6;
		    layout.setLayoutParams(params);
		}
	}

    public BaseFragment createModuleFragment(PicEntity tabItem, int position) {
    	BaseFragment fragment = null;
    	// Only tabs whose jump destination is "genericChannel" get a ModuleFragment; a null tab or
    	// jump, or any other destination, returns null. The module bid is the presenter's tab name
    	// at this position, and ChannelLoadRunnable is posted with it.
    	if(tabItem != null && tabItem.jump != null && "genericChannel".equals(tabItem.jump.des)){
            fragment = new ModuleFragment();
            Bundle b = new Bundle();
		    b.putString("pageId", "GeneralChannel_MixPage");
            b.putString("parentBid", bid);
            String moduleBid = ((ChannelPresenter) getPresenter()).getTabName(position);
            b.putString("bid", moduleBid);
            fragment.setArguments(b);
            final String finalModuleBid = moduleBid;
            post(new ChannelLoadRunnable(this, finalModuleBid));
        }
        return fragment;
    }

	@Override
	public void showFloor(FloorEntity floorEntity) {
		// The float fragment is added once; every call posts a FloorUpdateRunnable with the new
		// floor data.
		if (floatFragment == null) {
			floatFragment = new FloatFragment();
			addFragment(floatFragment, R.id.channel_float);
		}
		post(new FloorUpdateRunnable(this, floorEntity));
	}

	@Override
	public void showProgress() {
		
	}


	@Override
	public void hideProgress() {
		
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	/**
	 * Any null argument or cache, or caches of different sizes, makes this do nothing. Otherwise
	 * every cached fragment is hidden and its onPause called directly, then the expected pair is
	 * shown: fragments already added are shown and resumed by hand, new ones are added to their
	 * containers, and any exception from adding is dropped. Everything goes out in one
	 * commitAllowingStateLoss.
	 */
	synchronized void switchFragments(HeadFragment expectHead, BaseFragment expectContent){
    	if(expectHead != null && headFragments != null && expectContent != null && contentFragments != null && headFragments.size() == contentFragments.size()){
    		FragmentTransaction ft = mFragmentManager.beginTransaction();
			//先隐藏并暂停所有页面
			for(int i = 0, len = contentFragments.size(); i < len; i++){
				ft.hide(headFragments.valueAt(i));
				headFragments.valueAt(i).onPause();
				ft.hide(contentFragments.valueAt(i));
				contentFragments.valueAt(i).onPause();
			}
			if(expectHead.isAdded()){
				ft.show(expectHead);
				expectHead.onResume();
			}
			else{
				try {
					ft.add(R.id.channel_head, expectHead);
					ft.show(expectHead);
				} catch (Throwable e) {
				}
			}
			if(expectContent.isAdded()){
				ft.show(expectContent);
				expectContent.onResume();
			}
			else {
				try {
					ft.add(R.id.channel_contents, expectContent);
					ft.show(expectContent);
				} catch (Throwable e) {
				}
			}
			ft.commitAllowingStateLoss();
		}
    }

}
