/*
 * Builds the home tab as a pull-to-refresh list whose only content is a header of floors, and
 * fills it from HomeDataLoader replies. createView builds the views and ends with initHomeData,
 * which registers this fragment as the loader's listener. onHomeEnd parses floorList and posts a
 * FloorsBindTask, which records the last reply that had floors and calls bindHomeFloors on the UI
 * thread. bindHomeFloors rebuilds the floors through createFloorView, pulls the search-bar float
 * and ceiling floors out of the list, and shows a retry text only when the page would be empty.
 * The scroll listener feeds the title bar, the ceiling floor and isBusy; the m-prefixed fields,
 * initViews and initData serve the older home pages.
 */
package com.weltetia.app.mall.home;

import android.app.Activity;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.basic.JDFragment;
import com.weltetia.app.mall.basic.JDTaskModule;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.animation.skinchange.ISkinChangeView;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.HomeTitle;
import com.weltetia.app.mall.home.floor.xview.FloorViewHelper;
import com.weltetia.app.mall.home.widget.HomeRecyclerAdapter;
import com.weltetia.app.mall.home.taskqueue.ThreadedTaskRunner;
import com.weltetia.app.mall.navigationbar.SearchBoxWordEvent;
import com.weltetia.app.mall.navigationbar.UnifyRequestDataHolder;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 首页（第一个tab）：楼层列表放在列表头部，数据由 HomeDataLoader 请求，下拉刷新重新请求。
 */
public class JDHomeFragment extends JDFragment implements HomeDataLoader.HomeLoadListener, PullToRefreshBase.OnRefreshListener<ListView> {
	public static final String TAG = "JDHomeFragment";

	/**
	 * Only assigned in getInstance and never cleared, so tab switches keep reusing one fragment
	 * object.
	 */
	private static JDHomeFragment instance;
	/** 最近一次交给楼层的首页数据 */
	static HttpResponse lastResponse;

	/**
	 * Set in onAttach only when the host is a BaseActivity; createView and the floors use it as
	 * their context.
	 */
	public BaseActivity thisActivity;
	/**
	 * Obtained in initHomeData; until then refreshHomeData sends nothing.
	 */
	HomeDataLoader homeDataLoader;
	HttpGroup mHttpGroupWithNPS;
	/** 楼层曝光用的来源值 */
	String personalSourceValue;
	/**
	 * Both are reread from every reply that has a JSON body; -1 means the key was absent.
	 */
	int tipsIdleTime = -1;
	int tipsFunction = -1;

	PullToRefreshListView pullToRefreshView;
	ListView listView;
	/** 楼层容器，列表头部 */
	LinearLayout floorContainer;
	/** 无楼层时的提示，点击重新加载 */
	TextView stateView;
	/** 标题栏：搜索框、扫一扫、消息，浮在列表上方 */
	HomeTitle homeTitle;
	/** 楼层在子线程绑定数据所用的任务队列，每个首页一个 */
	final ThreadedTaskRunner floorRunner = new ThreadedTaskRunner();
	/** 楼层列表：容器中的楼层及其数据，Tab楼层在其中切换显示的楼层 */
	HomeRecyclerAdapter recyclerAdapter;
	/** 吸顶楼层：浮在首页上方，锚点楼层滚出（无锚点时滚过2.5屏）后显示 */
	FloorViewHelper ceilingFloor;

	/** 旧版首页楼层的曝光事件 */
	public static final String EXPOSURE_TYPE = "Home_FloorExpo";
	/**
	 * 旧版首页（JDHomeOldFragment、JDHomeBJFragment、JDHomeSHFragment）的页面：布局根视图、
	 * 可下拉刷新的滚动页、其中的楼层容器，及楼层数据的请求与回调
	 */
	View mRootView;
	PullToRefreshScrollView mPullToRefresh;
	PullScrollView mScrollView;
	LinearLayout mFloorContainer;
	AutoCompleteTextView mSearchView;
	HomeFrameLoader mPreviewFrameListener;
	HomeFrameLoader.DataListener mDataListener;
	/** 随页面滚动、恢复的楼层 */
	ArrayList floorListeners = new ArrayList();
	/** 列表正在滚动：楼层的翻页动画等它停下再播 */
	public boolean isBusy;

