/*
 * Singleton that parses the home page's web floor list and drives several floating web views from
 * it. parseHomeData picks at most one displayable entity per network fetch (expand type 4, reverse
 * type 5, or moduleFunction at most 2) as homeEntity. On the first fetch only, it records a type-3
 * launch entity and persists that entity's show limit in preferences. preloadWebView and
 * displayWebView2 turn the chosen entity's current web view entry into an XViewEntity and post
 * PreloadTask or DisplayXViewRunnable to a main-looper handler; the preloading, webViewLoaded and
 * lastPreloadUrl fields are shared between these methods and the posted tasks. Lifecycle calls
 * post ResumeTask and StopTask, and listeners queued while ready run when setReady(false) is
 * called.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.MonitorTouchEventRelativeLayout;
import com.weltetia.app.mall.home.XView.ExpandXViewController;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorViewEntity;
import com.weltetia.app.mall.home.floor.view.view.HomeTitle;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.XView.IXView;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 首页网页浮层控制器
 * 负责解析json,生成实体，预加载浮层，保存启动浮层时次数限制的数据。
 */
public class WebViewFloorController{

	/**
	 * Preference keys for the launch floating layer: its allowed show count, its sourceValue, and
	 * how many shows are used; written by saveLaunchPreference and read by getLaunchRemainTimes.
	 */
	private final String launchTimesKey = "launchxview_times";
	private final String launchSrvKey = "launchxview_srv";
	private final String launchUsedTimesKey = "launchxview_usedtimes";
	private static volatile WebViewFloorController instance = null;
	/**
	 * Guards displayCount: parseHomeData resets it under the write lock and displayWebView2 reads
	 * it under the read lock.
	 */
	static ReadWriteLock lock = new ReentrantReadWriteLock();
	/**
	 * The single entity chosen by the last network parse for display, or null when none qualifies;
	 * most display methods read it.
	 */
	HomeWebFloorEntity homeEntity;
	BaseActivity mBaseActivity;
	IXView mXView;//浮层view
	//启动浮层实体，如果没有启动浮层，那么值是null
	HomeWebFloorEntity launchEntity;
	//记数首页数据解析次数
	private int fetchCount;
	IXView secondXView;
	/**
	 * When false, runWhenReady and initReverseXView act at once; when true, they defer their work
	 * to a hide listener.
	 */
	private boolean isReady;
	//是否已经启动过启动浮层
	private boolean launchXViewStarted;
	/**
	 * Copy-on-write list, so listeners can be added while setReady iterates it; nothing here
	 * removes them.
	 */
	private CopyOnWriteArrayList<HideListener> hideListeners = new CopyOnWriteArrayList<>();
	/**
	 * Bound to the main looper, so every posted task touches views on the UI thread whatever
	 * thread calls in.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	boolean webViewLoaded;
	private String lastPreloadUrl;
	boolean preloading;
	int displayCount;
	boolean pendingDisplay;
	boolean forceDisplay;
	/**
	 * One false entry is appended for each preload started; access is synchronized on the list
	 * itself.
	 */
	List<Boolean> loadTokens = new LinkedList<>();
	/**
	 * Rebuilt by every parse, cache parses included, and read by bindAnimationModelIds.
	 */
	private CopyOnWriteArrayList<String> xViewModelIds;
	CloseListener closeListener;
	private WebViewListener webViewListener;
	//浮层载入事件监听
	ReadyListener readyListener;

	DisplayedListener displayedListener;
	DismissListener dismissListener;

    /**
     * Kept apart from mXView with its own preload, display and clear methods.
     */
    private IXView countDownXView;
    //普通浮层container
    protected ExpandXViewController floorXView;
    protected ReverseXViewController reverseXView;
    protected FloorXViewGuide animationManager;
    protected boolean isResumed;


	/**
	 * True if forceDisplay is set or either the expand or the reverse controller reports a shown
	 * view.
	 */
	public boolean hasVisibleXView() {
		boolean ret = forceDisplay;
		if (floorXView != null) {
			ret |= floorXView.isXViewShown();
		}

		if (reverseXView != null) {
			ret |= reverseXView.isXViewShown();
		}
		return ret;
	}

	public void setReady(boolean ready) {
		isReady = ready;
		// Only the transition to not ready notifies listeners; setting ready to true just records
		// the flag.
		if (!ready) {
			for (HideListener listener : hideListeners) {
				if (listener != null) {
					listener.onHide();
				}
			}
		}
	}

