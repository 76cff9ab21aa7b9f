/*
 * Renders one home floor as a vertical LinearLayout. init clears the children and adds a top
 * divider and an optional title row. It then turns each entry of the model's "subFloors" JSON
 * array into a child view chosen by the entry's template code. Child views are cached in floorMap
 * under a key made from the template and element ids, passed through PasswordEncryptor.encrypt. A
 * later init with the same sub-floor reuses the cached view as long as its class matches the
 * template. cheakVisiblity walks that cache to trigger exposure reports for children inside a
 * vertical range, and onPause copies the cached carousel views into figure2s and figure3s.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.app.mall.plug.framework.download2.ServiceProtocol;
import com.weltetia.app.mall.top.TopActivity;
import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.JsonParamUtil;
import com.weltetia.common.utils.PasswordEncryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NewHomeFloorBigView extends LinearLayout{
	private final int LAST_URL = R.id.product_common_tag;
	protected HomeFloorNewModel model;
	protected JDHomeSHFragment fragment;
	private ArrayList elements;
	/**
	 * Thickness in pixels of every divider built by getHorizontalDivider and getVerticalDivider.
	 */
	private int dividerWh = 1;
	private ArrayList viewList = new ArrayList();
	/**
	 * Sizes are scaled from a 720-wide design. On a 1080-pixel-wide screen, 10 * 1080 / 720 gives
	 * 15 px; heights use 1280 the same way.
	 */
	protected int paddingHorizontal = DPIUtil.getWidth() * 10 / 720;
	private int paddingBottom = DPIUtil.getHeight() * 20 / 1280;
	private int topMargin = DPIUtil.getWidth() * 20 / 720;

	private int titleSize = DPIUtil.getWidth() * 32 / 720;
	private int rightSize = DPIUtil.getWidth() * 27 / 720;
	private int imageRoundPx = DPIUtil.dip2px(5.0F);

	protected int titleBotMargin = DPIUtil.getWidth() * 24 / 720;
	protected int titleTopMargin = DPIUtil.getWidth() * 30 / 720;
	protected int titleleftMargin = DPIUtil.getWidth() * 10 / 720;

	/**
	 * Maps a sub-floor key to its view. It is never cleared, so views survive removeAllViews and
	 * can be re-added by a later init.
	 */
	private HashMap floorMap = new HashMap();

	public NewHomeFloorBigView(Context context, AttributeSet set) {
		super(context, set);
	}

	public NewHomeFloorBigView(Context context) {
		super(context);
	}

	public synchronized void init(final JDHomeSHFragment fragment, final HomeFloorNewModel model) {
		this.model = model;
		this.fragment = fragment;
		// Detaches all children but keeps them in floorMap. Cached views therefore have a null
		// parent and pass the re-add check below.
		removeAllViews();
		// The title row is built only when head is "1". initUI reads fragment.activity, so
		// fragment must already be set.
		initUI(("1".equals(model.getHead())));
		elements = HomeFloorNewElements.toList(model.getContent()
				.getJSONArray("subFloors"));
		// With no sub-floors the floor is left with no children at all, not even the top divider
		// initUI added.
		if (elements == null || elements.size() == 0) {
			removeAllViews();
			return;
		}
		for (int i = 0; i < this.elements.size(); i++) {

			HomeFloorNewElements tempelements = (HomeFloorNewElements) elements.get(i);
			String key = "";
			// Sub-floors without data are skipped entirely: no view, no cache entry and no
			// divider.
			if (tempelements.getData() == null || tempelements.getData().size() == 0)
				continue;
			for (int j = 0; j < tempelements.getData().size(); j++) {
				// Ids are joined with no separator. Template "02" with ids "a" and "b" gives
				// encrypt("02ab").
				key += ((HomeFloorNewElement) tempelements.getData().get(j)).getId();
			}
			key = PasswordEncryptor.encrypt(tempelements.getTpl() + key);
			View view = (View) floorMap.get(key);

			// The template checks are independent. A cached view is kept only if it is already the
			// class that template needs; otherwise a new one is built and replaces it.
			if(tempelements.getTpl().equals("11")){
				if (view == null || !(view instanceof NewHomeFloorModeView7)) {
					view = new NewHomeFloorModeView7(this.fragment.activity);
				}
				((NewHomeFloorModeView7) view).init(this.fragment, tempelements);
			}

			if(tempelements.getTpl().equals("12")){
				if (view == null || !(view instanceof NewHomeFloorModeView5)) {
					view = new NewHomeFloorModeView5(this.fragment.activity);
				}
				((NewHomeFloorModeView5) view).init(fragment, tempelements);
			}

			if(tempelements.getTpl().equals("13")){
				if (view == null || !(view instanceof NewHomeFloorModeView6)) {
					view = new NewHomeFloorModeView6(this.fragment.activity);
				}
				((NewHomeFloorModeView6) view).init(fragment, tempelements);
			}
			// A "14" carousel needs at least three elements. With fewer, the whole floor is
			// cleared and init returns, which drops any sub-floors already added.
			if ("14".equals(tempelements.getTpl())) {
				if (tempelements.getData() == null
						|| tempelements.getData().size() < 3) {
					removeAllViews();
					return;
				}
				if (view == null
						|| !(view instanceof NewCarouselFigureView3)) {
					view = new NewCarouselFigureView3(this.fragment.activity.getBaseContext());
				}
				((NewCarouselFigureView3) view).init(this.fragment, tempelements, this);

			}

			if("01".equals(tempelements.getTpl())){
				if (view == null || !(view instanceof NewCarouselFigureView2)) {
					view = new NewCarouselFigureView2(this.fragment.activity.getBaseContext());
				}
				((NewCarouselFigureView2) view).init(this.fragment,tempelements,this, DPIUtil.getWidth() * 250 / 720,0);
			}

			if("02".equals(tempelements.getTpl())){
				if (view == null || !(view instanceof NewHomeFloorModeView2)) {
					view = new NewHomeFloorModeView2(this.fragment.activity);
				}
				((NewHomeFloorModeView2)view).init(this.fragment, tempelements);
			}

			if("03".equals(tempelements.getTpl())){
				 if(view == null || !(view instanceof NewHomeFloorModeView8)){
					 view = new NewHomeFloorModeView8(this.fragment.activity);
				 }
                 ((NewHomeFloorModeView8)view).init(this.fragment,tempelements);
			 }
			if("04".equals(tempelements.getTpl())){
				if(view == null || !(view instanceof NewHomeFloorModeView1)){
					view = new NewHomeFloorModeView1(this.fragment.activity);
				}
				((NewHomeFloorModeView1)view).init(this.fragment,tempelements);
			}

			if("05".equals(tempelements.getTpl())){
				if (view == null || !(view instanceof NewCarouselFigureView2)) {
					view = new NewCarouselFigureView2(this.fragment.activity.getBaseContext());
				}
				((NewCarouselFigureView2) view).init(this.fragment,tempelements,this, DPIUtil.getWidth() * 198 / 720,14 * DPIUtil.getWidth() / 720);
			}
			// An unrecognised template leaves view as the cached value or null. Null views are
			// skipped after being appended to viewList.
			viewList.add(view);
			if (view == null)
				continue;
			floorMap.put(key, view);
			// Only a detached view is added. A view already attached here, for example one whose
			// key repeats within subFloors, is not added twice.
			if (view.getParent() == null) {
				addView(view);
				// Adds a divider after every added view except the one at the last sub-floor
				// index.
				if (i != this.elements.size() - 1)
					addView(getHorizontalDivider(R.color.jd_home_bg));
			}
		}
		// A closing divider is added only when the model has a non-zero bottom margin.
		if (model.getBottomMargin() != 0)
			addView(getHorizontalDivider(R.color.jd_home_bg));
		// Refreshes figure2s and figure3s from the updated cache.
		onPause();
	}

	public static final String COME_FROM = "floor";
	public static final String KEY_PARAMS = "params";
	public static final String KEY_FUNCTION_ID = "functionId";

	/**
	 * Uses the plugin parameter string built from the parsed params, and falls back to the raw
	 * params string when that result is empty.
	 */
	public static String buildHttpBodyParameters(HomeFloorModel model){
			String pluginParams = ServiceProtocol.getPlugInfoForHomeFloor(JsonParamUtil.parse(model.getParams())).toString();//拼凭插件参数

			if (TextUtils.isEmpty(pluginParams)) {
				pluginParams = model.getParams();
			}
		return pluginParams;
	}

	protected void initLayoutParams() {
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Scales the model's margin from the 720 design width. A margin of 20 on a 1080-pixel-wide
		// screen gives 30 px.
		ll.bottomMargin = (DPIUtil.getWidth() * model.getBottomMargin()) / 720;
		setLayoutParams(ll);
	}

	protected synchronized void initUI(boolean hasTitle) {
		initLayoutParams();
		setOrientation(LinearLayout.VERTICAL);
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
		// The first child is always this divider, added before the optional title row.
		addView(getHorizontalDivider(R.color.jd_home_bg));
		if (hasTitle) {
			RelativeLayout rl = new RelativeLayout(fragment.activity);
			LinearLayout.LayoutParams rlparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			rlparams.bottomMargin = titleBotMargin;
			rlparams.leftMargin = titleleftMargin;
			rlparams.topMargin = titleTopMargin;
			rl.setLayoutParams(rlparams);

			TextView title = new TextView(getContext());
			RelativeLayout.LayoutParams titllparams = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			title.setLayoutParams(titllparams);
			title.setIncludeFontPadding(false);
			title.setText(model.getShowName());
			title.setTextColor(getResources().getColor(R.color.jd_home_title_text_color));
			// setTextSize takes scaled units, so the pixel sizes are converted with px2dip first.
			title.setTextSize(DPIUtil.px2dip(fragment.activity, titleSize));
			rl.addView(title);

			// The right-corner label is shown and made clickable only when the model supplies
			// right-corner text.
			if (!TextUtils.isEmpty(model.getRightCorner())) {
				TextView right = (TextView) LayoutInflater.from(this.fragment.activity).inflate(
						R.layout.jd_home_floor_right_view, null);
				RelativeLayout.LayoutParams rightparams = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT
				);
				rightparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rightparams.rightMargin = topMargin;
				right.setLayoutParams(rightparams);
				right.setText(model.getRightCorner());
				right.setTextColor(getResources().getColor(R.color.jd_home_right_block_color));
				right.setTextSize(DPIUtil.px2dip(fragment.activity, rightSize));
				setOnclickListener(right, model);
				rl.addView(right);
			}
			addView(rl);
		}

		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
	}

	public void setOnclickListener(View target,final HomeFloorNewModel floor) {
		target.setOnClickListener(new FloorClickListener(this, floor));
	}

	/**
	 * Opens TopActivity inside the frame with comeFrom "floor" and navigationDisplayFlag -1, and
	 * carries no element data.
	 */
	private void goToTopWares(final HomeFloorNewModel floor) {
		Intent intent;
		intent = new Intent(fragment.activity, TopActivity.class);
		Bundle b = new Bundle();
		b.putString("comeFrom", "floor");
		intent.putExtras(b);
		intent.putExtra("com.360buy:navigationDisplayFlag", -1);
		fragment.activity.startActivityInFrame(intent);
	}

	/**
	 * Also passes the element's function id, title and log id. The click statistics are sent after
	 * the activity starts, and a failure there is only printed.
	 */
	private void goToTopWares(final HomeFloorElement element) {
		Intent intent;
		intent = new Intent(fragment.activity, TopActivity.class);
		Bundle b = new Bundle();
		b.putString(KEY_FUNCTION_ID, element.getFunctionId());
		b.putString("title", element.getTitle());
		b.putString("logId", element.getLogId());
		b.putString("comeFrom", "floor");
		intent.putExtras(b);
		intent.putExtra("com.360buy:navigationDisplayFlag", -1);
		fragment.activity.startActivityInFrame(intent);
		try {
			ClickStatistics.sendClickData(this.fragment.activity,
					"Home_Floor", element.getSourceValue(), "",
					fragment, "", TopActivity.class, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "&client=android&d_brand=<brand>&d_model=<model>". It starts with '&' so it can
	 * follow an existing query string.
	 */
	final String getParamStrWithDeviceInfo() {
		StringBuffer stringBuffer = new StringBuffer();

		stringBuffer.append("&client=android");

		stringBuffer.append("&d_brand=")
				.append(StatisticsReportUtil.getBrand());

		stringBuffer.append("&d_model=")
				.append(StatisticsReportUtil.getModel());

		return stringBuffer.toString();
	}

	/**
	 * Defaults to 0; subclasses may override it.
	 */
	protected int getPriority() {

		return 0;
	}

	protected int getImageRoundPx() {
		return imageRoundPx;
	}

	/**
	 * Builds a full-width line dividerWh pixels tall, with the color resolved from the resource
	 * id.
	 */
	protected View getHorizontalDivider(int rid) {
		View divider = new View(fragment.activity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dividerWh);
		divider.setLayoutParams(lp);
		divider.setBackgroundColor(getResources().getColor(rid));
		return divider;
	}

	/**
	 * Unlike getHorizontalDivider, rid is used directly as a color value and is not resolved
	 * through getResources.
	 */
	protected View getVerticalDivider(int rid) {
		View divider = new View(fragment.activity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dividerWh,
				LinearLayout.LayoutParams.MATCH_PARENT);
		divider.setLayoutParams(lp);
		divider.setBackgroundColor(rid);
		return divider;
	}

	/**
	 * Only cached views whose parent is this layout are checked. A view counts when its top or its
	 * bottom edge lies within [top, bottom]. With a range of 0 to 800, a view with top 700 and
	 * height 300 counts because its top is inside. The type checks run in order, so a view that
	 * matches more than one branch takes the first.
	 */
	public void cheakVisiblity(int top, int bottom) {
		for (Iterator iterator = floorMap.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			View view = (View) entry.getValue();
			if (view.getParent() != this)
				continue;
			if ((view.getTop() >= top && view.getTop() <= bottom)
					|| ((view.getTop() + view.getHeight()) >= top && (view.getTop() + view.getHeight()) <= bottom)) {
				if (view instanceof NewHomeFloorModeView7) {
					((NewHomeFloorModeView7) view).sendCommend();
				} else if (view instanceof NewCarouselFigureView2) {
					((NewCarouselFigureView2) view).getViewPager().reportCurrentExposure();
				} else if (view instanceof NewCarouselFigureView3) {
					((NewCarouselFigureView3) view).getViewPager().reportCurrentExposure();
				} else if (view instanceof NewHomeFloorModeBaseView) {
					((NewHomeFloorModeBaseView) view).cheakVisiblity();
				}
			}
		}
	}

	/**
	 * Filled by onPause with the cached NewCarouselFigureView2 and NewCarouselFigureView3
	 * instances, which are public for callers to iterate.
	 */
	public ArrayList figure2s = new ArrayList();
	public ArrayList figure3s = new ArrayList();

	/**
	 * Clears figure2s and figure3s on every call, then refills them with the cached carousel
	 * views.
	 */
	public void onPause() {
		figure2s.clear();
		figure3s.clear();
		if (floorMap != null) {
			Iterator it = floorMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, View> entry = (Map.Entry) it.next();
					View _vie = entry.getValue();
					// Only carousel views are collected; other floor views in the cache are
					// ignored.
					if(_vie instanceof NewCarouselFigureView2){
						figure2s.add((NewCarouselFigureView2)_vie);
					}else if(_vie instanceof NewCarouselFigureView3){
						figure3s.add((NewCarouselFigureView3)_vie);
					}
			}
		}
	}
}