	/**
	 * 首页只有一个实例，tab切换时复用
	 */
	public static synchronized JDHomeFragment getInstance() {
		// Created under the class lock, so concurrent first calls still share one object.
		if (instance == null) {
			instance = new JDHomeFragment();
		}
		return instance;
	}

	@Override
	public String getPageName() {
		// Also the page name sent with every exposure report.
		return "Home_Main";
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof BaseActivity) {
			thisActivity = (BaseActivity) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets onEventMainThread receive SearchBoxWordEvent; onDestroy undoes this registration.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// homeTitle is null until createView has run.
		if (homeTitle != null) {
			homeTitle.onResume(false);
		}
		// 搜索框词（限定了请求间隔），结果见 onEventMainThread
		UnifyRequestDataHolder.getInstance().requestSearchBoxWordIfDue();
	}

	@Override
	public void onPause() {
		super.onPause();
		// 标题栏记下当前提示词，搜索页用它
		if (homeTitle != null) {
			homeTitle.onPause();
		}
	}

	/**
	 * 搜索框词请求结束（或未到再次请求的时间）：标题栏取存下的词和右侧图标类型
	 */
	public void onEventMainThread(SearchBoxWordEvent event) {
		if (homeTitle != null) {
			// The stored list falls back to an empty string when none has been saved.
			homeTitle.setSearchWordListString(CommonUtil.getJdSharedPreferences().getString("searchWordList", ""));
			homeTitle.refreshSearchBoxRightIcon();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return createView(inflater);
	}

	public View createView(LayoutInflater inflater) {
		// The home container: a ceiling floor takes its top margin below the bar in it (FloorViewHelper).
		RelativeLayout root = new MonitorTouchEventRelativeLayout(thisActivity);
		// Only a pull from the top refreshes; it reaches onRefresh on this fragment, which
		// requests the data again.
		pullToRefreshView = new PullToRefreshListView(thisActivity, PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshView.setOnRefreshListener(this);
		listView = pullToRefreshView.getRefreshableView();
		floorContainer = new LinearLayout(thisActivity);
		floorContainer.setOrientation(LinearLayout.VERTICAL);
		// Added as a header that cannot be selected and carries no data object.
		listView.addHeaderView(floorContainer, null, false);
		// Given the container, so floors added through the adapter end up in the list header.
		recyclerAdapter = new HomeRecyclerAdapter(floorContainer);
		// A ListView shows its header only once an adapter is set; the floors need no rows below.
		listView.setAdapter(new ArrayAdapter<String>(thisActivity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
		root.addView(pullToRefreshView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Added after the list, so it covers it; it stays gone until bindHomeFloors finds nothing
		// to show, and a click goes to HomeReloadClickListener.
		stateView = new TextView(thisActivity);
		stateView.setGravity(android.view.Gravity.CENTER);
		stateView.setVisibility(View.GONE);
		stateView.setOnClickListener(new HomeReloadClickListener(this));
		root.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Added last, so the bar draws over both the list and the retry text.
		homeTitle = new HomeTitle(thisActivity);
		homeTitle.bindFragment(this);
		root.addView(homeTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The floors start below the bar; scrolling them under it fades the bar in.
		floorContainer.setPadding(0, homeTitle.getBarHeightSpread(), 0, 0);
		// Also keeps isBusy and the ceiling floor in step with the list's scrolling.
		listView.setOnScrollListener(new TitleScrollListener(this));

		// Comes last because any reply it hands over is bound to the views built above.
		initHomeData();
		return root;
	}

	/**
	 * 旧版首页的页面：布局根视图下放入可下拉的滚动页，楼层放在其中的容器里；下拉重新请求楼层
	 */
	protected void initViews() {
		// Uses the base class's activity rather than thisActivity, and needs mRootView to be a
		// ViewGroup already; the floors go into a single LinearLayout because a ScrollView takes
		// one child.
		mPullToRefresh = new PullToRefreshScrollView(activity, PullToRefreshBase.Mode.PULL_FROM_START);
		mPullToRefresh.setOnRefreshListener(new FrameRefreshListener(this));
		mScrollView = (PullScrollView) mPullToRefresh.getRefreshableView();
		mFloorContainer = new LinearLayout(activity);
		mFloorContainer.setOrientation(LinearLayout.VERTICAL);
		mScrollView.addView(mFloorContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((ViewGroup) mRootView).addView(mPullToRefresh, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 旧版首页的楼层请求；回调由各页面设置后再请求
	 */
	public void initData() {
		// Later calls keep the first loader.
		if (mPreviewFrameListener == null) {
			mPreviewFrameListener = new HomeFrameLoader(activity);
		}
	}

	/**
	 * 应用中心的排序变化后重画图标楼层；通用楼层的首页没有图标楼层
	 */
	protected void reloadIcons() {
		// Only asks for a new measure and layout pass; before initViews has built the container
		// nothing happens.
		if (mFloorContainer != null) {
			mFloorContainer.requestLayout();
		}
	}

	/**
	 * 楼层随页面滚动与恢复时收到通知
	 */
	public void addListener(FloorScrollObserver listener) {
		// Duplicates, by equals, are dropped, so a floor that registers twice is stored once.
		if (!floorListeners.contains(listener)) {
			floorListeners.add(listener);
		}
	}

	/**
	 * 楼层元素曝光：元素的来源值，事件为楼层的曝光类型
	 */
	public void reportExposure(String sourceValue, String type) {
		// Sends getPageName() with the given type and source value; the remaining arguments are
		// left empty.
		JDMtaUtils.sendExposureData(activity, getPageName(), "", type, sourceValue, "", "", "", "");
	}

	/**
	 * Registers with the loader; a reply that arrived during start-up is handed over at once,
	 * otherwise a request is sent unless one is already under way.
	 */
	void initHomeData() {
		if (homeDataLoader == null) {
			homeDataLoader = HomeDataLoader.getInstance(thisActivity);
		}
		mHttpGroupWithNPS = homeDataLoader.getHttpGroupWithNPS();
		// Sampled before registering, so the decision below reflects whether a reply was waiting
		// when this view arrived.
		boolean hasReply = homeDataLoader.pendingResponse != null;
		homeDataLoader.setHomeLoadListener(this);
		// No waiting reply and no request in flight: replay the last reply if there is one,
		// otherwise send a request; a view rebuilt after a good reply sends nothing.
		if (!hasReply && !homeDataLoader.isLoading()) {
			if (lastResponse != null) {
				// A recreated view gets the floors of the last reply again.
				onHomeEnd(lastResponse);
			} else {
				homeDataLoader.loadHomeData();
			}
		}
	}

	/**
	 * 标题栏背景随滚动渐显的距离：第一个楼层底部的位置，无楼层时为0
	 */
	public int getScrollHeight() {
		// Example: with the container's top padding at 48 px and a first floor 300 px tall, its
		// bottom is 348, so the bar is fully faded in after 348 px.
		if (floorContainer == null || floorContainer.getChildCount() == 0) {
			return 0;
		}
		return floorContainer.getChildAt(0).getBottom();
	}

	/**
	 * 楼层换肤所用的视图：首页的根视图能换肤时为它，否则为null
	 */
	public View getSkinChangeView() {
		View root = getView();
		// getView() is null before createView or after the view is gone, and the result is then
		// null too.
		return root instanceof ISkinChangeView ? root : null;
	}

	/**
	 * 重新请求首页数据
	 */
	void reloadData() {
		// Hidden first; bindHomeFloors shows it again if the new reply still has no floors and the
		// container is empty.
		stateView.setVisibility(View.GONE);
		refreshHomeData();
	}

	void refreshHomeData() {
		// Null before initHomeData, so pulls, site switches and reloads before then send nothing.
		if (homeDataLoader != null) {
			homeDataLoader.loadHomeData();
		}
	}

	/**
	 * 切到全球购站点、或从全球购回到首页：首页楼层按站点重新请求（首页未加载时不请求）
	 */
	public void onInterSiteEnter() {
		refreshHomeData();
	}

	public void onInterSiteExit() {
		refreshHomeData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshHomeData();
	}

	@Override
	public void onHomeEnd(HttpResponse httpResponse) {
		JSONObjectProxy mainObject = httpResponse.getJSONObject();
		// A reply without a JSON body changes nothing on screen.
		if (mainObject == null) {
			post(new FloorsBindTask(this, null, httpResponse));
			return;
		}
		tipsIdleTime = mainObject.optInt("tipsIdleTime", -1);
		tipsFunction = mainObject.optInt("tipsFunction", -1);
		// A reply without floorList leaves models null and personalSourceValue unchanged, so
		// nothing is rebound.
		JSONArrayPoxy floorList = mainObject.getJSONArrayOrNull("floorList");
		ArrayList<HomeFloorNewModel> models = null;
		if (floorList != null) {
			// Goes through the string form to move from the proxy JSON type to JDJSON, which
			// toList reads.
			models = HomeFloorNewModel.toList(JDJSON.parseArray(floorList.toString()));
			personalSourceValue = mainObject.optString("personalSourceValue");
		}
		// Posted because the views may only be touched on the UI thread.
		post(new FloorsBindTask(this, models, httpResponse));
	}

	@Override
	public void onHomeError(HttpError httpError) {
		// An error has no response, so isCache is false and lastResponse is kept.
		post(new FloorsBindTask(this, null, null));
	}

	@Override
	public void onHomeRefresh() {
		refreshHomeData();
	}

	@Override
	public void onHomeReady(HttpGroup.HttpSettingParams httpSettingParams) {
		if (Log.D) {
			Log.d(TAG, "onHomeReady -->> " + httpSettingParams.getJsonParams());
		}
	}

	/**
	 * 绑定楼层；没有楼层时，已有楼层保留，否则显示可点击重试的提示
	 */
	void bindHomeFloors(ArrayList<HomeFloorNewModel> floors, boolean isCache) {
		// Ends the pull animation on every outcome, including empty and failed replies.
		pullToRefreshView.onRefreshComplete();
		if (floors == null || floors.isEmpty()) {
			// A reply without floors keeps the floors already shown; the retry text appears only
			// on an empty page.
			if (floorContainer.getChildCount() == 0) {
				stateView.setText(R.string.network_exception_tip);
				stateView.setVisibility(View.VISIBLE);
			}
			return;
		}
		stateView.setVisibility(View.GONE);
		// Each current engine floor is told about the refresh before the adapter clears the list.
		for (int i = 0; i < floorContainer.getChildCount(); i++) {
			if (floorContainer.getChildAt(i) instanceof MallBaseFloor) {
				((MallBaseFloor<?>) floorContainer.getChildAt(i)).onHomeRefresh();
			}
		}
		recyclerAdapter.clear();
		// The ceiling floor lives outside the list, so it is detached on its own; the loop below
		// may add a new one.
		if (ceilingFloor != null) {
			ceilingFloor.removeFromParent();
			ceilingFloor = null;
		}
		// A new controller for each bind: it counts the engine floors, records the first one and
		// carries the ceiling floor's anchor hook.
		AllHomeFloorController floorController = new AllHomeFloorController();
		FloatFloorModel searchBarIcon = null;
		for (int i = 0; i < floors.size(); i++) {
			HomeFloorNewModel floor = floors.get(i);
			// 浮层楼层：搜索框右侧的资源位
			if (FloorType.fromModel(floor) == FloorType.FLOAT) {
				// If several float floors come, the last one wins.
				searchBarIcon = new FloatFloorModel();
				searchBarIcon.img = floor.img;
				// des is null when the floor has no jump.
				searchBarIcon.des = floor.getJump() == null ? null : floor.getJump().getDes();
				continue;
			}
			// Built before the type check below, so a ceiling floor is still created and
			// initialised but never goes into the list.
			View floorView = createFloorView(floor, floorRunner, floorController, isCache);
			FloorType floorType = FloorType.fromModel(floor);
			// 吸顶楼层不在列表中，浮在标题栏下方；绑定它的楼层初始化完后成为它的锚点
			if (floorType == FloorType.ALMOSTTOP_FULLIMG || floorType == FloorType.ALMOSTTOP_CENTERICON) {
				// Hosted by the title bar's parent, the root layout, and offset by the bar height.
				final FloorViewHelper helper = new FloorViewHelper(floorView, (ViewGroup) homeTitle.getParent(), homeTitle.getBarHeightSpread(), floorType);
				ceilingFloor = helper;
				floorController.almostTopFloorCtrl = f -> helper.setAnchorView(f);
				continue;
			}
			// Null means a generic floor with nothing to show, which is skipped.
			if (floorView != null) {
				recyclerAdapter.addFloor(floor, floorView);
			}
		}
		homeTitle.showSearchBarSpecialRightIcon(searchBarIcon);
		// Marked only after the loop, once every floor and the ceiling hook have been handed to
		// the controller.
		floorController.allFloorsAdded = true;
		if (Log.D) {
			Log.d(TAG, "bindHomeFloors -->> " + floorContainer.getChildCount() + " floors, cache: " + isCache);
		}
	}

	public HomeRecyclerAdapter getRecyclerAdapter() {
		return recyclerAdapter;
	}

	/**
	 * 楼层：楼层引擎支持的类型由其楼层视图在子线程绑定数据（FloorHelper.createFloor）；其余类型显示标题（showName）
	 * 及其元素的名称。A generic floor with neither title nor named element shows nothing and is left out.
	 */
	private View createFloorView(HomeFloorNewModel floor, ThreadedTaskRunner floorRunner, AllHomeFloorController floorController, boolean isCache) {
		FloorType floorType = FloorType.fromModel(floor);
		// Engine floors bind their data on the runner's thread; any other type gets the simple
		// view built below.
		if (FloorHelper.isSupportedFloor(floorType)) {
			MallBaseFloor<?> engineFloor = FloorHelper.createFloor(thisActivity, floorType);
			engineFloor.setMallHomeAnimationCtrl(floorController.getAnimationCtrl());
			engineFloor.setOnFloorSubThreadInitedCallback(new HomeFloorInitListener(floorController));
			// Only the first engine floor gets the draw listener; later ones just share the
			// controller.
			if (floorController.firstFloor == null) {
				floorController.firstFloor = engineFloor;
				engineFloor.setOnDispatchDrawListener(new HomeFloorDrawListener(floorController));
			}
			// floorCount counts engine floors only; generic floors are not counted.
			floorController.floorCount++;
			// The returned view is added by the caller through the adapter, or used as the ceiling
			// floor.
			engineFloor.init(floorRunner, this, floor, null, floorContainer, isCache);
			return engineFloor;
		}
		LinearLayout floorView = new LinearLayout(thisActivity);
		floorView.setOrientation(LinearLayout.VERTICAL);
		int padding = DPIUtil.dip2px(8);
		floorView.setPadding(padding, padding, padding, padding);
		if (!TextUtils.isEmpty(floor.bgColor)) {
			// A string Color.parseColor cannot read, such as "#12", throws
			// IllegalArgumentException; the floor then keeps no background and only a debug log
			// records it.
			try {
				floorView.setBackgroundColor(Color.parseColor(floor.bgColor));
			} catch (IllegalArgumentException e) {
				if (Log.D) {
					Log.d(TAG, "bad bgColor -->> " + floor.bgColor);
				}
			}
		}
		if (!TextUtils.isEmpty(floor.showName)) {
			TextView title = new TextView(thisActivity);
			title.setText(floor.showName);
			title.setTypeface(Typeface.DEFAULT_BOLD);
			floorView.addView(title);
		}
		// A banner floor keeps its pictures in an array; the others keep elements under content.data.
		JDJSONArray elements = floor.getBanner();
		// content.data is read only when there is no banner array.
		if (elements == null && floor.getContent() != null) {
			elements = floor.getContent().getJSONArray("data");
		}
		if (elements != null) {
			LinearLayout row = new LinearLayout(thisActivity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < elements.size(); i++) {
				JDJSONObject element = elements.getJSONObject(i);
				// Null entries and entries without a showName are skipped.
				String name = element == null ? null : element.optString("showName");
				if (!TextUtils.isEmpty(name)) {
					TextView item = new TextView(thisActivity);
					item.setText(name);
					item.setGravity(android.view.Gravity.CENTER);
					// Without a jump object the item is shown but does nothing when clicked.
					JDJSONObject jump = element.getJSONObject("jump");
					if (jump != null) {
						// The jump JSON is turned into a JumpEntity once here, not on each click.
						item.setOnClickListener(new FloorElementClickListener(this, jump.toJavaObject(JumpEntity.class)));
					}
					// Width 0 with weight 1 shares the row equally, so three named elements get a
					// third of the width each.
					row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				}
			}
			// A row whose elements all lacked names is not added.
			if (row.getChildCount() > 0) {
				floorView.addView(row);
			}
		}
		// Returning null tells bindHomeFloors to skip this floor.
		if (floorView.getChildCount() == 0) {
			return null;
		}
		// With no positive bottomMargin no params are set, and the container's defaults apply when
		// the floor is added; a bottomMargin of 10 becomes dip2px(10) pixels.
		if (floor.bottomMargin > 0) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = DPIUtil.dip2px(floor.bottomMargin);
			floorView.setLayoutParams(params);
		}
		return floorView;
	}

	/**
	 * Runs on the UI thread what a reply brought: the floors, or the error state when models is null.
	 */
	private static final class FloorsBindTask implements Runnable {
		private final JDHomeFragment fragment;
		private final ArrayList<HomeFloorNewModel> models;
		private final HttpResponse response;

		FloorsBindTask(JDHomeFragment fragment, ArrayList<HomeFloorNewModel> models, HttpResponse response) {
			this.fragment = fragment;
			this.models = models;
			this.response = response;
		}

		@Override
		public void run() {
			// An empty or failed reply leaves lastResponse alone, so a recreated view still gets
			// the last floors that were shown.
			if (models != null && !models.isEmpty()) {
				lastResponse = response;
			}
			// isCache is false when there is no response, which is the error path.
			fragment.bindHomeFloors(models, response != null && response.isCache());
		}
	}

	/**
	 * 列表滚动：把楼层容器滚出的距离交给标题栏
	 */
	private static final class TitleScrollListener implements AbsListView.OnScrollListener {
		private final JDHomeFragment fragment;

		TitleScrollListener(JDHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Touch scrolling and flinging both count as busy.
			fragment.isBusy = scrollState != SCROLL_STATE_IDLE;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (fragment.homeTitle == null) {
				return;
			}
			// The floors are the list's header: while it is shown, its scrolled-off part is the
			// distance; once the list has dropped it, the bar is past the ramp.
			View header = fragment.floorContainer;
			// Example: a header whose top is at -120 px gives a distance of 120.
			int scrollY = header.getParent() == view ? -header.getTop() : fragment.getScrollHeight();
			fragment.homeTitle.changeSearchBarColorVarScrolling(scrollY);
			if (fragment.ceilingFloor != null) {
				// Gets the same distance and the bar height to decide whether it shows.
				fragment.ceilingFloor.updateVisibility(scrollY, fragment.homeTitle.getBarHeightSpread());
			}
		}
	}

	/**
	 * 楼层元素点击：执行元素的跳转（如商品列表、商品详情）
	 */
	private static final class FloorElementClickListener implements View.OnClickListener {
		private final JDHomeFragment fragment;
		private final JumpEntity jump;

		FloorElementClickListener(JDHomeFragment fragment, JumpEntity jump) {
			this.fragment = fragment;
			this.jump = jump;
		}

		@Override
		public void onClick(View view) {
			JumpUtil.execJump(fragment.thisActivity, jump, 1);
		}
	}

	/**
	 * 旧版首页的下拉：重新请求楼层
	 */
	private static final class FrameRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
		private final JDHomeFragment fragment;

		FrameRefreshListener(JDHomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// Relies on initData having created mPreviewFrameListener before the first pull.
			fragment.mPreviewFrameListener.load();
		}
	}

	/**
	 * 首页tab模块：放入主框架的首页Fragment，tab序号0
	 */
	public static class JDHomeTM extends JDTaskModule {
		private JDHomeFragment fragment;

		@Override
		protected void onInit() {
			// The same object every other caller of getInstance gets.
			fragment = JDHomeFragment.getInstance();
			// Arguments are set only once, while the shared fragment has none.
			if (fragment.getArguments() == null) {
				// The same 0 that onShow passes to switchFragment.
				getBundle().putInt("com.360buy:navigationFlag", 0);
				fragment.setArguments(getBundle());
			}
		}

		@Override
		protected void onShow() {
			switchFragment(fragment, 0);
		}
	}
}