	public int getRemainingShowTimes() {
		return FloorDisplayHelper.getRemainingShowTimes(homeEntity);
	}

	public void onPageChanged(int oldPos, int newPos) {
		// Forwarded only when the position really changes and a reverse controller exists.
		if (oldPos != newPos && reverseXView != null) {
			reverseXView.onNavigationChanged(oldPos, newPos);
		}
	}

	public void addHideListener(HideListener listener) {
		hideListeners.add(listener);
	}

	public interface HideListener {
		public void onHide();
	}

	public interface ReadyListener {
		public void onXViewReady();
	}

	public interface DisplayedListener {
		public void onXViewDisplayed();
	}

	public interface DismissListener {
		public void onDismissed();
	}

	public interface CloseListener {
		public void onClose();
	}

	public interface WebViewListener {
		public void onPreloadStart(String sourceValue);

		public void onPreloadSkip(String sourceValue);
	}

	public static synchronized WebViewFloorController getInstance() {
		if (instance == null) {
			instance = new WebViewFloorController();
		}
		return instance;
	}

	public void clearPendingDisplay() {
		pendingDisplay = false;
	}

	/**
	 * isResumed changes at once on the calling thread, while the view work waits for the main
	 * thread; initReverseController reads this flag when it creates the reverse controller.
	 */
	public void onResume() {
		isResumed = true;
		mHandler.post(new ResumeTask(this));
	}

	public void onStop() {
		isResumed = false;
		mHandler.post(new StopTask(this));
	}

	public void setCloseListener(CloseListener listener) {
		this.closeListener = listener;
	}

	public void setWebViewListener(WebViewListener listener) {
		this.webViewListener = listener;
	}

	public void setReadyListener(ReadyListener listener) {
		readyListener = listener;
	}

	public void setDisplayedListener(DisplayedListener listener) {
		displayedListener = listener;
	}

	public void setDismissListener(DismissListener listener) {
		dismissListener = listener;
	}

