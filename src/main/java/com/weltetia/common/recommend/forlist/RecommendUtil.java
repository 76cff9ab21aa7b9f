/*
 * Drives the recommendation block at the end of a RecyclerView: the host adapter hands it counts,
 * view types, holder creation and binding for the header, the "bought and also viewed" rows, the
 * two-cell recommendation rows and the footer. Each row shows items 2n and 2n+1, and its view type
 * encodes both cell types, so the row gets a holder built for that exact pair. The constructors
 * that take a source page pick that page's exposure-tracking store. The footer's layouts are
 * captured when its holder is created and are switched later by setFootState, which also records
 * the state for a footer created afterwards.
 */
package com.weltetia.common.recommend.forlist;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.recommend.ExpoDataStore;
import com.weltetia.common.recommend.RecommendDataLoader;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.entity.RecommendCouponEvent;
import com.weltetia.common.recommend.entity.RecommendDna;
import com.weltetia.common.recommend.entity.RecommendGuide;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendPromotion;
import com.weltetia.common.recommend.entity.RecommendShop;
import com.weltetia.common.recommend.entity.WareInfoReason;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表底部的推荐：头部、“买了又看”、两列一排的推荐行和底部加载状态。
 * 推荐行的 viewType = base + 左格类型 * 5 + 右格类型（格类型 0 商品、1 店铺、2 DNA、3 促销、4 券），共 25 种。
 */
public class RecommendUtil {

	/** 每种格子类型数 */
	private static final int CELL_TYPES = 5;

	/**
	 * Footer states used by setFootState; callers pass these numbers.
	 */
	final public static int FOOTER_NORMAL = 0;
	final public static int FOOTER_ERROR = 1;
	final public static int FOOTER_END = 2;
	final public static int FOOTER_NODATA = 3;

	/** 推荐商品加入购物车后，购物车需要刷新 */
	public static boolean recommendCartRefsh = false;

	/**
	 * Set only by the third constructor; used for the home-page tip and the footer's retry click.
	 */
	public RecommendProductManager manager;
	private BaseActivity activity;
	/**
	 * Stays -1 with the no-argument constructor, which matches no page, so expoDataStore stays
	 * null.
	 */
	private int from = -1;
	private ArrayList<RecommendItem> mRecommendItemList;
	/**
	 * Starts empty, but setRecommendBuyaSeeList may replace it with null, so every reader checks
	 * for null.
	 */
	private List<WareInfoReason> mWareInfoReasons = new ArrayList<WareInfoReason>();
	private RecommendGuide recommendGuide;
	private boolean isVisible = false;
	/**
	 * Read only when a holder is created, so holders that already exist keep the guide they got.
	 */
	private boolean showGuide = true;
	private String headerTitleUrl;
	private ExpoDataStore expoDataStore;
	private OnRecommendClickedListener clickedListener;

	private View recommendHeaderView;
	private SimpleDraweeView onlineImg;
	private LinearLayout loadingLayout;
	private LinearLayout endLayout;
	private LinearLayout errorLayout;
	private LinearLayout testinLayout;
	/**
	 * Recorded so that a footer created after setFootState still shows the last state.
	 */
	int currentFooterState = FOOTER_NORMAL;

	public RecommendUtil() {
	}

	/**
	 * activity and manager stay null here, while header creation, footer creation and setFootState
	 * all use activity.
	 */
	public RecommendUtil(int from) {
		this.from = from;
		createExpoDataStore(from);
	}

	public RecommendUtil(BaseActivity activity, RecommendProductManager manager) {
		this.activity = activity;
		this.manager = manager;
		this.from = manager.getFrom();
		createExpoDataStore(from);
	}

