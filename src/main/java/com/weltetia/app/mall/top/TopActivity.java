/*
 * Shows a two-tab goods list with a grid of sub-types under each tab and a paged list below.
 * onCreate takes ids from the intent extras or saved state, builds the header, list and footer,
 * then calls loadTabs. When tab data arrives, showHeader lays out the tabs and the sub-type rows
 * and calls loadCurrentType, which requests the first page. loadNextPage then requests later pages
 * by slicing the key set of wareKeyMap. Each request raises requestSeq and hands that value to its
 * listener, and results reach the views through postGoodsResult on the UI thread.
 */
package com.weltetia.app.mall.top;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopActivity extends MyActivity {

	// extra中的键值
	private String activityId;
	private String comeFrom;
	private String logId;
	private String landPageId;
	// 标题
	/**
	 * 标题控件
	 */
	TextView titleText;
	String title;
	/**
	 * 加载更多时无数据的提示文字
	 */
	String noDataMessage;
	// 控件
	/**
	 * 标题高度
	 */
	int titleHeight;
	/**
	 * 数据列表
	 */
	ListView goodsListView;
	/**
	 * 菜单Tab，每一种分类都有一个类型编码
	 */
	private RadioGroup tabGroup;
	/**
	 * 菜单Tab下的小红点
	 */
	private FrameLayout tabTipLayout;
	ImageView tab1Tip;
	ImageView tab2Tip;
	/**
	 * 第一个Tab
	 */
	RadioButton tab1Button;
	/**
	 * 第二个Tab
	 */
	RadioButton tab2Button;
	/**
	 * 子分类，每个子分类都有各自的类型编码
	 */
	private LinearLayout subTypeContainer;
	List<SubTypeItem> subTypeItems;
	/**
	 * Tabs、SubTypes的loading/empty界面
	 */
	CommonEmptyView tabEmptyView;
	/**
	 * 商品列表的loading/empty界面
	 */
	CommonEmptyView wareEmptyView;
	/**
	 * 加载更多的脚部View
	 */
	MoreView moreView;
	/**
	 * 列表适配器
	 */
	GoodsAdapter goodsAdapter;
	/**
	 * 列表数据，重新请求第一页时清空原有数据
	 */
	List<GoodsItem> goodsList;
	/**
	 * 商品列表的头部，包含标题、菜单（即Tabs）、商品列表的loading和empty界面
	 */
	View headerView;
	/**
	 * 列表菜单Tabs的容器
	 */
	LinearLayout headerMenuLayout;

	/**
	 * loadGoods compares requestType with these two keys; any other value builds no HttpSetting
	 * and sends nothing.
	 */
	private final String typeFirstKey = "type_first";
	private final String typePageKey = "type_page";
	// 每次加载20条
	private final String pageSizeText = "20";

	/**
	 * Selected sub-type position for each tab, kept apart so switching tabs brings back that tab's
	 * choice; 0 selects the first sub-type.
	 */
	int firstTabIndex = 0;
	int secondTabIndex = 0;
	/**
	 * Type code of the selected tab and the key into subTypeMap; it stays empty until tab data
	 * sets it.
	 */
	String currentType = "";
	boolean firstLoaded;
	/**
	 * Its key set, in iteration order, is the list of ids that is paged; the first
	 * goodsList.size() keys count as already loaded.
	 */
	Map<String, String> wareKeyMap;
	Map<String, List<SubTypeInfo>> subTypeMap;
	/**
	 * Upper limit for paging: loadNextPage never asks for more than totalCount minus the goods
	 * already held.
	 */
	int totalCount;
	Map<String, String> extraParams;
	List<TabItem> tabList;
	boolean loadingFlag;
	int scrollOffset;
	boolean isDestroyed;
	/**
	 * Cleared by loadNextPage before it sends a request, so a second trigger cannot start a
	 * duplicate page; setCanLoadMore sets it again.
	 */
	boolean canLoadMore = true;
	int requestSeq = 0;

	private int netState = 0;

	/**
	 * 请求商品数据
	 */
	static void requestGoods(TopActivity activity, String type, String subType, String pageSize, String[] keys,
			String requestType) {
		// Static entry so helper classes holding the activity can start a goods request.
		activity.loadGoods(type, subType, pageSize, keys, requestType);
	}

	/**
	 * 在UI线程中处理请求结果
	 */
	static void postGoodsResult(TopActivity activity, String requestType, boolean result, List list) {
		// Request callbacks may run off the main thread, so the result is wrapped in
		// GoodsResultRunnable and run on the UI thread before any view is touched.
		activity.runOnUiThread(new GoodsResultRunnable(activity, result, list, requestType));
	}

	/**
	 * 界面已关闭或正在关闭
	 */
	static boolean isUnavailable(TopActivity activity) {
		// isDestroyed is set in onDestroy; a null activity also counts as unavailable.
		return activity == null || activity.isFinishing() || activity.isDestroyed;
	}

	static boolean setFirstLoaded(TopActivity activity, boolean loaded) {
		activity.firstLoaded = true;
		return true;
	}

	static boolean setCanLoadMore(TopActivity activity, boolean canLoad) {
		activity.canLoadMore = canLoad;
		return true;
	}

	/**
	 * 将头部移动到指定的y坐标
	 */
	static void moveHeader(TopActivity activity, int y) {
		activity.setModelYDistance(y);
		// From API 11 the header's y property is animated with zero duration, so it jumps at once;
		// older versions push the content down with top padding instead.
		if (Build.VERSION.SDK_INT >= 11) {
			DecelerateInterpolator interpolator = new DecelerateInterpolator();
			ObjectAnimator animator = ObjectAnimator.ofFloat(activity.headerView, "y", y);
			animator.setInterpolator(interpolator);
			animator.setDuration(0L);
			animator.start();
		} else {
			activity.headerView.setPadding(0, y, 0, 0);
		}
	}

	/**
	 * Tab数据加载后显示标题、菜单和子分类，并请求当前分类的商品
	 */
	static void showHeader(TopActivity activity) {
		if (!TextUtils.isEmpty(activity.title)) {
			activity.titleText.setText(activity.title);
		}
		// The menu appears only with at least two tabs and a non-empty sub-type list for
		// currentType; otherwise the tab empty view is switched to loaded and no goods are
		// requested.
		if (activity.tabList != null && activity.tabList.size() > 1 && activity.subTypeMap != null
				&& activity.subTypeMap.get(activity.currentType) != null
				&& activity.subTypeMap.get(activity.currentType).size() > 0) {
			activity.headerMenuLayout.setVisibility(View.VISIBLE);
			activity.tab1Button.setText(activity.tabList.get(0).getName());
			activity.tab2Button.setText(activity.tabList.get(1).getName());
			activity.updateSubTypes(activity.currentType);
			// A no-data text supplied with the tabs replaces the default last footer string.
			if (!TextUtils.isEmpty(activity.noDataMessage)) {
				activity.moreView.setString(activity.getString(R.string.ware_load_message_more),
						activity.getString(R.string.ware_load_data),
						activity.getString(R.string.ware_load_message_fail), activity.noDataMessage);
			} else {
				activity.moreView.setString(activity.getString(R.string.ware_load_message_more),
						activity.getString(R.string.ware_load_data),
						activity.getString(R.string.ware_load_message_fail),
						activity.getString(R.string.ware_load_no_data));
			}
			activity.loadCurrentType();
		} else {
			activity.tabEmptyView.changeEmptyViewToLoaded();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_goods_layout);

		Bundle bundle = getIntent().getExtras();
		// Extras take precedence; saved state is used only when there are no extras and a saved
		// state exists.
		if (bundle != null || savedInstanceState == null) {
			bundle = bundle;
		} else {
			bundle = savedInstanceState;
		}
		if (null != bundle) {
			activityId = bundle.getString("activityId");
			comeFrom = bundle.getString("comeFrom");
			logId = bundle.getString("logId");
			landPageId = bundle.getString("landPageId");
		}

		setTitleBack((ImageView) findViewById(R.id.title_back));
		headerView = findViewById(R.id.frame_header);
		headerMenuLayout = (LinearLayout) findViewById(R.id.header_menu_layout);
		tabEmptyView = (CommonEmptyView) findViewById(R.id.loading_tab_empty_view);
		tabEmptyView.setOnClickListener(emptyClickListener);
		wareEmptyView = (CommonEmptyView) findViewById(R.id.loading_ware_list_empty_view);
		wareEmptyView.setOnClickListener(emptyClickListener);
		wareEmptyView.hideEmptyView();

		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		tabGroup.setOnCheckedChangeListener(checkedListener);
		tabGroup.setOnTouchListener(touchListener);
		tab1Button = (RadioButton) tabGroup.findViewById(R.id.tab_1);
		tab2Button = (RadioButton) tabGroup.findViewById(R.id.tab_2);
		tabTipLayout = (FrameLayout) findViewById(R.id.tab_tip_layout);
		tabTipLayout.setOnTouchListener(touchListener);
		tab1Tip = (ImageView) findViewById(R.id.tab_1_tip);
		tab2Tip = (ImageView) findViewById(R.id.tab_2_tip);
		subTypeContainer = (LinearLayout) findViewById(R.id.subtype_container);
		subTypeContainer.setOnTouchListener(touchListener);

		goodsListView = (ListView) findViewById(R.id.goods_list);
		// 头部和尾部View需在setAdapter之前添加；这里添加一个不可见的占位头部
		View headerViewForList = LayoutInflater.from(this).inflate(R.layout.top_goods_header_view, null, false);
		// The copy shows only its placeholder, so it just takes up space at the top of the list.
		headerViewForList.findViewById(R.id.header_menu_layout).setVisibility(View.INVISIBLE);
		headerViewForList.findViewById(R.id.header_place_holder).setVisibility(View.VISIBLE);
		headerViewForList.findViewById(R.id.loading_tab_empty_view).setVisibility(View.GONE);
		headerViewForList.findViewById(R.id.loading_ware_list_empty_view).setVisibility(View.GONE);
		headerViewForList.setVisibility(View.INVISIBLE);
		goodsListView.addHeaderView(headerViewForList);

		// The footer is created and added once; its click listener loads more.
		if (this.moreView == null) {
			this.moreView = new MoreView(this);
			this.moreView.setOnClickListener(new MoreClickListener(this));
			this.moreView.setDisplayType(5);
			goodsListView.addFooterView(moreView, null, true);
		}

		goodsAdapter = new GoodsAdapter(this);
		goodsListView.setAdapter(goodsAdapter);

		goodsListView.setOnScrollListener(scrollListener);

		goodsListView.setOnItemClickListener(itemClickListener);

		titleText = (TextView) headerView.findViewById(R.id.titleText);

		subTypeItems = new ArrayList<SubTypeItem>();

		firstLoaded = false;
		// Header height in pixels, read once from resources.
		titleHeight = getResources().getDimensionPixelSize(R.dimen.jshop_title_height);

		isDestroyed = false;
		// Loading the tabs starts the chain that ends in the first goods request.
		loadTabs();
	}

	final void loadGoods(final String type, final String subType, final String pageSize, final String[] keys,
			final String requestType) {

		// 请求序列号，回调时用于判断响应是否属于最新的请求
		requestSeq++;

		HttpGroup.HttpSetting httpSetting = null;
		// The list is emptied in place rather than replaced, since the adapter may hold this same
		// object.
		if (typeFirstKey.equals(requestType)) {
			httpSetting = TopRequests.getFirstPageSetting(type, subType, pageSize);
			if (null == goodsList) {
				goodsList = new ArrayList<GoodsItem>();
			} else {
				goodsList.clear();
			}
			// 如果已经加载过一次了，现在就属于切换Tab来刷新数据的情况
			if (firstLoaded) {
				goodsAdapter.setData(goodsList);
				wareEmptyView.changeEmptyViewToLoading();
				if (moreView.getDisplayType() != 5) {
					moreView.setDisplayType(5);
				}
			}
		} else if (typePageKey.equals(requestType)) {
			httpSetting = TopRequests.getPageSetting(keys);
		}

		if (null != httpSetting) {
			// The sequence number is captured now because requestSeq may rise again before the
			// response arrives.
			final int seq = requestSeq;
			httpSetting.setListener(new GoodsRequestListener(this, seq, requestType));
			HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	final void loadTabs() {
		// Loading tabs also raises requestSeq, so a goods response still in flight no longer
		// matches the latest number.
		requestSeq++;
		final int seq = requestSeq;
		HttpGroup.HttpSetting httpSetting = TopRequests.getTabsSetting();
		httpSetting.setListener(new TabRequestListener(this, seq));
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
	}

	final void loadCurrentType() {
		int tmp;

		// Uses the remembered sub-type position of whichever tab is current; any type other than
		// the first tab's uses the second tab's index.
		if (currentType.equals(tabList.get(0).getType())) {
			tmp = firstTabIndex;
		} else {
			tmp = secondTabIndex;
		}

		// Picks the sub-type code at that position in the current type's list.
		String subType = subTypeMap.get(currentType).get(tmp).getType();

		loadGoods(currentType, subType, pageSizeText, null, typeFirstKey);
	}

	protected final void loadNextPage() {
		if (canLoadMore) {
			canLoadMore = false;
			Object[] array = wareKeyMap.keySet().toArray();
			int perCount = Integer.valueOf(pageSizeText);
			// Example: totalCount 45 with 40 goods held gives 5; with 20 held it gives the full
			// 20.
			perCount = totalCount - goodsList.size() < perCount ? totalCount - goodsList.size() : perCount;// 本次到底加载多少
			String[] newString = new String[perCount];
			// Takes the keys from positions goodsList.size() up to goodsList.size() plus perCount.
			for (int i = 0; i < perCount; i++) {
				newString[i] = (String) array[goodsList.size() + i];
			}
			loadGoods(null, null, String.valueOf(perCount), newString, typePageKey);
			moreView.setDisplayType(6);
			moreView.setDisplayType(1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		/* 重新获取列表焦点 */
		if (null != goodsListView) {
			// Clearing before requesting makes the list take focus again after the activity
			// resumes.
			goodsListView.clearFocus();
			goodsListView.requestFocus();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("activityId", activityId);
		outState.putString("comeFrom", comeFrom);
		outState.putString("logId", logId);
		outState.putString("landPageId", landPageId);

		outState.putInt("net", this.netState);
	}

	/**
	 * These listeners are built as fields when the activity object is constructed, before
	 * onCreate, and each keeps a reference to this activity.
	 */
	RadioGroup.OnCheckedChangeListener checkedListener = new TabCheckListener(this);
	View.OnClickListener subTypeClickListener = new SubTypeClickListener(this);
	View.OnTouchListener touchListener = new TabTouchListener(this);
	View.OnClickListener emptyClickListener = new EmptyClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	// 滑动
	AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

	final void updateSubTypes(final String type) {

		List<SubTypeInfo> infoList = subTypeMap.get(type);
		subTypeItems.clear();
		int tmp = -1;
		if (null != infoList && infoList.size() > 0) {
			// Four sub-types fit in a row. Example: 6 sub-types give 6 / 4 = 1 with remainder 2,
			// so 2 rows; 8 give exactly 2.
			int count = infoList.size() / 4;// 需要几行进行容纳
			count = infoList.size() % 4 == 0 ? count : count + 1;
			int childCount = subTypeContainer.getChildCount();
			// The container moves between one and two rows, adding or removing one row at a time.
			if (count > 1 && childCount == 1) {// 添加一行
				View item = LayoutInflater.from(this).inflate(R.layout.top_goods_subtype_layout, subTypeContainer, false);
				LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams) item.getLayoutParams();
				// The added row has its top margin set to zero.
				temp.topMargin = 0;
				subTypeContainer.addView(item);
				childCount++;
			} else if (count == 1 && childCount > 1) {// 移除一行
				subTypeContainer.removeView(subTypeContainer.getChildAt(1));
				childCount--;
			}

			// The selected position comes from the tab whose type is being shown.
			if (type.equals(tabList.get(0).getType())) {
				tmp = firstTabIndex;
			} else {
				tmp = secondTabIndex;
			}
			for (int i = 0; i < childCount; i++) {// 每一行放4个子分类
				final LinearLayout lineLayout = (LinearLayout) subTypeContainer.getChildAt(i);
				for (int j = 0; j < 4; j++) {
					// The cell at row i, column j stands for sub-type 4 * i + j.
					final int index = 4 * i + j;
					final SubTypeItem item = (SubTypeItem) lineLayout.getChildAt(j);
					if (index < infoList.size()) {
						item.setVisibility(View.VISIBLE);
						item.setButtonText(infoList.get(index).getName());
						item.setChecked(index == tmp);
						// The tag holds the sub-type position for the shared click listener.
						item.setTag(index);
						item.setOnClickListener(subTypeClickListener);
						// The selected sub-type's mark is cleared first, so the check below never
						// shows a mark on it.
						if (index == tmp && infoList.get(index).hasMark()) {
							infoList.get(index).setMark("0");// 选中的子分类清除标记
						}
						if (infoList.get(index).hasMark()) {
							item.setMarkVisible(true);
						} else {
							item.setMarkVisible(false);
						}
						// subTypeItems ends up holding only the visible items, in position order.
						subTypeItems.add(item);
					} else {
						// Spare cells are made invisible rather than gone, so they still take up
						// their place in the row.
						item.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy so isUnavailable reports the activity as gone to any callback
		// that arrives later.
		isDestroyed = true;
	}
}
