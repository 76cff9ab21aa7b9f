/*
 * Shows product recommendations that help a cart reach its free-shipping amount. onCreate reads
 * the total price, the free-shipping threshold and sku ids from the extras. It stores the
 * threshold minus the total as the formatted string freightDiff, binds the header, footer and
 * empty-state views, and requests the first recommendation page. queryRecommendProducts increments
 * pageNumber; page 1 sends freightDiff, and later pages send the stored pageToken, with results
 * going to RecommendCallbackImpl. Static helpers take the activity as an argument and change its
 * fields: stopping load-more, animating the submit bar, building the two adapters and posting list
 * refreshes. Returning from another activity re-syncs the cart.
 */
package com.weltetia.app.mall.shopping;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.CartSyncUtils;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.PriceTag;
import com.weltetia.common.entity.cart.Recommend;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.CartListAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CombineOrderActivity extends MyActivity{
	
	HorizontalListView horizontalList;			//凑单栏
	
	/**
	 * Starts at 0 and is incremented before each request, so the first request is page 1.
	 */
	int pageNumber=0;							//推荐商品的请求页数
	String pageToken;
	/**
	 * Set back to true at the start of every query; disableLoadMore sets it to false.
	 */
	boolean canLoadMore=true;
	

	
	private TextView totalPriceText;			//总金额
	private TextView freightText;				//免运费超出金额
	private TextView headerText;				//头部提示区文字
	String fare;								//免邮额度
	private RelativeLayout freightTipLayout;	//还差多少可以免邮的区域
	/**
	 * US symbols keep '.' as the decimal separator on any device locale, so the formatted
	 * freightDiff can be read back by Double.parseDouble in refreshFreightView.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));	//价格的格式化
	String totalPrice;							//商品总金额
	private String skuIds;						//参与推荐的商品skuId
	
	/**
	 * Time of the last click accepted by isRapidClick, in milliseconds.
	 */
	protected long lastClickTime = 0;
	
	AnimatorSet showAnimator;
	AnimatorSet hideAnimator;
	
	int lastCount;
	int pageIndex ;
	JDProgressBar progressBar;
	RelativeLayout progressContainer;

	
	View contentView;
	ListView recommendList;
	LinearLayout contentContainer;
	RelativeLayout submitBar;

	RelativeLayout topLayout;
	
	RelativeLayout tipBar;
	

	/**
	 * Replaced in onCreate by half of the device's scaled touch slop.
	 */
	int scrollThreshold = 10;

	/** 价格标签的集合 */
	ArrayList<PriceTag> priceTags = new ArrayList<PriceTag>();

	/** 推荐的集合 */
	ArrayList<Recommend> recommends = new ArrayList<Recommend>();
	/** 推荐的适配器 */
	CartListAdapter recommendAdapter = null;
	CartListAdapter priceTagAdapter = null;

	Boolean isSubmitting = false;

	/**
	 * Index of the first price tag whose checkType is 1; stays 0 when no tag matches.
	 */
	int defaultPriceTagPosition;

	private LinearLayout firstRow;
	private ImageView firstIcon;
	private TextView firstTitle;
	private TextView firstSubtitle;
	private TextView firstHint;

	private LinearLayout secondRow;
	private ImageView secondIcon;
	private TextView secondTitle;
	private TextView secondSubtitle;
	private TextView secondHint;
	private Button submitButton;

	LinearLayout footerLayout;	

	RelativeLayout	submitLayout;
	
	LinearLayout noDataLayout;

	/**
	 * Image corners are rounded with a 3dp radius, converted to pixels for the current screen.
	 */
	JDDisplayImageOptions imageOptions = new JDDisplayImageOptions()
											.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));

	/** 停止加载更多 */
	static boolean disableLoadMore(CombineOrderActivity activity, boolean value) {
		// Sets canLoadMore to false whatever value is passed, and always returns false.
		activity.canLoadMore = false;
		return false;
	}

	/** 隐藏底部栏 */
	static void hideSubmitBar(CombineOrderActivity activity) {
		// Property animators need API 11 or later; older devices simply hide the bar with no
		// animation.
		if (Build.VERSION.SDK_INT >= 11) {
			// A running show animation is cancelled first, so the two animations do not both drive
			// translationY.
			if (activity.showAnimator != null && activity.showAnimator.isRunning()) {
				activity.showAnimator.cancel();
			}
			// A hide already in progress is left alone; otherwise the bar slides from its current
			// offset up by its own height plus the tip bar's, e.g. heights of 120px and 40px give
			// a target of -160px, over 200ms.
			if (activity.hideAnimator == null || !activity.hideAnimator.isRunning()) {
				activity.hideAnimator = new AnimatorSet();
				ObjectAnimator animator = ObjectAnimator.ofFloat(activity.submitBar, "translationY",
						new float[]{activity.submitBar.getTranslationY(),
								-(activity.submitBar.getHeight() + activity.tipBar.getHeight())});
				ArrayList<Animator> animators = new ArrayList<Animator>();
				animators.add(animator);
				activity.hideAnimator.setDuration(200L);
				activity.hideAnimator.playTogether(animators);
				activity.hideAnimator.start();
			}
		} else {
			activity.submitBar.setVisibility(View.GONE);
		}
	}

	/** 显示底部栏 */
	static void showSubmitBar(CombineOrderActivity activity) {
		if (Build.VERSION.SDK_INT >= 11) {
			// Cancels a running hide, then animates back to 0 from the current offset over 300ms,
			// so an interrupted hide reverses from where it stopped.
			if (activity.hideAnimator != null && activity.hideAnimator.isRunning()) {
				activity.hideAnimator.cancel();
			}
			if (activity.showAnimator == null || !activity.showAnimator.isRunning()) {
				activity.showAnimator = new AnimatorSet();
				ObjectAnimator animator = ObjectAnimator.ofFloat(activity.submitBar, "translationY",
						new float[]{activity.submitBar.getTranslationY(), 0.0F});
				ArrayList<Animator> animators = new ArrayList<Animator>();
				animators.add(animator);
				activity.showAnimator.setDuration(300L);
				activity.showAnimator.playTogether(animators);
				activity.showAnimator.start();
			}
		} else {
			activity.submitBar.setVisibility(View.VISIBLE);
		}
	}

	static void createRecommendAdapter(CombineOrderActivity activity) {
		// The adapter works on the recommends list itself; both mapping arrays are empty.
		activity.recommendAdapter = new RecommendAdapter(activity, activity, activity.recommends, 2130903292,
				new String[0], new int[0]);
	}

	/** 找到默认选中的价格标签并创建适配器 */
	static void createPriceTagAdapter(CombineOrderActivity activity) {
		if (activity.priceTags != null) {
			for (int i = 0; i < activity.priceTags.size(); i++) {
				// Only the first tag with checkType 1 is used: its index is stored and an
				// analytics event with its tag name is sent, then the loop breaks.
				if (activity.priceTags.get(i) != null && activity.priceTags.get(i).getCheckType().intValue() == 1) {
					activity.defaultPriceTagPosition = i;
					JDMtaUtils.sendCommonData(activity, "Shopcart_OrderFree", activity.priceTags.get(i).getTagName(),
							"onClick", activity, "", "", "");
					if (Log.D) {
						Log.d("CombineOrderActivity", "defaultPriceTagPosition:" + activity.defaultPriceTagPosition);
						Log.d("CombineOrderActivity", "getTagName : " + activity.priceTags.get(i).getTagName());
					}
					break;
				}
			}
		}
		activity.priceTagAdapter = new PriceTagAdapter(activity, activity, activity.priceTags, 2130904116,
				new String[0], new int[0]);
	}

	static void postRecommendListUpdate(CombineOrderActivity activity) {
		// The list refresh is handed to post as a RecommendListUpdater runnable instead of running
		// directly.
		activity.post(new RecommendListUpdater(activity));
	}

	static void postPriceTagListUpdate(CombineOrderActivity activity) {
		activity.post(new PriceTagListUpdater(activity));
	}
	
