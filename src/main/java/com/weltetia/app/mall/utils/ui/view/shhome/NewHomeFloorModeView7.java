/*
 * Shows a two-column flash-sale floor. The left column, built from the first element's content,
 * has a header with a title, a countdown drawable driven by SeckillTimer and an optional corner
 * caption, above one product item. The right column is the second element's image. refreshUI
 * records the wall-clock time in timeMillis and initData stores the remaining seconds;
 * getHeaderView and onResume both subtract the time elapsed since timeMillis. onStop stops the
 * timer, and onResume either resumes it with the recomputed remainder or, once the time has run
 * out, calls refreshData to request the list again with functionId and param from the first
 * element.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import com.weltetia.common.utils.JDImageUtils;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.productdetail.util.SeckillTimer;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.JsonParamUtil;
import com.weltetia.common.utils.ViewInflater;

import java.util.ArrayList;

public class NewHomeFloorModeView7 extends NewHomeFloorModeBaseView{

	/**
	 * Tag key under which setDrawable remembers the URL last loaded into the product image, so a
	 * refresh with the same URL skips reloading.
	 */
	private final int LAST_URL = R.id.last_url;
	
	private int leftMargin = DPIUtil.getWidth() * 10 /720;
	/**
	 * Countdown digit cell size and digit text size in px, scaled from a 720-wide design.
	 */
	private int timeWidth = DPIUtil.getWidth() * 38 /720 ;
	private int timeHeight = DPIUtil.getWidth() * 30 /720;
	private int textSize = DPIUtil.getWidth() * 24 /720 ;
	
	private int paddingTop = DPIUtil.getHeight() * 24/1280;
	/**
	 * On a 720 px screen: 10 px left padding + 472 px left column (leftWidth - leftMargin) + 238
	 * px right column = 720, all 292 px high.
	 */
	private int leftWidth = DPIUtil.getWidth() * 482/720;
	private int righttWidth = DPIUtil.getWidth() * 238/720;
	private int hight = DPIUtil.getWidth() * 292/720;
	
	/**
	 * Second data element, or null when there is none; it drives the right column.
	 */
	HomeFloorNewElement rightElement;
	private SeckillTimer miaoShaUtil;
	private Typeface mTypeFace;		// 新字体
	
	private String functionId;
	private String param;
	private String showName;
	/**
	 * Remaining sale time in seconds, multiplied by 1000 wherever it is compared with
	 * milliseconds; getHeaderView stores it non-negative.
	 */
	private long timeRemain;
	String sourceValue;
	private String rightCorner;
	
	private HomeFloorNewElements model;
	
	/**
	 * System time at the last refreshUI; the countdown's elapsed time is measured from it.
	 */
	long timeMillis;
	
	MyActivity context;
	
	/**
	 * refreshData sets it and does nothing while it is set; refreshUI clears it.
	 */
	boolean requestLock;
	
	public NewHomeFloorModeView7(Context context) {
		super(context);
	}

	public NewHomeFloorModeView7(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Reports an exposure under the sourceValue read from the first element's content, so initData
	 * must have run first.
	 */
	public void sendCommend() {
		fragment.reportExposure(sourceValue, JDHomeFragment.EXPOSURE_TYPE);
	}
	
	/**
	 * Needs context, which refreshUI assigns from the fragment's activity.
	 */
	final void gotoPanicBuyList() {
		Intent intent = new Intent(context, MiaoShaActivity.class);
		// 点击秒杀列表数据上报
		intent.putExtra("source", new SourceEntity("indexMiaoShaArea", ""));
		intent.putExtra("com.360buy:navigationDisplayFlag", -1);
		intent.putExtra("com.360buy:clearHistoryFlag", true);
		context.startActivity(intent);
	}
	
	private View getHeaderView(final long timeRemain, final String rightCorner) {
		View headerView = ViewInflater.inflate(R.layout.buy_list_seckill_header, null);
		TextView buy_list_header_title = (TextView) headerView.findViewById(R.id.buy_list_header_title);
		buy_list_header_title.setTextSize(DPIUtil.px2dip(context, DPIUtil.getWidth() * 30 /720));
		long remain = timeRemain;
		// A negative remaining time is made positive, e.g. -30 becomes 30 seconds.
		if (remain < 0) {
			remain = Math.abs(remain);
		}
		this.timeRemain = remain;
		buy_list_header_title.setText(showName);
		RelativeLayout headerContainer = (RelativeLayout) headerView.findViewById(2131427725);
		ImageView miaoShaTimeTextView = new ImageView(fragment.activity);
		CountdownDrawable countdownDrawable = new CountdownDrawable();
		countdownDrawable.setBackgroundColor(getResources().getColor(R.color.countdowm_background_color));
		countdownDrawable.setSeparatorColor(getResources().getColor(R.color.countdowm_background_color));
		countdownDrawable.setDigitWidth(timeWidth);
		countdownDrawable.setDigitHeight(timeHeight);
		countdownDrawable.setTextColor(Color.WHITE);
		countdownDrawable.setTextSize(textSize);
		countdownDrawable.setHourText("00");
		countdownDrawable.setMinuteText("00");
		countdownDrawable.setSecondText("00");
		miaoShaTimeTextView.setImageDrawable(countdownDrawable);
		// The countdown image sits to the right of the title, vertically centred and 100 dp wide.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPIUtil.dip2px(100), DPIUtil.getHeight() * 40/1280);
		miaoShaTimeTextView.setPadding(0, DPIUtil.getHeight() * 2/1280, 0, DPIUtil.getHeight() * 2/1280);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.buy_list_header_title);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin = DPIUtil.dip2px(8);
		headerContainer.addView(miaoShaTimeTextView, params);
		try {
			View bottomLine = headerView.findViewById(R.id.buy_list_header_bottom_line);
			if (bottomLine != null) {
				ViewGroup.LayoutParams bottomLineParams = bottomLine.getLayoutParams();
				bottomLineParams.height = 1;
			}
			// Stops the timer from an earlier refresh before replacing it, so it no longer drives
			// a header.
			if (miaoShaUtil != null) {
				miaoShaUtil.stop();
			}
			miaoShaUtil = new SeckillTimer();
			// Example: 90 s remaining and 2 s since refreshUI gives end = 90*1000 - 2000 = 88000
			// ms, so the timer starts. With 0 s remaining the end is negative, so the digits are
			// reset to 00 and redrawn. miaoShaShowLong is positive only if the clock reads earlier
			// than timeMillis.
			long delta = System.currentTimeMillis() - timeMillis;
			long miaoShaShowLong = 0 - delta;
			long miaoShaEndLong = remain * 1000 - delta;
			if (miaoShaShowLong > 0 || miaoShaEndLong > 0) {
				CountdownListener listener = new CountdownListener(this, countdownDrawable);
				miaoShaUtil.start(miaoShaShowLong, miaoShaEndLong, listener);
			} else {
				countdownDrawable.setHourText("00");
				countdownDrawable.setMinuteText("00");
				countdownDrawable.setSecondText("00");
				countdownDrawable.invalidateSelf();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView buy_list_header_more = (TextView) headerView.findViewById(R.id.buy_list_header_more);
		if (!TextUtils.isEmpty(rightCorner)) {
			buy_list_header_more.setText(rightCorner);
		} else {
			// INVISIBLE rather than GONE keeps the caption's space in the header layout.
			buy_list_header_more.setVisibility(View.INVISIBLE);
		}
		return headerView;
	}
	
	/**
	 * Fills one product row from the wname, imageurl, miaoShaPrice (shown after a fullwidth yen
	 * sign) and rate fields; missing fields become empty text.
	 */
	private View getProductItemView(JSONObjectProxy json) {
		View itemView = ViewInflater.inflate(R.layout.home_item_draft6, null);
		
		ImageView home_advert_imageview = (ImageView) itemView.findViewById(R.id.home_advert_imageview);
		home_advert_imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		TextView home_advert_name = (TextView) itemView.findViewById(R.id.home_advert_name);
		home_advert_name.setText(json.optString("wname"));
		TextView home_advert_currentprice = (TextView) itemView.findViewById(R.id.home_advert_currentprice);
		setDrawable(home_advert_imageview, json.optString("imageurl", ""));
		home_advert_currentprice.setText("\uffe5" + json.optString("miaoShaPrice", ""));
		TextView home_advert_oldprice = (TextView) itemView.findViewById(R.id.home_advert_oldprice);
		home_advert_oldprice.setText(json.optString("rate", ""));
		return itemView;
	}
	
	@Override
	public void refreshUI(HomeFloorNewElements model) {
		// Rebuilds the whole floor; views from a previous call are removed first.
		removeAllViews();
		this.model = model;
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, hight));
		setPadding(leftMargin, 0, 0, 0);
		
		// context must be set here before initData, initRight or gotoPanicBuyList use it.
		context = fragment.activity;
		
		mTypeFace = Typeface.createFromAsset(context.getAssets(), "font/number.ttf");
		
		setOrientation(HORIZONTAL);
		// A rebuild allows a new refresh request.
		requestLock=false;
		// Captured before initData so the header's elapsed-time delta starts near zero.
		timeMillis = System.currentTimeMillis();
		ArrayList mModelList = model.getData();
		
		// The second entry, if present, fills the right column; with fewer entries it stays null.
		rightElement=mModelList.size() > 1 ? (HomeFloorNewElement)mModelList.get(1) : null;
		
		// Only indices 0 and 1 are used and further elements are ignored; an empty list leaves
		// just the divider.
		for (int i = 0; i < mModelList.size(); i++) {
			if(i == 0 ) {
				JSONObjectProxy json = ((HomeFloorNewElement)mModelList.get(0)).getContent();
				
				functionId=json.optString("functionId","");
				param=json.optString("param", "");
				// rightCorner is stored before initData because initData passes it to the header.
				rightCorner = ((HomeFloorNewElement)mModelList.get(0)).getRightCorner();
				
				initData(((HomeFloorNewElement)mModelList.get(i)).getContent());	//第一列
			}
			
			if(i == 1 ){
				initRight(rightElement);			//第二列
			}
		}
		
		View divide = getHorizontalDivider(context.getResources().getColor(R.color.skuhorizontal_line));
		addView(divide);
		
	}
	
	/**
	 * Reads the left column's fields, builds the header and product item into a vertical column
	 * and adds it to this horizontal view. When called from refreshUI it is the first child, ahead
	 * of the right column. Taps go to LeftAreaClickListener.
	 */
	public void initData(final JSONObjectProxy json) {
		sourceValue = json.optString("sourceValue", "");
		timeRemain = json.optLong("endRemainTime", 0);
		showName = json.optString("showName", "白菜秒杀");	//没有title的情况
		
		LinearLayout linearLayout = new LinearLayout(context);
		// The width subtracts the view's left padding, so the padding and both columns add up to
		// the screen width.
		LayoutParams layoutParams = new LayoutParams(leftWidth - leftMargin,hight);
		
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setClickable(true);
		
		linearLayout.setLayoutParams(layoutParams);
		
		linearLayout.removeAllViews();
		View headerView = getHeaderView(timeRemain, rightCorner);
		linearLayout.addView(headerView);
		View productView = getProductItemView(json);
		LinearLayout.LayoutParams productLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.addView(productView, productLayoutParams);
		setVisibility(View.VISIBLE);
		this.addView(linearLayout);

		linearLayout.setOnClickListener(new LeftAreaClickListener(this));
	}
	
	/**
	 * Skips while a request is already out; otherwise it marks one and builds it, with
	 * RefreshListener receiving the result.
	 */
	private void refreshData() {
		if (requestLock) return;
		requestLock=true;
		new ExposureReporter().setHttpSetting(getPanicBuyingList(new RefreshListener(this)));
	}
	
	/**获取秒杀*/
	public HttpSetting getPanicBuyingList(HttpGroup.HttpTaskListener listener) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId(functionId);
		httpSetting.setJsonParams(JsonParamUtil.build(param));
		httpSetting.setEffect(0);
		CommonUtil.handleHomeConnectReadTimeByNetType(httpSetting);
		httpSetting.setNotifyUser(false);
		httpSetting.setListener(listener);
		fragment.activity.getHttpGroupaAsynPool().add(httpSetting);
		return httpSetting;
	}
	
	/**
	 * A null element adds nothing, leaving only the left column.
	 */
	public void initRight(final HomeFloorNewElement element) {
		if(element!= null){
			ImageView imageview = new ImageView(context);
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			imageview.setLayoutParams(new LayoutParams(righttWidth,hight));
			JDImageUtils.displayImage(element.getImg(), imageview);
			imageview.setClickable(true);
			setOnClickListener(imageview, element);
			this.addView(imageview);
		}
	}
	
	/**
	 * Reloads when no URL was recorded, the URL is null or differs, or the status tag equals 3;
	 * otherwise the same URL is not fetched again.
	 */
	private void setDrawable(ImageView home_advert_imageview, String imageurl) {
		if(home_advert_imageview.getTag(LAST_URL) == null || imageurl == null || !imageurl.equals(home_advert_imageview.getTag(LAST_URL))||home_advert_imageview.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
			home_advert_imageview.setTag(LAST_URL, imageurl);
			JDImageUtils.displayImage(imageurl, home_advert_imageview);
		}
	}
	
	public void onRefresh(){
		refreshData();
	}
	
	public int getStartIndex() {
		return 0;
	}
	
	/**
	 * Stops the countdown; onResume acts again only if the timer then reports itself paused.
	 */
	public void onStop() {
		if (miaoShaUtil != null) {
			miaoShaUtil.stop();
		}
	}
	
	/**
	 * Example: with timeRemain 60 s and a resume 75 s after refreshUI, 60000 - 75000 = -15000 ≤ 0,
	 * so the list is requested again. After only 40 s, the timer resumes with 20000 ms.
	 */
	public void onResume() {
		if (miaoShaUtil != null && miaoShaUtil.isPaused()) {
			long delta = System.currentTimeMillis() - timeMillis;
			long miaoShaEndLong = timeRemain * 1000 - delta;
			if (miaoShaEndLong <= 0) {
				onRefresh();
			} else {
				miaoShaUtil.resume(miaoShaEndLong);
			}
		}
	}
}
