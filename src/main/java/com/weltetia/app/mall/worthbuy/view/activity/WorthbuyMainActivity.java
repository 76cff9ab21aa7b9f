/*
 * Shows the module's main list through a WorthbuyPresenter, with this activity as its view.
 * onCreate reads an optional innerAnchor extra into params, and wires the title bar,
 * pull-to-refresh, back-to-top and scroll paging. It then sets the page source, function id and
 * params on the presenter before the first refresh. The activity remembers whether the user was
 * logged in at creation and refreshes once in onResume after a login. showShareInfo wires the
 * title's share action when a share URL arrives, and showGuide pops a hint image under the title
 * at most five times across launches.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyMainItemDecorator;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyState;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.ProductEntity;
import com.weltetia.app.mall.worthbuy.mvp.presenter.WorthbuyPresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyView;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyMainAdapter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 值得买模块列表页
 */
public class WorthbuyMainActivity extends MvpBaseActivity implements WorthbuyView {
	
	// 标题栏
	private WorthbuyTitle titleBar;
	// 列表刷新
	PullToRefreshRecyclerView refreshView;
	// 列表
	RecyclerView recyclerView;
	
	View snapToTopView;
	
	// adapter
	private WorthbuyMainAdapter adapter;
	
	// 各种状态view
	View footerView;
	
	// 请求参数
	private JSONObject params;
	// 获取首页列表Function ID
	private String functionId = "discZdmGoodsList";
	
	Handler handler = new Handler();
	String lastId = "-1";
	
	/**
	 * Login state at creation, compared in onResume to detect a login made on another page.
	 */
	private boolean isLoggedIn = false;
	
