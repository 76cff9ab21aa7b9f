/*
 * Builds the older home page screen and turns a list of floor models into views stacked in
 * mFloorContainer. createView inflates the layout, initViews wires scroll, touch and click
 * listeners, and initData installs a data listener on mPreviewFrameListener and starts a load.
 * refreshFloorViews picks a view class for each floor by template type and reuses earlier views
 * kept in mViewCache under a token built from the floor's function id and params. On fresh data it
 * first stores one request setting per floor in a cache entry. The lifecycle methods pause and
 * resume the carousel, float layer and panic-buy view and clear the shared handler.
 */
package com.weltetia.app.mall.home;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.bjhome.CarouselFigureView;
import com.weltetia.app.mall.utils.ui.view.bjhome.FloatLayerManager;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeFloorModeBaseView;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeFloorModeView1;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeFloorModeView2;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeFloorModeView3;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeFloorModeView4;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeFloorModeView5;
import com.weltetia.app.mall.utils.ui.view.HomeFloorModeView7;
import com.weltetia.app.mall.utils.ui.view.HomeIconView;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomePanicByView;
import com.weltetia.app.mall.utils.ui.view.HomeProductView;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.login.LoginListener;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JsonParamUtil;
import com.weltetia.common.utils.PasswordEncryptor;
import com.weltetia.common.utils.ViewInflater;
import com.weltetia.common.utils.cache.CacheOption;
import com.weltetia.common.utils.cache.JDCache;
import com.weltetia.common.utils.cache.JDCacheManager;

import java.util.ArrayList;
import java.util.HashMap;

public class JDHomeOldFragment extends JDHomeFragment implements LoginListener {
	private static JDHomeOldFragment sInstance;
	public static String sInstanceKey = null;

	/**
	 * Returns the one shared fragment, created on the first call; later calls return the same
	 * object.
	 */
	public static JDHomeOldFragment getInstance() {
		if (sInstance == null) {
			sInstance = new JDHomeOldFragment();
		}
		return sInstance;
	}

	private final String mTag = JDHomeOldFragment.class.getSimpleName();

	/**
	 * Carousel width is 32.8% of the screen width, e.g. 720 * 328 / 1000 = 236 px on a 720 px wide
	 * screen.
	 */
	private final int mCarouselWidth = DPIUtil.getWidth() * 328 / 1000;
	private int mTopMargin = DPIUtil.getHeight() * 670 / 1280;
	/**
	 * Two times 300/1280 of the screen height, so 600 px on a 1280 px tall screen and 900 px on a
	 * 1920 px one.
	 */
	private final int mIconHeight = DPIUtil.getHeight() * 300 * 2 / 1280;
	/**
	 * Keys are the tokens built in refreshFloorViews and values are the floor views; entries
	 * outlive each refresh, so a floor with the same token gets its old view back and is only
	 * rebound.
	 */
	private HashMap mViewCache = new HashMap();// 缓存，用于在下拉加载的时候，不必每次都要刷新所有的view
	int mPageIndex = 1;
	int mScrollState = 0;
	private final int mMaxCount = 100;
	private final int mStepCount = 2;

	private HomeIconView mIconView;
	boolean mHasLoaded;
	private CarouselFigureView mCarouselView;
	HomeFloorModeView7 mFloorModeView7;
	View mProductContainer;// 更多商品视图展示容器布局
	private String mPanicTag;
	HomeProductView mProductView;
	private ImageView mFloatImage;
	FloatLayerManager mFloatView;
	boolean mPaused;

	@Override
	public final View createView(LayoutInflater inflater) {
		mRootView = ViewInflater.inflate(R.layout.act_jdhome_old, null);
		initViews();
		initData();
		return mRootView;
	}

