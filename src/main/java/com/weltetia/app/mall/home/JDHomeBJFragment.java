/*
 * Builds a home page fragment that loads module data and renders each module as a floor view
 * inside mFloorContainer. createView inflates the layout, then initViews wires the scroll, touch
 * and anchor listeners and places the floating layer image, then initData installs a data callback
 * and starts loading. renderModules maps each module's type string to a view class and reuses
 * views through viewCache. It also schedules a follow-up runnable on handler. Lifecycle methods
 * pause or resume the carousel and floating layer, clear handler callbacks, and forward resume and
 * scroll events to floorListeners. Static helpers test whether a floor overlaps the visible area
 * and skip repeated image loads.
 */
package com.weltetia.app.mall.home;

import android.graphics.drawable.Drawable;
import com.weltetia.common.utils.JDImageUtils;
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
import com.weltetia.app.mall.utils.ui.view.HomeProductPageView;
import com.weltetia.app.mall.utils.ui.view.bjhome.CarouselFigureView;
import com.weltetia.app.mall.utils.ui.view.bjhome.FloatLayerManager;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeIconView;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeModuleView;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeSlideView;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeTopicView;
import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.common.ui.LoadingDrawable;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;
import com.weltetia.common.utils.PasswordEncryptor;

import java.util.ArrayList;
import java.util.HashMap;

public class JDHomeBJFragment extends JDHomeFragment implements com.weltetia.common.login.LoginListener {
    private final String tag = JDHomeBJFragment.class.getSimpleName();
    public static String label = null;

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static JDHomeBJFragment instance;

    /**
     * Built once when the class loads, from the SDK application, and shown while images load
     * through imageOptions.
     */
    private static Drawable placeholderDrawable = new LoadingDrawable(JdSdk.getInstance().getApplication());
    /**
     * Caching is turned off and the placeholder is shown while loading; loadImageWithCache uses
     * these options on every call except the first load of a view.
     */
    private static ImageDisplayOptions imageOptions = new ImageDisplayOptions().setCacheable(false).showImageOnLoading(placeholderDrawable);

    boolean loaded;
    boolean loadFinished;

    HomeTopicView topicView;
    CarouselFigureView carouselView;
    HomeProductPageView productPageView;
    View recommendAnchorView;
    private ImageView floatLayerImage;
    FloatLayerManager floatLayerManager;
    /**
     * Integer math gives 328/1000 of the screen width; for example, a width of 1080 gives 354240 /
     * 1000 = 354.
     */
    private final int carouselWidth = 328 * DPIUtil.getWidth() / 1000;
    /**
     * Gives 600/1280 of the screen height; for example, a height of 1920 gives 1152000 / 1280 =
     * 900.
     */
    private final int iconHeight = 300 * DPIUtil.getHeight() * 2 / 1280;

    /**
     * Top margin of the floating layer image, scaled to screen height; for example, a height of
     * 1920 gives 1005.
     */
    private int marginTop = 670 * DPIUtil.getHeight() / 1280;
    private HomeIconView iconView;
    private Runnable hideRunnable;
    /**
     * Maps the key built in renderModules to the view made for that module; nothing in this class
     * removes entries, so views outlive each render.
     */
    private HashMap viewCache = new HashMap();

    int pageIndex = 1;
    int scrollOffset = 0;
    private final int pageSize = 100;

    private final int maxColumns = 2;

    /**
     * Carries the delayed runnables and FloatLayerManager messages; onPause and onStop clear
     * everything on it.
     */
    Handler handler = new HomeHandler(this);

    public static JDHomeBJFragment getInstance() {
        if (instance == null) {
            instance = new JDHomeBJFragment();
        }
        return instance;
    }

    public JDHomeBJFragment() {
        super();
    }

    @Override
	public final View createView(LayoutInflater inflater) {
        mRootView = ViewInflater.inflate(R.layout.hm_bj_content, null);
        // initViews runs before initData, so the container, scroll view and floatLayerImage
        // already exist when loading starts.
        initViews();
        initData();
        return mRootView;
    }

    @Override
	protected final void initViews() {
        // Set before super.initViews so the field is already filled while the superclass setup
        // runs.
        mSearchView = (AutoCompleteTextView) mRootView.findViewById(R.id.search);
        super.initViews();
        // Taken from mPullToRefresh only when the superclass has not set it.
        if (mScrollView == null) mScrollView = (PullScrollView) mPullToRefresh.getRefreshableView();
        mScrollView.setOnMyScrollListener(new BJHomeScrollListener(this));
        mScrollView.setOnTouchListener(new HomeTouchListener(this));

        mFloorContainer.setBackgroundColor(getResources().getColor(R.color.g_gray_new));
        recommendAnchorView = mRootView.findViewById(R.id.hm_seckill_product);
        recommendAnchorView.setOnClickListener(new AnchorClickListener(this));

        //start init floating layer
        floatLayerImage = (ImageView) mRootView.findViewById(R.id.hm_flowlayer_img);
        // The image is aligned to the parent's right edge and pushed down by marginTop, so the
        // layout must place it inside a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, marginTop, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        floatLayerImage.setLayoutParams(params);
        //end
    }

