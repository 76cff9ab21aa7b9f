/*
 * Base layout for home page floors that show rows of images. init hides the view until a fragment
 * is stored, then initUI sets full-width, wrap-height parameters and vertical orientation, calls
 * the subclass's refreshUI to build children, and shows the view. Subclasses fill viewList with
 * ImageViews and urlList with each image's URL at the same index. cheakVisiblity walks both lists
 * to load the images, then reports exposure for each element. init must run before the divider and
 * visibility helpers, because they read fragment and elements.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import com.weltetia.common.utils.JDImageUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.app.mall.plug.framework.download2.ServiceProtocol;
import com.weltetia.app.mall.top.TopActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.JsonParamUtil;
import com.weltetia.common.utils.HomeFloorHelper;
import com.weltetia.common.utils.StatisticsReportUtil;

import java.util.ArrayList;

public abstract class NewHomeFloorModeBaseView extends LinearLayout {
	private final String TAG = "HomeFloorModeBaseView";
	/**
	 * Shared with subclasses: viewList holds only ImageViews, because cheakVisiblity casts every
	 * entry, and urlList holds the URL for the view at the same index and is refilled by each
	 * refreshUI.
	 */
	protected ArrayList viewList = new ArrayList();
	protected ArrayList urlList = new ArrayList();
	private TextView header;
	private int dividerWh = 1;
	// 首页楼层高度适配
	private int height = DPIUtil.getHeight() * 390 / 1280;
	/**
	 * Both constructors set this to 13/1280 of the screen height, so a 1920-pixel-high screen
	 * gives 19 pixels after integer division.
	 */
	protected int titleBotMargin;
	protected JDHomeSHFragment fragment;

	private ExposureReporter mReporter;
	private String sourceValue;
	private HomeFloorNewElements elements;
	private HomeFloorHelper mUtil;

	/**
	 * Scaled from a 720-pixel design width; on a 1080-pixel-wide screen this is 1080 * 10 / 720 =
	 * 15.
	 */
	protected int paddingHorizontal = DPIUtil.getWidth() * 10 / 720;
	private int paddingBottom = DPIUtil.getHeight() * 20 / 1280;
	private int topMargin = DPIUtil.getHeight() * 40 / 1280;
	/**
	 * Corner radius in pixels returned by getImageRoundPx; subclasses may override that method
	 * rather than use this value.
	 */
	private int imageRoundPx = DPIUtil.dip2px(5);

	private boolean isFirst = true;
	protected HttpGroup group;
	protected HomeFloorModel model;
	// 图片控件上保存已加载地址的 tag key
	private final int LAST_URL = 2131427353;

	public String getSourceValue() {
		return sourceValue;
	}

	public NewHomeFloorModeBaseView(Context context) {
		super(context);
		titleBotMargin = DPIUtil.getHeight() * 13 / 1280;
	}

	public NewHomeFloorModeBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleBotMargin = DPIUtil.getHeight() * 13 / 1280;
	}

	public synchronized void init(JDHomeSHFragment fragment, HomeFloorNewElements elements) {
		// A view that has never had a fragment starts hidden, so a first call with null elements
		// leaves it hidden; initUI makes it visible again once content is built.
		if (this.fragment == null) {
			if (getVisibility() != GONE) {
				setVisibility(GONE);
			}
		}
		// With null elements, the stored fragment and elements keep their earlier values.
		if (elements == null) {
			return;
		}
		this.elements = elements;
		this.fragment = fragment;
		initUI(elements);
	}

	public static final String KEY_PARAMS = "params";
	public static final String COME_FROM = "floor";
	public static final String KEY_FUNCTION_ID = "functionId";
	/**
	 * Converts the model's params string to JSON and adds plug-in info through ServiceProtocol;
	 * when that result is empty, the raw params string is returned instead.
	 */
	public static String buildHttpBodyParameters(HomeFloorModel model) {
		String params = ServiceProtocol.getPlugInfoForHomeFloor(JsonParamUtil.toJsonObject(model.getParams())).toString();
		if (TextUtils.isEmpty(params)) {
			params = model.getParams();
		}
		return params;
	}

	protected void initLayoutParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
	}

	protected synchronized void initUI(HomeFloorNewElements elements) {
		// Layout params are set before refreshUI, so a subclass can replace them while building;
		// visibility is switched on only after the children exist.
		initLayoutParams();
		setOrientation(LinearLayout.VERTICAL);
		refreshUI(elements);
		if (getVisibility() != VISIBLE) {
			setVisibility(VISIBLE);
		}
	}

	abstract protected void refreshUI(HomeFloorNewElements elements);

	protected void initImageView(MyActivity mContext, ImageView view, String imgUrl, boolean isDowm) {
		// Reloads only when no URL was stored yet, the URL is null, it differs from the stored
		// one, or the status tag equals 3. For example, a second call with the same URL and any
		// other status does nothing.
		if (view.getTag(LAST_URL) == null || imgUrl == null || !imgUrl.equals(view.getTag(LAST_URL))
				|| view.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
			// The URL is stored before display starts, so later calls with the same URL skip the
			// request.
			view.setTag(LAST_URL, imgUrl);
			JDImageUtils.displayImage(imgUrl, view, null, isDowm);
		}
	}

	public void setOnClickListener(View view, final HomeFloorNewElement mData) {
		// Each call replaces the view's listener with one bound to this floor and the given
		// element, so reused views follow the latest data.
		view.setOnClickListener(new FloorClickListener(this, mData));
	}

	/**
	 * 跳转至 TopActivity
	 */
	final void goToTopWares(HomeFloorNewElement mData) {
		Intent intent = new Intent(fragment.activity, TopActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("comeFrom", "floor");
		intent.putExtras(bundle);
		intent.putExtra("com.360buy:navigationDisplayFlag", -1);
		// Navigation starts before statistics are sent, and any exception from sending is caught
		// and printed, so it cannot undo the navigation.
		fragment.activity.startActivityInFrame(intent);
		try {
			ClickStatistics.sendClickData(fragment.activity,
					"Home_Floor",
					mData.getSourceValue(), "", fragment, "",
					TopActivity.class, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 产生需要上报的设备信息
	 */
	final String getParamStrWithDeviceInfo() {
		// Each part starts with '&', so the result, such as
		// "&client=android&d_brand=<brand>&d_model=<model>", is meant to be appended to an
		// existing query string.
		StringBuffer buffer = new StringBuffer();
		buffer.append("&client=android");
		buffer.append("&d_brand=").append(StatisticsReportUtil.getBrand());
		buffer.append("&d_model=").append(StatisticsReportUtil.getModel());
		return buffer.toString();
	}

	protected int getPriority() {
		// Every subclass in this package returns 101 instead.
		return 0;
	}

	protected int getImageRoundPx() {
		return imageRoundPx;
	}

	protected View getHorizontalDivider(int divierColor) {
		// Uses fragment.activity as the context, so init must have stored a fragment first; the
		// divider is full width and dividerWh (1) pixel tall.
		View view = new View(fragment.activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dividerWh);
		view.setLayoutParams(params);
		view.setBackgroundColor(divierColor);
		return view;
	}

	protected View getVerticalDivider(int divierColor) {
		View view = new View(fragment.activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dividerWh,
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		view.setBackgroundColor(divierColor);
		return view;
	}

	protected TextView getHeader() {
		return header;
	}

	public void setHeader(TextView header) {
		this.header = header;
	}

	public void clean() {
		// Resets the floor to an empty, unpadded, wrap-height block; urlList is left as is, and
		// the subclasses clear it before refilling.
		this.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.topMargin = 0;
		this.setLayoutParams(params);
		this.setPadding(0, 0, 0, 0);
		viewList.clear();
		header = null;
	}

	/**
	 * 楼层曝光上报
	 */
	public void cheakVisiblity() {
		for (int i = 0; i < viewList.size(); i++) {
			// Views without a URL at the same index are skipped; images load with isDowm set to
			// true.
			ImageView view = (ImageView) viewList.get(i);
			if (urlList.size() > i) {
				initImageView(fragment.activity, view, (String) urlList.get(i), true);
			}
		}
		// Exposure is reported for every element, not only those with views, and only once at
		// least one view exists; viewList is filled only during refreshUI, after elements is set.
		if (viewList.size() > 0) {
			for (int j = 0; j < elements.getData().size(); j++) {
				fragment.reportExposure(((HomeFloorNewElement) elements.getData().get(j)).getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
			}
		}
	}

}
