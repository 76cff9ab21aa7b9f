/*
 * Displays one combine-order page inside CombineOrderActivity: a vertical list of recommended
 * items with a guide-image header, a horizontal strip of price tags that slides away and back, a
 * bottom price bar, and network and no-data tip panels. A CombineOrderPresenter is created through
 * the base fragment and given the constructor data in bindCombineData. It then drives the page by
 * calling the CartView methods here; several of these do something other than their names suggest,
 * and some only forward to the activity's order presenter. showCouponInfo and showSubmitInfo write
 * the guide url, link and sourceType that handleGuideClick later reports, and showSearchSpace and
 * hideSearchSpace cancel each other's animation.
 */
package com.weltetia.app.mall.shopping.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.adapter.CombineOrderAdapter;
import com.weltetia.app.mall.shopping.adapter.PriceTagAdapter;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.engine.entity.FreshTag;
import com.weltetia.app.mall.shopping.engine.entity.PriceTag;
import com.weltetia.app.mall.shopping.navigator.CartNavigator;
import com.weltetia.app.mall.shopping.presenter.CombineOrderPresenter;
import com.weltetia.app.mall.shopping.pricing.CartExtParamFormatter;
import com.weltetia.app.mall.shopping.view.CartView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCombineOderExtParam;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartShopFareInfo;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The lint check is silenced because the second constructor takes data as parameters instead of
 * through setArguments; an instance the framework recreates goes through the no-arg constructor,
 * so combineIndex, orderJson, fareInfo and extParam keep their defaults there.
 */
@SuppressLint("ValidFragment")
public class CombineOrderFragement extends MvpBaseFragment implements CartView {

	/**
	 * Inflated once per instance and reused if onCreateView runs again, so initView then looks up
	 * the same views.
	 */
	View rootView;

	/**
	 * Vertical recommend list; it receives its layout manager, adapter and header in
	 * showRecommend.
	 */
	RecyclerView combineOrderList;
	/**
	 * Strip above the list that the slide methods move by translationY on API 11 and above, and
	 * hide or show by visibility below that.
	 */
	RelativeLayout searchSpaceLayout;
	HorizontalListView searchSpaceContainer;

	/** 异常内容 */
	LinearLayout networkTipContent;
	/** 网络异常 */
	LinearLayout networkTip;
	/** 无数据异常 */
	LinearLayout nodataTipContent;
	/**
	 * No-data guide image filled by showCouponInfo; a click goes to the reload listener.
	 */
	SimpleDraweeView nodataGuideImage;
	LinearLayout nodataTip;
	/**
	 * Null until showRecommend runs initHeaderView, and hidden until hideLoading.
	 */
	View plusGuideHeader;
	SimpleDraweeView plusGuideImage;
	/**
	 * Bottom bar whose two texts come from showTotalPrice and whose visibility comes from
	 * setFooterVisibility or showCountInfo.
	 */
	RelativeLayout floorLayout;
	TextView floorText1;
	TextView floorText2;
	RelativeLayout rebackLayout;
	TextView rebackButton;

	/**
	 * Written only by a VISIBLE call to showCouponInfo or showSubmitInfo, and used as the prefix
	 * of the click event param in handleGuideClick.
	 */
	private int sourceType;

	private ImageView networkTipImage;
	private TextView networkTipText1;
	private TextView networkTipText2;
	private TextView networkTipText3;
	private ImageView nodataTipImage;
	private TextView nodataTipText1;
	private TextView nodataTipText2;
	private TextView nodataTipText3;
	private Button nodataTipButton;

	/**
	 * Kept in fields so each slide direction can cancel the other while it runs; a new set is
	 * built for each slide that starts.
	 */
	private AnimatorSet showAnimator;
	private AnimatorSet hideAnimator;

	/**
	 * Last url passed with a VISIBLE guide request; an empty value is stored too and then hides
	 * that image.
	 */
	private String imageUrl;

