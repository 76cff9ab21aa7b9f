/*
 * Builds a second home page screen variant whose floors are typed by strings such as "banner",
 * "appcenter", "hybrid", "recommend" and "float". createView, initViews and initData wire the
 * pull-to-refresh, scroll, touch and click listeners and start a load through
 * mPreviewFrameListener. refreshFloorViews maps each floor to a view class, reusing views kept in
 * mViewCache under a token from the floor's type and id. After each added view it rebuilds
 * mFigure2List and mFigure3List from the cached NewHomeFloorBigView views, and onPause and
 * onResume walk those lists to pause and resume the nested carousels. checkFloorVisibility scans
 * the same cache for views partly on screen and notifies them.
 */
package com.weltetia.app.mall.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.HomeProductPageView;
import com.weltetia.app.mall.utils.ui.view.bjhome.FloatLayerManager;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeTopicView;
import com.weltetia.app.mall.utils.ui.view.shhome.NewCarouselFigureView;
import com.weltetia.app.mall.utils.ui.view.shhome.NewCarouselFigureView2;
import com.weltetia.app.mall.utils.ui.view.shhome.NewCarouselFigureView3;
import com.weltetia.app.mall.utils.ui.view.shhome.NewHomeFloorBigView;
import com.weltetia.app.mall.utils.ui.view.shhome.NewHomeIconView;
import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.common.login.LoginListener;
import com.weltetia.common.ui.LoadingDrawable;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.PasswordEncryptor;
import com.weltetia.common.utils.ViewInflater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressLint("HandlerLeak")
public class JDHomeSHFragment extends JDHomeFragment implements LoginListener {
	private static JDHomeSHFragment sInstance;
	public static String sInstanceKey = null;
	public static boolean sFlagEnabled = true;

	/**
	 * Returns the one shared fragment, created on the first call; later calls return the same
	 * object.
	 */
	public static JDHomeSHFragment getInstance() {
		if (sInstance == null) {
			sInstance = new JDHomeSHFragment();
		}
		return sInstance;
	}

	private final String mTag = JDHomeFragment.class.getSimpleName();
	/**
	 * Banner width is 350/720 of the screen width, e.g. 350 px on a 720 px screen and 525 px on a
	 * 1080 px one.
	 */
	private final int mBannerWidth = DPIUtil.getWidth() * 350 / 720;
	private int mTopMargin = DPIUtil.getHeight() * 670 / 1280;
	private final int mIconHeight = DPIUtil.getHeight() * 300 * 2 / 1280;

	/**
	 * Maps floor tokens to views across refreshes; checkFloorVisibility and the figure-list
	 * rebuild both walk every entry, including views from earlier refreshes.
	 */
	HashMap mViewCache = new HashMap();
	int mPageIndexValue = 1;
	boolean mFlag;
	int mStepIndex = 0;
	boolean mAttached;
	private final int mMaxCount = 100;
	private final int mStepCount = 2;

	private NewHomeIconView mIconView;
	HomeProductPageView mProductPageView;
	View mRecommendContainer;

	private ImageView mFloatImage;
	FloatLayerManager mFloatView;
	NewCarouselFigureView mCarouselView;
	HomeTopicView mTopicView;// 主题

	@Override
	public final View createView(LayoutInflater inflater) {
		mRootView = ViewInflater.inflate(R.layout.act_jdhome_sh, null);
		initViews();
		initData();
		return mRootView;
	}

	@Override
	protected final void initViews() {
		mSearchView = (AutoCompleteTextView) mRootView.findViewById(R.id.et_search_bar_edit);
		super.initViews();
		// 设置下拉事件监听
		mPullToRefresh.setOnPullEventListener(new SelectCallback(this));

		// 监听滚动列表滚动事件
		mScrollView = (PullScrollView) mPullToRefresh.getRefreshableView();
		mScrollView.setOnMyScrollListener(new SHHomeScrollListener(this));
		mScrollView.setOnTouchListener(new SHHomeTouchListener(this));

		// 底部推荐商品栏
		mRecommendContainer = mRootView.findViewById(R.id.ll_recommend_container);
		mRecommendContainer.setOnClickListener(new SHRecommendClickListener(this));

		mFloatImage = (ImageView) mRootView.findViewById(R.id.home_next_page_image);
		RelativeLayout.LayoutParams mReLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mReLayoutParam.setMargins(0, mTopMargin, 0, 0);
		mReLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mFloatImage.setLayoutParams(mReLayoutParam);

		mFloorRoot = (RelativeLayout) mRootView.findViewById(R.id.floor_root);
		LinearLayout mCategoryFooterContainer = (LinearLayout) mRootView.findViewById(R.id.sh_category_container);
		mCategoryFooterContainer.setOnClickListener(new SHCategoryClickListener(this));

	}