	/**
	 * 解析首页浮层数据，缓存数据只收集ModelId。
	 * 解析方法加同步锁
	 *
	 */
	public synchronized List<HomeWebFloorEntity> parseHomeData(final JSONObjectProxy json, boolean isCache) {
		// Model ids are collected even for cached data, before the early return that skips all
		// other parsing.
		collectModelIds(json);
		Log.d("WebViewFloorCtrl", "parse home data,isCache:" + isCache);
		if(isCache){
			return null;
		}

		lock.writeLock().lock();
		try {
			// Resetting displayCount gives each fresh floor list a new display budget in
			// displayWebView2.
			displayCount = 0;
		} finally {
			lock.writeLock().unlock();
		}

		// Counts only network parses, so the launch entity can be taken only on the first one.
		fetchCount++;

		List<HomeWebFloorEntity> homeWebFloorEntities = null;
		JSONArrayPoxy homeWebFloorArray = json.getJSONArrayOrNull("webViewFloorList");
		// With no floor list, the expand view is removed, the display helper is reset, and null is
		// returned.
		if (homeWebFloorArray == null) {
			if (Log.D) Log.i("WebViewFloorCtrl", "expandXView-parser to removeExpandXView1");
			if (floorXView != null) {
				floorXView.removeXView();
			}
			FloorDisplayHelper.reset();
		} else {
			homeWebFloorEntities = new ArrayList<>();
			// Cleared so that only an entity from this list can become the displayed one.
			homeEntity = null;
			boolean hasGet495FloorXView = false;

			for (int i = 0; i < homeWebFloorArray.length(); i++) {
				JSONObjectProxy json2 = homeWebFloorArray.getJSONObjectOrNull(i);
				if (json2 != null) {
					HomeWebFloorEntity webFloorEntity = JDJSON.parseObject(json2.toString(), HomeWebFloorEntity.class);
					if (Log.D) {
						Log.i("WebViewFloorCtrl", "expandXView-parser to removeExpandXView3:" + webFloorEntity.moduleFunction + "hasGet495FloorXView:" + hasGet495FloorXView);
					}

					if (webFloorEntity != null) {
						// A type-3 entity is taken as the launch entity only on the first fetch;
						// on later fetches it matches neither branch below and is only added to
						// the result list.
						if (fetchCount == 1 && webFloorEntity != null && webFloorEntity.moduleFunction == 3) {
							//启动浮层类型
							launchEntity = webFloorEntity;
							String sourceValue = webFloorEntity.sourceValue;
							if (!TextUtils.isEmpty(sourceValue)) {
								String savedSrv = CommonUtil.getStringFromPreference(launchSrvKey, "");
								int savedTimes = CommonUtil.getIntFromPreference(launchTimesKey, 0);
								// Same sourceValue with equal stored times leaves preferences
								// alone, keeping the used count. A new sourceValue or a changed
								// showTimes saves again and resets the used count. Example:
								// showTimes 0 is stored as Integer.MAX_VALUE, so 0 never equals
								// the stored value and is saved again.
								if (!TextUtils.isEmpty(savedSrv) && sourceValue.equals(savedSrv)) {
									//showTimes不同才更新
									if (savedTimes != webFloorEntity.showTimes) {
										saveLaunchPreference(webFloorEntity);
									}

								} else {
									saveLaunchPreference(webFloorEntity);
								}
							}
							//普通的展开浮层
						} else if (!hasGet495FloorXView && isExpandEntity(webFloorEntity)) {
							hasGet495FloorXView = attachExpandXView(webFloorEntity);
							//直接展示或反转类型的浮层, 并且仅可显示一个浮层
						} else if (!hasGet495FloorXView && (webFloorEntity.moduleFunction <= 2 || isReverseEntity(webFloorEntity))) {
							if (Log.D)
								Log.i("WebViewFloorCtrl", "parserWebFloorEntity: directDisplay | reverseXView");
							boolean isFirst = homeEntity == null;
							String fromSrvPre = isFirst ? "" : homeEntity.sourceValue;
							if (FloorDisplayHelper.clearShowTimesIfNeeded(webFloorEntity, isFirst, fromSrvPre)) {
								if (Log.D) Log.i("WebViewFloorCtrl", "parserWebFloorEntity:ClearShowTimes");
								homeEntity = null;
							}

							if (isReverseEntity(webFloorEntity)) {
									initReverseController(webFloorEntity);
							}
							homeEntity = webFloorEntity;
							hasGet495FloorXView = true;
						}
						
						homeWebFloorEntities.add(webFloorEntity);
					}
				}
			}
			
			// When no entity was chosen, the display helper's rotation state is reset.
			if (homeEntity == null) {
				FloorDisplayHelper.reset();
			}

			// The expand and reverse views are removed unless the chosen entity is of their type;
			// a null entity removes both.
			if (!isExpandEntity(homeEntity)) {
				if (Log.D) Log.i("WebViewFloorCtrl", "expandXView-parser to removeExpandXView2");
				if (floorXView != null) {
					floorXView.removeXView();
				}
			}

			if (!isReverseEntity(homeEntity)) {
				if (Log.D) Log.i("WebViewFloorCtrl", "parser to removeReverseXView");
				if (reverseXView != null) {
					reverseXView.removeXView();
				}
			}
		}

		return homeWebFloorEntities;
	}


	/**
	 * 获取当前负责展示的二级数据实体，如果有的话
	 *
	 * @return 二级数据实体
	 */
	public HomeWebFloorViewEntity getCurrentViewEntity() {
		// A local copy keeps one entity throughout even if a parse replaces homeEntity meanwhile.
		HomeWebFloorEntity entity = homeEntity;
		if (entity == null) {
			return null;
		}
		int nextIndex = FloorDisplayHelper.getNextIndex();
		HomeWebFloorViewEntity viewEntity = null;
		List<HomeWebFloorViewEntity> webViewEntity = entity.getWebViewList();
		if (webViewEntity != null && !webViewEntity.isEmpty()) {
			// An out-of-range index falls back to 0. Example: with 3 entries and a next index of
			// 3, entry 0 is used and currentIndex becomes 0.
			if (nextIndex < 0 || nextIndex >= webViewEntity.size()) {
				nextIndex = 0;
			}
			FloorDisplayHelper.currentIndex = nextIndex;
			viewEntity = webViewEntity.get(nextIndex);
		}
		return viewEntity;
	}

	public HomeWebFloorEntity getHomeEntity() {
		return homeEntity;
	}

