/*
 * Fragment for one brand's flash-sale page. It reads the brand id from its arguments, builds the
 * view tree, and queues a reload that asks the portal for the brand's goods. The answer is parsed
 * into tab entities (brandTabs) and per-tab product lists (mList), which showProducts pushes into
 * the pager adapter. EventBus events arrive only between onStart and onStop; they trigger
 * refreshes, page moves, scroll-to-top and analytics. The refreshing flag keeps refresh requests
 * from overlapping. A countdown measured from localStartTime drives the header timer, and onResume
 * recomputes it after the fragment was stopped.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaCouponsAdapter;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaNewBrandInnerViewPagerAdapter;
import com.weltetia.app.mall.miaosha.model.coupon.AwardInfoApi;
import com.weltetia.app.mall.miaosha.model.entity.BrandTabEntity;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.app.mall.miaosha.view.widget.IndexCallback;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaBrandCategoriesHorizontalView;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaCouponDrecration;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaDragTopLayout;
import com.weltetia.app.mall.miaosha.view.widget.ViewPagerFixed;
import com.weltetia.app.mall.utils.ui.TimeDigitsDrawable;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.entity.Product;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements IndexCallback so the category strip can switch pager pages through onIndexSelected.
 */
public class MiaoShaNewBrandInnerFragment extends BaseFragment implements IndexCallback {

    /**
     * These sizes are computed once, when the class loads, from the screen metrics at that moment.
     */
    private static int titleBarHeight = DPIUtil.dip2px(49f);
    /**
     * Derived from screen width less 20dp of margins. Example: width 1080 px at density 3 gives
     * (1080 - 60) * 0.3265 = 333.03, cast to 333.
     */
    public static int bannerHeight = (int) ((DPIUtil.getWidth() - DPIUtil.dip2px(20f)) * 0.3265);
    public static int couponLayoutHeight = DPIUtil.dip2px(65f);
    private static int TAB_HEIGHT = DPIUtil.getWidthByDesignValue720(78);
    /**
     * The space left for the product list after the title bar, banner and tab strip.
     * getContentHeight returns this value.
     */
    private static int contentHeight = DPIUtil.getHeight() - titleBarHeight - bannerHeight - TAB_HEIGHT;
    SimpleDraweeView refreshButton;
    private TextView timeText;
    ImageView headerBanner;
    private ImageView timeImage;
    // 是否正在loading请求中
    boolean refreshing = false;
    // 推广是否已经开始
    boolean brandStarted = false;
    // 上一刷新时间
    long lastRefreshTime = 0;
    // 上次开始时间
    long localStartTime;
    // 剩余时间（秒）
    long timeRemain;
    // 是否已经调用onStop
    private boolean stopped = false;
    /**
     * A new timer is made on each startCountdown call after the previous one is cancelled, and it
     * is cancelled again in onStop.
     */
    private JDMiaoShaUtil countdownUtil;
    String brandLabel;
    String brandNote;
    // 是否是首次刷新
    private boolean loadFirst = true;
    // 滚动的层次
    private int scrollDepth = 0;

    // 异常信息提示布局
    private View errorLayout = null;
    int pageIndex;
    /**
     * Serves both as the pager page index and as the index into brandTabs and pagerAdapter, so the
     * three must stay aligned.
     */
    int mCategoryId = 0; //当前所在分类
    MiaoShaNewBrandInnerViewPagerAdapter pagerAdapter;
    ViewPagerFixed viewPager;