	@Override
	public final void initData() {
		super.initData();

		// 首页数据回调
		if (mDataListener == null) {
			Log.d("homepage", "initdata");
			mDataListener = new SHHomeDataListener(this);
			mPreviewFrameListener.setDataListener(mDataListener);
		}

		mPreviewFrameListener.load();

	}

	/**
	 * Created once when the class loads, from the application, so that it must exist
	 * by then. The options disable caching and show a loading drawable as the default.
	 */
	private static Drawable sDefaultDrawable = new LoadingDrawable(JdSdk.getInstance().getApplication());
	private static ImageDisplayOptions sImageOptions = new ImageDisplayOptions().setCacheable(false).showImageOnLoading(sDefaultDrawable);

	// 检查处于屏幕可见范围内的楼层
	void checkFloorVisibility() {
		// A view counts when its top or bottom edge lies strictly between scrollY and scrollY plus
		// the screen height, so a view taller than the screen with both edges off screen is
		// skipped.
		for (Map.Entry<?, ?> entry : (Set<Map.Entry>) mViewCache.entrySet()) {
			View value = (View) entry.getValue();
			int scrollY = mScrollView.getScrollY();
			int screenHeight = DPIUtil.getHeight();
			int top = value.getTop();
			int bottom = value.getTop() + value.getHeight();
			boolean topVisible = top > scrollY && top < scrollY + screenHeight;
			boolean bottomVisible = bottom > scrollY && bottom < scrollY + screenHeight;
			if (topVisible || bottomVisible) {
				if (value instanceof NewCarouselFigureView) {
					((NewCarouselFigureView) value).getFigureView().reportCurrentExposure();
				}
				if (value instanceof NewHomeIconView) {
					((NewHomeIconView) value).sendComend();
				}
				if (value instanceof NewHomeFloorBigView) {
					// With scrollY 1000 and screen height 1280, a view with top 1500 gets (0,
					// 780); one with top 400 and height 800 has its bottom at 1200 and gets (600,
					// 800). When both edges are visible the top branch wins.
					if (topVisible) {
						((NewHomeFloorBigView) value).cheakVisiblity(0, screenHeight - (top - scrollY));
					} else if (bottomVisible) {
						((NewHomeFloorBigView) value).cheakVisiblity(scrollY - top, value.getHeight());
					}
				}
			}
		}
	}

	/**
	 * Synchronized on the fragment so two rebuilds can't interleave; the container is emptied but
	 * cached views are kept for reuse.
	 */
	synchronized void refreshFloorViews(ArrayList floors) {

		Log.d("homepage", "refreshfloorView");
		mFloorContainer.removeAllViews();

		HomeFloorNewModel floorModel;
		String token;//标识引用控件
		for (int i = 0; i < floors.size(); i++) {
			floorModel = (HomeFloorNewModel) floors.get(i);
			// Floors with equal type and floor id share one cached view; an unmatched type leaves
			// view as the cached value or null.
			token = PasswordEncryptor.encrypt(floorModel.getType() + floorModel.getFloorId());
			View view = (View) mViewCache.get(token);
			if ("banner".equals(floorModel.getType())) {//轮播视图
				if (view == null || !(view instanceof NewCarouselFigureView)) {
					view = new NewCarouselFigureView(activity.getBaseContext());
					mCarouselView = (NewCarouselFigureView) view;
				}
				((NewCarouselFigureView) view).init(JDHomeSHFragment.this, floorModel, mScrollView, mBannerWidth);
			}

			if ("appcenter".equals(floorModel.getType())) {//推荐视图（icon+text）
				if (view == null || !(view instanceof NewHomeIconView)) {
					view = new NewHomeIconView(activity.getBaseContext());
				}
				mIconView = (NewHomeIconView) view;
				((NewHomeIconView) view).init(JDHomeSHFragment.this, floorModel, mIconHeight);
				// The icon view is added here, before its divider, so the later addView is skipped
				// once it has a parent and the order stays icon then divider. A margin of 20 on a
				// 1080 px wide screen becomes 20 * 1080 / 720 = 30 px.
				if (floorModel.getBottomMargin() > 0) {
					mFloorContainer.addView(view);
					// 底部间距
					int bottomMargin = floorModel.getBottomMargin();
					View marginView = new View(activity);
					LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					marginParams.bottomMargin = bottomMargin * DPIUtil.getWidth() / 720;
					marginView.setLayoutParams(marginParams);
					marginView.setBackgroundColor(activity.getResources().getColor(2131296740));
					mFloorContainer.addView(marginView);
				}
			}

			if ("hybrid".equals(floorModel.getType())) {//图文并茂视图
				if (view == null || !(view instanceof NewHomeFloorBigView)) {
					view = new NewHomeFloorBigView(activity.getBaseContext());
				}
				((NewHomeFloorBigView) view).init(JDHomeSHFragment.this, floorModel);
			}

			// This if/else pair is separate from the ifs above, but each type string matches at
			// most one branch.
			if ("recommend".equals(floorModel.getType())) { //更多商品视图
				if (view == null || !(view instanceof HomeProductPageView)) {
					view = new HomeProductPageView(activity.getBaseContext());
					mProductPageView = (HomeProductPageView) view;
					mProductPageView.setVisibility(View.GONE);
				}
				((HomeProductPageView) view).bindNewModel(JDHomeSHFragment.this, floorModel, activity.getHttpGroupWithNPSGroup(), mScrollView, mRecommendContainer);
			} else if ("float".equals(floorModel.getType())) {//悬浮栏
				if (mFloatImage != null) {
					mFloatView = FloatLayerManager.getInstance();
					mFloatView.bindData(JDHomeSHFragment.this, floorModel, activity.getHttpGroupWithNPSGroup(), mFloatImage, mHandler);
				}
			}

			if (view != null) {
				mViewCache.put(token, view);
				if (view.getParent() == null) {
					// Only views added in this step get a white background; an icon view already
					// added above keeps its own.
					view.setBackgroundColor(Color.WHITE);
					mFloorContainer.addView(view);
				}
				if (mViewCache != null) {

					// The lists are refilled from each NewHomeFloorBigView's figure lists so onPause
					// and onResume can pause and resume them.
					mFigure2List.clear();
					// Both lists are cleared before refilling, so no figure appears twice.
					mFigure3List.clear();
					for (Map.Entry<?, ?> entry : (Set<Map.Entry>) mViewCache.entrySet()) {
						View convertView = (View) entry.getValue();
						if (convertView instanceof NewHomeFloorBigView) {
							mFigure2List.addAll(((NewHomeFloorBigView) convertView).figure2s);
							mFigure3List.addAll(((NewHomeFloorBigView) convertView).figure3s);
						}
					}
				}
			}

		}
		// Posted once per rebuild, one second after the floors are laid out.
		postDelayed(new LoginRunnableCallback(JDHomeSHFragment.this), 1 * 1000);
	}