	public void preloadWebView(final boolean animate) {
		final HomeWebFloorEntity fromEntity = homeEntity;
		if (fromEntity == null || mBaseActivity == null) {
			return;
		}

		List<HomeWebFloorViewEntity> webViewEntityList = fromEntity.getWebViewList();
		if (webViewEntityList == null || webViewEntityList.size() == 0) {
			return;
		}
		//需要载入的webView的entity数
		final int webViewEntityCount = webViewEntityList.size();
		FloorDisplayHelper.DisplayState ds = new FloorDisplayHelper.DisplayState();
		// checkDisplayState fills ds; preloading goes ahead only when it returns true.
		if (FloorDisplayHelper.checkDisplayState(webViewEntityCount, fromEntity.showTimes, ds)) {
			HomeWebFloorViewEntity viewEntity = getCurrentViewEntity();
			if (viewEntity == null || viewEntity.getJump() == null || viewEntity.getJump().params == null) {
				return;
			}
			String webUrl = null;
			try {
				// The URL comes from the jump's params JSON; any parse failure is swallowed and
				// leads to the null return below.
				webUrl = JDJSON.parseObject(viewEntity.getJump().params).getString("url");
			} catch (Exception ignored) {
			}
			if (webUrl == null) {
				return;
			}
			final XViewEntity viewEntity1 = new XViewEntity();
			viewEntity1.url = webUrl;
			// The view intercepts touches unless the entity is passthrough, and it displays itself
			// only for moduleFunction 2.
			viewEntity1.isIntercepted = !fromEntity.isPassthrough();
			viewEntity1.needAutoDisplay = fromEntity.moduleFunction == 2;
			// Skips when the same URL is already preloading; a new URL, or preloading being false,
			// restarts the load and clears webViewLoaded.
			if (lastPreloadUrl == null || !lastPreloadUrl.equals(viewEntity1.url) || !preloading) {
				webViewLoaded = false;
				preloading = true;
				lastPreloadUrl = viewEntity1.url;
				if (Log.D) Log.d("WebViewFloorCtrl", "preLoadingWebView():" + FloorDisplayHelper.currentIndex);
				final String sourceValue = fromEntity.sourceValue;
				final FloorDisplayHelper.DisplayState finalDs = ds;
				boolean isWebFloorEntityType = true;
				// In loop phase 0, a nonzero beforeLoopFlag makes the listener get onPreloadSkip;
				// in phase 1, afterLoopFlag does the same. Other phases always report a start. The
				// preload is posted in every case.
				if (finalDs.loopPhase == 0) {
					if (finalDs.beforeLoopFlag != 0) {
						isWebFloorEntityType = false;
					}

				} else if (finalDs.loopPhase == 1) {
					if (finalDs.afterLoopFlag != 0) {
						isWebFloorEntityType = false;
					}
				}
				if (webViewListener != null) {
					if (isWebFloorEntityType) {
						webViewListener.onPreloadStart(fromEntity.sourceValue);
					} else {
						webViewListener.onPreloadSkip(fromEntity.sourceValue);
					}
				}
				synchronized ((Object) loadTokens) {
					loadTokens.add(false);
				}
				mHandler.post(new PreloadTask(this, finalDs, sourceValue, animate, viewEntity1));
			}
		}
	}

	private void showTooFrequentToast() {
		String toastMsg = mBaseActivity.getString(R.string.show_webview_too_frequently);
		mBaseActivity.post(new ToastRunnable(this, toastMsg));
	}

	/**
	 * 显示已加载的浮层，必要时重新预加载
	 */
	public boolean displayWebView2(boolean showTipOnFail) {
		// Without an activity, nothing can be shown and false is returned at once.
		if (mBaseActivity == null) {
			return false;
		}
		if (Log.D) Log.d("WebViewFloorCtrl", "displayWebView():" + webViewLoaded);
		HomeWebFloorEntity entity = homeEntity;
		int maxLoadCount = 0;
		if (entity != null && entity.getWebViewList() != null) {
			maxLoadCount = entity.getWebViewList().size();
		}
		// The budget is the number of entries, capped at 5. Example: 8 entries give 5, and once
		// displayCount reaches 5 with nothing loaded, a new animated preload starts. A null entity
		// gives 0, and that preload returns early.
		maxLoadCount = Math.min(5, maxLoadCount);
		int currentDisplayCount;
		lock.readLock().lock();
		try {
			currentDisplayCount = displayCount;
		} finally {
			lock.readLock().unlock();
		}
		if (currentDisplayCount >= maxLoadCount && !webViewLoaded) {
			preloadWebView(true);
		}
		boolean displayed = false;
		// Display is posted only when the web view has loaded; otherwise a toast appears if
		// requested. The return value says whether a display was posted.
		if (webViewLoaded) {
			mHandler.post(new DisplayXViewRunnable(this));
			displayed = true;
		} else if (showTipOnFail) {
			showTooFrequentToast();
		}

		return displayed;
	}

