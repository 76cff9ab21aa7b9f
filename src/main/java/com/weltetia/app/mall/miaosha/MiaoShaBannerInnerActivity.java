/*
 * Shows one flash-sale banner activity: a pull-to-refresh list whose header holds the banner image
 * and a countdown, plus a coupon strip added as a second header when coupons are shown. The
 * activity id comes from the "id" extra, and an "id" inside the JSON "params_key" extra overrides
 * it. onCreate builds the views and then sends the seckillBannerGoods request; responses,
 * refreshes, scrolls and clicks go to listener and runnable classes that receive this activity.
 * The countdown is measured from timeBase. onStop cancels it and onResume either restarts it or
 * ends it, while EventBus registration spans onStart to onStop.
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
import android.view.ViewGroup;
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

public class MiaoShaBannerInnerActivity extends MiaoShaWithCommonTitleActivity {
    private final String TAG = "MiaoShaBannerInnerActivity";

    BrandListPresenter presenter;
    View rootView;
    private View mHeaderView;
    PullToRefreshListView refreshListView;
    ImageView headerBanner;
    TextView titleView;

    private TextView timeText;
    private ImageView timeImage;
    private CountDownTimerHelper countDownUtil;
    private LinearLayout couponContainer;
    private RecyclerView couponRecycler;
    private TextView couponTipText;

    View mErrorView;

    private String activityId;
    List<Product> mList;
    MiaoShaDataManager model;

    String bannerTag;
    boolean brandLoading = false, brandStarted = false;
    /**
     * timeBase is a wall-clock millisecond instant, and timeRemain is a number of seconds counted
     * from it; startCountdown and onResume both multiply it by 1000 before comparing it with
     * elapsed time.
     */
    long lastPauseTime = 0, timeBase = 0, timeRemain;
    private boolean wasStopped = false;
    /**
     * Scales a 720-pixel-wide design to the screen: on a 1080-pixel screen bannerHeight is
     * 1080*310/720 = 465 and couponPadding is 30, with integer division truncating.
     */
    private int bannerHeight = DPIUtil.getWidth()*310/720;
    private int couponPadding = DPIUtil.getWidth()*20/720;
    int scrollDepth = 0;

    /**
     * Fills the tracking fields inherited from the base class; the event id is this class's simple
     * name.
     */
    @Override
    void initViews() {
        mtaEventParam = "HandSeckill_SolidifiedActivity";
        mtaPageId = "SolidifiedActivity_MyReminders";
        mtaEventId = MiaoShaBannerInnerActivity.class.getSimpleName();
    }

    /**
     * Nothing is written to outState and super is not called, so the framework's own view state is
     * not saved either; a recreated activity rebuilds everything from its intent in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha_brand_inner);

        if (getIntent().hasExtra("id")) {
            activityId = getIntent().getStringExtra("id");
        }

        // When the "params_key" JSON parses and has an "id" key, that value replaces the plain
        // extra; a parse failure is only printed and the earlier value stays.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("params_key")) {
            String jsonStr = getIntent().getExtras().getString("params_key");
            try {
                JSONObjectProxy jp = new JSONObjectProxy(new JSONObject(jsonStr));
                if (jp.has("id")) {
                    activityId = jp.optString("id");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setPageId("HandSeckill_SolidifiedActivity");
        initView();
        // activityId must already be resolved at this point, because it is sent as the request
        // parameter.
        loadBrandData2();
        reportShareReturn(getIntent());

        initTitleIcons(false);
    }


    /**
     * Sends a share-return click event only when the intent carries "SourceParam", passing that
     * value as the event parameter.
     */
    private void reportShareReturn(Intent intent) {
        if(intent.hasExtra("SourceParam")) {
            String param = intent.getStringExtra("SourceParam");
            JDMtaUtils.onClick(getBaseContext(), "HandSeckill_ShareReturn", this.getClass().getName(), param);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshListView != null) {
            // Closes any pull refresh still in progress so its indicator is not left showing when
            // the screen returns.
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer was cancelled in onStop, so here it is either restarted or treated as over.
        // Example: timeRemain 60 with timeBase 90 s ago gives 60000 < 90000, so finishOrReload
        // runs; with timeBase 30 s ago the countdown restarts from the same base. wasStopped is
        // cleared only when the inner checks pass, so otherwise the check repeats on the next
        // resume.
        if (wasStopped) {
            if (timeBase > 0 && refreshListView != null && presenter != null && refreshListView.getVisibility() == View.VISIBLE) {
                if (Math.abs(timeRemain) * 1000 < System.currentTimeMillis() - timeBase) {
                    finishOrReload();
                } else {
                    startCountdown(timeRemain);
                }
                wasStopped = false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag tells onResume that the countdown needs restoring; unregistering here pairs
        // with the register call in onStart.
        wasStopped = true;
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Stops and drops the presenter, releases the banner bitmap and empties the product list
        // before the base class tears down.
        if (presenter != null) {
            presenter.onStop();
            presenter = null;
        }
        if (headerBanner != null) {
            headerBanner.setImageBitmap(null);
        }
        refreshListView = null;

        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
        super.onDestroy();
    }

    private void initView() {

        initTitle();

        rootView = findViewById(R.id.miaosha_brand_inner);
        mHeaderView = ImageUtil.inflate(R.layout.miaosha_brand_inner_header, null);

        timeText = (TextView) mHeaderView.findViewById(R.id.miaosha_brand_inner_timetext);
        timeImage = (ImageView) mHeaderView.findViewById(R.id.miaosha_brand_inner_timeimage);

        headerBanner = (ImageView) mHeaderView.findViewById(R.id.miaosha_brand_inner_header_banner);
        // Banner height is 0.3265 of the width left after 20 dp of side padding; on a 1080-pixel
        // screen at 3x density that is (1080 - 60) * 0.3265, truncated to 333.
        headerBanner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((DPIUtil.getWidth() - DPIUtil.dip2px(20)) * 0.3265)));

        refreshListView = (PullToRefreshListView) findViewById(R.id.miaosha_brand_inner_refreshview);
        // The 10 dp on each side matches the 20 dp subtracted in the banner height above.
        refreshListView.getRefreshableView().setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(10), 0);

        refreshListView.setOnRefreshListener(
                new BannerRefreshListener(MiaoShaBannerInnerActivity.this)
        );

        // mHeaderView goes in first, so the coupon strip that showCouponList adds later sits below
        // it.
        refreshListView.getRefreshableView().addHeaderView(mHeaderView);
        refreshListView.setOnScrollListener(new BannerScrollListener(MiaoShaBannerInnerActivity.this));
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");

        View titleView = findViewById(R.id.miaosha_brand_inner_title);
        this.titleView = (TextView) titleView.findViewById(R.id.titleText);
        // A missing or empty "title" extra falls back to the R.string.limit_buy_title text.
        this.titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.limit_buy_title) : title);

        ImageView imgview = (ImageView) titleView.findViewById(R.id.title_back);
        imgview.setOnClickListener(new BackClickListener(this));
        imgview.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the retry button, then posts ErrorViewRunnable so the rest of the error display
     * happens on a later pass of the UI queue.
     */
    final void initErrorView() {
        mErrorView = findViewById(R.id.loading_error_tips_layout);
        ((Button) mErrorView.findViewById(R.id.loading_error_but)).setOnClickListener(new BannerRetryClickListener(this));
        post(new ErrorViewRunnable(this));
    }

    /**
     * Sets the tip text, button text and button listener of the ended-state layout, then posts
     * OverViewRunnable with that layout.
     */
    final void showOverView() {
        LinearLayout overview = (LinearLayout) findViewById(R.id.miaosha_inner_over_layout);
        ((TextView)findViewById(R.id.miaosha_inner_over_tips)).setText(R.string.miaosha_inner_banner_over);
        TextView okBtn = ((TextView) findViewById(R.id.miaosha_inner_over_btn));
        okBtn.setText(R.string.miaosha_inner_banner_over_action);
        okBtn.setOnClickListener(new OverViewClickListener(this));

        post(new OverViewRunnable(this, overview));
    }

    /**
     * Finishing after the start keeps back navigation from returning to this screen.
     */
    final void openMiaoShaActivity(String from) {
        Intent intent = new Intent(getThisActivity(), MiaoShaActivity.class);
        intent.putExtra("from", from);
        startActivity(intent);
        finish();
    }

    final void loadBrandData2() {
        // Calls are ignored while brandLoading is true, which keeps duplicate requests out;
        // whatever clears the flag decides when the next request may go out. The request skips the
        // local file cache, and the ExceptionReporter built on the same setting is handed to the
        // listener.
        if (!brandLoading) {
            brandLoading = true;
            if (Log.D) {
                Log.d(TAG, " -->> loadBrandData()");
            }
            HttpSetting httpSetting = new HttpSetting();
            ExceptionReporter reporter = new ExceptionReporter(httpSetting);
            httpSetting.setHost(Configuration.getPortalHost());
            httpSetting.setLocalFileCache(false);
            httpSetting.setOnTouchEvent(true);
            httpSetting.setFunctionId("seckillBannerGoods");
            httpSetting.putJsonParam("activityId", activityId);
            httpSetting.setListener(new BannerGoodsResponseListener(MiaoShaBannerInnerActivity.this, reporter));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * The key comes from the first product's getStartTimeShow value; a null or empty list, or a
     * null first element, gives "miaosha_banner_0".
     */
    final String buildBannerKey(List<Product> list) {
        return list != null && list.size() > 0 && list.get(0) != null ?
                "miaosha_banner_" + list.get(0).getStartTimeShow() :
                    "miaosha_banner_0";
    }

    final void fetchCoupons(final String productId, final String activityId) {
        // The result arrives in CouponCallback, which also carries productId.
        model.requestCoupons(productId, activityId, new CouponCallback(
                MiaoShaBannerInnerActivity.this, productId
        ));
    }

    final void showCouponList(ArrayList<Coupon2> list, final String productId, String from) {
        // The strip is built and added as a list header only on the first call; later calls reuse
        // it and only replace the tip text and adapter.
        if (couponContainer == null) {
            couponContainer = new LinearLayout(this);
            // Height is 55 dp plus 40 raw pixels (not dp) around the 55 dp recycler row.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DPIUtil.dip2px(55) + 40);
            couponContainer.setLayoutParams(params);
            couponContainer.setOrientation(LinearLayout.HORIZONTAL);
            couponContainer.setGravity(Gravity.CENTER_VERTICAL);

            couponTipText = new TextView(this);
            LinearLayout.LayoutParams tipsParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            couponTipText.setGravity(Gravity.CENTER);
            couponTipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            couponTipText.setTextColor(Color.WHITE);
            // One em of width makes the tip wrap into a narrow vertical column beside the arrow.
            couponTipText.setEms(1);
            couponTipText.setLayoutParams(tipsParams);
            couponContainer.addView(couponTipText);

            SimpleDraweeView arrow = new SimpleDraweeView(this);
            LinearLayout.LayoutParams arrorParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(55));
            arrow.setLayoutParams(arrorParams);
            arrow.setImageDrawable(getResources().getDrawable(R.drawable.miaosha_coupon_arrow));
            arrow.setScaleType(ImageView.ScaleType.CENTER);
            arrow.setPadding(8,0,8,0);
            couponContainer.addView(arrow);

            couponRecycler = new RecyclerView(this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponRecycler.setLayoutManager(manager);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(55));
            couponRecycler.setLayoutParams(layoutParams2);
            couponRecycler.addItemDecoration(new MiaoShaCouponDrecration());
            couponContainer.addView(couponRecycler);
            refreshListView.getRefreshableView().addHeaderView(couponContainer);
        }

        // The tip reflects brandStarted as it is when this method is called.
        if (brandStarted) {
            couponTipText.setText(R.string.miaosha_coupon_begain);
        } else {
            couponTipText.setText(R.string.miaosha_coupon_commingsoon);
        }

        // A fresh adapter is built on every call, replacing the previous coupons.
        MiaoShaCouponsAdapter adapter = new MiaoShaCouponsAdapter(this, list, productId);
        adapter.setTrackParams(
                "SolidifiedActivity_ReceiveCoupons",
                "SolidifiedActivity_CouponSuccess",
                "HandSeckill_SolidifiedActivity",
                "MiaoShaBannerInnerActivity");
        couponRecycler.setAdapter(adapter);
    }

    /**
     * After the countdown of a started sale reaches zero the screen closes; if the sale had not
     * started, the data is requested again instead.
     */
    final void finishOrReload() {
        if (brandStarted) {
            finish();
        } else {
            loadBrandData2();
        }
    }

    final void startCountdown(long time) {
        // Does nothing until initView has found the countdown views; the drawable starts at
        // 00:00:00 before any timer runs.
        if (timeText != null && timeImage != null) {
            if (brandStarted) {
                timeText.setText(getString(R.string.miaosha_brand_end));
            } else {
                timeText.setText(getString(R.string.miaosha_brand_start));
            }

            final CountDownDrawable countDownDrawable = new CountDownDrawable();
            countDownDrawable.setItemWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            countDownDrawable.setBackgroundColor(Color.WHITE);
            countDownDrawable.setItemHeight(DPIUtil.dip2px(18));
            countDownDrawable.setItemSpacing(DPIUtil.dip2px(15));
            countDownDrawable.setTextColor(Color.BLACK);
            countDownDrawable.setTextSize(DPIUtil.dip2px(12));
            countDownDrawable.setHours("00");
            countDownDrawable.setMinutes("00");
            countDownDrawable.setSeconds("00");
            timeImage.setImageDrawable(countDownDrawable);

            try {
                // Offsets are in milliseconds relative to now. Example: time 120 with timeBase 30
                // s ago gives _min = -30000 and _max = 90000, so a timer runs; time 20 gives _max
                // = -10000, and the display stays at zeros.
                long got = System.currentTimeMillis() - timeBase;
                long _min = 0 - got;
                long _max = time * 1000 - got;

                // The remaining duration is cached under the current first product's key, even
                // when it is already negative.
                MiaoShaTimeCache.getInstance().putDuration(buildBannerKey(mList), _max);

                if (_min <= 0 && _max <= 0) {
                    countDownDrawable.setHours("00");
                    countDownDrawable.setMinutes("00");
                    countDownDrawable.setSeconds("00");
                    // The explicit redraw makes the zeros show without waiting for other
                    // invalidation.
                    countDownDrawable.invalidateSelf();
                } else {
                    CountDownTickCallback callback = new CountDownTickCallback(this, countDownDrawable);
                    // Any earlier timer is cancelled first so that only one updates the drawable.
                    if (countDownUtil != null) {
                        countDownUtil.cancel();
                    }
                    countDownUtil = new CountDownTimerHelper();
                    countDownUtil.start(_min, _max, callback);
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

    /**
     * Only MiaoShaEvent instances with types "19" or "20" cause action; everything else is
     * ignored, and delivery happens on the main thread between onStart and onStop.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof MiaoShaEvent) {
            switch (event.getType()) {
            case "19":
                loadBrandData2();
                break;
            case "20":
                showConcernToast();
                break;
            }
        }
    }
}