	@Override
	protected final void initViews() {
		mSearchView = (AutoCompleteTextView) mRootView.findViewById(R.id.et_search_bar_edit);
		super.initViews();

		// An existing scroll view is kept; either way the listeners are set again so they point at
		// this fragment.
		if (mScrollView == null) {
			mScrollView = (PullScrollView) mPullToRefresh.getRefreshableView();
		}
		mScrollView.setOnMyScrollListener(new OldHomeScrollListener(this));
		mScrollView.setOnTouchListener(new OldHomeTouchListener(this));
		// 更多商品栏事件
		mProductContainer = mRootView.findViewById(R.id.ll_recommend_container);
		mProductContainer.setOnClickListener(new OldRecommendClickListener(this));
		mFloatImage = (ImageView) mRootView.findViewById(R.id.home_next_page_image);
		// Pins the float image to the right edge, mTopMargin pixels from the top, at its own
		// content size.
		RelativeLayout.LayoutParams mReLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mReLayoutParam.setMargins(0, mTopMargin, 0, 0);
		mReLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mFloatImage.setLayoutParams(mReLayoutParam);
	}

	@Override
	public final void initData() {
		// The data listener is created and attached only on the first call; later calls keep it
		// and just start another load.
		super.initData();

		// 首页数据回调
		if (mDataListener == null) {
			mDataListener = new OldHomeDataListener(this);
			mPreviewFrameListener.setDataListener(mDataListener);
		}

		mPreviewFrameListener.load();
	}