	/** 各来源页的推荐商品曝光埋点 */
	private void createExpoDataStore(int type) {
		// Each source page maps to an exposure event id and a page id. Any other type leaves
		// expoDataStore null, and binding then passes null on.
		switch (type) {
			case RecommendProductManager.FROM_MYJD:
				expoDataStore = ExpoDataStore.createExpoDataStpre("MyJD_RecomSkuExpo", "MyJD_Main");
				break;
			case RecommendProductManager.FROM_MYCONCERN:
				expoDataStore = ExpoDataStore.createExpoDataStpre("MyFollow_RecomSkuExpo", "MyFollow_Main");
				break;
			case RecommendProductManager.FROM_PAYSUCCESS:
				expoDataStore = ExpoDataStore.createExpoDataStpre("OrderFinish_Recommend_SkuExpo", "Neworder_Success");
				break;
			case RecommendProductManager.FROM_ORDER_DETAIL:
				expoDataStore = ExpoDataStore.createExpoDataStpre("Orderdetail_RecomSkuExpo", "OrderCenter_Detail");
				break;
			case RecommendProductManager.FROM_ORDER_TRACE:
				expoDataStore = ExpoDataStore.createExpoDataStpre("OrderFollow_RecomSkuExpo", "OrderCenter_Follow");
				break;
			case RecommendProductManager.FROM_SHOPPINGCAR:
				expoDataStore = ExpoDataStore.createExpoDataStpre("Shopcart_RecomSkuExpo", "Shopcart_Main");
				break;
			case RecommendProductManager.FROM_HOME_PAGE:
				expoDataStore = ExpoDataStore.createExpoDataStpre("Home_RecomSkuExpo", "Home_Main");
				break;
			case RecommendProductManager.FROM_OFTEN_BUY_LIST:
				expoDataStore = ExpoDataStore.createExpoDataStpre("OrderPurchase_ProductRecommendExpo",
						"OrderCenter_MyPurchase");
				break;
			case RecommendProductManager.FROM_CONFIRMGOODSSUCCESS:
				expoDataStore = ExpoDataStore.createExpoDataStpre("OrderSuccess_Recommend_ProductExpo",
						"OrderCenter_ReceiveSuccess");
				break;
			default:
				break;
		}
	}

	public ExpoDataStore getExpoDataStore() {
		return expoDataStore;
	}

	public void setRecommendGuide(RecommendGuide recommendGuide) {
		this.recommendGuide = recommendGuide;
	}

	public void setShowGuide(boolean showGuide) {
		this.showGuide = showGuide;
	}

	public void setHeader(String titleUrl) {
		this.headerTitleUrl = titleUrl;
	}

	/** 头部已创建时按新的标题图刷新 */
	public void onRefreshTitle() {
		// onlineImg exists only after the header holder is created; before that the new URL is
		// just stored and is shown when the header is built.
		if (onlineImg != null) {
			showHeaderImage();
		}
	}

	public boolean isHasRecommend() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public OnRecommendClickedListener getClickedListener() {
		return clickedListener;
	}

	public void setClickedListener(OnRecommendClickedListener clickedListener) {
		this.clickedListener = clickedListener;
	}

	public void setRecommendProductItemList(ArrayList<RecommendItem> recommendItemList) {
		mRecommendItemList = recommendItemList;
		// Only on the home page with a manager: the tip item is the second item, or the first if
		// the list holds one, and it is used only if it is a product (type 0).
		if (from == RecommendProductManager.FROM_HOME_PAGE && manager != null && recommendItemList != null
				&& !recommendItemList.isEmpty()) {
			// Example: a list of 5 gives index 1, and a list of 1 gives index 0.
			RecommendItem item = recommendItemList.get(recommendItemList.size() > 1 ? 1 : 0);
			if (item.type == 0) {
				manager.onRecommendTips(item.product);
			}
		}
	}

	public ArrayList<RecommendItem> getRecommendItemList() {
		return mRecommendItemList;
	}

	public void setRecommendBuyaSeeList(List<WareInfoReason> recommendBuyaSeeList) {
		mWareInfoReasons = recommendBuyaSeeList;
	}

	public void clearRecommendData() {
		if (mRecommendItemList != null) {
			// Clears in place, so a list the caller passed in is emptied as well.
			mRecommendItemList.clear();
		}
		if (mWareInfoReasons != null) {
			mWareInfoReasons.clear();
		}
	}

	/** 推荐行数：两个推荐一行 */
	public int getRecommendItemCount() {
		// Rounds up: 5 items give 3 rows, the last with only a left cell; a null list gives 0.
		return mRecommendItemList == null ? 0 : (mRecommendItemList.size() + 1) / 2;
	}

	public int getRecommendBuyaSeeCount() {
		return mWareInfoReasons != null ? mWareInfoReasons.size() : 0;
	}

	/** 推荐行的 viewType 种数 */
	public int getRecommendTypes() {
		// 5 left types times 5 right types gives 25.
		return CELL_TYPES * CELL_TYPES;
	}

