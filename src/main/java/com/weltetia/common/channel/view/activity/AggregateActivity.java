/*
 * Shows a pull-to-refresh list page topped by a HeadFragment title bar, with an optional banner
 * header, a load-more footer and an error panel whose retry button reloads the first page.
 * onCreate attaches this view to an AggregatePresenter and passes it the launching intent before
 * findViews runs, because findViews reads the presenter's page param. The presenter then drives
 * the screen through the ChannelPageView callbacks below, and the same page param filters the
 * scroll-to-top event.
 */
package com.weltetia.common.channel.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.channel.model.state.HeadState;
import com.weltetia.common.channel.presenter.AggregatePresenter;
import com.weltetia.common.channel.view.baseUI.ChannelPageView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class AggregateActivity extends MvpBaseActivity implements View.OnClickListener, ChannelPageView {
	
	/**
	 * The pull-to-refresh wrapper; mListView is the ListView it wraps, and the wrapper's
	 * visibility is toggled opposite noDataView.
	 */
	protected PullToRefreshListView refreshListView;
	
	Handler mHandler;
	/**
	 * onRefreshComplete posts the completion task only while this is true and then clears it, so
	 * each true value yields one completion.
	 */
	boolean isRefresh = false;
	private ListView mListView;
	private LinearLayout noDataView;
	private View footerView;
	private HeadFragment headFragment;
	private FragmentManager mFragmentManager;
		
//============================< 无数据（异样）的View >=================================		
	private ImageView tipImage;
	private Button retryButton;
//============================================================================

    public AggregateActivity(){
    	mHandler = new Handler();
    }
    
    @Override
	protected int createLayout() {
		return R.layout.aggregate;
	}

    @Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	public String getPageParam() {
		return ((AggregatePresenter) getPresenter()).getPageParam();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Log.D) {
			Log.e("AggregateActivity", "onCreate");
		}
		super.onCreate(savedInstanceState);
        // Order matters here: the presenter must be attached and given the intent before findViews
        // reads its page param, and findViews must run before showFirstPage, which uses
        // refreshListView, footerView and mListView.
        mFragmentManager = getSupportFragmentManager();
        ((AggregatePresenter) getPresenter()).attachUI(this);
        ((AggregatePresenter) getPresenter()).handleIntentParams(getIntent());
		findViews();
		showFirstPage();
		setPageId("GeneralChannel_ProductListPage");
	}

	protected AggregatePresenter newPresenter() {
		return new AggregatePresenter(this);
	}
	
	/**
	 * 初始化View
	 */
	private void findViews() {
		if(Log.D){
			Log.e("AggregateActivity", "findViews");
		}
		// The head fragment gets this page's id and the presenter's page param as its bid;
		// HeadFragment drops events whose message differs from that bid.
		headFragment = new HeadFragment();
		Bundle bundle = new Bundle();
		bundle.putString("pageId","GeneralChannel_ProductListPage");  
		bundle.putString("bid", ((AggregatePresenter) getPresenter()).getPageParam());  
		headFragment.setArguments(bundle); 
        addFragment(headFragment , R.id.aggregate_head);
        
        LinearLayout loading = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
		loading.setGravity(Gravity.CENTER);
		((AggregatePresenter) getPresenter()).setHeadView(loading);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.aggregate_listview);
		mListView = refreshListView.getRefreshableView();// 列表实体
		
		refreshListView.setOnRefreshListener(new AggregateRefreshListener(this));
		refreshListView.setShowIndicator(false);
		 
		// The footer is inflated once and reused: showLoadMore adds it and showFirstPage removes
		// it before a new page loader is set up.
		footerView = ImageUtil.inflate(R.layout.aggregate_list_footer, null);
		footerView.setOnClickListener(new AggregateRefreshListener2(this));
		noDataView = (LinearLayout) findViewById(R.id.aggregate_list_no_data);// 列表页无数据
		
		//无数据处理
		tipImage = (ImageView)findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
		tipImage.setBackgroundResource(com.weltetia.app.pay.R.drawable.y_03);
		TextView title = (TextView)findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
		title.setText(R.string.cart_error_fail);
		TextView tip = (TextView)findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
		tip.setText(R.string.reloadbyClickBtn);
		retryButton = (Button)findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
		retryButton.setText(R.string.loading_error_again);
		retryButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		((AggregatePresenter) getPresenter()).setIsShow(true);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		((AggregatePresenter) getPresenter()).setIsShow(false);
	}
	
	public void onEventMainThread(BaseEvent event) {
		switch (event.getType()) {
		case "channel_head_to_top":// head置顶
			// Only the page whose param equals the event message scrolls to the top, and only when
			// the list adapter has at least one row.
			if (event.getMessage() != null
					&& ((AggregatePresenter) getPresenter()).getPageParam().equals(event.getMessage())) {
				if (mListView != null && mListView.getAdapter() != null
						&& mListView.getAdapter().getCount() > 0) {
					mListView.setSelection(0);
				}
			}
			break;
		}
	}

	
	/** RefreshListView下拉刷新完成后调用 */
	@Override
	public void onRefreshComplete() {
		if(Log.D){
			Log.e("AggregateActivity", "isRefresh:" + this.isRefresh);
		}
		if (refreshListView != null) {
			if (isRefresh) {
				post(new AggregateRefreshCompleteTask(this));
				isRefresh = false;
			}
		}
	}

	/**
     * 显示内容横幅
     */
	@Override
	public void showHead(HeadState model){
		if(Log.D){
			Log.e("AggregateActivity", "showFloor");
		}
		// Example: an image reported as 750 by 300 gives ratio 0.4, so with DPIUtil.getWidth() at
		// 1080 the banner is 432 pixels tall. A zero width or height skips the banner and avoids
		// dividing by zero.
		if(model.width != 0 && model.height!= 0){
			LinearLayout aLl = new LinearLayout(this);
			aLl.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
	        float ratio = ((float)model.height)/model.width;//高 / 宽的比例
	        SimpleDraweeView ivFrame = new SimpleDraweeView(this);
	        
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ratio * DPIUtil.getWidth()));
	        if(model.style.equals("2")){
	        	params.setMargins(0, 0, 0, DPIUtil.dip2px(10.0F));
	        }
	        ivFrame.setLayoutParams(params);
	        JDImageUtils.displayImage(model.img, ivFrame);
	        aLl.addView(ivFrame);
	        mListView.addHeaderView(aLl);
		}else {
			if(Log.D){
				Log.e("AggregateActivity", "no width or height."+model.width+"|"+model.height);
			}
		}
		// The list background takes bgColor only when it is non-empty, passes
		// ColorUtils.isValidColor and the style is not "1"; this check runs even when the banner
		// was skipped.
		if (!TextUtils.isEmpty(model.bgColor) && ColorUtils.isValidColor(model.bgColor)
				&& !model.style.equals("1")) {// 头图后面布局背景色
			mListView.setBackgroundColor(Color.parseColor(model.bgColor));
		}
	}

	/**
	 * 添加底部加载更多
	 */
	@Override
	public void showLoadMore() {
		refreshListView.getRefreshableView().addFooterView(footerView);
	}
	
	/**
	 * 显示没有数据的空白页
	 */
	@Override
	public void showEmptyState(){
		if(Log.D){
			Log.e("AggregateActivity", "showNoDataView");
		}
		noDataView.setVisibility(View.VISIBLE);
		refreshListView.setVisibility(View.GONE);
	}
	
	/**
	 * 显示数据列表页面
	 */
	@Override
	public void showLoadMoreEnd(){
		if(Log.D){
			Log.e("AggregateActivity", "showDataView");
		}
		noDataView.setVisibility(View.GONE);
		refreshListView.setVisibility(View.VISIBLE);
	}
    
	/**
	 * 显示第一页
	 */
	final void showFirstPage() {
		// A page loader is built only when the presenter has no adapter, as on first launch or
		// after the retry button clears it; the footer is removed first so page one starts without
		// a load-more row. showPageOne runs either way.
		if (((AggregatePresenter) getPresenter()).getAdapter() == null) {
			if (refreshListView != null) {
				refreshListView.getRefreshableView().removeFooterView(footerView);
				((AggregatePresenter) getPresenter()).initPageLoader(mListView);
			}
		}
		((AggregatePresenter) getPresenter()).showPageOne();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.weltetia.app.pay.R.id.jd_tip_button:
			((AggregatePresenter) getPresenter()).setAdapter(null);
			showFirstPage();
			break;
		}
	}
	
	private void addFragment(final BaseFragment f, final int id) {
		if (f != null) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			// A fragment already added is not replaced, but the transaction is still committed.
			// commitAllowingStateLoss lets this run after the activity state was saved, at the
			// cost that the change can be lost on restore.
			if (!f.isAdded()) {
				ft.replace(id, f);
				ft.show(f);
			}
			ft.commitAllowingStateLoss();
		}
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
}
