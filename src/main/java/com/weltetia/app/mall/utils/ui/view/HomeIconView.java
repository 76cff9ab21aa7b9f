/*
 * Shows app entry icons in one row of three or in rows of four and three, optionally with an app
 * center entry as the fourth cell of the last row. init applies padding and colours, then initData
 * starts a request through HomeFloorHelper with an AppListCallback and sets requesting. reload
 * starts a new request only when requesting is false and the first 7 or 3 ids stored under
 * APPENTRYLIST differ from saveIds. refresh reuses row and cell views by position and reloads an
 * icon only when its URL changed or its load status tag equals 3.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import com.weltetia.common.utils.JDImageUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HomeFloorHelper;

import java.util.List;

/**
 * 首页应用入口图标
 */
public class HomeIconView extends LinearLayout {

	private static final String TAG = "HomeIconView";
	/**
	 * Fixed child ids; each cell searches only its own subtree with findViewById, so every cell
	 * can reuse the same two ids.
	 */
	private static int TEXT_ID = 4097;
	private static int IMAGE_ID = 4099;

	// 最外层容器padding top size 14
	private int topPadding = DPIUtil.getWidth() * 14 / 720;
	// 第一列左边距 25 右边距 25
	private int leftPadding = DPIUtil.getWidth() * 25 / 720;
	/**
	 * These sizes scale from a 720 px wide design; a 1080 px width gives 1080 * 25 / 720 = 37 px.
	 */
	private int rightPadding = DPIUtil.getWidth() * 25 / 720;
	// 第二行距离第一行
	private int rowTopPadding = DPIUtil.getWidth() * 13 / 720;
	// 每个小区域的宽度
	private int unitWidth = DPIUtil.getWidth() * 124 / 720;
	// 图标距离左边的距离
	private int unitLeftPadding = DPIUtil.getWidth() * 29 / 720;
	/**
	 * Margin between neighbouring cells, applied per cell by getUnitLayout.
	 */
	private int unitRightPadding = DPIUtil.getWidth() * 29 / 720;
	// 图标的大小
	private int imageSize = DPIUtil.getWidth() * 90 / 720;
	// 文字距离图片的距离
	private int textTopMargin = DPIUtil.getWidth() * 2 / 720 * -1;

	JDHomeFragment fragment;
	private HomeFloorModel model;
	private HttpGroup group;
	MyActivity activity;
	ExposureReporter reporter;
	private HomeFloorHelper util = new HomeFloorHelper();
	List mList;
	AppEntry appCenterEntry;

	String appCenterCode = "appcenter";

	String saveIds = "";
	/**
	 * Set when a request starts; reload does nothing while it is true.
	 */
	boolean requesting = false;
	// 图标地址的 tag key
	final int LAST_URL = 2131427353;

	public HomeIconView(Context context) {
		super(context);
	}

	public HomeIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(JDHomeFragment fragment, HomeFloorModel model,
			HttpGroup group, int type, boolean advStatus) {
		// The first init, before activity is set, hides the view; refresh makes it visible again.
		if (activity == null && getVisibility() != View.GONE) {
			setVisibility(View.GONE);
		}

		util.setEnabled(advStatus);
		this.fragment = fragment;
		this.activity = fragment.activity;
		this.model = model;
		this.group = group;
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		this.setPadding(leftPadding, topPadding, rightPadding, 0);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(getResources()
				.getColor(R.color.home_floor_bg));

		initData();
	}

	public void reload() {
		if (!requesting) {
			String sequence = CommonUtil.getJdSharedPreferences().getString(
					"APPENTRYLIST", "0");
			// The default "0" means no stored sequence, so no reload happens.
			if (!sequence.equals("0")) {
				String[] ids = sequence.split(",");
				String seqIds = "";
				int length = 0;
				// Same 7-or-3 rule as getSeqIds so both strings compare; "5,8,2,9" has 4 ids and
				// gives "5,8,2", while fewer than 3 ids leaves seqIds empty and skips the reload.
				if (ids.length >= 7) {
					length = 7;
				} else if (ids.length >= 3) {
					length = 3;
				}
				for (int i = 0; i < length; i++) {
					seqIds += ids[i] + ",";
				}
				if (!seqIds.equals("")) {
					String temp = seqIds.substring(0, seqIds.length() - 1);
					if (!saveIds.equals(temp)) {
						initData();
					}
				}
			}
		}
	}

	private void initData() {
		if (reporter == null) {
			reporter = new ExposureReporter();
		}
		AppListCallback callback = new AppListCallback(this);
		// The HTTP setting returned by the helper is kept on the reporter; each call creates a new
		// callback bound to this view.
		reporter.setHttpSetting(util.request(group, model.getFunctionId(),
				model.getParams(), callback));
		requesting = true;
	}

	/**
	 * Joins the ids of the first 7 entries, or the first 3 when there are 3 to 6, with commas; the
	 * list must hold at least 3 entries, since the trailing comma is trimmed from the built
	 * string.
	 */
	final String getSeqIds(List list) {
		int temp = 0;
		if (list.size() >= 7) {
			temp = 7;
		} else if (list.size() >= 3) {
			temp = 3;
		}
		String seqIds = "";
		for (int i = 0; i < temp; i++) {
			seqIds += ((AppEntry) list.get(i)).getId() + ",";
		}
		String ids = seqIds.substring(0, seqIds.length() - 1);
		return ids;
	}