	/** 第 position 行的 viewType；缺右格时按商品算 */
	public int getRecommendItemType(int position, int base) {
		// Example: items of type 2 at index 4 and type 4 at index 5, with base 100, give row 2 the
		// view type 100 + 2*5 + 4 = 114.
		int left = cellType(position * 2);
		// A missing right cell, as in the last row of an odd count, counts as product type 0.
		int right = mRecommendItemList != null && mRecommendItemList.size() > position * 2 + 1 ? cellType(position * 2 + 1) : 0;
		return base + left * CELL_TYPES + right;
	}

	private int cellType(int index) {
		int type = mRecommendItemList != null && index < mRecommendItemList.size() ? mRecommendItemList.get(index).type : 0;
		// Types outside 0..4 fall back to 0, so the view type stays within base..base+24.
		return type >= 0 && type < CELL_TYPES ? type : 0;
	}

	public boolean isRecommendItemType(int viewType, int base) {
		// The host must keep its other view types outside these 25 values from base upward.
		return viewType >= base && viewType < base + getRecommendTypes();
	}

	public RecyclerView.ViewHolder onCreateRecommedViewHolder(BaseActivity activity, int viewType, int base) {
		// Reverses getRecommendItemType: 114 - 100 = 14 gives left 14/5 = 2 and right 14%5 = 4.
		int type = viewType - base;
		View itemView = LayoutInflater.from(activity).inflate(R.layout.recommend_item, null);
		itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		RecommendViewHolder holder = new RecommendViewHolder(activity, itemView, type / CELL_TYPES, type % CELL_TYPES,
				showGuide ? recommendGuide : null);
		// The listener is taken at creation time; a later setClickedListener does not reach
		// holders that already exist.
		holder.setClickedListener(clickedListener);
		return holder;
	}

	public void onBindRecommendViewHolder(RecyclerView.ViewHolder holder, int position, BaseActivity activity) {
		// The holder gets the whole list and the row index, not just the row's two items.
		if (holder instanceof RecommendViewHolder) {
			((RecommendViewHolder) holder).bindItems(mRecommendItemList, position, expoDataStore, from);
		}
	}

	public RecyclerView.ViewHolder onCreateRecommedBuyaSeeViewHolder(BaseActivity activity) {
		View itemView = LayoutInflater.from(activity).inflate(com.weltetia.app.pay.R.layout.recommend_buyasee, null);
		itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		RecommendBuyaSeeViewHolder holder = new RecommendBuyaSeeViewHolder(activity, itemView);
		holder.setClickedListener(clickedListener);
		return holder;
	}

	public void onBindRecommendBuyaSeeViewHolder(RecyclerView.ViewHolder holder, int position, BaseActivity activity) {
		// Guards against a list that became null or shorter after the count was reported.
		if (holder instanceof RecommendBuyaSeeViewHolder && mWareInfoReasons != null && position < mWareInfoReasons.size()) {
			((RecommendBuyaSeeViewHolder) holder).bind(mWareInfoReasons, position, 0);
		}
	}

	public RecyclerView.ViewHolder onCreateRecommedHeaderViewHolder(ViewGroup parent) {
		// The view and its image are kept so that onRefreshTitle can update the title later.
		recommendHeaderView = LayoutInflater.from(activity).inflate(R.layout.recommend_head, parent, false);
		onlineImg = (SimpleDraweeView) recommendHeaderView.findViewById(R.id.online_layout_img);
		showHeaderImage();
		return new RecommedHeaderAndFooterViewHolder(recommendHeaderView);
	}

	private void showHeaderImage() {
		// An empty or null URL shows the bundled image; a failed load also falls back to that
		// image.
		if (TextUtils.isEmpty(headerTitleUrl)) {
			onlineImg.setImageResource(R.drawable.recommend_headimg);
		} else {
			JDImageUtils.displayImage(headerTitleUrl, onlineImg, JDDisplayImageOptions.createSimple()
					.showImageOnFail(R.drawable.recommend_headimg).showImageForEmptyUri(R.drawable.recommend_headimg));
		}
	}