/**
 * 创建凑单界面
 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.combine_order);
		//从intent获取参与推荐的数据（商品总金额，免邮额度，有码的商品skuid）
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) 
		{
			// Both strings must be decimal numbers, or the BigDecimal constructors throw. For
			// example, fare "99" and total "76.5" give 22.5, which is stored as "22.50".
			totalPrice = bundle.getString("TOTAL_PRICE");
			fare = bundle.getString("FARE");
			skuIds = bundle.getString("SKU_IDS");
			BigDecimal totalValue = new BigDecimal(totalPrice);
			BigDecimal fareValue = new BigDecimal(fare);
			double result = fareValue.subtract(totalValue).doubleValue();
			freightDiff = formatPrice(result);
			
		}
		// Destroys any previous group before a new one is created under this activity's simple
		// name.
		if (mHttpGroupWithNPS != null) {
			mHttpGroupWithNPS.destory();
		}
		mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(),
				CombineOrderActivity.class.getSimpleName(), "", false);
		ImageView back = (ImageView) findViewById(R.id.back);
		setTitleBack(back);
		recommendList = (ListView) findViewById(R.id.recommend_combine_order_list);
		headerText = (TextView) findViewById(R.id.combine_order_head_text);
		contentContainer = (LinearLayout) findViewById(R.id.combin_order_content_container);
		totalPriceText = (TextView) findViewById(R.id.combin_order_total_price);
		freightText = (TextView) findViewById(R.id.combin_order_remain_price);
		freightTipLayout = (RelativeLayout) findViewById(R.id.diff_price_tip_layout);
		submitBar = (RelativeLayout) findViewById(R.id.recommend_combine_order_footer);
		
		topLayout = (RelativeLayout)findViewById(R.id.combine_top_layout);
		
		progressContainer = (RelativeLayout)findViewById(R.id.combine_order_progress_container);
		
		horizontalList = (HorizontalListView) findViewById(R.id.combine_order_horizental_list);

		progressBar = new JDProgressBar(CombineOrderActivity.this);

		tipBar = (RelativeLayout) findViewById(R.id.combine_order_tip);
		
/**
 * 无数据的页面
 */
		footerLayout = (LinearLayout) findViewById(R.id.recommend_combine_order_no_data_container);
		firstRow = (LinearLayout) findViewById(R.id.cart_empty_remind_first_row);
		
		noDataLayout = (LinearLayout) findViewById(R.id.cart_empty_page_content_container);
		secondRow = (LinearLayout) findViewById(R.id.cart_empty_remind_second_row);

		firstIcon = (ImageView) firstRow
				.findViewById(R.id.cart_empty_page_item_icon);
		firstTitle = (TextView) firstRow
				.findViewById(R.id.cart_empty_page_item_title);
		firstSubtitle = (TextView) firstRow
				.findViewById(R.id.cart_empty_page_item_subtitle);
		firstHint = (TextView) firstRow
				.findViewById(R.id.cart_empty_page_item_hint);

		secondIcon = (ImageView) secondRow
				.findViewById(R.id.cart_empty_page_item_icon);
		secondTitle = (TextView) secondRow
				.findViewById(R.id.cart_empty_page_item_title);
		secondSubtitle = (TextView) secondRow
				.findViewById(R.id.cart_empty_page_item_subtitle);
		secondHint = (TextView) secondRow
				.findViewById(R.id.cart_empty_page_item_hint);

		submitButton = (Button) secondRow.findViewById(R.id.btn_submit_order);

		firstIcon.setImageDrawable(this.getResources().getDrawable(
				R.drawable.order_empty_status_icon_1));
		firstTitle.setText(getString(R.string.cart_empty_page_item_world));
		firstSubtitle.setText(getString(R.string.cart_empty_page_item_branch));
		firstHint.setVisibility(View.GONE);

		secondIcon.setImageDrawable(this.getResources().getDrawable(
				R.drawable.order_empty_status_icon_2));
		secondTitle.setText(getString(R.string.cart_empty_page_item_sort));
		secondSubtitle.setVisibility(View.GONE);

		secondHint.setVisibility(View.GONE);

		submitButton.setText(getString(R.string.cart_submit_text));
		submitButton.setOnClickListener(new SubmitButtonClickListener(this));
		
		//凑单页面lst出现滚动的距离
		scrollThreshold = (int) (0.5 * ViewConfiguration.get(this)
				.getScaledTouchSlop());
		
		//本地顶部区显示的免邮额度
		headerText.setText(this.getResources().getString(R.string.cart_combine_total_fare, (int)Double.parseDouble(fare)+""));
		
		// Needs totalPrice and freightDiff, so it must run after the extras have been read.
		refreshFreightView();
		
		freightTipLayout.setOnClickListener(new FreightTipClickListener(this));
		
		// First request; pageNumber becomes 1, so the freight difference is sent.
		queryRecommendProducts();
		
	}
	/**
	 * 显示不同的视图
	 * @param contentVisiableStatus
	 * @param recommendListVisiableStatus
	 * @param noDataVisiableStatus
	 * @param recommendTipStatus
	 */
	public final void setLayoutVisibility(int contentVisiableStatus,
			int recommendListVisiableStatus, int noDataVisiableStatus, int recommendTipStatus) {
		// Each argument is a View visibility constant applied to one area: content, recommend
		// list, empty page and footer tip.
		contentContainer.setVisibility(contentVisiableStatus);
		recommendList.setVisibility(recommendListVisiableStatus);
		noDataLayout.setVisibility(noDataVisiableStatus);
		footerLayout.setVisibility(recommendTipStatus);
	}
	