	ArrayList mFigure2List = new ArrayList();
	ArrayList mFigure3List = new ArrayList();
	/**
	 * Passed to the float layer; onPause and onStop clear all its callbacks.
	 */
	Handler mHandler = new SHHomeHandler(JDHomeSHFragment.this);
	private Runnable mResumeRunnable = new QRecgPayInfoListener(JDHomeSHFragment.this);
	RelativeLayout mFloorRoot;

	@Override
	public void onPause() {
		super.onPause();
		// The lists are expected to hold only NewCarouselFigureView2 and NewCarouselFigureView3
		// items; any other item makes the cast throw.
		for (int j = 0; j < mFigure2List.size(); j++) {
			NewCarouselFigureView2 figure2 = (NewCarouselFigureView2) mFigure2List.get(j);
			figure2.pause();
		}
		for (int j = 0; j < mFigure3List.size(); j++) {
			NewCarouselFigureView3 figure3 = (NewCarouselFigureView3) mFigure3List.get(j);
			figure3.pause();
		}

		if (mCarouselView != null) {
			mCarouselView.pause();
		}

		// Also cancels mResumeRunnable if it is still pending from the last onResume.
		mHandler.removeCallbacksAndMessages(null);

		if (mFloatView != null) {
			mFloatView.setActive(false);
			// Posted 500 ms after pausing, and only when a float view exists.
			postDelayed(new SHPauseRunnable(this), 500);
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		for (int j = 0; j < mFigure2List.size(); j++) {
			NewCarouselFigureView2 figure2 = (NewCarouselFigureView2) mFigure2List.get(j);
			figure2.resume();
		}
		for (int j = 0; j < mFigure3List.size(); j++) {
			NewCarouselFigureView3 figure3 = (NewCarouselFigureView3) mFigure3List.get(j);
			figure3.resume();
		}

		if (mCarouselView != null) {
			mCarouselView.resume();
		}

		if (mProductPageView != null) {
			mProductPageView.refresh();
		}
		if (mSearchView != null) {
			mSearchView.setVisibility(View.VISIBLE);
		}

		// Runs one second after resume unless the handler is cleared first.
		mHandler.postDelayed(mResumeRunnable, 1 * 1000);

		if (mFloatView != null) {
			mFloatView.onResume();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected final void reloadIcons() {
		if (mIconView != null) {
			mIconView.reload();
		}
	}

	/**
	 * The task is posted only after more than 50 units of scroll and only once a product page view
	 * exists.
	 */
	public final void onScrollOffset(int scrollOffset) {
		if (mProductPageView != null && scrollOffset > 50) {
			post(new SHScrollOffsetRunnable(this));
		}
	}
}
