/*
 * Shows one brand's flash-sale page: a pull-to-refresh list whose header holds a banner and a
 * countdown, with an optional coupon row and footer banner added later. onCreate resolves the
 * brand id, builds the views, then queues a "seckillBrandGoods" request guarded by isLoading. The
 * countdown is rebuilt from timeRemain (seconds) and lastRequestTime (epoch ms), and isOver picks
 * both its label and what happens when it reaches zero. onStop stops the timer and sets
 * needRefresh, so onResume can re-sync the countdown or reload. EventBus is registered in onStart
 * and unregistered in onStop, so events arrive only while the page is visible.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Intent;
import android.graphics.Color;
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
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.miaosha.model.data.MiaoShaDataManager;
import com.weltetia.app.mall.utils.CountDownTimerHelper;
import com.weltetia.app.mall.utils.ui.CountDownDrawable;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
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

public class MiaoShaBrandInnerActivity extends MiaoShaWithCommonTitleActivity {
    private final String TAG = "MiaoShaBrandInnerActivity";

    PullToRefreshListView listView;
    View brandInnerView;
    private SimpleDraweeView footerImage;
    private View mHeaderView;
    ImageView bannerImage;
    private TextView titleView;
    private LinearLayout couponContainer;
    private RecyclerView couponRecyclerView;
    private TextView couponTitleText;
    private TextView timeText;
    private ImageView timeImage;
    private CountDownTimerHelper countDownTimer;


    /**
     * Set true when a brand request is queued; while it stays true, loadBrandData3 does nothing.
     */
    boolean isLoading = false;
    private long brandId = 0;
    long startTime = 0;
    long lastRequestTime = 0;
    String brandName;

    /**
     * Set in onStop and cleared in onResume after the countdown is re-synced.
     */
    private boolean needRefresh;
    List<Product> mList;
    SimilarCancelClickListener presenter;
    MiaoShaDataManager dataManager;
    /**
     * Remaining time in seconds as of lastRequestTime; updateCountDown multiplies it by 1000.
     */
    long timeRemain;
    private boolean isFirstResume = true;
    /**
     * A positive value takes priority over the list position in getScrollDepth.
     */
    int scrollDepth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha_brand_inner);

        // The plain "brand_id" extra is read first, so a "brand_id" inside the "params_key" JSON
        // overrides it.
        if (getIntent().hasExtra("brand_id")) {
            brandId = getIntent().getLongExtra("brand_id", 0);
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("params_key")) {
            String params = getIntent().getExtras().getString("params_key");
            // Bad JSON or a non-numeric brand_id is only printed, and brandId keeps its earlier
            // value (0 if neither source gave one).
            try {
                JSONObjectProxy jsonObj = new JSONObjectProxy(new JSONObject(params));
                if (jsonObj.has("brand_id")) {
                    brandId = Long.valueOf(jsonObj.optString("brand_id"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setPageId("BrandSpecial_Main");

        // Views are built before the request is queued, so listView already exists when headers
        // and footers are added to it.
        initView();

        loadBrandData3();


        reportSourceParam(getIntent());


        initTitleIcons(false);
    }

    private void reportSourceParam(Intent intent) {
        // Only sent when the intent carries a SourceParam extra.
        if(intent.hasExtra("SourceParam")){
            String sourceParam = intent.getStringExtra("SourceParam");
            JDMtaUtils.onClick(getBaseContext(),"HandSeckill_ShareReturn",getClass().getName(),sourceParam);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listView != null) {
            // Ends any pull-to-refresh animation still running while the page is left.
            listView.onRefreshComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after an onStop, and only once a request time exists, so the elapsed-time
        // arithmetic has a real base.
        if (needRefresh
                && lastRequestTime > 0
                && listView != null
                && presenter != null
                && listView.getVisibility() == View.VISIBLE) {
            // If the time spent away exceeds the countdown, the countdown has ended meanwhile.
            // Example: timeRemain 30 and 45 s since lastRequestTime gives 30000 < 45000, so
            // onCountDownEnd runs; with 10 s elapsed the countdown restarts.
            if (Math.abs(timeRemain) * 1000 < System.currentTimeMillis() - lastRequestTime) {
                onCountDownEnd();
            } else {
                updateCountDown(timeRemain);
            }
            needRefresh = false;
        }
        // The impression event is skipped on the first resume, so it is sent only when the user
        // returns to the page.
        if (!this.isFirstResume) {
            JDMtaUtils.sendCommonData(this, "BrandSpecial_Biimpr", this.brandName, "", "", "", "", "", "HandSeckill_Main", null);
        }
        this.isFirstResume = false;

    }

    @Override
    protected void onStop() {
        super.onStop();
        needRefresh = true;
        if (countDownTimer != null) {
            countDownTimer.stop();
        }

        // Pairs with the register call in onStart.
        EventBus.getDefault().unregister(this);

        try {
            if (listView != null) {
                // Reports how far the list was scrolled each time the page stops.
                JDMtaUtils.onClickWithPageId(this, "BrandSpecial_ScrollDepth", "MiaoShaBrandInnerActivity",
                        getScrollDepth() + "", "BrandSpecial_Main");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onDestroy() {
        // Stops the presenter and drops the references the page holds to the list, the banner
        // bitmap and the products.
        if (presenter != null) {
            presenter.onStop();
            presenter = null;
        }
        if (bannerImage != null) {
            bannerImage.setImageBitmap(null);
        }
        listView = null;
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initView() {
        initTitle();
        brandInnerView = findViewById(R.id.miaosha_brand_inner);
        mHeaderView = ImageUtil.inflate(R.layout.miaosha_brand_inner_header, null);
        timeText = (TextView) mHeaderView.findViewById(R.id.miaosha_brand_inner_timetext);
        timeImage = (ImageView) mHeaderView.findViewById(R.id.miaosha_brand_inner_timeimage);
        bannerImage = (ImageView) mHeaderView.findViewById(R.id.miaosha_brand_inner_header_banner);
        // Banner height is 0.3265 of the width minus 20 dp. Example: a 1080 px screen at density 3
        // gives (1080 - 60) * 0.3265 = 333 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) ((DPIUtil.getWidth() - DPIUtil.dip2px(20)) * 0.3265));
        bannerImage.setLayoutParams(params);
        listView = (PullToRefreshListView) findViewById(R.id.miaosha_brand_inner_refreshview);
        // Horizontal padding of 10 dp each side matches the 20 dp subtracted from the banner
        // width.
        listView.getRefreshableView().setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(10), 0);
        listView.setOnRefreshListener(new BrandRefreshListener(this));
        // mHeaderView becomes the first header; a coupon row added later by showCoupons goes below
        // it.
        listView.getRefreshableView().addHeaderView(mHeaderView);
        listView.setOnScrollListener(new BrandScrollListener(this));
    }

    private void initTitle() {
        String title_text = getIntent().getStringExtra("title");
        View titleContent = findViewById(R.id.miaosha_brand_inner_title);
        titleView = (TextView) titleContent.findViewById(R.id.titleText);
        // An empty or missing "title" extra falls back to the default brand tab label.
        titleView.setText(TextUtils.isEmpty(title_text) ? getString(R.string.miaosha_tab_brand) : title_text);
        ImageView backButton = (ImageView) titleContent.findViewById(R.id.title_back);
        backButton.setOnClickListener(new BrandBackClickListener(this));
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Both sizes scale from a 720 px design. Example: a 1080 px screen gives a 465 px banner and
     * 30 px padding.
     */
    private int bannerHeight = DPIUtil.getWidth() * 310 / 720;
    private int footerPadding = DPIUtil.getWidth() * 20 / 720;

    public void addFooterBanner(String bannerUrl) {
        // Only the first call adds a footer; later calls are ignored, along with the URLs they
        // pass.
        if (footerImage == null) {
        	footerImage = new SimpleDraweeView(this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bannerHeight);
            footerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            footerImage.setLayoutParams(params);
            footerImage.setPadding(0, footerPadding, 0, footerPadding);
            footerImage.setOnClickListener(new BrandFooterClickListener(this));
            JDImageUtils.displayImage(bannerUrl, footerImage);
            listView.getRefreshableView().addFooterView(footerImage);
        }
    }

    View mErrorView;

    final void initErrorView() {
        mErrorView = findViewById(R.id.loading_error_tips_layout);
        Button loadagain = (Button) mErrorView.findViewById(R.id.loading_error_but);
        loadagain.setOnClickListener(new BrandRetryClickListener(this));
        // Shows the error layout on a later pass of the message loop, through the posted runnable.
        this.post(new BrandErrorRunnable(this));
    }

    final void showOverView() {
        LinearLayout overView = (LinearLayout) findViewById(R.id.miaosha_inner_over_layout);
        TextView leftText = (TextView) findViewById(R.id.miaosha_inner_over_tips);
        TextView moreText = (TextView) findViewById(R.id.miaosha_inner_over_btn);
        leftText.setText(R.string.miaosha_inner_brand_over);
        moreText.setText(R.string.miaosha_inner_brand_over_action);
        moreText.setOnClickListener(new BrandOverClickListener(this));
        this.post(new BrandOverRunnable(this, overView));
    }

    final void openMiaoShaMain(String from) {
        Intent intent = new Intent(getThisActivity(), MiaoShaActivity.class);
        intent.putExtra("from", from);
        startActivity(intent);
        // Finishing removes this page from the back stack once the main flash-sale page opens.
        finish();
    }

    boolean isOver = false;

    final void loadBrandData3() {
        if (!isLoading) {
            isLoading = true;
            if (Log.D) {
                Log.d(TAG, " -->> loadBrandData()");
            }

            // The ExceptionReporter is built on the same setting and handed to the listener so
            // failures can be reported against this request.
            HttpSetting httpSetting = new HttpSetting();
            ExceptionReporter exceptionReporter = new ExceptionReporter(httpSetting);

            String url = Configuration.getPortalHost();
            httpSetting.setHost(url);
            // Local file caching is off, so each load asks the server for fresh goods and timing.
            httpSetting.setLocalFileCache(false);
            httpSetting.setOnTouchEvent(true);
            String functionId = "seckillBrandGoods";
            httpSetting.setFunctionId(functionId);
            httpSetting.putJsonParam("brandId", brandId);
            httpSetting.setListener(new BrandResponseListener(this, exceptionReporter));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    final String buildCacheKey(List<Product> products) {
        // The key combines "brand_id" with the first product's start-time text. A null or empty
        // list, or a null first product, gives "brand_id0".
        return products != null && products.size() > 0 && products.get(0) != null
                ? "brand_id" + products.get(0).getStartTimeShow() : "brand_id" + 0;
    }

    final void loadCoupons(String id, String from) {
        // The coupon id is handed to the callback as well, so the reply can be matched to the
        // request.
        dataManager.requestCoupons(id, from, new CouponRequestCallback(this, id));
    }

    final void showCoupons(ArrayList<Coupon2> coupons, final String from, final String id) {
        // The coupon row is built once and added as a list header; later calls only relabel it and
        // swap in a new adapter.
        if (couponContainer == null) {
            couponContainer = new LinearLayout(this);
            // Row height is 55 dp for the coupon strip plus 40 raw pixels.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(55) + 40);
            couponContainer.setLayoutParams(params);
            couponContainer.setOrientation(LinearLayout.HORIZONTAL);
            couponContainer.setGravity(Gravity.CENTER_VERTICAL);
            couponTitleText = new TextView(this);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            couponTitleText.setGravity(Gravity.CENTER);
            couponTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            couponTitleText.setTextColor(Color.WHITE);
            // One em of width makes the title wrap into a narrow vertical column beside the arrow.
            couponTitleText.setEms(1);
            couponTitleText.setLayoutParams(params1);
            couponContainer.addView(couponTitleText);
            SimpleDraweeView imageView = new SimpleDraweeView(this);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(55));
            imageView.setLayoutParams(params2);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.miaosha_coupon_arrow));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setPadding(8, 0, 8, 0);
            couponContainer.addView(imageView);
            couponRecyclerView = new RecyclerView(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponRecyclerView.setLayoutManager(layoutManager);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(55));
            couponRecyclerView.setLayoutParams(params3);
            couponRecyclerView.addItemDecoration(new MiaoShaCouponDrecration());
            couponContainer.addView(couponRecyclerView);
            listView.getRefreshableView().addHeaderView(couponContainer);
        }
        // The same isOver flag that picks the countdown label also picks the coupon title.
        if (isOver) {
            couponTitleText.setText(R.string.miaosha_coupon_begain);
        } else {
            couponTitleText.setText(R.string.miaosha_coupon_commingsoon);
        }
        MiaoShaCouponsAdapter couponsAdapter = new MiaoShaCouponsAdapter(this, coupons, from);
        couponsAdapter.e("BrandSpecial_Coupon", "BrandSpecial_CouponSuccess", "BrandSpecial_Main", "MiaoShaBrandInnerActivity");
        couponRecyclerView.setAdapter(couponsAdapter);
    }

    final void onCountDownEnd() {
        // When the ending countdown reaches zero the page closes; when the starting countdown
        // reaches zero the brand data is loaded again.
        if (isOver) {
            finish();
        } else {
            loadBrandData3();
        }
    }

    final void updateCountDown(long timeRemain) {
        // Does nothing until initView has found both header views.
        if (timeText != null && timeImage != null) {

            // isOver picks the label: counting down to the end rather than to the start.
            if (isOver) {
                timeText.setText(getString(R.string.miaosha_brand_end));
            } else {
                timeText.setText(getString(R.string.miaosha_brand_start));
            }
            CountDownDrawable drawable = new CountDownDrawable();
            drawable.setDigitBackgroundColor(Color.WHITE);
            drawable.setBackgroundColor(Color.WHITE);
            drawable.setDigitWidth(DPIUtil.dip2px(18));
            drawable.setDigitHeight(DPIUtil.dip2px(15));
            drawable.setTextColor(Color.BLACK);
            drawable.setTextSize(DPIUtil.dip2px(12));
            // The drawable starts at 00:00:00 until the first timer tick updates it.
            drawable.setHours("00");
            drawable.setMinutes("00");
            drawable.setSeconds("00");
            timeImage.setImageDrawable(drawable);
            try {
                // Example: timeRemain 120 with 20 s since the request gives duration 20000, offset
                // -20000 and remain 100000 ms.
                long duration = System.currentTimeMillis() - lastRequestTime;
                long offset = 0 - duration;
                long remain = timeRemain * 1000 - duration;
                // Stores the corrected remaining time under the start-time key from buildCacheKey.
                MiaoShaTimeCache.getInstance().putDuration(buildCacheKey(mList), remain);
                if (offset > 0 || remain > 0) {
                    BrandCountDownCallback callback = new BrandCountDownCallback(this, drawable);
                    // Any earlier timer is stopped first, so only one timer ever drives the
                    // drawable.
                    if (countDownTimer != null) {
                        countDownTimer.stop();
                    }
                    countDownTimer = new CountDownTimerHelper();
                    countDownTimer.start(offset, remain, callback);
                } else {
                    drawable.setHours("00");
                    drawable.setMinutes("00");
                    drawable.setSeconds("00");
                    drawable.invalidateSelf();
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
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        if (baseEvent instanceof MiaoShaEvent) {
            // Type "19" reloads the brand, which is ignored while a request is in flight; type
            // "20" shows the follow toast.
            switch (baseEvent.getType()) {
                case "19":
                    loadBrandData3();
                    break;
                case "20":
                    showConcernToast();
                    break;
            }
        }
    }
    
    @Override
    void initViews() {
        // Sets the analytics identifiers for this page into fields it inherits.
        mtaEventParam = "BrandSpecial_Main";
        mtaPageId = "BrandSpecialMain_MyFollow";
        mtaEventId = MiaoShaBrandInnerActivity.class.getSimpleName();
    }

    private int getScrollDepth() {
        int lastVisibleItem = 0;
        try {
            // With no stored depth, depth is taken as the last visible list position minus 2,
            // floored at 0. Example: position 7 gives 5 and position 1 gives 0.
            if (scrollDepth == 0 && listView != null){
                lastVisibleItem = listView.getRefreshableView().getLastVisiblePosition() - 2;
                return lastVisibleItem < 0 ? 0 : listView.getRefreshableView().getLastVisiblePosition() - 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when scrollDepth is set or the list lookup was skipped or failed; negative
        // values report as 0.
        lastVisibleItem = scrollDepth > 0 ? scrollDepth : 0;
        return lastVisibleItem;
    }

}