    @Override
	public final void initData() {
        super.initData();
        // The callback is created and handed to mPreviewFrameListener only once; later calls reuse
        // it and only trigger another load.
        if (mDataListener == null) {
            mDataListener = new BJHomeDataCallback(this);
            mPreviewFrameListener.setDataListener(mDataListener);
        }
        mPreviewFrameListener.load();
    }

    /**
     * Calls onScroll on each floor listener with the current scrollY and height; any exception
     * ends the loop silently.
     */
    protected final void notifyScrollChanged() {
        try {
            //推荐楼层处理滑动
            int count = floorListeners.size();
            int index = 0;
            // The loop runs a count fixed at the start, and index moves on only when the list size
            // is unchanged after a callback. If the first of three listeners removes itself, the
            // size drops from 3 to 2 and index stays 0, so the former second listener is called
            // next.
            for (int n = 0; n < count; n++) {
                int size = floorListeners.size();
                ((FloorScrollObserver) floorListeners.get(index)).onScroll(mScrollView.getScrollY(), mScrollView.getHeight());
                // A callback may set the list to null, which ends the pass.
                if (floorListeners == null) {
                    return;
                }
                // 回调中移除了监听器时下标不前进
                index = size == floorListeners.size() ? index + 1 : index;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Synchronized on the fragment; the container is emptied, then views are added back in
     * dataList order, so cached views keep their state but follow the new order.
     */
    synchronized void renderModules(ArrayList dataList, boolean animate) {
        mFloorContainer.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            HomeModuleData module = (HomeModuleData) dataList.get(i);
            // Key built from id, name and type, in that order, then passed through
            // PasswordEncryptor.encrypt.
            String cacheKey = PasswordEncryptor.encrypt(String.valueOf(module.getId()) + module.getName() + module.getType());
            // For a type with no matching branch, or whose contents are null, a view cached under
            // the same key is still added back below.
            View child = (View) viewCache.get(cacheKey);
            if ("indexfocus".equals(module.getType()) && module.getContents() != null) {//大图
                // A cached view is reused only if it has the class this type needs; otherwise a
                // new one replaces it in the cache.
                if (child == null || !(child instanceof CarouselFigureView)) {
                    child = new CarouselFigureView(activity.getBaseContext());
                    carouselView = (CarouselFigureView) child;
                }
                ((CarouselFigureView) child).bindData(this, mPreviewFrameListener.getHttpGroup(), module.getContents(), mScrollView, carouselWidth, animate);
            } else if ("appcenter".equals(module.getType()) && module.getContents() != null) {//9宫格
                if (child == null || !(child instanceof HomeIconView)) {
                    child = new HomeIconView(activity.getBaseContext());
                }
                // Unlike the other typed fields, iconView is updated even when a cached view is
                // reused.
                iconView = (HomeIconView) child;
                ((HomeIconView) child).init(this, module.getContents(), mPreviewFrameListener.getHttpGroup(), iconHeight, animate);
            } else if ("hybrid".equals(module.getType()) && module.getHybridData() != null) {//通用模块
                if (child == null || !(child instanceof HomeModuleView)) {
                    child = new HomeModuleView(activity.getBaseContext());
                    ((HomeModuleView) child).setParent(mScrollView);
                }
                ((HomeModuleView) child).init(this, module.getHybridData(), mPreviewFrameListener.getHttpGroup(), animate);
            } else if ("slidepic".equals(module.getType()) && module.getContents() != null) {//幻灯模块
                if (child == null || !(child instanceof HomeSlideView)) {
                    child = new HomeSlideView(this, mScrollView);
                }
                ((HomeSlideView) child).init(this, module.getContents(), mPreviewFrameListener.getHttpGroup());
            } else if ("topic".equals(module.getType()) && module.getContents() != null) {
                if (child == null || !(child instanceof HomeTopicView)) {
                    child = new HomeTopicView(this.activity);
                    topicView = (HomeTopicView) child;
                }
                ((HomeTopicView) child).init(this, module.getContents(), mPreviewFrameListener.getHttpGroup());
            } else if ("recommend".equals(module.getType()) && module.getContents() != null) {
                if (child == null || !(child instanceof HomeProductPageView)) {
                    child = new HomeProductPageView(activity.getBaseContext());
                    // A newly made recommendation view starts hidden.
                    child.setVisibility(View.GONE);
                    productPageView = (HomeProductPageView) child;
                }
                ((HomeProductPageView) child).bind(this, module.getContents(), mPreviewFrameListener.getHttpGroup(), mScrollView, recommendAnchorView);
            } else if ("floatlayer".equals(module.getType()) && module.getContents() != null && floatLayerImage != null) {//浮层模块
                // The floating layer adds no floor view; child stays null for a new key, so
                // nothing is cached or added.
                floatLayerManager = FloatLayerManager.getInstance();
                floatLayerManager.bindData(this, module.getContents(), mPreviewFrameListener.getHttpGroup(), floatLayerImage, handler);
            }

            if (child != null) {
                viewCache.put(cacheKey, child);
                // removeAllViews has detached the cached views, so they pass this check again;
                // when the same key appears twice, the second addView is skipped because the view
                // already has a parent.
                if (child.getParent() == null) {
                    mFloorContainer.addView(child);
                }
            }
        }
        // Runs only while no recommendation view has been made; a bottom spacer of 20/1280 of the
        // screen height is then added, for example 30 px at a height of 1920.
        if (productPageView == null) {
            //显示到底了
            int dividerHeight = DPIUtil.getHeight() * 20 / 1280;// 分隔线高度
            TextView view = new TextView(activity);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
            if (view.getParent() == null) {
                mFloorContainer.addView(view);
            }
        }
        if (hideRunnable == null) {
            hideRunnable = new AfterRenderRunnable(this);
        }
        // Removing before posting means only the most recent render's runnable fires, 1000 ms
        // after that render.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 1000);
    }

    private Runnable resumeRunnable = new ResumeRunnable(this);
    @Override
    public void onPause() {
        super.onPause();
        if (carouselView != null) {
            carouselView.pause();
        }
        // Clears every pending runnable and message, including the render and resume runnables.
        handler.removeCallbacksAndMessages(null);
        if (floatLayerManager != null) {
            floatLayerManager.setActive(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (carouselView != null) {
            carouselView.resume();
        }
        if (productPageView != null) {
            productPageView.refresh();
        }
        if (mSearchView != null) {
            mSearchView.setVisibility(View.VISIBLE);
        }
        // Runs resumeRunnable 1000 ms after the fragment resumes; onPause drops it if the fragment
        // pauses first.
        handler.postDelayed(resumeRunnable, 1000);
        if (floatLayerManager != null) {
            floatLayerManager.onResume();
        }
        //start 推荐楼层处理滑动
        try {
            // Same index rule as notifyScrollChanged: a listener that removes itself during
            // onResume does not cause the next one to be skipped.
            int count = floorListeners.size();
            int index = 0;
            for (int n = 0; n < count; n++) {
                int size = floorListeners.size();
                ((FloorScrollObserver) floorListeners.get(index)).onResume();
                if (floorListeners == null) {
                    return;
                }
                index = size == floorListeners.size() ? index + 1 : index;
            }
        } catch (Exception e) {

        }
        //end
    }

    @Override
    protected final void reloadIcons() {
        if (iconView != null) {
            iconView.reload();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops all pending work when the fragment stops, as onPause does.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 楼层是否在可见范围内：楼层 [viewTop, viewTop + viewHeight) 与可见区 [scrollY, scrollY + height) 有重叠
     */
    public static boolean isViewVisible(int scrollY, int height, int viewTop, int viewHeight) {
        // Worked case: with scrollY 100 and height 500, a floor at 550 with height 100 passes,
        // since 550 < 600 and 650 > 100. A floor at 600 fails, because the bottom edge of the
        // visible area is excluded.
        return viewTop < scrollY + height && viewTop + viewHeight > scrollY;
    }

    /**
     * 标准加载图片
     */
    public static void loadImageWithCache(final ImageView imageView, String url, final boolean loadImage) {
        //如果页面重复加载情况下
        if (imageView.getTag(R.id.url_tag) != null && url != null && url.equals(imageView.getTag(R.id.url_tag)) && !imageView.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
            return;
        }
        // Only a view that has never been given a url, with loadImage true, takes the null options
        // path; every other call uses imageOptions.
        if (imageView.getTag(R.id.url_tag) == null && loadImage) {
            JDImageUtils.displayImage(url, imageView, null, true);
        } else {
            JDImageUtils.displayImage(url, imageView, imageOptions, false);
        }
        // The url tag is stored after the display call, so the next call with the same url can
        // return early.
        imageView.setTag(R.id.url_tag, url);
    }

	public final void loadImage(final ImageView imageView, final String url) {
        loadImageWithCache(imageView, url, true);
    }

    public final void onScrolled(int verticalScrollAmount) {
        // Scroll amounts of 50 or less, or the lack of a recommendation view, post nothing.
        if (productPageView != null && verticalScrollAmount > 50) {
            post(new ScrollBottomRunnable(this));
        }
    }
}