/**
 * 查询推荐的商品和换购商品（根据skuid）
 */
	RecommendCallback recommendCallback;
	{
		// Instance initializers run before onCreate, so the callback already exists when the first
		// query is sent.
		recommendCallback = new RecommendCallbackImpl(this);
	}

	final void queryRecommendProducts() 
	{	
		// The page count grows even when no request follows, such as when skuIds is empty.
		pageNumber++;
			canLoadMore = true;
		if (Log.D) {
			Log.d("CombineOrderActivity", " queryRecommonProduct-->> skuId : "
					+ skuIds);
		}
		if(!skuIds.equals(""))
		{
			// The progress bar is added only if it has no parent, because adding a view that
			// already has a parent throws IllegalStateException.
			if (progressBar.getParent() == null) {
				progressContainer.addView(progressBar);
			}
		
		if(pageNumber == 1) 
		{
				// Page 1 sends the freight difference with an empty token; every later page sends
				// an empty difference and the last pageToken.
				RecommendRequest.query(mHttpGroupWithNPS, skuIds, freightDiff.toString(), "", 2, recommendCallback);
		}else{
				RecommendRequest.query(mHttpGroupWithNPS, skuIds, "", pageToken, 2, recommendCallback);
		}
		
		}
	}
		
	/**
	 * Formatted threshold minus total; a positive value means the cart is still short of free
	 * shipping by that amount.
	 */
	String freightDiff;
	
	@Override
	public void onPause() {
		super.onPause();
		if (mHttpGroupWithNPS != null) {
			// Passes the pause on to the request group so it can react to the activity leaving the
			// foreground.
			mHttpGroupWithNPS.onPause();
		}
	}
	
	/**
	 * 返回本页面后同步购物车
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(Log.D){
			Log.d("CombineOrderActivity", " -->>CombineOrderActivity  onActivityResult ");
		}
        // Runs for every result, whatever the requestCode and resultCode, so the cart is refreshed
        // each time this screen is returned to.
        CartSyncUtils.syncCartWithNoCache(getHttpGroupWithNPSGroup(), this,
                null, new ShoppingBaseController.ShoppingHttpListener(new ShoppingHttpCallback(this)), "1",
                "num,V8888.venderPrice", progressContainer);
		
		
	}
	/** 连续点击事件 */
	protected final boolean isRapidClick() {
		long currentClickTime = System.currentTimeMillis();
		// 两次点击时间相差小于800毫秒 即判定为连续点击
		if (currentClickTime - lastClickTime < 800L) {
			// For example, a last click at 1000 and a new one at 1500 differ by 500, which is
			// under 800, so the result is true and lastClickTime stays 1000.
			return true;
		} else {
			lastClickTime = currentClickTime;
			return false;
		}
	}
		
  	/**
  	 * 监听scroll的事件
  	 */
 	AbsListView.OnScrollListener scrollListener;
 	{
 		// Created in an instance initializer, so the listener exists before onCreate runs.
 		scrollListener = new ListScrollListener(this); 			
 	}		
	
	/**
	 * 刷新本地头部和底部免邮额度
	 */
	public final void refreshFreightView() {
		// When a difference remains, the amount still missing is shown and the tip area is hidden;
		// at zero or below, the free-shipping text and the clickable tip area are shown.
		if(Double.parseDouble(freightDiff) > 0)
			{
	
				totalPriceText.setText(this.getResources().getString(R.string.cart_discount_total_fare, totalPrice));
				freightText.setText(this.getResources().getString(R.string.cart_discount_fare_diff,freightDiff));
				//隐藏免邮提示区域
				freightTipLayout.setVisibility(View.GONE);
			}
			else
			{
				totalPriceText.setText(this.getResources().getString(R.string.cart_free_total_fare, totalPrice));
				freightText.setText(this.getResources().getString(R.string.cart_fare_free));
				//显示免邮提示区域
				freightTipLayout.setVisibility(View.VISIBLE);
			}
	}
	
	/**
	 * 格式化价格
	 * @param price 价格
	 * @return String 价格
	 */
	final String formatPrice(Object price) {
		String formatRemarketPrice;
		try {
			// DecimalFormat rounds half-even to two places, e.g. 22.5 becomes "22.50"; a
			// non-Number argument throws and falls back to its toString.
			formatRemarketPrice = priceFormat.format(price);
		} catch (Exception ex) {
			// The stack trace is printed only when verbose logging is enabled.
			if (Log.V) {
				ex.printStackTrace();
			}
			formatRemarketPrice = price.toString();
		}
		return formatRemarketPrice;
	}
		
	View.OnTouchListener touchListener;			
	{
		// Created in an instance initializer, like the scroll listener, so it is ready before
		// onCreate.
		touchListener = new ItemTouchListener(this);			
	}
	
	/**
	 * 加入购物车的监听
	 */

     public ShoppingBaseController.AddCartListener addCartListener = new CombineAddCartListener(this);
}