	/**
	 * Synchronized on the fragment, so two calls can't rebuild mFloorContainer at once.
	 * isFromCache marks floors read from cache: those skip the request pre-caching and leave the
	 * panic-buy view uninitialized.
	 */
	synchronized void refreshFloorViews(ArrayList floors, boolean isFromCache) {
		// Pre-caching runs only for fresh data and only while the "indexManager_content" cache
		// doesn't exist yet, so it is filled once and later fresh data doesn't overwrite it.
		if (!isFromCache) {
			// 预缓存content内容
			JDCacheManager jdCacheManager = JDCacheManager.getInstance();
			// 首页的缓存id
			String key = "indexManager_content";
			// 判断该索引是否存在
			if (jdCacheManager.getCache(key) == null) {
				JDCache cache = jdCacheManager.createCache(key, JDCacheManager.defaultCacheType());
				if (cache != null) {
					cache.setOption(CacheOption.DEFAULT);
					String functionId = null;
					String params = null;
					// Types 101, 201 and 301 use the params stored on the model, types 401 to 405
					// and 410 build them from the model, and any other type leaves params null and
					// stores nothing.
					for (int i = 0; i < floors.size(); i++) {
						functionId = null;
						params = null;
						HomeFloorModel floorModel = ((HomeFloorModel) floors.get(i));
						String type = floorModel.getTemplateType();
						// 101，201，301直接从模板中获取参数
						if ("201".equals(type) || "101".equals(type) || "301".equals(type)) {
							params = floorModel.getParams();
						} else if ("401".equals(type) || "402".equals(type) || "403".equals(type) || "404".equals(type)
								|| "405".equals(type) || "410".equals(type)) {
							params = HomeFloorModeBaseView.buildHttpBodyParameters(floorModel);
						}

						// 拼装接口参数实体
						if (params != null) {
							HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
							functionId = floorModel.getFunctionId();
							httpSetting.setFunctionId(functionId);
							httpSetting.setJsonParams(JsonParamUtil.toJsonObject(params));
							// The floor index is added so two floors with the same function id get
							// separate entries, e.g. function id "x" at index 3 gives "x_3".
							String token = String.format("%s_%d", functionId, i);
							jdCacheManager.put(key, token, httpSetting, true);
						}
					}// end for
				}
			}
		}
		// Only the container is emptied; views stay in mViewCache, so reused views are added back
		// as the same objects.
		mFloorContainer.removeAllViews();
		HomeFloorModel floorModel;
		String token;//标识引用控件
		for (int i = 0; i < floors.size(); i++) {
			floorModel = (HomeFloorModel) floors.get(i);
			// Floors with equal function id and params share one cached view. A template type not
			// matched below leaves view as whatever the cache held for this token, or null.
			token = PasswordEncryptor.encrypt(floorModel.getFunctionId() + floorModel.getParams());
			View view = (View) mViewCache.get(token);
			if ("201".equals(floorModel.getTemplateType())) {//轮播视图
				if (view == null || !(view instanceof CarouselFigureView)) {
					view = new CarouselFigureView(activity.getBaseContext());
					// mCarouselView is set only when a new carousel is created; a reused one is
					// bound without reassigning the field.
					mCarouselView = (CarouselFigureView) view;
				}
				((CarouselFigureView) view).bindData(JDHomeOldFragment.this, mPreviewFrameListener.getHttpGroup(), floorModel, mScrollView, mCarouselWidth, isFromCache);
			} else if ("101".equals(floorModel.getTemplateType())) {//推荐视图（icon+text）
				if (view == null || !(view instanceof HomeIconView)) {
					view = new HomeIconView(activity.getBaseContext());
				}
				// Set on every pass, new or reused, so reloadIcons always reaches the icon view of
				// the last "101" floor.
				mIconView = (HomeIconView) view;
				((HomeIconView) view).init(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), mIconHeight, isFromCache);
			} else if ("301".equals(floorModel.getTemplateType())) {//抢购视图
				// Saving the token lets getPanicView find this view in mViewCache during resume
				// and stop.
				mPanicTag = token;
				if (view == null || !(view instanceof HomePanicByView)) {
					view = new HomePanicByView(activity.getBaseContext());
				}
				// For cached data a reused panic view keeps its earlier state and a new one is
				// added without init.
				if (!isFromCache) {
					((HomePanicByView) view).init(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), true);
				}
			} else if ("401".equals(floorModel.getTemplateType())) {
				if (view == null || !(view instanceof HomeFloorModeView1)) {
					view = new HomeFloorModeView1(activity.getBaseContext());
				}
				((HomeFloorModeView1) view).init(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), isFromCache);
			} else if ("402".equals(floorModel.getTemplateType())) {
				if (view == null || !(view instanceof HomeFloorModeView2)) {
					view = new HomeFloorModeView2(activity.getBaseContext());
				}
				((HomeFloorModeView2) (view)).init(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), isFromCache);
			} else if ("403".equals(floorModel.getTemplateType())) {
				if (view == null || !(view instanceof HomeFloorModeView3)) {
					view = new HomeFloorModeView3(activity.getBaseContext());
				}
				((HomeFloorModeView3) (view)).init(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), isFromCache);
			} else if ("404".equals(floorModel.getTemplateType())) {
				if (view == null || !(view instanceof HomeFloorModeView4)) {
					view = new HomeFloorModeView4(activity.getBaseContext());
				}
				((HomeFloorModeView4) (view)).init(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), isFromCache);
			} else if ("405".equals(floorModel.getTemplateType()) || ("410".equals(floorModel.getTemplateType()) && "A".equals(floorModel.getSubStyle()))) {
				if (view == null || !(view instanceof HomeFloorModeView5)) {
					view = new HomeFloorModeView5(activity.getBaseContext());
				}
				if ("410".equals(floorModel.getTemplateType())) {
					// On a 720 px wide screen dpis = (720 - 22) / 2 = 349, so a "410" floor gets
					// 130 * 349 / 349 = 130 px and a "405" floor 110 px; other widths scale
					// linearly.
					int dpis = (DPIUtil.getWidth() - 22) / 2;
					((HomeFloorModeView5) (view)).setLayoutHeight(130 * dpis / 349);
				} else {
					int dpis = (DPIUtil.getWidth() - 22) / 2;
					((HomeFloorModeView5) (view)).setLayoutHeight(110 * dpis / 349);
				}
				((HomeFloorModeView5) (view)).init(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), isFromCache);
			} else if ("410".equals(floorModel.getTemplateType()) && "B".equals(floorModel.getSubStyle())) {
				if (view == null || !(view instanceof HomeFloorModeView7)) {
					view = new HomeFloorModeView7(activity.getBaseContext());
					mFloorModeView7 = (HomeFloorModeView7) view;
				}
				((HomeFloorModeView7) view).init(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), isFromCache);
			} else if ("501".equals(floorModel.getTemplateType())) { //更多商品视图
				if (view == null || !(view instanceof HomeProductView)) {
					view = new HomeProductView(activity.getBaseContext());
					// A new product view starts hidden and is bound together with
					// mProductContainer.
					view.setVisibility(View.GONE);
					mProductView = (HomeProductView) view;
				}
				((HomeProductView) view).bind(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), mScrollView, mProductContainer);
			} else if ("503".equals(floorModel.getTemplateType())) {//悬浮栏
				// The float floor creates no view of its own: the shared FloatLayerManager is
				// bound to mFloatImage and mHandler, and nothing happens if the image is missing.
				if (mFloatImage != null) {
					mFloatView = FloatLayerManager.getInstance();
					mFloatView.bindData(JDHomeOldFragment.this, floorModel, mPreviewFrameListener.getHttpGroup(), mFloatImage, mHandler);
				}
			}

			if (view != null) {
				mViewCache.put(token, view);
				// The bottom margin is zeroed only when the view already carries margin layout
				// params.
				if (i == (floors.size() - 1)) {// 最后一个商品条目不显示底部间距
					if (view != null) {
						ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
						if (layoutParams != null && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
							((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
						}
					}
				}
				// removeAllViews above detaches reused views, so they pass this check and are
				// added again in list order.
				if (view.getParent() == null) {
					mFloorContainer.addView(view);
				}
			}
		}
		// The spacer is 20/1280 of the screen height, e.g. 30 px on a 1920 px screen, and is added
		// only while no product view has ever been created.
		if (mProductView == null) {
			//增加底部显示条目
			int bootomHeight = 20 * DPIUtil.getHeight() / 1280;
			TextView note = new TextView(activity);
			ViewGroup.LayoutParams mLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bootomHeight);
			note.setLayoutParams(mLayout);
			if (note.getParent() == null) {
				mFloorContainer.addView(note);
			}
		}
	}

	/**
	 * Shared by the float layer and the delayed tasks below; onPause and onStop clear all its
	 * callbacks.
	 */
	Handler mHandler = new LoginCheckTask(JDHomeOldFragment.this);
	private Runnable mDelayedHide;

	private Runnable mRefreshRunnable = new RedDotChannel(JDHomeOldFragment.this);

	@Override
	public void onPause() {

		super.onPause();
		if (mCarouselView != null) {
			mCarouselView.pause();
		}
		// Clearing first drops any pending task, including an earlier mDelayedHide, before it is
		// posted again.
		mHandler.removeCallbacksAndMessages(null);
		if (mFloatView != null) {
			mFloatView.setActive(false);
		}
		if (mDelayedHide == null) {
			mDelayedHide = new AccountStore(JDHomeOldFragment.this);
		}
		// 300000 ms is five minutes; the task stays queued until it runs or the handler is cleared
		// by onStop or a later onPause.
		mHandler.postDelayed(mDelayedHide, 300000L);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mCarouselView != null) {
			mCarouselView.resume();
		}
		if (mProductView != null) {
			mProductView.refreshAdapter();
		}
		if (mSearchView != null) {
			mSearchView.setVisibility(View.VISIBLE);
		}

		// Any exception from the panic view is caught and ignored so the rest of resume still
		// runs.
		try {
			View view = getPanicView();
			if (view != null && view instanceof HomePanicByView) {
				((HomePanicByView) view).onPanicResume();
			}
		} catch (Exception e) {
		}

		// Runs one second after resume unless onPause or onStop clears the handler first.
		mHandler.postDelayed(mRefreshRunnable, 1 * 1000);

		if (mFloatView != null) {
			mFloatView.onResume();
		}
	}

	@Override
	protected final void reloadIcons() {
		if (mIconView != null) {
			mIconView.reload();
		}
	}

	/**
	 * Before any "301" floor is seen mPanicTag is null, and HashMap.get(null) then returns null
	 * unless a value was stored under a null key.
	 */
	private View getPanicView() {
		if (mViewCache != null) {
			try {
				return (View) mViewCache.get(mPanicTag);
			} catch (Exception e) {
			}
		}
		return null;
	}

	final void stopPanicView() {
		try {
			View view = getPanicView();
			if (view != null && view instanceof HomePanicByView) {
				((HomePanicByView) view).onPanicStop();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clearing here also cancels the mDelayedHide task posted by onPause.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		stopPanicView();
	}

	/**
	 * The task is posted only after more than 50 units of scroll and only once a product view
	 * exists.
	 */
	public final void onScrollOffset(int scrollOffset) {
		if (mProductView != null && scrollOffset > 50) {
			post(new AccountSelectListener(JDHomeOldFragment.this));

		}
	}
}