    LinearLayout couponContainer;
    //商品参展的分类
    MiaoShaBrandCategoriesHorizontalView categoriesView;
    private TextView couponTitle;
    boolean firstPage = true;
    List<BrandTabEntity> brandTabs;
    /**
     * One product list per tab, in the same order as brandTabs and the pager pages. An empty inner
     * list means that tab has no goods.
     */
    List<List<Product>> mList;
    AwardInfoApi couponModel;
    private RecyclerView couponList;
    View rootContainer;
    MiaoShaDragTopLayout dragTopLayout;
    LinearLayout dragTopView;
    LinearLayout dragContentView;
    View timeLayout;
    View categoryContainer;
    private Button retryButton;
    //品牌参展结束的提示UI
    private LinearLayout overLayout;
    private TextView overTips;
    private TextView overButton;
    long brandId;
    String sourceParam;

    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle savedInstanceState) {
        View v = ImageUtil.inflate(R.layout.miaosha_brand_inner_fragment, null);
        Bundle bundle = getArguments();
        // Falls back to -1 when the argument is absent, and that value is sent as the request's
        // brandId.
        brandId = bundle.getLong("brand_id", -1);
        // Analytics fire only when the launcher supplied a non-empty SourceParam.
        reportShareReturn(bundle.getString("SourceParam"));
        rootContainer = v.findViewById(R.id.id_miaosha_brand_inner_container);
        dragTopView = (LinearLayout) v.findViewById(R.id.id_miaosha_brand_inner_drag_top_view);
        dragContentView = (LinearLayout) v.findViewById(R.id.drag_content_view);
        categoryContainer = v.findViewById(R.id.id_miaosha_brand_category_container);
        timeLayout = v.findViewById(R.id.miaosha_brand_inner_timelayout);
        dragTopLayout = (MiaoShaDragTopLayout) v.findViewById(R.id.id_miaosha_brand_inner_dragtoplayout);
        timeText = (TextView) v.findViewById(R.id.miaosha_brand_inner_timetext);
        timeImage = (ImageView) v.findViewById(R.id.miaosha_brand_inner_timeimage);
        headerBanner = (ImageView) v.findViewById(R.id.miaosha_brand_inner_header_banner);
        //设置高度
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        headerBanner.setLayoutParams(bannerParams);
        refreshButton = (SimpleDraweeView) v.findViewById(R.id.id_miaosha_brand_inner_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        categoriesView = (MiaoShaBrandCategoriesHorizontalView) v.findViewById(R.id.id_miaosha_brand_category);
        //分类，或者Tab页面
        viewPager = (ViewPagerFixed) v.findViewById(R.id.id_miaosha_brand_inner_vp);
        //错误提示布局
        errorLayout = v.findViewById(R.id.loading_error_tips_layout);
        retryButton = (Button) errorLayout.findViewById(R.id.loading_error_but);
        retryButton.setText(R.string.loading_error_again);
        retryButton.setOnClickListener(new BrandInnerRetryClickListener(this));
        viewPager.addOnPageChangeListener(new BrandTabPageListener(this));
        //参展结束提示布局
        overLayout = (LinearLayout) v.findViewById(R.id.miaosha_inner_over_layout);
        overTips = (TextView) v.findViewById(R.id.miaosha_inner_over_tips);
        overButton = (TextView) v.findViewById(R.id.miaosha_inner_over_btn);
        //请求服务器数据
        post(new ReloadRunnable(this));
        return v;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports scroll depth as "category_depth", for example "2_5". Any exception is swallowed
        // so analytics cannot break onPause.
        try {
            if (pagerAdapter != null) {
                JDMtaUtils.onClickWithPageId(thisActivity, "BrandSpecial_ScrollDepth", "MiaoShaBrandInnerActivity", mCategoryId + "_" + pagerAdapter.getScrollDepthAt(mCategoryId), "BrandSpecial_Main");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Found by greenrobot EventBus's naming convention and run on the main thread. Only
     * MiaoShaEvent instances are handled; every other event is ignored.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event != null && event instanceof MiaoShaEvent) {
            if ("BRAND_INNER_REFRESH".equals(event.getType())) {
                // The flag is cleared first, so a refresh still marked as pending cannot block
                // this one. The event's code is the tab position to refresh.
                refreshing = false;
                refreshCategory(((MiaoShaEvent) event).code);
            }
            if ("MIAOSHA_LIANGFAN_NEXT".equals(event.getType())) { //进入下一个品牌
                // Moves forward one page when tabs are loaded and the current page index is below
                // the tab count.
                if (viewPager != null && brandTabs != null && viewPager.getCurrentItem() < brandTabs.size()) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
            if ("MIAOSHA_LIANGFAN_TOP_REFRESH_DATA".equals(event.getType())) {
                if (pagerAdapter != null) {
                    pagerAdapter.scrollToTop(mCategoryId);
                }
            }
            if ("MIAOSHA_LIANGFAN_TOTOP".equals(event.getType())) {
                if (pagerAdapter != null) {
                    pagerAdapter.scrollToTop(mCategoryId);
                }
            }
            // Applied only when the event's extra matches the current tab as a string, for example
            // extra "2" while mCategoryId is 2. This keeps other pages' scroll reports away from
            // the drag layout.
            if ("MIAOSHA_NEW_BRAND_INNER_ITEM_Y".equals(event.getType()) && String.valueOf(mCategoryId).equals(((MiaoShaEvent) event).getExtra())) {
                dragTopLayout.setSelectedIndex(((MiaoShaEvent) event).code);
            }

            if ("MTA_BRAND_INNER_PRODUCT".equals(event.getType())) {
                // Label format is message_tabCount_category. The tab count reads 0 before tabs are
                // parsed.
                JDMtaUtils.sendCommonData(thisActivity, "BrandSpecial_Productid", event.getMessage() + "_" + (brandTabs == null ? 0 : brandTabs.size()) + "_" + mCategoryId,
                        "", thisActivity.getClass().getSimpleName(), "",
                        PDHelper.getPDClassName(), "", "BrandSpecial_Main", null);
            }
            if ("MTA_BRAND_INNER_REMIND".equals(event.getType())) {
                // Label format is brandId_categoryName_message_tabCount_category. The text NULL
                // takes the place of the name when there are no tabs or no entry at the current
                // index.
                JDMtaUtils.sendCommonData(thisActivity, "BrandSpecial_RemindMe",
                        brandId + "_"
                                + (brandTabs == null ? "NULL" : (brandTabs.get(mCategoryId) == null ? "NULL" : brandTabs.get(mCategoryId).categoryName)) + "_"
                                + event.getMessage() + "_" + (brandTabs == null ? 0 : brandTabs.size()) + "_" + mCategoryId,
                        "", thisActivity.getClass().getSimpleName(), "",
                        "", "", "BrandSpecial_Main", null);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so every key press passes on to the host.
        return false;
    }


    /**
     * Position 0 goes back to the server. Any other position is filled from the cached mList.
     * refreshing stays true after this call, so later calls are dropped until a
     * BRAND_INNER_REFRESH event or onCountdownFinished clears it.
     */
    final void refreshCategory(int position) {
        if (!refreshing) {
            refreshing = true;
            if (position == 0) {
                requestProducts(position);
            } else {
                showProducts(position);
            }
        }
    }


    private void reportShareReturn(String extraData) {
        if (!TextUtils.isEmpty(extraData)) {
            JDMtaUtils.onClick(thisActivity,
                    "HandSeckill_ShareReturn", thisActivity.getClass().getName(), extraData);
        }
    }

    /**
     * Records the tab being loaded, then queues a "seckillBrandGoods" request with brandId on the
     * portal host, with no local file cache. BrandRequestListener receives the result.
     */
    public void requestProducts(int categoryId) {
        mCategoryId = categoryId;
        HttpSetting httpSetting = new HttpSetting();
        new ExceptionReporter(httpSetting);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setFunctionId("seckillBrandGoods");
        httpSetting.putJsonParam("brandId", brandId);
        httpSetting.setListener(new BrandRequestListener(this));
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public void showProducts(int categoryId) {

        // A tab with a missing or empty cached list is marked no-data in the adapter rather than
        // shown blank.
        if (mList != null && mList.get(categoryId) != null && mList.get(categoryId).size() > 0) {
            pagerAdapter.setProducts(categoryId, mList.get(categoryId));
        } else {

            if (pagerAdapter != null) {
                pagerAdapter.setNoData(categoryId);
            }
        }
    }


    /**
     * The retry button in errorLayout uses BrandInnerRetryClickListener, set in onCreateViews.
     */
    final void showLoadError() {
        hideContent();
        errorLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 隐藏内容
     */
    private void hideContent() {
        // Also hides the refresh button and turns the root background white so the error or end
        // notice sits on a plain page.
        dragTopLayout.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        categoriesView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        if (rootContainer != null) {
            rootContainer.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * 显示主体内容
     */
    final void showContent() {
        dragTopLayout.setVisibility(View.VISIBLE);
        categoriesView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }


    @Override
    public void onStop() {
        super.onStop();
        // stopped tells onResume to recompute the countdown. Unregistering here pairs with the
        // register call in onStart.
        stopped = true;
        if (countdownUtil != null) {
            countdownUtil.countdownCancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    final void parseBrandTabs(JSONArray jsonArray) {
        try {
            // brandTabs is replaced only when the array has entries. A null or empty array, or a
            // parse failure, keeps the previous tabs.
            if (jsonArray != null && jsonArray.length() > 0) {
                brandTabs = JDJSON.parseArray(jsonArray.toString(), BrandTabEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseProductLists(JSONArray jsonArray, long startTime) {
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                // mList is replaced up front, so an exception partway through leaves only the
                // lists parsed so far.
                mList = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    List<Product> products = new ArrayList<>();
                    // An empty placeholder goes in first so index i always exists. For example
                    // [[a,b],[]] gives mList = [[a,b], []].
                    mList.add(i, products);
                    if (jsonArray.getJSONArray(i) != null && jsonArray.getJSONArray(i).length() > 0) {
                        products = Product.toList(new JSONArrayPoxy(jsonArray.getJSONArray(i)), 33);
                        if (products != null && !products.isEmpty()) {
                            int listSize = products.size();
                            for (int n = 0; n < listSize; n++) {
                                // Every product in the tab takes the response's start time, which
                                // getBrandKey later reads back through getStartTimeShow.
                                products.get(n).setStartTime(startTime);
                            }
                        }
                        mList.remove(i);
                        mList.add(i, products);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a stop, once a countdown origin exists and while content is shown. For
        // example, with timeRemain 60 s and 75000 ms elapsed since localStartTime, 60000 < 75000,
        // so the countdown is treated as finished. Otherwise it restarts from timeRemain, and
        // startCountdown subtracts the elapsed time itself.
        if (stopped && localStartTime > 0 && viewPager != null && pagerAdapter != null && viewPager.getVisibility() == View.VISIBLE) {
            long offsetTime = Math.abs(timeRemain) * 1000;
            if (offsetTime < (System.currentTimeMillis() - localStartTime)) {
                onCountdownFinished();
            } else {
                startCountdown(timeRemain);
            }
            stopped = false;
        }
        if (pagerAdapter != null) {
            // Runs on every resume, even without a countdown, so the pages redraw their items.
            pagerAdapter.notifyAllAdapters();
        }
    }

    @Override
    public void onIndexChanged(int index) {

    }

    @Override
    public void onIndexSelected(int index) {
        // Called from the category strip, and keeps the pager in step with the chosen tab.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }

    }

    final void loadCoupons(String source, String brandKey) {
        // The source string is handed to CouponRequestListener along with the callback, so it is
        // available when the response arrives.
        couponModel.requestAwardInfo(source, brandKey, new CouponRequestListener(this, source));
    }

    //展示优惠券列表
    final void showCoupons(ArrayList<MiaoShaCouponEntity> offers, String brandKey, String activeId) {
        // The coupon row is built and appended to dragTopView only once. Later calls just update
        // the title text and swap in a new adapter.
        if (couponContainer == null) {
            couponContainer = new LinearLayout(thisActivity);
            LinearLayout.LayoutParams couponParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, couponLayoutHeight);
            couponContainer.setLayoutParams(couponParams);
            couponContainer.setOrientation(LinearLayout.HORIZONTAL);
            couponContainer.setGravity(Gravity.CENTER_VERTICAL);
            //领取措施标题
            couponTitle = new TextView(thisActivity);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            couponTitle.setGravity(Gravity.CENTER);
            couponTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            couponTitle.setTextColor(Color.WHITE);
            // A width of one em makes the title wrap to about one character per line, which gives
            // a narrow vertical label.
            couponTitle.setEms(1);
            couponTitle.setLayoutParams(titleParams);
            couponContainer.addView(couponTitle);

            //箭头图标
            SimpleDraweeView imageView = new SimpleDraweeView(thisActivity);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(55f)));
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.miaosha_coupon_arrow));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setPadding(8, 0, 8, 0);
            couponContainer.addView(imageView);
            //领取措施列表
            couponList = new RecyclerView(thisActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(thisActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponList.setLayoutManager(layoutManager);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(55f));
            couponList.setLayoutParams(lp);
            couponList.addItemDecoration(new MiaoShaCouponDrecration());
            couponContainer.addView(couponList);
            dragTopView.addView(couponContainer);
        }
        if (brandStarted) {
            couponTitle.setText(R.string.miaosha_coupon_begain);
        } else {
            couponTitle.setText(R.string.miaosha_coupon_commingsoon);
        }
        MiaoShaCouponsAdapter adapter = new MiaoShaCouponsAdapter(thisActivity, offers, brandKey);
        adapter.setPageInfo("BrandSpecial_Coupon", "BrandSpecial_CouponSuccess", "BrandSpecial_Main", "MiaoShaBrandInnerActivity");
        couponList.setAdapter(adapter);
        // The drag layout's top part grows by the coupon row. At density 3 that is 333 + 195 = 528
        // px.
        dragTopLayout.setTopViewHeight(bannerHeight + couponLayoutHeight);
    }


    //请求成功的商品的品牌Key
    final String getBrandKey(List<Product> products) {
        // Used as the MiaoShaTimeCache key. A null or empty list, or a null first product, gives
        // "brand_id0".
        String key = "brand_id0";
        if (products != null && products.size() > 0) {
            Product product = products.get(0);
            if (product != null) {
                key = "brand_id" + product.getStartTimeShow();
            }
        }
        return key;
    }

    //Brand内容倒计时
    final void startCountdown(long diff) {
        // The timer views may be missing, for example before onCreateViews has run, and then
        // nothing is drawn.
        if (timeText == null || timeImage == null) {
            return;
        }
        if (brandStarted) {
            timeText.setText(getString(R.string.miaosha_brand_end));
        } else {
            timeText.setText(getString(R.string.miaosha_brand_start));
        }
        TimeDigitsDrawable timeDr = new TimeDigitsDrawable();
        timeDr.setSeparatorColor(Color.WHITE);
        timeDr.setBackgroundColor(Color.WHITE);
        timeDr.setDigitWidth(DPIUtil.dip2px(18f));
        timeDr.setBoxHeight(DPIUtil.dip2px(15f));
        timeDr.setTextColor(Color.BLACK);
        timeDr.setTextSize(DPIUtil.dip2px(12f));
        // The drawable shows 00:00:00 until the first tick updates it.
        timeDr.setHours("00");
        timeDr.setMinutes("00");
        timeDr.setSeconds("00");
        timeImage.setImageDrawable(timeDr);
        try {
            CountDownTimerListener typeCountdown = null;
            // Both bounds are measured from localStartTime. With diff 120 s and 20000 ms elapsed,
            // leftTime is -20000 and rightTime is 100000, so the timer runs for the remaining 100
            // s.
            long localTime = System.currentTimeMillis() - localStartTime;
            long leftTime = (0 - localTime);
            long rightTime = (1000 * diff - localTime);

            // The cache write comes before timer setup, so an exception here, for example with no
            // lists parsed yet, also skips the timer. Such exceptions are printed only when debug
            // logging is on.
            MiaoShaTimeCache.getInstance().putDuration(getBrandKey(mList.get(0)), rightTime);
            // Cancelling the old timer first keeps a single timer ticking. When both bounds have
            // passed, the zeroed digits are redrawn instead.
            if (leftTime > 0 || rightTime > 0) {
                typeCountdown = new CountDownTimerListener(this, timeDr);
                if (countdownUtil != null) {
                    countdownUtil.countdownCancel();
                }
                countdownUtil = new JDMiaoShaUtil();
                countdownUtil.setCountdown(leftTime, rightTime, typeCountdown);
            } else {
                timeDr.setHours("00");
                timeDr.setMinutes("00");
                timeDr.setSeconds("00");
                timeDr.invalidateSelf();
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    //倒计时结束
    final void onCountdownFinished() {
        // If the brand had already started, its end closes the activity. If not, its start
        // triggers a fresh server load of tab 0, with the refresh guard cleared first.
        if (brandStarted) {
            thisActivity.finish();
        } else {
            refreshing = false;
            refreshCategory(0);
        }

    }

    //品牌Tab参展已结束
    final void showBrandOver() {
        // The error layout is hidden as well, so only the end notice and its back button remain
        // visible.
        hideContent();
        errorLayout.setVisibility(View.GONE);
        overLayout.setVisibility(View.VISIBLE);
        overTips.setText(R.string.miaosha_inner_brand_over);
        overButton.setText(R.string.miaosha_inner_brand_over_action);
        overButton.setOnClickListener(new BackToMiaoShaClickListener(this));
    }

}