	public void setBaseActivity(BaseActivity baseActivity) {
		mBaseActivity = baseActivity;
	}

	public void refreshPendingDisplay() {
		HomeWebFloorEntity entity = homeEntity;
		if (entity != null && entity.moduleFunction == 2) {
			// Only for auto-display entities, a failed display is remembered in pendingDisplay.
			pendingDisplay = !displayWebView2(false);
		}
	}

	public void runWhenReady(final XViewCallBack callback) {
		// When not ready, the launch layer starts now; when ready, it waits for the next
		// setReady(false).
		if (!isReady) {
			launchXView(callback);
		} else {
			addHideListener(new BindXViewCallback(this, callback));
		}
	}

	public void handleTouch(View v) {
		if (mBaseActivity == null) {
			return;
		}
		if (floorXView != null) {
			floorXView.setBanner(v);
		}
	}

	public void showPreloadedXView() {
		if (mBaseActivity != null
				&& floorXView != null
				&& homeEntity != null) {
			// Attaches the expand view to the first child of the activity's content view; all
			// three of activity, controller and entity must be set.
			ViewGroup parent = (ViewGroup) mBaseActivity.findViewById(android.R.id.content);
			ViewGroup rootframe = (ViewGroup) (parent).getChildAt(0);
			floorXView.attachToFloor(mBaseActivity, rootframe);
		}
	}

	public void initXViewContainer() {

		if (floorXView == null) {
			floorXView = new ExpandXViewController();
		}
		// Called on every invocation, even when the controller already existed.
		floorXView.setAllFloorVisible(true);
	}

	public void setXViewListener(ExpandXViewController.ExpandXViewCallback listener) {
		if (floorXView != null) {
			floorXView.setExpandListener(listener);
		}
	}

	/**
	 * 启动浮层
	 *
	 * @param callback 回调
	 */
	public void launchXView(XViewCallBack callback) {
		Log.d("WebViewFloorCtrl", "launchXView before:" + launchXViewStarted);
		// The flag limits the launch layer to one start per controller. It is set only after a URL
		// is found, so a failed attempt can be retried.
		if (!launchXViewStarted) {
			String url = null;
			try {
				// A null launchEntity, an empty list or missing params throws here; the exception
				// is caught and url stays null.
				url = JDJSON.parseObject(launchEntity.getWebViewList().get(0).getJump().params).getString("url");
			} catch (Exception e) {
				if (Log.D) Log.i("WebViewFloorCtrl", "launchXView-" + e.getMessage());
			}
			if (!TextUtils.isEmpty(url)) {
				XViewEntity xViewEntity = new XViewEntity();
				xViewEntity.url = url;
				xViewEntity.isIntercepted = !launchEntity.isPassthrough();
				// Both the auto-display type 2 and the launch type 3 display themselves when
				// loaded.
				xViewEntity.needAutoDisplay = launchEntity.moduleFunction == 2 || launchEntity.moduleFunction == 3;
				mHandler.post(new ShowXViewRunnable(this, xViewEntity, callback));
				launchXViewStarted = true;
			}
		}
	}

	/**
	 * 保存显示次数和sourceValue，并重置次数
	 */
	public void saveLaunchPreference(HomeWebFloorEntity entity) {
		// A showTimes of zero or less is stored as Integer.MAX_VALUE. Saving also resets the used
		// count to 0.
		int showTimes = entity.showTimes <= 0 ? Integer.MAX_VALUE : entity.showTimes;
		CommonUtil.putIntToPreference(launchTimesKey, showTimes);
		CommonUtil.putStringToPreference(launchSrvKey, entity.sourceValue);
		CommonUtil.putIntToPreference(launchUsedTimesKey, 0);
		Log.d("WebViewFloorCtrl", "saveLaunchXViewPreference,save showTimes:" + showTimes);
	}