	final synchronized void refresh() {
		if (getChildCount() == 0) {
			addView(getRowLayout(0));
		}
		// More than 6 entries fill row 0 with entries 0 to 3 and row 1 with 4 to 6; otherwise row
		// 0 shows entries 0 to 2 and any second row is removed. mList needs at least 3 entries.
		if (mList.size() > 6) {// 7个元素，各自addview
			refreshRow(mList.subList(0, 4), (LinearLayout) getChildAt(0));
			if (getChildCount() < 2) {
				addView(getRowLayout(rowTopPadding));
			}
			refreshRow(mList.subList(4, 7), (LinearLayout) getChildAt(1));
		} else {// 3个元素
			refreshRow(mList.subList(0, 3), (LinearLayout) getChildAt(0));
			if (getChildCount() > 1) {
				removeViewAt(1);
			}
		}

		// The app center cell goes at position 3 of the last row: it is added when that row holds
		// fewer than 4 cells and its existing fourth cell is reused otherwise.
		if (appCenterEntry != null) {
			LinearLayout lastChild = (LinearLayout) getChildAt(getChildCount() - 1);
			if (lastChild.getChildCount() < 4) {
				View unitLayout = getUnitLayout(3);
				initUnit(unitLayout, appCenterEntry);
				lastChild.addView(unitLayout);
			} else {
				View unitLayout = lastChild.getChildAt(3);
				initUnit(unitLayout, appCenterEntry);
			}
		}
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Cells are matched by position: an existing child at i is rebound to entry i, a missing one
	 * is built and appended.
	 */
	private void refreshRow(List list, LinearLayout row) {
		RelativeLayout orginLayout;
		for (int i = 0; i < list.size(); i++) {
			AppEntry entry = (AppEntry) list.get(i);
			orginLayout = (RelativeLayout) row.getChildAt(i);
			if (orginLayout == null) {// 新增
				View unitLayout = getUnitLayout(i);
				initUnit(unitLayout, entry);
				row.addView(unitLayout);
			} else {// 复用
				View unitLayout = orginLayout;
				initUnit(unitLayout, entry);
			}
		}
	}

	/**
	 * Weight 1 and the given top margin; the second row passes rowTopPadding to sit below the
	 * first.
	 */
	private LinearLayout getRowLayout(int topPadding) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		params.topMargin = topPadding;
		LinearLayout row = new LinearLayout(getContext());
		row.setLayoutParams(params);
		return row;
	}

	private View getUnitLayout(int i) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				unitWidth, LayoutParams.WRAP_CONTENT);
		// The first cell gets only a right margin and the fourth only a left one, so the outer
		// cells sit against the container padding.
		if (i == 0) {
			params.rightMargin = unitRightPadding;
		} else if (i == 3) {
			params.leftMargin = unitLeftPadding;
		} else {
			params.leftMargin = unitLeftPadding;
			params.rightMargin = unitRightPadding;
		}
		RelativeLayout layout = new RelativeLayout(getContext());
		layout.setLayoutParams(params);
		layout.setBackgroundResource(R.color.home_floor_bg);

		// 图片居中
		layout.setGravity(Gravity.CENTER);

		ImageView image = new ImageView(getContext());
		RelativeLayout.LayoutParams ip = new RelativeLayout.LayoutParams(
				imageSize, imageSize);
		// -1 is RelativeLayout.TRUE, centring the icon horizontally.
		ip.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		image.setLayoutParams(ip);
		image.setId(IMAGE_ID);
		layout.addView(image);

		// 名称文字
		TextView text1 = new TextView(getContext());
		RelativeLayout.LayoutParams tp1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tp1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		// The negative margin pulls the name 2/720 of the screen width up toward the icon it sits
		// below.
		tp1.topMargin = textTopMargin;
		tp1.addRule(RelativeLayout.BELOW, image.getId());
		text1.setId(TEXT_ID);
		text1.setIncludeFontPadding(false);
		text1.setLayoutParams(tp1);
		text1.setGravity(Gravity.CENTER);
		text1.setTextColor(getResources().getColor(
				R.color.common_entry_text_color));
		text1.setTextSize(12.5f);
		layout.addView(text1);

		return layout;
	}

	private void initUnit(View unitLayout, AppEntry entry) {
		TextView textView = (TextView) unitLayout.findViewById(TEXT_ID);

		if (textView != null) {
			textView.setText(entry.getName());
		}
		unitLayout.setOnClickListener(new UnitClickListener(this, entry));
		ImageView imageView = (ImageView) unitLayout.findViewById(IMAGE_ID);
		// Loads the icon when no URL has been tagged, the entry has no icon, the URL differs from
		// the tagged one or the status tag equals 3; otherwise the image already shown is kept.
		if (imageView.getTag(LAST_URL) == null
				|| entry.getIcon() == null
				|| !entry.getIcon().equals(imageView.getTag(LAST_URL))
				|| imageView.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
			// The URL is tagged before loading so the next refresh can compare against it.
			imageView.setTag(LAST_URL, entry.getIcon());
			JDImageUtils.displayImage(entry.getIcon(), (ImageView) unitLayout.findViewById(IMAGE_ID), null, new IconLoadListener(this));
		}
	}
}
