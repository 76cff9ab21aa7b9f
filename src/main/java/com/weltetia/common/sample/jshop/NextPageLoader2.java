/*
 * Pages data from one HTTP function into a ListView, GridView, Gallery or other AdapterView, with
 * an optional second adapter and item list. loadNextPage writes the page number and size into the
 * request and queues it on the HttpGroup, and onEnd posts a RecommendEntry built from the response
 * to the handler. tryShowNextPage passes a non-empty buffered list to showNextPage. showNextPage
 * appends the items, advances pageNum, detects the last page, prefetches on Wi-Fi, builds or
 * refreshes the adapter and schedules a check that the screen is filled. The scroll and touch
 * helpers share the isHolding, isFling and hasNotify flags with this class to defer refreshes and
 * to load at the bottom.
 */
package com.weltetia.common.sample.jshop;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import com.weltetia.app.util.image.JDPauseOnScrollListener;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.OnAllListener;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载下一页数据的基类
 * 
 * ListView、GridView 的缓加载功能
 * 
 */
public abstract class NextPageLoader2 implements IDestroyListener,
		OnAllListener {
	/**
	 * Set when a refresh is requested while a scroll holds the list; ScrollHandler.onScrollIdle
	 * clears it and notifies the active adapter.
	 */
	boolean hasNotify = false;
	/**
	 * Set by onDestroy; the error, scroll and gallery callbacks return early once it is true.
	 */
	boolean isFinishing = false;
	/**
	 * Adapter over showItemList; created in showNextPage and reset to null by clearData and
	 * setSencondDataStrucUsed.
	 */
	MySimpleAdapter adapter;
	/**
	 * Adapter over secondDataStrucShowItemList, with the same lifecycle as adapter.
	 */
	MySimpleAdapter secondAdapter;
	private IMyActivity myActivity;
	protected AdapterView adapterView;
	private Handler handler;
	View loadingView;
	protected ArrayList<Object> showItemList = new ArrayList<Object>();
	/* 用于引入第二套MySimpleAdapter的ArrayList */
	protected ArrayList<Object> secondDataStrucShowItemList = new ArrayList<Object>();
	/* 是否使用第二套数据结构 */
	private boolean isUseSecondDataStrucFlag = false;
	/* 是否使用第二套数据结构 初始是false */
	private boolean isSencondDataStrucUsed = false;
	/**
	 * 是否已经加载了第一个数据
	 * */
	boolean hasLoadFirstData = false;
	/**
	 * Stops loadNextPage from sending a second request while one is outstanding; onEnd, onError
	 * and clearData clear it.
	 */
	private boolean isLoading = false;
	/**
	 * Page waiting to be shown; tryShowNextPage shows it when it is non-empty, and showNextPage
	 * sets it back to null.
	 */
	ArrayList<?> nextItemList = null;
	ArrayList<?> secondNextItemList = null;
	boolean loadedShow = false;
	protected HttpGroup httpGroup;
	private boolean loadedLastPage = false;
	/**
	 * Chooses the request effect: 1 for the first request when isEffect is true, otherwise 0.
	 * loadNextPage clears it after each request.
	 */
	private boolean firstLoad = true;
	private boolean isEffect = true;
	/**
	 * isHolding defers adapter refreshes until the scroll goes idle, and isFling stops a touch
	 * release from counting as idle.
	 */
	boolean isHolding = false;
	boolean isFling = false;
	private boolean pendingFirstLoad = false;
	protected boolean isPaging = true;
	protected JSONObject params;
	protected String pageNumParamKey = "page";
	protected String pageSizeParamKey = "pageSize";
	/**
	 * Number of pages shown so far, starting at 0. A request asks for pageNum + 1, and
	 * showNextPage increments this once that page is displayed.
	 */
	protected Integer pageNum = new Integer(0);
	protected String functionId;
	/**
	 * Read once in the constructor. When true, showNextPage prefetches the following page straight
	 * away.
	 */
	boolean isWifi = false;
	/**
	 * Both constructors set this to true. tryShowNextPage requests a page only while it is true.
	 */
	private boolean isPreloading;

	PagingScrollListener scrollListener;
	/**
	 * A page with fewer items than this marks the last page.
	 */
	protected Integer pageSize = 10;
	protected boolean httpNotifyUser = false;
	private boolean isUseCache = false;

	final Boolean TRUE = new Boolean(true);

	private void applyLoadedShow() {
		Log.d("devuser", "applyLoadedShow");
		loadedShow = true;
	}

	/**
	 * Hook that converts a response into the second item list; the base version returns null.
	 */
	protected ArrayList<?> toSecondList(HttpResponse response) {
		return null;
	}

	private boolean isNetErrorAndNoData;

	private synchronized void setNetErrorAndNoData(boolean isNetErrorAndNoData) {
		this.isNetErrorAndNoData = isNetErrorAndNoData;
	}

	/**
	 * Stores the flag under the object lock, then posts a LoadingStateRunnable through the
	 * activity to show or clear the footer. Once onDestroy has cleared myActivity, nothing is
	 * posted.
	 */
	private void setLoading(boolean isLoading) {
		synchronized (this) {
			this.isLoading = isLoading;
		}
		if (myActivity != null) {
			myActivity.post(new LoadingStateRunnable(this, isLoading));
		}
	}

	/**
	 * Subclasses supply an adapter over the given list; the base version returns null.
	 */
	protected MySimpleAdapter createAdapter(ArrayList<?> itemList) {
		return null;
	}

	/**
	 * 显示下一页的数据
	 * 
	 * @param itemList
	 */
	final void showNextPage(ArrayList<?> itemList) {
		Log.d("devuser", "showNextPage() -->>");
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "showNextPage() -->> ");
		}
		// When both second-structure flags are on, the page goes to the second list; otherwise it
		// goes to the main list. The matching buffer is dropped so the same page is not shown
		// twice.
		if (isUseSecondDataStrucFlag && isSencondDataStrucUsed()) {
			Log.d("devuser", "secondNextItemList = null");
			secondNextItemList = null;
			Log.d("devuser", "secondDataStrucShowItemList.addAll(itemList)");
			secondDataStrucShowItemList.addAll(itemList);
		} else {
			nextItemList = null;
			showItemList.addAll(itemList);
		}
		pageNum++;
		Log.d("devuser", "pageNum++=" + pageNum);

		if (Log.D) {
			System.out.println("showItemList size = " + showItemList.size());
		}
		if (showItemList.size() <= 0 && adapterView instanceof ListView) {
			adapterView.getAdapter();
		}
		// In second-structure mode the count is doubled before the last-page test. With pageSize
		// 10, a page of 5 counts as 10 and is not treated as the last page.
		int size = itemList.size();
		Log.e("JShopPromotionNextPageLoader", "list size = " + size);
		if (isSencondDataStrucUsed()){
			size *= 2 ;
		}
		Log.e("JShopPromotionNextPageLoader", "list size -*2 = " + size);
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader",
					"judgeIsLastPage() -->> size = " + size);
		}

		// Last page when fewer than pageSize items arrive or paging is off. For example, 7 items
		// with pageSize 10 gives true, which stops further loads.
		boolean flag = (size < pageSize || !isPaging);

		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader",
					"judgeIsLastPage() -->> flag = " + flag);
		}
		if (flag) {
			Log.d("devuser", "judgeIsLastPage(itemList)==true");
			loadedLastPage = true;
		} else {
			Log.d("devuser", "judgeIsLastPage(itemList)==false");
			if (Log.D) {
				System.err.println("showNextPage() isPreloading "
						+ isPreloading);
			}
			// On Wi-Fi the next page is requested at once. Otherwise the next request waits for a
			// caller of tryShowNextPage, such as scrolling.
			if (isWifi) {
				Log.d("devuser", "isWifi==true");
				Log.d("devuser", "loadNextPage");
				loadNextPage();
			}
		}

		Log.d("devuser", "call tryDoAdapter");
		Log.d("devuser", "tryDoAdapter");
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "tryDoAdapter() -->> ");
		}

		// The first page in a mode creates the adapter and binds it through doAdapter; later pages
		// only notify the existing adapter.
		if (isSencondDataStrucUsed()) {
			if (secondAdapter == null) {
				Log.d("devuser", "secondCreateAdapte");
				secondAdapter = createAdapter(secondDataStrucShowItemList);
				doAdapter();
			} else {
				Log.d("devuser", "secondAdapter.notifyDataSetChanged()");
				secondAdapter.notifyDataSetChanged();

			}
		} else {

			if (adapter == null) {
				adapter = createAdapter(showItemList);
				doAdapter();
			} else {
				adapter.notifyDataSetChanged();
			}
		}

		// After 500 ms, ShowNextPageRunnable checks whether the shown items fill the view and asks
		// for more if they do not.
		handler.postDelayed(new ShowNextPageRunnable(this), 500L);
	}

	/**
	 * Installs a fresh ScrollHandler and a release touch listener, then binds by view type. A
	 * ListView gets a header-wrapping adapter and a pause-on-scroll wrapper, and a GridView gets
	 * the scroll listener directly. A Gallery loads more when its last item is selected, and its
	 * touch listener is replaced by NoopTouchListener.
	 */
	private void doAdapter() {
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "doAdapter() -->> ");
		}
		scrollListener = new ScrollHandler(this);
		adapterView.setOnTouchListener(new ReleaseTouchListener(this));
		if (adapterView instanceof ListView) {
			if (adapter != null) {
				if (isSencondDataStrucUsed()) {
					adapterView.setAdapter(secondAdapter
							.getHeaderViewListAdapter());
				} else {
					adapterView.setAdapter(adapter.getHeaderViewListAdapter());
				}

			} else {
				if (isSencondDataStrucUsed()) {
					adapterView.setAdapter(secondAdapter);

				} else {
					adapterView.setAdapter(adapter);
				}
			}
			((ListView) adapterView)
					.setOnScrollListener(new JDPauseOnScrollListener(true,
							true, scrollListener));
		} else if (adapterView instanceof GridView) {

			adapterView.setAdapter(adapter);

			((GridView) adapterView).setOnScrollListener(scrollListener);

		} else if (adapterView instanceof Gallery) {
			adapterView.setAdapter(adapter);
			((Gallery) adapterView)
					.setOnItemSelectedListener(new LastItemSelectedListener());
			adapterView.setOnTouchListener(new NoopTouchListener(this));
		} else {
			adapterView.setAdapter(adapter);
		}
	}

	/** 加载下一页数据 */
	private synchronized void loadNextPage() {
		Log.d("devuser", "enter loadNextPage");
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader",
					"loadNextPage() -->> isLoading = " + isLoading);
		}

		// A request already in flight makes this call do nothing; setLoading(true) keeps it that
		// way until the request ends, fails or clearData runs.
		if (isLoading) {
			Log.d("devuser", "isLoading=true return");
			return;
		}
		setLoading(true);
		// pageNum is raised only while the parameters are written and is restored at the decrement
		// below. The request therefore carries pageNum + 1, while the shown count changes only in
		// showNextPage. For example, with 2 pages shown, the request asks for page 3.
		pageNum++;
		try {
			getParams().put(pageNumParamKey, pageNum + "");
			getParams().put(pageSizeParamKey, pageSize + "");

			if (prePageNum >= pageNum) {
				Log.i("JShopPromotionNextPageLoader", "something wrong...");
			}
			// Remembers the page number last written, so a repeated or lower page number gets
			// logged.
			prePageNum = pageNum;
		} catch (JSONException e) {
			if (Log.V) {
				Log.v("NextPageLoader", "JSONException -->> ", e);
			}
		}
		pageNum--;

		HttpSetting httpSetting = new HttpSetting();

		httpSetting.setFunctionId(functionId);
		httpSetting.setJsonParams(getParams());
		httpSetting.setListener(this);
		if (isUseCache) {
			httpSetting.setLocalFileCache(true);
			httpSetting.setLocalFileCacheTime(10000l);
		}
		if (!TextUtils.isEmpty(host)) {
			httpSetting.setHost(host);
		}
		// The page number is also written into the shared keyParmas map, replacing any earlier
		// value, and sent as extra parameters. The cast holds because getKeyParmas only ever
		// creates a HashMap.
		Map<String, Object> keyParmas = getKeyParmas();
		keyParmas.put(pageNumParamKey, pageNum + 1);
		httpSetting.setMoreParams((HashMap<String, Object>) keyParmas);
		httpSetting.setNotifyUser(httpNotifyUser);
		if (firstLoad && isEffect) {
			httpSetting.setEffect(1);
		} else {
			httpSetting.setEffect(0);
		}
		Log.d("devuser", "firstLoad = false");
		firstLoad = false;
		// Without an HttpGroup, for example after onDestroy, nothing is queued.
		if (httpGroup != null) {
			httpGroup.add(httpSetting);
		}
	}

	public final void setPageNumParamKey(String pageNumParamKey) {
		this.pageNumParamKey = pageNumParamKey;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 展示第一页的数据
	 */
	public final void showPageOne2() {

		Log.d("devuser", "showPageOne");

		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "showPageOne() -->> ");
		}

		// Clears loadedMap, sets firstLoad, marks loadedShow, then shows a buffered page or
		// requests one.
		loadedMap.clear();
		// firstLoad is true only while no second adapter has been built, so the next request uses
		// effect 1 only in that case.
		if (secondAdapter == null) {
			Log.d("devuser", "this.firstLoad = true");
			this.firstLoad = true;
		} else {
			Log.d("devuser", "this.firstLoad = false");
			this.firstLoad = false;
		}
		if (pendingFirstLoad) {
			this.firstLoad = true;
		}
		applyLoadedShow();
		tryShowNextPage();
	}

	public final boolean isLoadedLastPage() {
		return loadedLastPage;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	/**
	 * Registers for destroy callbacks and takes the activity's handler for the delayed and posted
	 * work used later. Wi-Fi state is read only here.
	 */
	private NextPageLoader2(IMyActivity myActivity, HttpGroup httpGroup,
			AdapterView adapterView, View loadingView, String functionId) {
		this.myActivity = myActivity;
		this.handler = myActivity.getHandler();
		myActivity.addDestroyListener(this);
		this.httpGroup = httpGroup;
		this.adapterView = adapterView;
		this.loadingView = loadingView;
		this.functionId = functionId;
		this.isWifi = NetUtils.isWifi();
		this.isPreloading = true;
	}

	/**
	 * params may be null; getParams creates an empty JSONObject the first time it is needed.
	 */
	public NextPageLoader2(IMyActivity myActivity, HttpGroup httpGroup,
			AdapterView adapterView, View loadingView, String functionId,
			JSONObject params) {
		this(myActivity, httpGroup, adapterView, loadingView, functionId);
		this.params = params;
		this.isPreloading = true;
	}

	public final void setHttpNotifyUser(boolean httpNotifyUser) {
		this.httpNotifyUser = httpNotifyUser;
	}

	/**
	 * Does nothing once the last page has loaded. Otherwise it shows the buffered page for the
	 * active mode, or marks loadedShow and requests the next page. Setting hasLoadFirstData keeps
	 * ScrollHandler.onDragStart from triggering a load.
	 */
	final synchronized void tryShowNextPage() {
		Log.d("devuser", "tryShowNextPage() -->> ");
		hasLoadFirstData = true;
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "tryShowNextPage() -->> ");
		}

		if (loadedLastPage) {
			if (Log.D) {
				Log.v("JShopPromotionNextPageLoader", "loadedLast Page "
						+ loadedLastPage);
			}
		} else {
			if (isSencondDataStrucUsed()) {
				if (secondNextItemList == null
						|| secondNextItemList.size() == 0) {
					Log.d("devuser",
							"secondNextItemList == null || secondNextItemList.size() == 0");
					applyLoadedShow();
					if (Log.V) {
						Log.v("JShopPromotionNextPageLoader",
								"isPreloading = " + isPreloading);
					}
					if (isPreloading) {
						Log.d("devuser", "isPreloading=true loadNextPage-->");
						loadNextPage();
					}
				} else {
					Log.d("devuser",
							"secondNextItemList == null || secondNextItemList.size() == 0 ---> else");
					Log.d("devuser", "call showNextPage");
					showNextPage(secondNextItemList);
				}

			} else {
				if (nextItemList == null || nextItemList.size() == 0) {
					if (Log.D) {
						Log.v("JShopPromotionNextPageLoader",
								"nextItemList == null isPreloading "
										+ isPreloading);
					}
					applyLoadedShow();
					if (Log.V) {
						Log.v("JShopPromotionNextPageLoader",
								"isPreloading = " + isPreloading);
					}
					if (isPreloading) {
						loadNextPage();
					}
				} else {
					if (Log.D) {
						Log.d("JShopPromotionNextPageLoader",
								"tryShowNextPage() -->> showNextPage(nextItemList)");
					}
					showNextPage(nextItemList);
					return;
				}
			}

		}
	}

	/** 不在滚动保持中时刷新第二套Adapter，否则记下待刷新 */
	public final void notifySecondDataSetChanged() {
		// When the second list is empty, the loading footer is removed before notifying, and any
		// exception from the removal is ignored. A deferred refresh is replayed by onScrollIdle.
		if (!isHolding) {
			if (secondAdapter != null) {
				try {
					if (secondDataStrucShowItemList != null
							&& secondDataStrucShowItemList.size() <= 0) {
						secondAdapter.removeFooterView(loadingView);
					}
				} catch (Throwable e) {
					if (Log.E) {
						e.printStackTrace();
					}
				}
				secondAdapter.notifyDataSetChanged();
			}
		} else {
			hasNotify = true;
		}
	}

	/**
	 * Subclasses convert a response into the items for the main list.
	 */
	protected abstract ArrayList<?> toList(HttpResponse response);

	@Override
	public void onStart() {
	};

	/**
	 * Clears the loading and net-error flags, then queues the response handling on the handler so
	 * it runs later on the handler's thread.
	 */
	@Override
	public void onEnd(final HttpResponse response) {
		setLoading(false);
		setNetErrorAndNoData(false);
		handler.post(new RecommendEntry(this, response));
	}

	/**
	 * Hook called from BaseScrollListener.onScroll with the first visible position; it is empty by
	 * default.
	 */
	protected void onScrolled(int firstVisibleItem) {
	}

	/**
	 * Keeps the latest scroll window for checkBottomReached and maps scroll-state changes to
	 * onScrollIdle, onDragStart and onFlingStart.
	 */
	abstract class PagingScrollListener extends BaseScrollListener {
		private int firstVisibleItem;
		private int visibleItemCount;
		private int totalItemCount;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
			// 中心点
			mCurrPos = firstVisibleItem + visibleItemCount / 2;
			if (view.getAdapter() != null && view.getAdapter().getCount() > 0) {
				// 还可以获得mTopPos
				View vFirst = view.getChildAt(0);
				int mTopPos = 0;
				if (vFirst != null)
					mTopPos = vFirst.getTop();
				int mBottomPos = 0;
				if (vFirst != null)
					mBottomPos = vFirst.getBottom();
				int mLeftPos = 0;
				if (vFirst != null)
					mLeftPos = vFirst.getLeft();
				int mRightPos = 0;
				if (vFirst != null)
					mRightPos = vFirst.getRight();
				int index = view.getFirstVisiblePosition();
			}
			// The superclass forwards firstVisibleItem to onScrolled.
			super.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				onScrollIdle();
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				onDragStart();
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				onFlingStart();
				break;

			default:
				break;
			}
			super.onScrollStateChanged(view, scrollState);
		}

		/**
		 * The bottom is reached when the visible range ends at the last item, for example first 20
		 * plus 10 visible with 30 in total. The values come from the most recent onScroll.
		 */
		public final void checkBottomReached() {
			boolean reached = firstVisibleItem + visibleItemCount == totalItemCount;
			if (reached) {
				onBottomReached();
			}
		}

		public abstract void onBottomReached();

		public abstract void onFlingStart();

		public abstract void onScrollIdle();

		public abstract void onDragStart();
	}

	/**
	 * Base listener that only forwards scroll positions to the outer onScrolled hook.
	 */
	private class BaseScrollListener implements OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			NextPageLoader2.this.onScrolled(firstVisibleItem);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	}

	/**
	 * Subclass hooks for rendering the empty and error states.
	 */
	protected abstract void showEmpty(boolean netError);

	protected abstract void showError();

	@Override
	public void onProgress(int progress, int max) {
	}

	@Override
	public void onError(HttpError error) {
		// Failures after destroy are ignored. Otherwise the code records whether the failure left
		// nothing on screen, clears loading, and calls showEmpty(false) and then showError.
		if (isFinishing) {
			return;
		}
		if (showItemList != null && showItemList.size() > 0) {
			setNetErrorAndNoData(false);
		} else {
			setNetErrorAndNoData(true);
		}
		setLoading(false);
		showEmpty(false);
		showError();
	}

	/** 获取当前的页数 */
	public final Integer getPageNum() {
		return pageNum;
	}

	/**
	 * 清空当前的数据
	 */
	public final void clearData() {
		// Returns to the state before the first page. It empties the lists and buffers, clears the
		// last-page flag, cleans and drops both adapters, sets pageNum to 0 and clears loading.
		// Dropping the adapters makes the next showNextPage build and bind new ones, and
		// exceptions from cleaning are swallowed.
		if (Log.D) {
			Log.d("JShopPromotionNextPageLoader", "clearData() -->> ");
		}
		loadedMap.clear();
		showItemList.clear();
		if (nextItemList != null && nextItemList.size() > 0) {
			nextItemList.clear();
		}
		secondDataStrucShowItemList.clear();
		if (secondNextItemList != null && secondNextItemList.size() > 0) {
			secondNextItemList.clear();
		}

		if (loadedLastPage) {
			loadedLastPage = false;
		}

		try {
			if (adapter != null) {
				adapter.getAdapterHelper().clean();
			}
			if (secondAdapter != null) {
				secondAdapter.getAdapterHelper().clean();
			}
		} catch (Exception e) {
		}
		adapter = null;
		secondAdapter = null;
		pageNum = 0;
		setLoading(false);
	}

	@Override
	public void onDestroy() {
		// Marks finishing and drops references to the activity, views, lists, group and params.
		// setLoading then posts nothing, and the callbacks that check isFinishing return early.
		isFinishing = true;
		myActivity = null;
		adapterView = null;
		adapter = null;
		loadingView = null;
		showItemList = null;
		nextItemList = null;
		secondDataStrucShowItemList = null;
		secondNextItemList = null;
		httpGroup = null;
		myActivity = null;
		params = null;
	}

	/**
	 * Created on first use, so requests work even without params from the constructor.
	 */
	private JSONObject getParams() {
		if (params == null) {
			params = new JSONObject();
		}
		return params;
	}

	public final boolean isUseSecondDataStrucFlag() {
		return isUseSecondDataStrucFlag;
	}

	public final void setUseSecondDataStrucFlag(boolean isUseSecondDataStrucFlag) {
		this.isUseSecondDataStrucFlag = isUseSecondDataStrucFlag;
	}

	/**
	 * Second mode counts only when both the enabling flag and the in-use flag are set.
	 */
	public final boolean isSencondDataStrucUsed() {
		return isSencondDataStrucUsed && isUseSecondDataStrucFlag;
	}

	/**
	 * Dropping both adapters makes the next showNextPage create and bind an adapter for the chosen
	 * mode.
	 */
	public final void setSencondDataStrucUsed(boolean isSencondDataStrucUsed) {
		this.isSencondDataStrucUsed = isSencondDataStrucUsed;
		adapter = null;
		secondAdapter = null;// 这里就使置空了。。。。。
	}

	/**
	 * Cleared by showPageOne2 and clearData.
	 */
	HashMap<Integer, Boolean> loadedMap = new HashMap<Integer, Boolean>();

	/**
	 * Page number last written into a request; it starts at -1, so the first request is never
	 * logged.
	 */
	int prePageNum = -1;

	/**
	 * 相册中的最后一个Item被选中时
	 * {@link Gallery}
	 */
	final class LastItemSelectedListener implements OnItemSelectedListener {
		@Override
		public final void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Selecting the last shown Gallery item asks for more, unless the loader is finishing
			// or the last page has loaded.
			if (showItemList.size() - 1 == position && !isFinishing
					&& !isLoadedLastPage()) {
				tryShowNextPage();
			}
		}

		@Override
		public final void onNothingSelected(AdapterView<?> parent) {
		}
	}

	private Map<String, Object> keyParmas;

	/**
	 * Created on first use and shared by all requests. loadNextPage writes the page number into
	 * it, so keys a caller adds are sent with every later request.
	 */
	public final Map<String, Object> getKeyParmas() {
		if (keyParmas == null) {
			keyParmas = new HashMap<String, Object>();
		}
		return keyParmas;
	}

	/**
	 * Centre visible position, updated in onScroll.
	 */
	private int mCurrPos;

	/**
	 * Request host; it overrides the default only when non-empty.
	 */
	private String host;

}