	String imageLink;

	/**
	 * Parent for the progress bar in setSubmitEnabled, and passed to loadRecommend after an
	 * activity result.
	 */
	RelativeLayout content;

	private JDProgressBar progressBar;

	/**
	 * Shared by both guide images; the displayer radius is converted from 0 dp.
	 */
	private JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(
			DPIUtil.dip2px(0)));

	/**
	 * Starting value only; initView replaces it with half the system scaled touch slop.
	 */
	int touchSlop = 10;

	private CombineOrderAdapter combineOrderAdapter = null;

	private PriceTagAdapter priceTagAdapter = null;
	// 隐藏搜索空间的时候使用
	private int searchSpaceOffset = DPIUtil.dip2px(49);

	/**
	 * Built in the no-arg constructor with this fragment and attached to the list in
	 * bindListeners.
	 */
	View.OnTouchListener itemTouchListener;

	RecyclerView.OnScrollListener onScrollListener;

	/**
	 * These five fields come from the data constructor; all but extParam go to bindCombineData,
	 * and extParam is only formatted into the click event in handleGuideClick.
	 */
	private int combineIndex;
	private JSONArray orderJson;
	private boolean isFromCart;
	private CartShopFareInfo fareInfo;
	private CartCombineOderExtParam extParam;

	@Override
	protected BaseNavigator createNavigator() {
		return newNavigator();
	}

	@Override
	@Nullable
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * The data constructor calls this first, so both paths build the touch and scroll listeners.
	 */
	public CombineOrderFragement() {
		itemTouchListener = new CombineOrderTouchListener(this);
		onScrollListener = new CombineOrderScrollListener(this);
	}

	public CombineOrderFragement(int combineIndex, boolean isFromCart, JSONArray orderJson, CartShopFareInfo fareInfo, CartCombineOderExtParam extParam) {
		this();
		this.combineIndex = combineIndex;
		this.orderJson = orderJson;
		this.isFromCart = isFromCart;
		this.fareInfo = fareInfo;
		this.extParam = extParam;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsUseBasePV(false);
	}

	/**
	 * The cast holds as long as newPresenter returns a CombineOrderPresenter.
	 */
	public CombineOrderPresenter getCombineOrderPresenter() {
		return (CombineOrderPresenter) getPresenter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When restored from saved state no view is built, the presenter is not attached and
		// bindCombineData() never runs for this instance.
		if (savedInstanceState != null) {
			return null;
		} else {
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.shoopping_cart_combine_order_fragment,
						container, false);
			}

			// bindListeners() dereferences plusGuideImage, which only initHeaderView() creates,
			// and that runs from showRecommend(). So bindCombineData() must already have shown the
			// recommend list before bindListeners() runs. bindCombineData() also calls back into views
			// found by initView(), so this order must hold: attach, initView, bindCombineData,
			// bindListeners.
			getCombineOrderPresenter().attachUI(this);

			initView();

			getCombineOrderPresenter().bindCombineData(combineIndex, isFromCart, orderJson, fareInfo);

			bindListeners();

			return rootView;
		}
	}

	/**
	 * Finds the page views, then sets fixed tip content: the network tip gets a failure image and
	 * two texts, the no-data tip an empty image and one text, and their remaining texts are
	 * hidden.
	 */
	private void initView() {

		if (rootView != null) {
			combineOrderList = (RecyclerView) rootView.findViewById(R.id.combine_order_list_view);
			searchSpaceLayout = (RelativeLayout) rootView.findViewById(R.id.search_space_layout);
			content = (RelativeLayout) rootView.findViewById(R.id.content);
			searchSpaceContainer = (HorizontalListView) rootView
					.findViewById(R.id.combine_order_search_space_container);
			networkTipContent = (LinearLayout) rootView.findViewById(R.id.network_tip_content);
			networkTip = (LinearLayout) rootView.findViewById(R.id.network_tip);
			nodataTipContent = (LinearLayout) rootView.findViewById(R.id.nodata_tip_content);
			nodataGuideImage = (SimpleDraweeView) rootView.findViewById(R.id.combine_order_nodata_plus_guide_image);
			nodataTip = (LinearLayout) rootView.findViewById(R.id.nodata_tip);
			floorLayout = (RelativeLayout) rootView.findViewById(R.id.combine_order_floor);
			floorText1 = (TextView) rootView.findViewById(R.id.combine_order_floor_text1);
			floorText2 = (TextView) rootView.findViewById(R.id.combine_order_floor_text2);
			rebackLayout = (RelativeLayout) rootView.findViewById(R.id.shopping_cart_reback);
			rebackButton = (TextView) rootView.findViewById(R.id.shopping_cart_reback_button);
		}

		// Looked up under each tip parent rather than rootView, since both tips use the same child
		// ids.
		networkTipImage = (ImageView) networkTip.findViewById(R.id.jd_tip_image);
		networkTipText1 = (TextView) networkTip.findViewById(R.id.jd_tip_tv1);
		networkTipText2 = (TextView) networkTip.findViewById(R.id.jd_tip_tv2);
		networkTipText3 = (TextView) networkTip.findViewById(R.id.jd_tip_tv3);
		nodataTipImage = (ImageView) nodataTip.findViewById(R.id.jd_tip_image);
		nodataTipText1 = (TextView) nodataTip.findViewById(R.id.jd_tip_tv1);
		nodataTipText2 = (TextView) nodataTip.findViewById(R.id.jd_tip_tv2);
		nodataTipText3 = (TextView) nodataTip.findViewById(R.id.jd_tip_tv3);
		nodataTipButton = (Button) nodataTip.findViewById(R.id.jd_tip_button);

		networkTipImage
				.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.y_03));
		networkTipText1.setText(getActivity().getString(R.string.cart_error_fail));
		networkTipText2.setText(getActivity().getString(R.string.cart_error_fail_check));
		networkTipText3.setVisibility(View.GONE);

		nodataTipImage.setImageDrawable(getActivity().getResources().getDrawable(
				R.drawable.cart_yb_empty));
		nodataTipText1.setText(getActivity().getString(R.string.cart_combine_no_result));
		nodataTipText2.setVisibility(View.GONE);
		nodataTipText3.setVisibility(View.GONE);

		// The 0.5 factor halves the platform's scaled slop and the int cast truncates, e.g. 15 px
		// gives 7.
		touchSlop = (int) (ViewConfiguration.get(getActivity()).getScaledTouchSlop() * 0.5);

		// Created but not attached; setSubmitEnabled adds it to content when asked.
		progressBar = new JDProgressBar(getActivity());

	}

	/**
	 * Each call inflates a new header and replaces plusGuideHeader and plusGuideImage, so anything
	 * set on an earlier image stays with the old view.
	 */
	private void initHeaderView() {
		LayoutInflater li = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is passed only for layout params; the header is not attached here and stays
		// hidden until hideLoading().
		plusGuideHeader = li.inflate(R.layout.combine_order_item_header, combineOrderList, false);
		plusGuideImage = (SimpleDraweeView) plusGuideHeader
				.findViewById(R.id.combine_order_plus_guide_image);
		plusGuideHeader.setVisibility(View.GONE);
	}

	/**
	 * Each listener here is its own class constructed with this fragment.
	 */
	private void bindListeners() {
		nodataTipButton.setOnClickListener(new CombineOrderCloseListener(this));
		combineOrderList.setOnTouchListener(itemTouchListener);
		combineOrderList.setOnScrollListener(onScrollListener);
		searchSpaceContainer.setOnItemClickListener(new CombineOrderItemClickListener(this));
		plusGuideImage.setOnClickListener(new CombineOrderRetryListener(this));
		nodataGuideImage.setOnClickListener(new CombineOrderReloadListener(this));
		rebackLayout.setOnClickListener(new CombineOrderFinishListener(this));
	}

	/**
	 * Position of the first row on screen (the list has a LinearLayoutManager once showRecommend ran).
	 */
	final int getFirstVisiblePosition() {
		return ((LinearLayoutManager) combineOrderList.getLayoutManager()).findFirstVisibleItemPosition();
	}

	/**
	 * plus 引导图点击：上报点击事件，jumpUrl 不为空时跳转
	 * 
	 * @param jumpUrl
	 */
	final void handleGuideClick(String jumpUrl) {
		// The event param joins sourceType and the formatted extParam with an underscore, e.g.
		// sourceType 3 gives "3_" followed by the formatter's text; the event is sent even when
		// jumpUrl is null or empty, and then no page opens.
		CartHelper.sendClickEvent(getActivity(),
				"Shopcart_OrderFree_Plus",
				sourceType
						+ "_"
						+ CartExtParamFormatter.format(extParam),
				getActivity(),
				"",
				"ShopcartOrderFree_ZY");

		if (!TextUtils.isEmpty(jumpUrl)) {
			CartHelper.openUrl((CombineOrderActivity) getActivity(), jumpUrl);
		}
	}

	/**
	 * On API 11 and above a running hide is cancelled and a 300 ms slide to translationY 0 starts
	 * from the current offset, so a strip caught halfway moves back from there; a show already
	 * running is left alone rather than restarted.
	 */
	final void showSearchSpace() {
		if (Build.VERSION.SDK_INT >= 11) {
			if (hideAnimator != null && hideAnimator.isRunning()) {
				hideAnimator.cancel();
			}

			if (showAnimator == null || !showAnimator.isRunning()) {
				showAnimator = new AnimatorSet();
				ObjectAnimator showAnimation = ObjectAnimator.ofFloat(searchSpaceLayout,
						"translationY",
						new float[] { searchSpaceLayout.getTranslationY(), 0f });
				ArrayList<Animator> list = new ArrayList<Animator>();
				list.add(showAnimation);
				showAnimator.setDuration(300);
				showAnimator.playTogether(list);
				showAnimator.start();
			}
		} else {
			// Below API 11 there is no translation animation, so visibility alone shows the strip.
			searchSpaceLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mirrors showSearchSpace with a 200 ms upward slide; on API 11 and above the strip stays
	 * VISIBLE and is only moved out of view.
	 */
	final void hideSearchSpace() {
		if (Build.VERSION.SDK_INT >= 11) {

			if (showAnimator != null && showAnimator.isRunning()) {
				showAnimator.cancel();
			}

			if (hideAnimator == null || !hideAnimator.isRunning()) {
				hideAnimator = new AnimatorSet();
				// The target is the strip height plus searchSpaceOffset above zero, e.g. height
				// 150 px and offset 147 px (49 dp at density 3) give translationY -297.
				ObjectAnimator hideAnimation = ObjectAnimator.ofFloat(searchSpaceLayout,
						"translationY",
						new float[] {
								searchSpaceLayout.getTranslationY(),
								-(searchSpaceLayout.getHeight() + searchSpaceOffset) });

				ArrayList<Animator> list = new ArrayList<Animator>();
				list.add(hideAnimation);
				hideAnimator.setDuration(200);
				hideAnimator.playTogether(list);
				hideAnimator.start();
			}
		} else {
			searchSpaceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Overridable factories; createNavigator and createPresenter only delegate to them.
	 */
	protected CartNavigator newNavigator() {
		return new CartNavigator();
	}

	@Nullable
	protected CombineOrderPresenter newPresenter() {
		return new CombineOrderPresenter((BaseActivity) getActivity());
	}

	/**
	 * Despite the parameter name, this adds or removes the progress bar in content; the parent
	 * checks keep a second add from failing on a child that already has a parent and skip removal
	 * when it is not attached.
	 */
	@Override
	public void setSubmitEnabled(boolean visible) {
		if (visible && progressBar.getParent() == null) {
			content.addView(progressBar);
		}

		if (!visible && progressBar.getParent() != null) {
			content.removeView(progressBar);
		}
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	/**
	 * Returning false leaves every key event unconsumed by this fragment.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Despite its name, this only moves the network tip below the view with the given id, reusing
	 * the tip's existing RelativeLayout params.
	 */
	@Override
	public void setTotalVisibility(int ruleId) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) networkTipContent
				.getLayoutParams();
		params.addRule(RelativeLayout.BELOW, ruleId);
		networkTipContent.setLayoutParams(params);
	}

	@Override
	public void showCouponInfo(int anchor, int imageVisibility, String url, String link, int sourceType) {

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nodataTipContent
				.getLayoutParams();
		params.addRule(RelativeLayout.BELOW, anchor);
		nodataTipContent.setLayoutParams(params);

		// Applied first, so a GONE or INVISIBLE request hides the image at once while the stored
		// url, link and sourceType remain.
		nodataGuideImage.setVisibility(imageVisibility);

		// url, link and sourceType are stored only when the image is requested visible, otherwise
		// earlier values stay. showSubmitInfo() writes the same fields, so the last visible call
		// decides what handleGuideClick() reports. An empty url hides the image even when VISIBLE
		// was asked for.
		if (imageVisibility == View.VISIBLE) {

			imageUrl = url;

			imageLink = link;

			this.sourceType = sourceType;

			if (!TextUtils.isEmpty(imageUrl)) {
				nodataGuideImage.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(imageUrl, nodataGuideImage,
						mDisplayImageOptions, false);
			} else {
				nodataGuideImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same steps as showCouponInfo, for the list header's guide image and without the layout
	 * change.
	 */
	@Override
	public void showSubmitInfo(int guideVisibility, String url, String link, int sourceType) {

		// This shares imageUrl, imageLink and sourceType with showCouponInfo(), and an empty url
		// hides the guide despite a VISIBLE request.
		plusGuideImage.setVisibility(guideVisibility);

		if (guideVisibility == View.VISIBLE) {

			imageUrl = url;

			imageLink = link;

			this.sourceType = sourceType;

			if (!TextUtils.isEmpty(imageUrl)) {
				plusGuideImage.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(imageUrl, plusGuideImage,
						mDisplayImageOptions, false);
			} else {
				plusGuideImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Forwards the tags and welcome text to the hosting activity's order presenter.
	 */
	@Override
	public void showFreshTags(ArrayList<FreshTag> freshTags, String welcomeText) {
		((CombineOrderActivity) getActivity()).getOrderPresenter().initTabAndUrl(freshTags, welcomeText);
	}

	public void scrollSearchSpace(int x) {
		searchSpaceContainer.scrollTo(x);
	}

	/**
	 * The presenter calls this once a recommendation reply is shown: the plus guide header of the
	 * list becomes visible (its image follows showSubmitInfo).
	 */
	@Override
	public void hideLoading() {
		if (plusGuideHeader != null) {
			plusGuideHeader.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each call builds a new layout manager, adapter and header; combineIndex goes to both the
	 * adapter constructor and setFrom.
	 */
	@Override
	public void showRecommend(ArrayList<CartRecommend> mDataList, int combineIndex) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		combineOrderList.setLayoutManager(layoutManager);

		combineOrderAdapter = new CombineOrderAdapter(
				(CombineOrderActivity) getActivity(),
				mDataList, combineIndex);
		combineOrderAdapter.setFrom(combineIndex);
		combineOrderList.setAdapter(combineOrderAdapter);
		// The header is inflated only after the list has its adapter, then handed to that adapter.
		initHeaderView();
		combineOrderAdapter.setHeaderView(plusGuideHeader);
	}

	/**
	 * Each call replaces the strip's adapter, built with empty from and to arrays.
	 */
	@Override
	public void showPriceTags(ArrayList<PriceTag> priceTags) {
		priceTagAdapter = new PriceTagAdapter(
				(CombineOrderActivity) getActivity(),
				getCombineOrderPresenter(),
				priceTags, R.layout.price_tag_item, new String[] {}, new int[] {});
		searchSpaceContainer.setAdapter(priceTagAdapter);
	}

	/**
	 * Despite its name, this only redraws the recommend list from its adapter's current data.
	 */
	@Override
	public void showLoading() {
		// This needs showRecommend() to have run first, since combineOrderAdapter starts as
		// null.
		combineOrderAdapter.notifyDataSetChanged();
	}

	/**
	 * Redraws the price tag strip; it needs showPriceTags to have run, since priceTagAdapter
	 * starts null.
	 */
	@Override
	public void showEmpty() {
		priceTagAdapter.notifyDataSetChanged();
	}

	/**
	 * Sets the four page areas in one call, the bottom bar through setFooterVisibility.
	 */
	@Override
	public void showCountInfo(int floorVisibility, int listVisibility, int nodataVisibility,
			int networkVisibility) {
		setFooterVisibility(floorVisibility);
		combineOrderList.setVisibility(listVisibility);
		nodataTipContent.setVisibility(nodataVisibility);
		networkTipContent.setVisibility(networkVisibility);
	}

	/**
	 * A null or empty text keeps the button's current text.
	 */
	public void setButtonTexts(String rebackText, String nodataText) {

		if (!TextUtils.isEmpty(rebackText)) {
			rebackButton.setText(rebackText);
		}

		if (!TextUtils.isEmpty(nodataText)) {
			nodataTipButton.setText(nodataText);
		}
	}

	/**
	 * The back-to-cart bar at the bottom.
	 */
	@Override
	public void setBottomVisibility(int visibility) {
		rebackLayout.setVisibility(visibility);
	}

	/**
	 * Sets visibility only; on API 11 and above the slide methods move the strip by translationY
	 * and leave its visibility as it is.
	 */
	@Override
	public void setHeaderVisibility(int visibility) {
		searchSpaceLayout.setVisibility(visibility);
	}

	@Override
	public void showToastY(String msg) {
		ToastUtils.showToastY(msg);
	}

	@Override
	public void showMessage(byte color, String msg, int duration) {
		ToastUtils.showToastInCenter(getActivity(), color, msg, duration);
	}

	@Override
	public void setFooterVisibility(int visibility) {
		floorLayout.setVisibility(visibility);
	}

	@Override
	public void showFareInfo(int combineIndex, CartShopFareInfo fareInfo, JSONArray dataJson) {
		((CombineOrderActivity) getActivity()).getOrderPresenter().setFareInfo(
				combineIndex,
				fareInfo,
				dataJson);
	}

	public void forwardCartResponse(CartResponseInfo cartResponse) {
		((CombineOrderActivity) getActivity()).getOrderPresenter().updateCartResponse(cartResponse);
	}

	/**
	 * Despite its name, this passes the value to reportPlusExposure on the activity's order
	 * presenter.
	 */
	@Override
	public void setProgressVisibility(int checked) {
		((CombineOrderActivity) getActivity()).getOrderPresenter().reportPlusExposure(checked);
	}

	@Override
	public void showTotalPrice(String priceBarText1, String priceBarText2) {
		floorText1.setText(priceBarText1);
		floorText2.setText(priceBarText2);
	}

	/**
	 * Whatever the request and result codes, the recommend list is reloaded through the presenter
	 * with the activity's request group and the content layout.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Log.D) {
			Log.d("CombineOrderFragement",
					" -->>CombineOrderFragement  onActivityResult ");
		}
		getCombineOrderPresenter().loadRecommend(
				((CombineOrderActivity) getActivity()).getHttpGroupWithNPSGroup(), (CombineOrderActivity) getActivity(), content);
	}
}
