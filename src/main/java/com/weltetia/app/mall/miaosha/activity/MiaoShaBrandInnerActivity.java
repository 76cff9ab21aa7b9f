/*
 * Shows one flash-sale brand page. It reads the brand id from the launching Intent, requests that
 * brand's goods through the shared asynchronous HTTP pool, and lays them out in a pull-to-refresh
 * list. The list's first header holds a banner and a countdown. Countdown state lives in
 * timeRemain and localTimeBase; it is cancelled in onStop and rechecked on the next onResume. The
 * package-private methods, such as updateCountdown, showCoupons, initErrorView, showOverView and
 * onCountdownFinished, are open to other classes in the package, like the listeners built here
 * with this activity.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaCouponsAdapter;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaListAdapter;
import com.weltetia.app.mall.miaosha.model.coupon.AwardInfoApi;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaCouponDrecration;
import com.weltetia.app.mall.utils.ui.TimeDigitsDrawable;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MiaoShaBrandInnerActivity extends MiaoShaWithCommonTitleActivity
{
    private final String TAG = "MiaoShaBrandInnerActivity";

    ImageView headerBanner;
    PullToRefreshListView refreshListView;
    MiaoShaListAdapter goodsAdapter;
    private TextView timeText;
    private ImageView timeImage;
    View mErrorView;
    /**
     * Products of the loaded brand. The first entry's start time forms the cache key in
     * getBrandKey, and the list is cleared in onDestroy.
     */
    List<Product> mList;

    private TextView titleText;
    private View mHeaderView;
    private SimpleDraweeView mFooterView;

    private LinearLayout couponLayout;
    private RecyclerView couponRecyclerView;
    private TextView couponTipText;

    /**
     * Timer that drives the header digits. updateCountdown cancels and replaces it, and onStop
     * cancels it.
     */
    private JDMiaoShaUtil countdownUtil;

    /**
     * Seconds left in the current phase. onResume multiplies it by 1000 to compare it with the
     * milliseconds elapsed since localTimeBase.
     */
    long timeRemain;
    AwardInfoApi couponModel;

    /**
     * True until the first onResume ends, so the impression event is sent only on later resumes.
     */
    private boolean firstResume =  true;

    boolean isLoading = false;
    boolean isStarted = false; //活动是否已经开始
    View contentView;
    long brandId = 0;

    long lastSyncTime = 0;
    long localTimeBase = 0; //本地时间关联基数，用时差补偿误差
    /**
     * Set in onStop so that the next onResume rechecks the countdown against the clock.
     */
    private boolean needRefresh = false;

    String pageSource;

    /**
     * Sized from a 720-wide design. On a 1080 px screen the height is 1080*310/720 = 465 and the
     * padding is 1080*20/720 = 30. Multiplying before dividing keeps integer division from losing
     * the ratio.
     */
    private int footerHeight = DPIUtil.getWidth() * 310/720;
    private int footerPadding = DPIUtil.getWidth() * 20/720;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha_brand_inner);
        // The plain extra is read first; a brand_id inside the params_key JSON, when present,
        // overrides it.
        if(getIntent().hasExtra("brand_id")){
            this.brandId = getIntent().getLongExtra("brand_id",0);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("params_key")) {
            String jsonParam = getIntent().getExtras().getString("params_key");
            try {
                JSONObjectProxy jsonObject = new JSONObjectProxy(new JSONObject(jsonParam));
                if(jsonObject.has("brand_id")){
                    // optString returns text, so a non-numeric value makes Long.valueOf throw. The
                    // catch below then leaves brandId at its earlier value: the extra, or 0.
                    brandId = Long.valueOf(jsonObject.optString("brand_id"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setPageId("BrandSpecial_Main");
        initView();

        //初始化数据，拉取专场商品信息
        loadBrandData3();
        //分享回流
        trackShareReturn(getIntent());

        initTitleIcons(false);
    }

    private void trackShareReturn(Intent intent) {
        // Only launches that carry SourceParam are counted, and its value is passed as the click
        // parameter.
        if(intent.hasExtra("SourceParam")) {
            String source = intent.getStringExtra("SourceParam");
            JDMtaUtils.onClick(getBaseContext(), "HandSeckill_ShareReturn", getClass().getName(), source);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshListView != null) {
            // Ends any pull-to-refresh animation so the list is not left showing the refreshing
            // state.
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // needRefresh is cleared only when the check below can run. If no data has set
        // localTimeBase yet, or the list is hidden or missing, the check is retried on a later
        // resume.
        if (needRefresh) {
            if (localTimeBase > 0 && refreshListView != null && goodsAdapter != null && refreshListView.getVisibility()==View.VISIBLE) {
                //校正本地时间
                if(Math.abs(timeRemain) * 1000 < System.currentTimeMillis() - localTimeBase){
                    onCountdownFinished();
                }else{
                    updateCountdown(timeRemain);
                }
                needRefresh = false;
            }
        }

        if (!firstResume) {
            JDMtaUtils.sendCommonData(this, "BrandSpecial_Biimpr", pageSource, "","","","","", "HandSeckill_Main",null);
        }
        firstResume = false;
    }

    @Override
    protected void onStop(){
        super.onStop();
        // The timer is stopped while the page is hidden and rebuilt from the clock in onResume.
        needRefresh = true;
        if(countdownUtil != null){
            countdownUtil.countdownCancel();
        }

        // Paired with register in onStart, so events arrive only while the page is started.
        EventBus.getDefault().unregister(this);

        // Scroll depth is reported on every stop, and the try keeps a tracking failure out of the
        // lifecycle call.
        try {
            if (refreshListView != null) {
                JDMtaUtils.onClickWithPageId(this, "BrandSpecial_ScrollDepth", "MiaoShaBrandInnerActivity", getScrollDepth()+"", "BrandSpecial_Main");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(){
        if(goodsAdapter != null){
            goodsAdapter.onStop();
            goodsAdapter = null;
        }
        if(headerBanner!=null){
            // Drops the banner's bitmap reference as the activity is destroyed.
            headerBanner.setImageBitmap(null);
        }

        refreshListView = null;

        if( mList != null && mList.size() > 0){
            mList.clear();
        }
        super.onDestroy();
    }

    @Override
    public void initContent() {
        eventId = "BrandSpecial_Main";
        pageId = "BrandSpecialMain_MyFollow";
        refId = MiaoShaBrandInnerActivity.class.getSimpleName();

    }

    /**
     * super is not called, so the Bundle gets no view or fragment state and a recreated activity
     * starts again from onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态
    }

    /**
     * 初始化视图
     */
    private void initView(){
        // Sets up the title bar first. The lookups after it are inside the header inflated below,
        // which holds the banner and the countdown.
        initTitleBar();

        contentView = findViewById(R.id.miaosha_brand_inner);

        // Inflated without a parent because it becomes a list header below and scrolls with the
        // goods.
        mHeaderView = ImageUtil.inflate(R.layout.miaosha_brand_inner_header, null);

        timeText = (TextView)mHeaderView.findViewById(R.id.miaosha_brand_inner_timetext);
        timeImage = (ImageView)mHeaderView.findViewById(R.id.miaosha_brand_inner_timeimage);

        headerBanner = (ImageView)mHeaderView.findViewById(R.id.miaosha_brand_inner_header_banner);

        // Banner height is 0.3265 of the list's inner width. At 1080 px wide and density 3,
        // dip2px(20) is 60, and 0.3265*1020 truncates to 333 px.
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(0.3265 * (DPIUtil.getWidth() - DPIUtil.dip2px(20))));
        headerBanner.setLayoutParams(headerLayoutParams);

        refreshListView = (PullToRefreshListView)findViewById(R.id.miaosha_brand_inner_refreshview);

        // This 10 dp padding on each side is the 20 dp subtracted from the banner width above.
        refreshListView.getRefreshableView().setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(10), 0);

        refreshListView.setOnRefreshListener(new BrandRefreshListener(this));
        // Added first, so it sits above any coupon header that showCoupons adds later.
        refreshListView.getRefreshableView().addHeaderView(mHeaderView);

        refreshListView.setOnScrollListener(new BrandScrollListener(this));
    }

    private void initTitleBar() {
        String title = getIntent().getStringExtra("title");
        View titleView = findViewById(R.id.miaosha_brand_inner_title);
        titleText = (TextView) titleView.findViewById(R.id.titleText);
        // Falls back to the default brand-tab title when the extra is missing or empty.
        titleText.setText(TextUtils.isEmpty(title) ? getString(R.string.miaosha_tab_brand) : title);

        ImageView titleBack = (ImageView) titleView.findViewById(R.id.title_back);
        titleBack.setOnClickListener(new BrandTitleBackListener(this));
        titleBack.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the footer only on the first call. Later calls change nothing, even when they pass
     * another image URL.
     */
    public void addFooterImage(String footImage){
        if(mFooterView == null){
            mFooterView = new SimpleDraweeView(this);
            AbsListView.LayoutParams fParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight);
            mFooterView.setScaleType(ImageView.ScaleType.FIT_XY);
            mFooterView.setLayoutParams(fParams);
            mFooterView.setPadding(0, footerPadding, 0, footerPadding);
            mFooterView.setOnClickListener(new BrandHomeClickListener(this));

            JDImageUtils.displayImage(footImage,mFooterView);
            // Added as a list footer, so the image appears after the last product.
            refreshListView.getRefreshableView().addFooterView(mFooterView);
        }

    }

    /**
     * 初始化错误引导界面
     */
    final void initErrorView(){
        mErrorView = findViewById(R.id.loading_error_tips_layout);
        Button loadAgain = (Button)mErrorView.findViewById(R.id.loading_error_but);
        // The retry button gets its listener here, and the view change itself is handed to post as
        // a runnable.
        loadAgain.setOnClickListener(new BrandRetryClickListener(this));
        post(new BrandErrorViewRunnable(this));
    }

    /**
     * 显示活动结束界面
     */
    final void showOverView() {
        //显示活动结束界面
        LinearLayout overLayout = (LinearLayout) findViewById(R.id.miaosha_inner_over_layout);
        TextView overTips = (TextView) findViewById(R.id.miaosha_inner_over_tips);
        TextView overBtn = (TextView) findViewById(R.id.miaosha_inner_over_btn);

        overTips.setText(R.string.miaosha_inner_brand_over);
        overBtn.setText(R.string.miaosha_inner_brand_over_action);

        // The over-view button and its layout change are wired like the error view: a listener,
        // then a posted runnable.
        overBtn.setOnClickListener(new BrandHomeButtonListener(this));
        post(new BrandLayoutRunnable(this,overLayout));

    }

    /**
     *
     * 跳转至秒杀首页
     */
    final void gotoMiaoShaHome(String from){
        // Opens the flash-sale home with the given from tag, then finishes this page so Back does
        // not return here.
        Intent intent =  new Intent(getThisActivity(), MiaoShaActivity.class);
        intent.putExtra("from", from);
        startActivity(intent);
        finish();
    }

    /**
     * 获取秒杀品牌专场商品列表
     */
    final void loadBrandData3(){
        // Returns at once while isLoading is true. Repeated triggers from refresh, events or the
        // countdown therefore send one request until the flag is cleared.
        if(isLoading) return ;
        isLoading = true;
        if (Log.D) {
            Log.d(TAG, " -->> loadBrandData()");
        }
        HttpSetting httpSetting = new HttpSetting() ;
        ExceptionReporter exceptionReporter = new ExceptionReporter(httpSetting) ;
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setFunctionId("seckillBrandGoods");
        //秒杀的专场ID
        httpSetting.putJsonParam("brandId", brandId);
        // The ExceptionReporter wraps this same HttpSetting and is handed to the listener together
        // with this activity.
        httpSetting.setListener(new BrandDataListener(this, exceptionReporter));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final String getBrandKey(List<Product> mList){
        if(mList != null && mList.size() > 0 && mList.get(0) != null){
            // A first product whose start-time text is 10:00 gives the key brand_id10:00. An empty
            // or null list, or a null first item, gives brand_id0.
            return "brand_id" + mList.get(0).getStartTimeShow();
        }
        return "brand_id" + 0;
    }

    final void fetchCoupons(String couponIds, String amountList) {
        // The coupon ids go into the request and are also handed to the listener.
        couponModel.requestAwardInfo(couponIds, amountList, new BrandCouponListener(this, couponIds));
    }

    /**
     * 显示秒杀优惠券列表
     */
    final void showCoupons(ArrayList<MiaoShaCouponEntity> coupons, String couponPageId, String from) {
        // The coupon header is built and added to the list only once. Later calls change only its
        // tip text and adapter.
        if (couponLayout == null) {
            couponLayout = new LinearLayout(this);
            // The height adds 40 raw pixels to the 55 dp used by the arrow and recycler rows
            // below.
            AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, DPIUtil.dip2px(55)+40);
            couponLayout.setLayoutParams(mLayoutParams);
            couponLayout.setOrientation(LinearLayout.HORIZONTAL);
            couponLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            couponTipText = new TextView(this);
            couponTipText.setGravity(Gravity.CENTER);
            couponTipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            couponTipText.setTextColor(0xFFFFFFFF);
            // One em wide, so the tip text wraps to about one character per line and reads
            // vertically.
            couponTipText.setEms(1);
            couponTipText.setLayoutParams(tvparams);
            couponLayout.addView(couponTipText);

            SimpleDraweeView arrowView = new SimpleDraweeView(this);
            arrowView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(55)));
            arrowView.setImageDrawable(getResources().getDrawable(R.drawable.miaosha_coupon_arrow));
            arrowView.setScaleType(ImageView.ScaleType.CENTER);
            arrowView.setPadding(8,0,8,0);
            couponLayout.addView(arrowView);

            couponRecyclerView = new RecyclerView(this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponRecyclerView.setLayoutManager(manager);
            LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(55));
            couponRecyclerView.setLayoutParams(recyclerParams);
            couponRecyclerView.addItemDecoration(new MiaoShaCouponDrecration());
            couponLayout.addView(couponRecyclerView);

            // Added after mHeaderView, so the coupons appear below the banner and countdown.
            refreshListView.getRefreshableView().addHeaderView(couponLayout);
        }

        // The tip follows isStarted at the moment of the call and changes only when showCoupons
        // runs again.
        if(isStarted){
            couponTipText.setText(R.string.miaosha_coupon_begain);
        }else{
            couponTipText.setText(R.string.miaosha_coupon_commingsoon);
        }
        // Each call creates a new adapter, which replaces the previous coupon list.
        MiaoShaCouponsAdapter adapter = new MiaoShaCouponsAdapter(this, coupons, couponPageId);
        adapter.setPageInfo("BrandSpecial_Coupon", "BrandSpecial_CouponSuccess", "BrandSpecial_Main", "MiaoShaBrandInnerActivity");
        couponRecyclerView.setAdapter(adapter);
    }

    /**
     * 倒计时结束，刷新界面
     */
    final void onCountdownFinished(){
        // When the running phase ends, the page closes. When the waiting phase ends, the goods are
        // requested again.
        if(isStarted) {
            finish();
        }else{
            loadBrandData3();
        }
    }

    /**
     * 更新倒计时
     * @param remainTime 剩余秒数
     */
    final void updateCountdown(long remainTime){
        // Does nothing until initView has found the header views.
        if (timeText != null && timeImage != null) {
            if (isStarted) {
                timeText.setText(getString(R.string.miaosha_brand_end));
            } else {
                timeText.setText(getString(R.string.miaosha_brand_start));
            }
            //数字时间
            TimeDigitsDrawable d = new TimeDigitsDrawable();
            d.setSeparatorColor(0xFFFFFFFF);
            d.setBackgroundColor(0xFFFFFFFF);
            d.setDigitWidth(DPIUtil.dip2px(18));
            d.setBoxHeight(DPIUtil.dip2px(15));
            d.setTextColor(0xFF000000);
            d.setTextSize(DPIUtil.dip2px(12));
            d.setHours("00");
            d.setMinutes("00");
            d.setSeconds("00");
            timeImage.setImageDrawable(d);
            try {
                //动态倒计时
                long compensate = System.currentTimeMillis() - localTimeBase;
                long remaining = remainTime * 1000 - compensate;
                long tEnd = 0 - compensate;
                long tStart = remaining;
                // The corrected remaining time is cached under the brand key even when no timer
                // starts below.
                MiaoShaTimeCache.getInstance().putDuration(getBrandKey(mList), remaining);
                // A timer starts only if time is left. With 20 s left and 30000 ms elapsed,
                // remaining is -10000 and tEnd is -30000, so the digits stay at zero. tEnd is
                // positive only when localTimeBase is later than the current clock.
                if (tEnd > 0 || tStart > 0) {
                    BrandCountDownListener countdown = new BrandCountDownListener(this,d);
                    // The old timer is cancelled first, so two timers never drive the display.
                    if (countdownUtil != null) {
                        countdownUtil.countdownCancel();
                    }
                    countdownUtil = new JDMiaoShaUtil();
                    countdownUtil.setCountdown(tEnd, tStart, countdown);//开始此倒计时
                } else {
                    d.setHours("00");
                    d.setMinutes("00");
                    d.setSeconds("00");
                    // Forces a redraw so the zeroed digits show.
                    d.invalidateSelf();
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registration lasts until onStop, so a page that is stopped or in the background gets no
        // events.
        EventBus.getDefault().register(this);
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread. This one
     * receives BaseEvent posts and ignores anything that is not a MiaoShaEvent.
     */
    public void onEventMainThread(BaseEvent event) {
        if (! (event instanceof MiaoShaEvent))
            return;
        MiaoShaEvent mse = (MiaoShaEvent) event;
        switch (mse.getType()) {
            case "MIAOSHA_MYCONCERN_SHOW_TOAST":
                showMyConcernToast();
                break;

            case "BRAND_INNER_REFRESH":
                // Reload requested by an event, still subject to the isLoading guard.
                loadBrandData3();
                break;
        }
    }

    private int getScrollDepth() {
        int scrollDepth = 0;
        try {
            // While the field is 0, the depth is the last visible list position minus 2, floored
            // at 0. A last visible position of 7 gives 5, and 1 gives 0.
            if (this.scrollDepth == 0 && refreshListView != null) {
                if (refreshListView.getRefreshableView().getLastVisiblePosition() - 2 < 0)
                    return 0;
                else
                    return refreshListView.getRefreshableView().getLastVisiblePosition() - 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Otherwise a positive field value is returned as is, and anything else gives 0.
        if (this.scrollDepth > 0)
            return this.scrollDepth;
        else
            return 0;
    }

    /**
     * When above 0, this value takes priority over the list position in getScrollDepth.
     */
    int scrollDepth = 0;
}