	/**
	 * 获取启动浮层还剩多少次显示次数
	 *
	 * @return 还剩下多少次显示次数
	 */
	public int getLaunchRemainTimes() {
		int showTimes = CommonUtil.getIntFromPreference(launchTimesKey, 0);
		int usedTimes = CommonUtil.getIntFromPreference(launchUsedTimesKey, 0);
		Log.d("WebViewFloorCtrl", "getLaunchXViewRemainTimes,showTimes:" + showTimes + "  usedTimes" + usedTimes);
		// Example: stored 3 and used 1 give 2; with nothing stored the result is 0, and it goes
		// negative if used exceeds stored.
		return showTimes - usedTimes;

	}

	/**
	 * 启动浮层显示次数增加1
	 */
	public void incrementUsedTimes() {
		// Reads the persisted used count, adds one and writes it back.
		int usedTimes = CommonUtil.getIntFromPreference(launchUsedTimesKey, 0) + 1;
		CommonUtil.putIntToPreference(launchUsedTimesKey, usedTimes);
		Log.d("WebViewFloorCtrl", "updateLaunchXViewUsedTimes:" + usedTimes);

	}

	public void clearXView() {
		mXView = null;
	}

	public void clearSecondXView() {
		secondXView = null;
	}


	public HomeWebFloorEntity getLaunchEntity() {
		return launchEntity;
	}

	public boolean hasLaunchXView() {
		boolean ret = launchEntity != null;
		if(Log.D) Log.i("WebViewFloorCtrl", "fold-hasLaunchXView:"+ret);
		return ret;
	}

	public void preloadCountDownXView(Activity activity, XViewEntity entity, ViewGroup parentView, XViewCallBack xViewCallBack){
		// Skips while a launch entity exists that has not launched yet, or while the countdown
		// view is already showing.
		if((getLaunchEntity() != null && !FloorLoadingHelper.xViewLaunched) ||
				(countDownXView != null && countDownXView.isXViewShow())){
			Log.d("WebViewFloorCtrl", "preloadCountDownXView---->return by launxview or is already showed!");
			return;
		}
		if(countDownXView == null){
			countDownXView = XViewHelper.createXView(activity, parentView, JDHomeFragment.class.getSimpleName(), entity, xViewCallBack);
		}else{
			countDownXView.configXView(parentView, entity, xViewCallBack);
		}
		if(countDownXView != null){
			countDownXView.preloadXView();
		}
	}

	/**
	 * 展示倒计时浮层，前提是启动浮层必须执行完毕
	 * @return 是否符合浮层展示的规则
	 */
	public boolean displayCountDownXView(){
		// Shows only if the countdown view exists and the launch layer is absent or already
		// launched; otherwise returns false.
		if(countDownXView != null && (getLaunchEntity() == null ||  FloorLoadingHelper.xViewLaunched)){
            return countDownXView.displayXView();

		}
		return false;

	}

	public void clearCountDownXView(){
		countDownXView = null;
	}

    public boolean isExpandFloor(){
        return isExpandEntity(homeEntity);
    }

    public boolean isExpandEntity(HomeWebFloorEntity entity){
        return (entity != null && entity.moduleFunction == 4);
    }


    /**
     * 初始化展开浮层，并设置为当前浮层实体
     *
     */
    private boolean attachExpandXView(HomeWebFloorEntity parsedEntity) {
        boolean ret = false;
        // Creates the expand controller lazily. Only with an activity does it initialise the
        // controller and claim homeEntity; the guide animation is registered either way.
        if (floorXView == null) {
            floorXView = new ExpandXViewController();
        }
        if (mBaseActivity != null) {
            floorXView.init(mBaseActivity.getBaseContext(), parsedEntity);
            homeEntity = parsedEntity;
            ret = true;
        }
        if (parsedEntity.isNeedGuidAnim()) {
            FloorXViewGuide.getInstance().setXViewEntity(floorXView);
        }
        return ret;
    }