	public RecyclerView.ViewHolder onCreateRecommedFooterViewHolder(ViewGroup parent) {
		// A new footer replaces the stored layouts, so setFootState only drives the most recent
		// footer.
		View footer = LayoutInflater.from(activity).inflate(R.layout.new_recommend_footer, parent, false);
		loadingLayout = (LinearLayout) footer.findViewById(R.id.recommend_footer_loading_layout);
		endLayout = (LinearLayout) footer.findViewById(R.id.recommend_end_ll_layout);
		testinLayout = (LinearLayout) footer.findViewById(R.id.recommend_testin_ll_layout);
		errorLayout = (LinearLayout) footer.findViewById(R.id.recommend_error_ll_layout);
		// The labels are added at runtime; the inflated layouts hold only the containers.
		addText(loadingLayout, "加载中...", "#848689");
		addText(endLayout, "没有更多了~", "#BFBFBF");
		addText(errorLayout, "网络不给力哦，请重试！", "#848689");
		errorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry reloads through the manager from the third constructor.
				manager.loadRecommendData();
			}
		});
		// Applies the state recorded before this footer existed.
		setFootState(currentFooterState);
		return new RecommedHeaderAndFooterViewHolder(footer);
	}

	private void addText(LinearLayout layout, String text, String color) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextColor(Color.parseColor(color));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = DPIUtil.dip2px(4);
		params.gravity = Gravity.CENTER_VERTICAL;
		layout.addView(textView, params);
	}

	/** 底部状态：0 加载中，1 出错（点击重试），2 没有更多，3 无数据（首页可重试） */
	public void setFootState(final int state) {
		// Goes through activity.post, so currentFooterState and the views change inside the posted
		// runnable, not during this call.
		activity.post(new Runnable() {
			@Override
			public void run() {
				currentFooterState = state;
				// If the footer holder does not exist yet, only the state is recorded.
				if (loadingLayout == null || endLayout == null || errorLayout == null) {
					return;
				}
				loadingLayout.setVisibility(state == FOOTER_NORMAL ? View.VISIBLE : View.GONE);
				endLayout.setVisibility(state == FOOTER_END ? View.VISIBLE : View.GONE);
				// FOOTER_NODATA shows the retry view only on the home page; on other pages all
				// three layouts are hidden.
				errorLayout.setVisibility(state == FOOTER_ERROR
						|| (state == FOOTER_NODATA && from == RecommendProductManager.FROM_HOME_PAGE) ? View.VISIBLE : View.GONE);
				if (testinLayout != null) {
					// The testin layout is hidden in every state.
					testinLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/** 推荐格子上的点击 */
	public interface OnRecommendClickedListener {
		void onProductClick(RecommendProduct data);

		void onProductClick(RecommendProduct data, String couponSource);

		void onSimilarClick(RecommendProduct data);

		void onAddCarClick(RecommendProduct data);

		void onAddCarClick(RecommendProduct data, String couponSource);

		void onNoRecommendClick(RecommendProduct product, int position);

		void onEnterShopClick(RecommendShop recommendShop);

		void onGeneClick(RecommendDna recommendDna);

		void onEnterPromotionClick(RecommendPromotion recommendPromotion);

		void onGetCouponClick(RecommendCoupon recommendCoupon);

		/** 带领券结果回调的形式：按单参数形式领取，领取结果（RecommendCouponEvent）交给 listener */
		default void onGetCouponClick(RecommendCoupon recommendCoupon, RecommendDataLoader.OnRecommendCouponListener listener) {
			if (listener != null) {
				// Registers a subscriber keyed by couponKey + couponRoleId before the one-argument
				// call, so a result posted during that call is still caught; for example, "k" and
				// "r" give the key "kr".
				EventBus.getDefault().register(new CouponTakeSubscriber(listener, recommendCoupon.couponKey + recommendCoupon.couponRoleId));
			}
			// Runs whether or not a listener was given.
			onGetCouponClick(recommendCoupon);
		}

		void onShowFeedbackUi(RecommendProduct product);

		void onDotMoreMta(int type);

		void onRefresh();
	}

	/** Hands the take result of its coupon posted on EventBus to the coupon row's listener, once. */
	public static class CouponTakeSubscriber {
		private final RecommendDataLoader.OnRecommendCouponListener listener;
		/**
		 * Holds the joined couponKey + couponRoleId key, not RecommendCoupon.couponId.
		 */
		private final String couponId;

		public CouponTakeSubscriber(RecommendDataLoader.OnRecommendCouponListener listener, String couponId) {
			this.listener = listener;
			this.couponId = couponId;
		}

		/**
		 * EventBus calls this for each posted RecommendCouponEvent on the main thread while the
		 * subscriber is registered.
		 */
		public void onEventMainThread(RecommendCouponEvent event) {
			// Events for other coupons are ignored, and the subscriber stays registered.
			if (!TextUtils.equals(couponId, event.mCouponId)) {
				return;
			}
			// Unregisters before calling back, so each subscriber passes on at most one result.
			EventBus.getDefault().unregister(this);
			listener.onSucceed(event);
		}
	}
}
