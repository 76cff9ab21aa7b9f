/*
 * Shows a seckill banner page: it takes an activity id from the intent, requests that activity's
 * goods over HTTP and shows them in a pull-to-refresh list under a header with a banner image, a
 * countdown and an optional coupon row. The countdown state lives in remainSyncTime and
 * timeRemain, which startCountdown and onResume read to work out how much time is left. When the
 * countdown ends, onCountdownFinished either closes the page or reloads it, depending on
 * brandEnded. Network, click, scroll and countdown callbacks go to helper objects that are built
 * with this activity. EventBus registration lasts from onStart to onStop, so refresh events arrive
 * only while the page is started.
 */
package com.weltetia.app.mall.miaosha.activity;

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

/**
 * 品牌馆
 */
public class MiaoShaBannerInnerActivity extends
		MiaoShaWithCommonTitleActivity {

	private final String TAG = MiaoShaBannerInnerActivity.class.getSimpleName();

	/** 广告的活动id */
	private String activityId;
	List<Product> mList;
	ImageView headerBanner;
	/** 列表直接View */
	PullToRefreshListView refreshListView;
	/** 显示listView */
	MiaoShaListAdapter adapter;
	/** 错误页面的view */
	View mErrorView;
	/** 内容的页面 */
	View contentView;
	/**
	 * brandLoading blocks a second request while one is in flight and is set in loadBrandData2;
	 * brandEnded selects the countdown label and the coupon tip, and decides whether a finished
	 * countdown closes the page.
	 */
	boolean brandLoading = false, brandEnded = false;
	long brandStartTime = 0;
	private JDMiaoShaUtil countdownUtil;
	/** 剩余时间的同步时刻(毫秒)与剩余秒数 */
	long remainSyncTime = 0, timeRemain;
	private View mHeaderView;
	private TextView timeText;
	private RecyclerView couponRecycler;
	private ImageView timeImage;
	TextView titleText;
	String bannerTag;
	AwardInfoApi couponModel;
	private LinearLayout couponLayout;
	private TextView couponTipText;
	private boolean stoppedFlag = false;
	/**
	 * Sizes scale from a 720-pixel-wide design, multiplying before dividing so integer division
	 * truncates only once: at width 1080, footerHeight is 1080*310/720 = 465 and footerPadding is
	 * 30.
	 */
	private int footerHeight = (DPIUtil.getWidth() * 310 / 720);
	private int footerPadding = (DPIUtil.getWidth() * 20 / 720);
	int scrollDepth=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miaosha_brand_inner);
		// A plain "id" extra is read first; an "id" inside the JSON in "params_key" then overrides
		// it.
		if (getIntent().hasExtra("id")) {
			activityId = getIntent().getStringExtra("id");
		}
		if (getIntent().getExtras()!=null&&getIntent().getExtras().containsKey("params_key")) {
			String params_key=getIntent().getExtras().getString("params_key");
			try {
				JSONObjectProxy jsOnjectProxy=new JSONObjectProxy(new JSONObject(params_key));
				if (jsOnjectProxy.has("id")) {
					activityId=jsOnjectProxy.optString("id");
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		setPageId("HandSeckill_SolidifiedActivity");
		// Views are built before the request starts, and the share report runs after it.
		initView();
		loadBrandData2();
		reportShareReturn(getIntent());
		initTitleIcons(false);
	}



	private void reportShareReturn(Intent intent){
		// Reports a share return only when SourceParam is present, passing its value as the click
		// parameter.
		if(intent.hasExtra("SourceParam")){
			String from=intent.getStringExtra("SourceParam");
			JDMtaUtils.onClick(getBaseContext(),"HandSeckill_ShareReturn",getClass().getName(),from);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// Ends any pull-refresh in progress so the list does not stay in the refreshing state
		// while the page is paused.
		if (refreshListView != null)
			refreshListView.onRefreshComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (stoppedFlag && remainSyncTime > 0 && refreshListView != null
				&& adapter != null
				&& refreshListView.getVisibility() == View.VISIBLE) {
			// 闲置时间超过剩余时间则结束或重新加载,否则继续倒计时
			if (Math.abs(timeRemain) * 1000 < System.currentTimeMillis()
					- remainSyncTime) {
				onCountdownFinished();
			} else {
				startCountdown(timeRemain);
			}
			// Cleared here so a later resume without an intervening stop does not redo this check.
			stoppedFlag = false;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Marks that the running countdown was cancelled, so onResume knows to rebuild it.
		stoppedFlag = true;
		if (countdownUtil != null)
			countdownUtil.countdownCancel();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * super is not called, so nothing is saved and a recreated page starts again from its intent.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// 不保存页面状态
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		if (adapter != null) {
			// The adapter is stopped before being dropped, and the list is cleared, so no product
			// data stays attached to the finished page.
			adapter.onStop();
			adapter = null;
		}
		if (headerBanner != null)
			headerBanner.setImageBitmap(null);
		refreshListView = null;
		if (mList != null && mList.size() > 0)
			mList.clear();
		super.onDestroy();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		initTitle();
		contentView = findViewById(R.id.miaosha_brand_inner);
		mHeaderView = ImageUtil.inflate(R.layout.miaosha_brand_inner_header, null);
		timeText = (TextView) mHeaderView.findViewById(R.id.miaosha_brand_inner_timetext);
		timeImage = (ImageView) mHeaderView.findViewById(R.id.miaosha_brand_inner_timeimage);
		headerBanner = (ImageView) mHeaderView.findViewById(R.id.miaosha_brand_inner_header_banner);

		int width = DPIUtil.getWidth();
		// The banner keeps a 0.3265 height-to-width ratio inside 10dp side margins, e.g. width
		// 1080 and 20dp = 60 px give (1080 - 60) * 0.3265 ≈ 333 px.
		int mHeaderHeight = (int) ((width - DPIUtil.dip2px(20)) * 0.3265);
		RelativeLayout.LayoutParams mHeaderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mHeaderHeight);
		headerBanner.setLayoutParams(mHeaderParams);
		View innerLayout = mHeaderView.findViewById(R.id.miaosha_brand_inner_timelayout);
		if(innerLayout!=null){
			innerLayout.setVisibility(View.VISIBLE);
		}
		refreshListView = (PullToRefreshListView) findViewById(R.id.miaosha_brand_inner_refreshview);
		// The 10dp side padding matches the 20dp taken off the banner width above.
		refreshListView.getRefreshableView().setPadding(
				DPIUtil.dip2px(10), 0,
				DPIUtil.dip2px(10), 0);
		refreshListView
				.setOnRefreshListener(new BannerRefreshListener(this));
		// The header sits inside the list, so it scrolls away with the goods.
		refreshListView.getRefreshableView().addHeaderView(mHeaderView);
		refreshListView.setOnScrollListener(new BannerScrollListener(this));
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		String title = getIntent().getStringExtra("title");
		View titleView = findViewById(R.id.miaosha_brand_inner_title);
		titleText = (TextView) titleView.findViewById(R.id.titleText);
		// An empty or missing title falls back to the default limit-buy title.
		titleText.setText(TextUtils.isEmpty(title) ? getString(R.string.limit_buy_title) : title);
		ImageView backIv = (ImageView) titleView.findViewById(R.id.title_back);
		backIv.setOnClickListener(new BannerBackClickListener(this));
		backIv.setVisibility(View.VISIBLE);
	}

	/** 加载错误 */
	final void initErrorView() {
		mErrorView = findViewById(R.id.loading_error_tips_layout);
		Button loadingErrorBut = (Button) mErrorView
				.findViewById(R.id.loading_error_but);
		loadingErrorBut
				.setOnClickListener(new BannerRetryClickListener(this));
		// The error layout is shown by a task posted to run later, after the click listener is
		// attached.
		this.post(new BannerErrorViewTask(this));
	}

	/** 活动结束的VIew */
	final void showActivityOver() {
		LinearLayout overView = (LinearLayout) findViewById(R.id.miaosha_inner_over_layout);
		TextView overTips = (TextView) findViewById(R.id.miaosha_inner_over_tips);
		TextView overAction = (TextView) findViewById(R.id.miaosha_inner_over_btn);

		overTips.setText(R.string.miaosha_inner_banner_over);
		overAction.setText(R.string.miaosha_inner_banner_over_action);
		overAction.setOnClickListener(new BannerHomeClickListener(this));
		this.post(new BannerLayoutTask(this, overView));
	}

	/** 启动秒杀首页 */
	final void gotoMiaoShaHome(String fromTag) {
		Intent _Intent = new Intent(getThisActivity(), MiaoShaActivity.class);
		_Intent.putExtra("from", fromTag);
		startActivity(_Intent);
		// Finishing after the start means Back from the seckill home does not return here.
		finish();
	}

	/** 从网络获取品牌馆活动的数据 */
	final void loadBrandData2() {
		// Returns at once while a request is pending; later calls do nothing until brandLoading is
		// cleared again.
		if (brandLoading) return;
		brandLoading = true;
		if (Log.D)
			Log.d(TAG, " -->> loadBrandData()");
		HttpSetting httpSetting = new HttpSetting();
		ExceptionReporter exceptionReporter = new ExceptionReporter(httpSetting);
		httpSetting.setHost(Configuration.getPortalHost());
		// With the local file cache off, every load, including a pull refresh, goes to the
		// network.
		httpSetting.setLocalFileCache(false);
		httpSetting.setOnTouchEvent(true);
		httpSetting.setFunctionId("seckillBannerGoods");
		httpSetting.putJsonParam("activityId", activityId);
		httpSetting.setListener(new BrandDataLoadListener(this, exceptionReporter));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	final String buildBannerTag(List<Product> sList) {
		//设置BANNER标签
		String bannerTag = "miaosha_banner_0";
		if (sList != null && sList.size() > 0
				&& sList.get(0)!= null) {
			Product firstObj = sList.get(0);
			bannerTag = "miaosha_banner_"+firstObj.getStartTimeShow();
		}
		return bannerTag;
	}

	final void requestCoupons(String goodsId, String tag) {
		// couponModel must be assigned before this is called; the goods id is also handed to the
		// listener.
		couponModel.requestAwardInfo(goodsId, tag, new CouponListLoadListener(this, goodsId));
	}

	/** 展示优惠券信息 */
	final void showCouponList(ArrayList<MiaoShaCouponEntity> couponList, String sourceType, String goodStart) {
		// The coupon header is built once and added to the list once; later calls only update its
		// tip text and adapter.
		if (couponLayout == null) {
			couponLayout = new LinearLayout(this);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					DPIUtil.dip2px(55) + 40);
			couponLayout.setLayoutParams(layoutParams);
			couponLayout.setOrientation(LinearLayout.HORIZONTAL);
			couponLayout.setGravity(Gravity.CENTER_VERTICAL);
			couponTipText = new TextView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			couponTipText.setGravity(Gravity.CENTER);
			couponTipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
			couponTipText.setTextColor(Color.WHITE);
			// A width of one em makes the tip wrap one character per line, so it reads vertically
			// beside the coupons.
			couponTipText.setEms(1);
			couponTipText.setLayoutParams(params);
			couponLayout.addView(couponTipText);
			SimpleDraweeView rightArrow = new SimpleDraweeView(this);
			rightArrow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(55)));
			rightArrow.setImageDrawable(getResources().getDrawable(R.drawable.miaosha_coupon_arrow));
			rightArrow.setScaleType(ImageView.ScaleType.CENTER);
			rightArrow.setPadding(8, 0, 8, 0);
			couponLayout.addView(rightArrow);

			couponRecycler = new RecyclerView(this);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			couponRecycler.setLayoutManager(linearLayoutManager);
			LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(55));
			couponRecycler.setLayoutParams(recyclerParams);
			couponRecycler.addItemDecoration(new MiaoShaCouponDrecration());
			couponLayout.addView(couponRecycler);
			refreshListView.getRefreshableView().addHeaderView(couponLayout);
		}
		// The tip text follows brandEnded as it stands when the coupons arrive.
		if (brandEnded) {
			couponTipText.setText(R.string.miaosha_coupon_begain);
		} else {
			couponTipText.setText(R.string.miaosha_coupon_commingsoon);
		}
		// A new adapter is set on each call, replacing the previous coupon list.
		MiaoShaCouponsAdapter couponsAdapter = new MiaoShaCouponsAdapter(this, couponList, sourceType);
		couponsAdapter.setPageInfo("SolidifiedActivity_ReceiveCoupons", "SolidifiedActivity_CouponSuccess",
				"HandSeckill_SolidifiedActivity", MiaoShaBannerInnerActivity.class.getSimpleName());
		couponRecycler.setAdapter(couponsAdapter);
	}

	final void onCountdownFinished() {
		// An ended activity closes the page; otherwise the data is reloaded, which brings in the
		// next phase.
		if (brandEnded) {
			finish();
		} else {
			loadBrandData2();
		}
	}

	final void startCountdown(long left) {
		// Does nothing until initView has found the header's time views.
		if (timeText != null && timeImage != null) {
			if (brandEnded) {
				timeText.setText(getString(R.string.miaosha_brand_end));
			} else
				timeText.setText(getString(R.string.miaosha_brand_start));
			TimeDigitsDrawable timeDrawable = new TimeDigitsDrawable();
			timeDrawable.setSeparatorColor(Color.WHITE);
			timeDrawable.setBackgroundColor(Color.WHITE);
			timeDrawable.setDigitWidth(DPIUtil.dip2px(18));
			timeDrawable.setBoxHeight(DPIUtil.dip2px(15));
			timeDrawable.setTextColor(Color.BLACK);
			timeDrawable.setTextSize(DPIUtil.dip2px(12));
			timeDrawable.setHours("00");
			timeDrawable.setMinutes("00");
			timeDrawable.setSeconds("00");
			timeImage.setImageDrawable(timeDrawable);
			try {
				// Example: synced 5000 ms ago with left = 60 gives startTimeRemain = -5000 and
				// endTimeRemain = 55000, so only the end time drives the timer; startTimeRemain is
				// positive only when remainSyncTime lies in the future.
				long parseTime = System.currentTimeMillis() - remainSyncTime;
				long startTimeRemain = 0 - parseTime;
				long endTimeRemain = left * 1000 - parseTime;
				//缓存倒计时
				MiaoShaTimeCache.getInstance().putDuration(buildBannerTag(mList),endTimeRemain);
				if (startTimeRemain > 0 || endTimeRemain > 0) {
					BannerCountDownListener seckillCountdownListener = new BannerCountDownListener(this, timeDrawable);

					//取消当前的定时器
					if (countdownUtil != null) {
						countdownUtil.countdownCancel();
					}
					countdownUtil = new JDMiaoShaUtil();
					countdownUtil.setCountdown(startTimeRemain, endTimeRemain, seckillCountdownListener);
				}else {
					// When nothing remains, the drawable just shows zeros and is redrawn, and no
					// timer is created.
					timeDrawable.setHours("00");
					timeDrawable.setMinutes("00");
					timeDrawable.setSeconds("00");
					timeDrawable.invalidateSelf();
				}
			} catch (Exception e) {
				// A failure while setting up the timer leaves the zeroed drawable in place and
				// prints the trace only in debug builds.
				if (Log.D)
					e.printStackTrace();
			}
		}
	}

	@Override
	public void initContent() {
		// Sets the tracking ids this page uses for its reminder events.
		eventId= "HandSeckill_SolidifiedActivity";
		pageId= "SolidifiedActivity_MyReminders";
		refId = MiaoShaBannerInnerActivity.class.getSimpleName();
	}

	@SuppressWarnings("UnusedDeclaration")
	public void onEventMainThread(BaseEvent event) {
		// Only MiaoShaEvent types are handled; other events and unmatched type strings are
		// ignored.
		if (event instanceof MiaoShaEvent) {
			String type = event.getType();
			switch (type) {
				//品牌馆刷新事件
				case "BRAND_INNER_REFRESH":
					loadBrandData2();
					break;
				case "MIAOSHA_MYCONCERN_SHOW_TOAST":
					showMyConcernToast();
					break;
			}
		}
	}

}