	public void initFloorXView(MonitorTouchEventRelativeLayout container, LinearLayout buttonContainer, HomeTitle topContainer) {
		try {
			if (floorXView == null) {
				floorXView = new ExpandXViewController();
			}
			floorXView.bindViews(container, buttonContainer, topContainer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下拉刷新时浮层不拦截触摸，松手复原
	 */
	public void setPullRefreshing(boolean refreshing) {
		setXViewInterceptable(!refreshing);
	}

    /**
     * Passes the flag straight to the expand controller; nothing happens when there is none.
     */
    public void setXViewInterceptable(boolean isIntercept){       if(floorXView != null){
            floorXView.setInterceptable(isIntercept);
        }
    }


    public boolean isXViewShowing() {
        if (floorXView == null) {
            return false;
        } else {
            return floorXView.isXViewShown();
        }
    }

    public boolean isExpandXViewShowing() {
    	if (floorXView == null) {
    		return false;
		} else {
    		// Counts as expanded whenever the button is not in the banner.
    		return !floorXView.isButtonInBanner();
		}
	}

	/**
	 * 隐藏展开浮层
	 *
	 */
    public void hideExpandXView() {
        if (floorXView != null) {
            floorXView.hideExpandXView();
        }
    }

    /**
     * 缓存ModelId
     */
    private void collectModelIds(JSONObjectProxy json) {
        // Cleared even for null json, so ids from an earlier parse never survive; the list is
        // created only when json is non-null.
        if (xViewModelIds != null) {
            xViewModelIds.clear();
        }
        if (json == null) {
            return;
        } else {
            if (xViewModelIds == null) {
                xViewModelIds = new CopyOnWriteArrayList<>();
            }
        }
        JSONArrayPoxy webFloorList = json.getJSONArrayOrNull("webViewFloorList");
        if (webFloorList == null) {
            return;
        }

        for (int i = 0; i < webFloorList.length(); ++i) {
            JSONObjectProxy webFloor = webFloorList.getJSONObjectOrNull(i);
            if (webFloor == null) {
                continue;
            }
            // Each floor's sourceValue serves as its model id; entries that are missing or empty
            // are skipped.
            String sourceType = webFloor.getStringOrNull("sourceValue");
            if (sourceType == null || sourceType.isEmpty()) {
                continue;
            }
            if (Log.D) Log.i("WebViewFloorCtrl", "checkXViewModelId:" + sourceType);
            xViewModelIds.add(sourceType);

        }

    }

    /**
     * Synchronized with parseHomeData, so the ids cannot be rebuilt during iteration; the list
     * exists only after a parse with non-null json.
     */
    public synchronized void bindAnimationModelIds(AnimationBinder binder) {
        for (String modelID : xViewModelIds) {
            if (Log.D) Log.i("WebViewFloorCtrl", "checkAnimationModelId:" + modelID);
            binder.addModelId(modelID);
        }
    }


	public boolean isReverseFloor() {
		return isReverseEntity(homeEntity);
	}

	private boolean isReverseEntity(HomeWebFloorEntity entity) {
		return (entity != null && entity.moduleFunction == 5);
	}

	private void initReverseController(HomeWebFloorEntity entity) {
		if (Log.D) Log.i("WebViewFloorCtrl", "initReverseXViewCtrl");

		// Created once with the current resume and ready states; later type-5 entities reuse it
		// and only call init again.
		if (reverseXView == null) {
			reverseXView = new ReverseXViewController(isResumed);
			reverseXView.setAutoDisplayEnabled(isReady);
		}
		if (mBaseActivity != null) {
			reverseXView.init(mBaseActivity.getBaseContext(), entity);
		}
	}

	public void initReverseXView() {
		if (Log.D) Log.i("WebViewFloorCtrl", "initReverseXView:" + isReady);
		// When not ready, the view is attached now; otherwise it waits for a hide listener.
		if (!isReady) {
			initReverseXViewAfterSplash();
		} else {
			addHideListener(new ReloadCallback(this));
		}
	}

	public void initReverseXViewAfterSplash() {
		// Needs an activity, a reverse controller created by parsing a type-5 entity, and a chosen
		// entity.
		if (mBaseActivity == null || reverseXView == null || homeEntity == null) {
			return;
		}
		if (Log.D) Log.i("WebViewFloorCtrl", "initReverseXViewAfterSplashClosed");
		ViewGroup parentView = (ViewGroup) (mBaseActivity.findViewById(android.R.id.content));
		ViewGroup groupRef = (ViewGroup) (parentView).getChildAt(0);
		reverseXView.setAutoDisplayEnabled(isReady);
		reverseXView.addPopupXView(mBaseActivity, groupRef, groupRef);
	}
}