	@Override
	protected BasePresenter createPresenter() {
		return new WorthbuyPresenter();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((WorthbuyPresenter) getPresenter()).attachUI(this);
		Intent intent = getIntent();
		isLoggedIn = LoginUserBase.hasLogin();
		// Without extras params stays null, and null is what setParams receives below.
		if (null != intent && null != intent.getExtras()) {
			// 获取传入参数
			params = new JSONObject();
			Bundle bundle = intent.getExtras();
			// Extras without innerAnchor give an empty params object.
			if (null != bundle && bundle.containsKey("innerAnchor")) {
				String innerAnchor = bundle.getString("innerAnchor");
				try {
					params.put("innerAnchor", innerAnchor);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		setPageId("WorthBuy_List");
		
		// 获取view
		titleBar = (WorthbuyTitle) findViewById(R.id.title);
		refreshView = (PullToRefreshRecyclerView) findViewById(R.id.content);
		recyclerView = refreshView.getRefreshableView();
		refreshView.setBackgroundColor(getResources().getColor(R.color.worthbuy_bg));
		snapToTopView = findViewById(R.id.snap_to_top);
		// Unlike the likes page, every title option is turned on here.
		titleBar.init(this, true,true, true,true);
		titleBar.setOnTitleBarClickListener(new WorthbuyTitle.OnTitleBarClickListener() {
			
			@Override
			public void onII() {
				// Taps are ignored while a refresh runs, so a tap cannot start a second one.
				if (!refreshView.isRefreshing() && null != recyclerView && adapter != null) {
					// 点击顶部标题栏，回到顶部
					// 点击标题刷新
					recyclerView.scrollToPosition(0);
					refreshView.setRefreshing();
				}
			}
			
			@Override
			public void onI() {
				// This title callback closes the page.
				finish();
			}
		});
		// 下拉刷新
		refreshView.setOnRefreshListener(new PullToRefreshRecyclerView.OnRefreshListener<RecyclerView>() {
			// The function id is set back to functionId before every pulled refresh, ahead of the
			// request.
			@Override
			public void onRefresh(PullToRefreshBase<RecyclerView> tPullToRefreshBase) {
				((WorthbuyPresenter) getPresenter()).setFunctionId(functionId);
				((WorthbuyPresenter) getPresenter()).requestList(false);
			}
		});
		
		// 滑到顶部
		snapToTopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The jump to top is skipped while a refresh is running.
				if (!refreshView.isRefreshing()) {
					recyclerView.scrollToPosition(0);
				}
				
			}
		});
		
		// 滚动刷新
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
				// The same threshold as the likes page applies: the button shows from first
				// visible position 6 onward.
				if (firstVisibleItemPosition > 5) {
					snapToTopView.setVisibility(View.VISIBLE);
				} else {
					snapToTopView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (RecyclerView.SCROLL_STATE_IDLE == newState && adapter != null && footerView != null) {
					// 当不滚动时
					if (adapter.getFooterView() != null) {
						((WorthbuyFooterView) footerView).setScrolling(false);
					}
					// A next-page request follows every idle stop while the adapter has more than
					// one item.
					if (adapter.getItemCount() > 1) {
						((WorthbuyPresenter) getPresenter()).requestList(true);
					}
				} else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
					// 由于用户的操作，屏幕产生惯性滑动时
					if (footerView != null && adapter.getFooterView() != null) {
						((WorthbuyFooterView) footerView).setScrolling(true);
					}
				}
			}
		});
		// 底部加载view
		footerView = new WorthbuyFooterView(this);
		// 默认为正在读取状态
		((WorthbuyFooterView) footerView).setFooterState(5);
		((WorthbuyFooterView) footerView).setOnRetryListener(new WorthbuyFooterView.OnRetryListener() {
			@Override
			public void onRetry(int lastState) {
				switch (lastState) {
					// Only FOOTER_ERROR triggers a retry.
					case WorthbuyFooterView.FOOTER_ERROR:
						// 重试请求
						((WorthbuyPresenter) getPresenter()).requestList(true);
						break;
				}
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new WorthbuyMainItemDecorator());
		// 为adapter设置footerView
		adapter = new WorthbuyMainAdapter(this);
		adapter.setFooterView(footerView);
		// The adapter already holds the footer when it is attached.
		recyclerView.setAdapter(adapter);
		// 设置页面来源
		((WorthbuyPresenter) getPresenter()).setPageSource("page_list");
		// 设置获取列表接口Function Id
		((WorthbuyPresenter) getPresenter()).setFunctionId(functionId);
		// 设置请求参数
		((WorthbuyPresenter) getPresenter()).setParams(
				params);
		// 刷新一次
		((WorthbuyPresenter) getPresenter()).refresh(this, true);

	}
	
	@Override
	protected int createLayout() {
		return R.layout.worthbuy_main_page;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		((WorthbuyPresenter) getPresenter()).setIsShow(true);
		// This refresh runs only on the first resume after a login. Because isLoggedIn then stays
		// true, a later logout and login does not refresh again.
		if (!isLoggedIn) {
			if (LoginUserBase.hasLogin()) {
				((WorthbuyPresenter) getPresenter()).refresh(this, true);
				isLoggedIn = true;
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		((WorthbuyPresenter) getPresenter()).setIsShow(false);
	}
	
	@Override
	protected BaseNavigator createNavigator() {
		// This page uses no navigator.
		return null;
	}
	
	@Override
	public final void stopRefresh() {
		// 停止刷新
		if (refreshView != null) {
			// Ends the pull-to-refresh indicator.
			refreshView.onRefreshComplete();
		}
	}
	
	@Override
	public final void showList(List<IWBEntity> list, int type) {
		// 设置上一item的id，用于加载更多使用
		if (list != null && list.size() > 0) {
			// Only the last item can set lastId, and only when it is a ProductEntity. Otherwise
			// the previous value stays.
			IWBEntity lastItem = list.get(list.size() - 1);
			if (lastItem != null && lastItem instanceof ProductEntity) {
				lastId = ((ProductEntity) lastItem).id;
			}
		}
		
		if (adapter != null && recyclerView != null) {
			// Items and type go to the adapter unchanged.
			adapter.loadItems(list, type);
		}
		
	}
	
	/**
	 * 设置页脚的状态
	 *
	 * @param state 状态
	 */
	@Override
	public final void setFooterState(int state) {
		if (footerView != null && footerView instanceof WorthbuyFooterView) {
			// State 4 empties the list with an empty type-1 load before the footer changes.
			if (4 == state && adapter != null && recyclerView != null) {
				adapter.loadItems(new ArrayList<IWBEntity>(), 1);
			}
			((WorthbuyFooterView) footerView).setFooterState(state);
		}
	}
	
	@Override
	public final void showShareInfo(final ShareInfo shareInfo) {
		
		// The share action is wired only when the info carries a non-empty URL.
		if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl())) {
			if (titleBar != null) {
				titleBar.setSecondaryClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Configuration configuration = WorthbuyMainActivity.this.getResources()
								.getConfiguration();
						if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
							// The dialog opens only in portrait, so a tap in landscape does
							// nothing.
							ShareUtil.showShareDialog((Activity) WorthbuyMainActivity.this, shareInfo);
						}
					}
				});
			}
		} else {
			// Without a share URL, title item 2 is hidden.
			titleBar.setItemVisibility(2, false);
		}
	}
	
	/**
	 * 设置页脚提示文字
	 *
	 * @param message 提示文字
	 */
	@Override
	public final void setFooterMessage(String message) {
		if (footerView != null && footerView instanceof WorthbuyFooterView) {
			((WorthbuyFooterView) footerView).setEndDataText(message);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 7 is handled, and it clears the shared needRefresh flag whatever the
		// result code.
		if (requestCode == 7) {
			WorthbuyState.needRefresh = false;
		}
	}
	
	public final void setTitleText(String text) {
		// Does nothing before onCreate has found the title bar.
		if (null != titleBar) {
			titleBar.setTitleText(text);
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
		// Returns false for the base activity's retain query.
		return false;
	}
	
	public final void showGuide() {
		// There is nothing to anchor to without the title bar, and nothing to show once the
		// activity is finishing.
		if (null == titleBar || this.isFinishing()) {
			return;
		}
		
		int guideNum = CommonUtil.getJdSharedPreferences().getInt("worthbuy_home_guide", 0);
		
		if (guideNum < 5) {
			//提示显示5次以下才需要显示
			SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
			// The counter is stored before the popup is shown. Stored values 0 to 4 each show the
			// guide once, so after the fifth showing it reads 5 and the guide never appears again.
			editor.putInt("worthbuy_home_guide", ++guideNum).commit();

			SimpleDraweeView mImageView = new SimpleDraweeView(this);
			mImageView.setAspectRatio(2.485F);

			String url = "res:///2130841718";
			JDImageUtils.displayImage(url, mImageView);

			// The popup measures 180 by 117 dp, converted to pixels for the device.
			PopupWindow popupWindow = new PopupWindow(mImageView, DPIUtil.dip2px(180), DPIUtil.dip2px(117));
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// With a transparent background set, outside taps dismiss the popup.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.update();
			// The popup hangs below the title bar, shifted 147 dp right and 12 dp up.
			popupWindow.showAsDropDown(titleBar, DPIUtil.dip2px(147), -DPIUtil.dip2px(12));
		}
	}
}
