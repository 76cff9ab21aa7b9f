/*
 * Shows the shop block and the customer-service button on a product detail page, and opens the
 * shop, chat or Jimi screen when the user taps them or when a matching ProductDetailEvent arrives.
 * bindData2View is the entry point: it caches the basic and shop info, fills the logo, label,
 * name, scores and counts, then picks the service button's text and icon. Click handlers and event
 * handlers read the cached mShopInfo, mBasicInfo and mProduct, so they only work after a bind.
 * Score values kept in fields are reused in tracking payloads.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkJimiHelper;
import com.weltetia.common.deeplinkhelper.imhelper.JimiParameterBuilder;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.shop.JShopHomeEntryUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

/**
 * 商品详情-shop及在线客服
 * */
public class PDShopImView extends PDBaseLinearView implements View.OnClickListener, DetailManager.RefreshListener {

	/**
	 * Returned by getActionName as this view's action name.
	 */
	public static final String ACTION = "pd_PDShopImView";
	/**
	 * Action value that onEventMainThread matches to open customer service without the Cs tracking
	 * click.
	 */
	public static final String ACTION_EVENT_GOTOIM = "pd_PDShopImView_toIm";
	/**
	 * Action value that onEventMainThread matches to log a Goshopping click and open the shop
	 * page.
	 */
	public static final String ACTION_EVENT_GOTO_SHOP = "pd_PDShopImView_toShop";
	
	private LinearLayout mShopInfoLayout;
	private LinearLayout mShopScoreLayout;
	
	private ImageView mShopLogo;
	TextView mShopName;
	TextView mShopType;
	private TextView mShopAd;
	private TextView mShopScore;

	private TextView mScoreDesc;
	private TextView mScoreService;
	private TextView mScoreLogistics;
	private TextView mAttaCount;
	private TextView mProductCount;
	private TextView mPromotionCount;
	
	private TextView mShopServerBtn;
	
	private FrameLayout mShopServerBtnLayout, mShopIntoBtnLayout;

	/**
	 * Score values kept from the last bind that showed the score row. They feed the click tracking
	 * strings and stay 0 until such a bind happens.
	 */
	private double mWareScore, mServiceScore, mEfficiencyScore = 0;
	
	/**
	 * Cached by bindData2View and read later by the click, login and event callbacks.
	 */
	ProductDetailEntity.ShopInfo mShopInfo;
	ProductDetailEntity.BasicInfo mBasicInfo;

	public PDShopImView(Context context) {
		super(context);
	}

	public PDShopImView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		
		mShopInfoLayout = (LinearLayout) findViewById(R.id.pd_shop_info_layout);
		mShopInfoLayout.setOnClickListener(this);

		mShopScoreLayout = (LinearLayout) findViewById(R.id.pd_shop_score_layout);
		
		mShopName = (TextView) findViewById(R.id.pd_shop_name);
		mShopType = (TextView) findViewById(R.id.pd_shop_type);
		mShopAd = (TextView) findViewById(R.id.pd_shop_ad);
		mShopScore = (TextView) findViewById(R.id.pd_shop_score);
		
		mShopLogo = (ImageView) findViewById(R.id.pd_shop_icon);

		mScoreDesc = (TextView) findViewById(R.id.pd_shop_score_desc);
		mScoreService = (TextView) findViewById(R.id.pd_shop_score_service);
		mScoreLogistics = (TextView) findViewById(R.id.pd_shop_score_logistics);
		
		mAttaCount = (TextView) findViewById(R.id.pd_shop_count_attention);
		mProductCount = (TextView) findViewById(R.id.pd_shop_count_product);
		mPromotionCount = (TextView) findViewById(R.id.pd_shop_count_promotion);
		
		mShopServerBtn = (TextView) findViewById(R.id.pd_shop_service_btn);
		
		mShopServerBtnLayout = (FrameLayout) findViewById(R.id.pd_shop_server_btn_layout);
		mShopIntoBtnLayout = (FrameLayout) findViewById(R.id.pd_shop_into_btn_layout);
		
		mShopServerBtnLayout.setOnClickListener(this);
		mShopIntoBtnLayout.setOnClickListener(this);
		
	}

	@Override
	protected String getActionName() {
		return ACTION;
	}

	/**
	 * The isRegistered check makes repeated calls harmless, so the view is never registered twice
	 * with the default bus.
	 */
	public void registEventBus(){
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void unRegistEventBus(){
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Clears the view references. This is why the delayed padding runnable in getShopName checks
	 * for null before it touches them.
	 */
	@Override
	public void onDestoryView() {
		super.onDestoryView();

		mShopInfoLayout = null;
		mShopName = null;
		mShopType = null;
		mShopAd = null;
		mShopScore = null;
		mShopServerBtn = null;
		mShopServerBtnLayout = null;
		mScoreDesc = null;
		mScoreService = null;
		mScoreLogistics = null;
		mAttaCount = null;
		mProductCount = null;
		mPromotionCount = null;
		
	}

	/**
	 * Needs mProduct to be set already. mBasicInfo is cached first because getShopType,
	 * getShopScore and showServieceBtn read its isOp and isPop flags.
	 */
	public void bindData2View(ProductDetailEntity.ShopInfo shopInfo){

		mBasicInfo = mProduct.mBasicInfo;

		mShopInfo = shopInfo;

		buildDetailData2View(shopInfo);

		showServieceBtn(shopInfo);
		
	}
	
	/**
	 * When hasShop is false, the info row and the enter-shop button are hidden and the fields are
	 * left unchanged. getShopType must run before getShopName, because the name's padding depends
	 * on whether the type label ended up visible.
	 */
	private void buildDetailData2View(ProductDetailEntity.ShopInfo shopInfo) {
		
		if(shopInfo.hasShop){
			
			mShopInfoLayout.setVisibility(View.VISIBLE);
			mShopIntoBtnLayout.setVisibility(VISIBLE);
			
			getShopLogo(shopInfo.logo);
			getShopType(shopInfo.diamond);
			getShopScore(shopInfo);
			getShopAd(shopInfo.brief);
			// getShopAttention writes into mAttaCount, and getShopCountInfo below writes to it
			// again, so the order of these calls decides the final text.
			getShopAttention(shopInfo.followCount);
			getShopName(shopInfo.name);
			
			getShopScoreInfo(shopInfo);
			getShopCountInfo(shopInfo);
		}else{
			mShopInfoLayout.setVisibility(View.GONE);
			mShopIntoBtnLayout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Loads the logo from a non-empty URL, using the default logo while loading and on failure.
	 * Otherwise it sets the default logo right away.
	 */
	private void getShopLogo(String urlStr) {
		if (!TextUtils.isEmpty(urlStr)) {

			JDDisplayImageOptions displayOption = JDDisplayImageOptions
					.createSimple();
			// 两次加载图片时，不再将图片重置为默认图，即不resetViewBeforeLoading
			displayOption.resetViewBeforeLoading(false);
			displayOption.showImageOnLoading(R.drawable.lib_pd_shop_default_logo);
			displayOption.showImageOnFail(R.drawable.lib_pd_shop_default_logo);
			
			JDDisplayImageOptions options = displayOption;
			JDImageUtils.displayImage(urlStr, mShopLogo,options, false);

		} else {
			mShopLogo.setImageResource(R.drawable.lib_pd_shop_default_logo);
		}
	}
	/**
	 * An empty name hides the whole info layout, even though buildDetailData2View has just made it
	 * visible. The padding is set 100 ms later so that mShopType has been measured. The right
	 * padding is the label width plus 10dp, which keeps the name text clear of the label.
	 */
	private void getShopName(String shopName) {
		if (TextUtils.isEmpty(shopName)) {
			mShopInfoLayout.setVisibility(View.GONE);
		} else {
			mShopName.setText(shopName);
			if (mShopType.getVisibility() == View.VISIBLE) {
				postDelayed(new Runnable() {

					@Override
					public void run() {
						if(mShopType != null && mShopName != null) { 
							int marginLeft = mShopType.getMeasuredWidth();
							mShopName.setPadding(0, 0, marginLeft + DPIUtil.dip2px(10), 0); 
						}
					}
				}, 100);
			} else {
				mShopName.setPadding(0, 0, 0, 0);
			}
		}
	}
	/**
	 * Label choice: isOp comes first and shows the open-platform label. For isPop, the server
	 * label shows only when hasServer is true, and otherwise the label is hidden. Every other
	 * product gets the self-run label. Text, style, padding and background are applied only when
	 * the label is visible.
	 */
	private void getShopType(boolean hasServer) {
		int tagRes = 0;
		int tagStyle = 0;
		int tagBg = 0;
		int visible = View.VISIBLE;
		if (mBasicInfo.isOp) {// 开普勒商品,显示开放平台标识
			tagRes = R.string.pd_label_op;
			tagStyle = R.style.label_30_style;
			tagBg = R.drawable.label_30;
		} else if (mBasicInfo.isPop) {// 第三方
			if (hasServer) {
				tagRes = R.string.pd_label_server;
				tagStyle = R.style.label_01_style;
				tagBg = R.drawable.label_01;
			} else {
				visible = View.GONE;
			}
		} else {
			tagRes = R.string.pd_label_ziying; // 自营
			tagStyle = R.style.label_16_style;
			tagBg = R.drawable.label_16;
		}

		mShopType.setVisibility(visible);
		if (visible == View.VISIBLE) {

			mShopType.setIncludeFontPadding(false);
			mShopType.setText(tagRes);
			mShopType.setTextAppearance(mContext, tagStyle);
			mShopType.setPadding(DPIUtil.dip2px(2), DPIUtil.dip2px(0.5f),
					DPIUtil.dip2px(2), DPIUtil.dip2px(0.5f));
			mShopType.setBackgroundResource(tagBg);
		}
	
	}
	
	/**
	 * The score appears only for isPop shops with a positive score. The red span runs from the
	 * first place the score's String.valueOf text appears in the formatted string to the end. In
	 * every other case the text is cleared.
	 */
	private void getShopScore(ProductDetailEntity.ShopInfo shopInfo) {
		if (mBasicInfo.isPop && shopInfo != null && shopInfo.score > 0) {
			String score = mContext.getString(R.string.pd_shop_score, shopInfo.score);
			
			SpannableStringBuilder builder = new SpannableStringBuilder(mContext.getString(R.string.pd_shop_score, shopInfo.score));
			ForegroundColorSpan redSpan = new ForegroundColorSpan(0xfff15353);
			builder.setSpan(redSpan, score.indexOf(String.valueOf(shopInfo.score)), score.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			mShopScore.setText(builder);
		} else {
			mShopScore.setText("");
		}
	}

	/**
	 * The three scores are saved into the fields before the text is built, so later clicks report
	 * the values that are on screen.
	 */
	private void getShopScoreInfo(ProductDetailEntity.ShopInfo shopInfo) {
		if(shopInfo != null && hasShopScore(shopInfo) ) {
			mShopScoreLayout.setVisibility(View.VISIBLE);
			mWareScore = shopInfo.wareScore;
			mScoreDesc.setText(getScoreBuilder(R.string.pd_shop_desc_score, shopInfo.wareScore, shopInfo.avgWareScore));
			mServiceScore  = shopInfo.serviceScore;
			mScoreService.setText(getScoreBuilder(R.string.pd_shop_service_score, shopInfo.serviceScore, shopInfo.avgServieceScore));
			mEfficiencyScore = shopInfo.efficiencyScore;
			mScoreLogistics.setText(getScoreBuilder(R.string.pd_shop_logistics_score, shopInfo.efficiencyScore, shopInfo.avgEfficiencyScore));
		} else {
			mShopScoreLayout.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * If any of the six score or average values is exactly 0, the score row is hidden.
	 */
	private boolean hasShopScore(ProductDetailEntity.ShopInfo shopInfo) {
		return !( shopInfo.wareScore == 0 || shopInfo.avgWareScore== 0 || shopInfo.serviceScore == 0 ||
		shopInfo.avgServieceScore == 0 || shopInfo.efficiencyScore == 0 || shopInfo.avgEfficiencyScore == 0 );
	}

	/**
	 * A negative count leaves that TextView's text unchanged. Zero is still shown. The attention
	 * text set here replaces the plain text from getShopAttention.
	 */
	private void getShopCountInfo(ProductDetailEntity.ShopInfo shopInfo) {
		if(shopInfo.followCount >= 0) {
			String att = formatInt(shopInfo.followCount);
			mAttaCount.setText(getCountBuilder(mContext.getString(R.string.pd_shop_atta_count, att), att));
		}
		
		if (shopInfo.totalNum >= 0) {
			String proNum = formatInt(shopInfo.totalNum);
			mProductCount.setText(getCountBuilder(mContext.getString(R.string.pd_shop_product_count, proNum), proNum));
		}
		
		if (shopInfo.shopActivityTotalNum >= 0) {
			String promotion = formatInt(shopInfo.shopActivityTotalNum);
			mPromotionCount.setText(getCountBuilder(mContext.getString(R.string.pd_shop_msg_count, promotion), promotion));
		}
	}
	/**
	 * Colours the first value.length() characters and sets them to 15dp. This marks the number
	 * only when the formatted string starts with it. For example, "1.2万" covers the first 4
	 * characters.
	 */
	private SpannableStringBuilder getCountBuilder(String total, String value) {
		
		SpannableStringBuilder builder = new SpannableStringBuilder(total);
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xff252525);
		int len = value.length();
		builder.setSpan(blueSpan, 0, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan setSp = new AbsoluteSizeSpan(15, true);
		builder.setSpan(setSp, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return builder;
	}
	
	private void getShopAd(String value) {
		if (!TextUtils.isEmpty(value)) {
			mShopAd.setText(value);
			mShopAd.setVisibility(View.VISIBLE);
		} else {
			mShopAd.setVisibility(View.GONE);
		}
	}
	/**
	 * A count of 0 hides the attention text. Any other value, negatives included, shows it.
	 */
	private void getShopAttention(int count) {
		if (count != 0) {
			String att = formatInt(count);
			mAttaCount.setText(mContext.getString(R.string.pd_shop_atta_count, att));
			mAttaCount.setVisibility(View.VISIBLE);
		} else {
			mAttaCount.setVisibility(View.GONE);
		}
	}
	

	/**
	 * A score of 0 or less is shown as 10.00. The level character is 高 when score >= avgScore and
	 * 低 otherwise, and the span is red or green to match. The span covers the last 4 +
	 * tempScore.length() characters. For example, score 4.8 gives "4.80", so the last 8 characters
	 * are coloured, ending with the level character.
	 */
	private SpannableStringBuilder getScoreBuilder(int resId, double score, double avgScore) {
		
		String scoreStr = "";
		String level = "";
		String tempScore = new DecimalFormat("0.00").format(score <= 0 ? 10 : score);
		
		boolean isBigger = score >= avgScore ? true : false;
		level = isBigger ? "高" : "低";
		scoreStr = mContext.getString(resId, tempScore) + level;
		
		SpannableStringBuilder builder = new SpannableStringBuilder(scoreStr);
		ForegroundColorSpan mSpan = isBigger ? new ForegroundColorSpan(0xfff15353) : new ForegroundColorSpan(0xff049b36);
		int len = scoreStr.length();
		int min = len - 4 - tempScore.length();
		builder.setSpan(mSpan, min, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		
		return builder;
	}
	
	private SpannableStringBuilder getBuilder(String total, String value) {
		
		SpannableStringBuilder builder = new SpannableStringBuilder(total);
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xff252525);
		int len = total.length();
		int min = len - 1;
		builder.setSpan(blueSpan, min - value.length(), min, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		
		return builder;
	}
	/**
	 * Values of 10000 and above are divided by 10000, given at most one decimal, and followed by
	 * 万. For example, 12345 becomes "1.2万" and 10000 becomes "1万", while 9999 stays "9999".
	 */
	private String formatInt(int value) {
		String att = value + "";
		if (value >= 10000) {
			att = new DecimalFormat("0.#").format(value / 10000.0) + "万";
		}
		return att;
	}
	
	/**
	 * hasChat takes precedence over hasJimi. With chat, the icon is the offline drawable unless
	 * the shop is online. isOp or a positive mFlashPurchase uses the server text, isPop uses the
	 * seller text, and everything else uses the vendor text. With neither chat nor Jimi, the
	 * button is hidden, and the whole view is hidden too if there is no shop.
	 */
	private void showServieceBtn(ProductDetailEntity.ShopInfo shopInfo) {

		if(shopInfo.hasChat){
			mShopServerBtnLayout.setVisibility(View.VISIBLE);
			int resService = R.drawable.lib_pd_contact_offline;
			int resServiceText = 0;
			if(mBasicInfo.isOp || mProduct.mFlashPurchase>0){
				resServiceText = R.string.lib_pd_contact_server;
				if(shopInfo.online) {
					resService = R.drawable.lib_pd_contact_server;
				}
			}else if(mBasicInfo.isPop){
				resServiceText = R.string.pd_contact_seller;
				if(shopInfo.online) {
					resService = R.drawable.lib_pd_contact_seller;
				}
			}else{//自营
				resServiceText = R.string.pd_contact_vendor;
				if(shopInfo.online) {
					resService = R.drawable.lib_pd_contact_vendor;
				}
			}
			mShopServerBtn.setText(resServiceText);
			mShopServerBtn.setCompoundDrawablesWithIntrinsicBounds(resService,0,0,0);	
		}else if(shopInfo.hasJimi){
			mShopServerBtn.setText(R.string.pd_jimi_server);
			mShopServerBtnLayout.setVisibility(View.VISIBLE);
			mShopServerBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_pd_jimi,0,0,0);
		}else {
			mShopServerBtnLayout.setVisibility(View.GONE);
			if(!shopInfo.hasShop){//没客服也没店铺，这个控件就不展示了
				setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Both shop entries send the same tracking string built from the shop id and the three stored
	 * scores. The final _0 or _1 tells the info row apart from the enter-shop button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pd_shop_info_layout:
			
			ProductDetailTracker.onClick("Productdetail_Shopid", mProduct.getShopId() + "_" + mWareScore 
					+ "_" + mServiceScore + "_" + mEfficiencyScore + "_0", ProductDetailTracker.PAGE_NAME, mProduct.getSearchParam(), mProduct
							.getSkuTag(), mProduct.getShopId());
			
			startShopActivity();
			break;
		case R.id.pd_shop_server_btn_layout:
			openService(true);
			break;
		case R.id.pd_shop_into_btn_layout:
			ProductDetailTracker.onClick("Productdetail_Shopid", mProduct.getShopId() + "_" + mWareScore 
					+ "_" + mServiceScore + "_" + mEfficiencyScore + "_1", ProductDetailTracker.PAGE_NAME, mProduct.getSearchParam(), mProduct
							.getSkuTag(), mProduct.getShopId());
			
			startShopActivity();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Runs the chat, Jimi or toast branch through LoginUserHelper with a must-login prompt, so it
	 * may wait until the user logs in. needJma only controls the Cs tracking on the chat path. The
	 * event path passes false.
	 */
	private void openService(final boolean needJma) {
		LoginUserHelper.getInstance()
		.executeLoginRunnable(((BaseActivity) mContext), new Runnable() {
			
			@Override
			public void run() {
				if(mShopInfo!=null){
					
					if(mShopInfo.hasChat) {
						if(needJma) {
							ProductDetailTracker.onClick("Productdetail_Cs", mProduct.getShopId(),
									ProductDetailTracker.PAGE_NAME, mProduct.getSearchParam(), mProduct.getSkuTag(), mProduct.getShopId());
						}
						startDongDong();
					}else if(mShopInfo.hasJimi){
						// For Jimi, the product id is sent as the SKU, and the vender id is added
						// only when it is non-null.
						String resPin = String.valueOf(mProduct.id);
						String resFrom = mBasicInfo.venderId;
						final JimiParameterBuilder builder = JimiParameterBuilder.generateWithPin();
		                if (null != builder) {
		                	
		                	builder.addSource("app_product")
		                			.addSkuID(resPin)
		                			.addAction("com.jd.start.jd.plugin.jimi");
		                	if(null != resFrom){
		                		builder.addVenderID(resFrom);
		                	}
		                	
		                	DeeplinkJimiHelper.getInstance().startJimiActivity(mContext, builder.getAllParameters());
		                }
					}else {
						ToastUtils.shortToast(mContext, "抱歉，该商品暂无客服");
					}
				}
			}
		}, mContext.getString(R.string.pd_contact_must_login),false);

	}
	/**
	 * The ProductDetailTracker.canClick check gates the launch. If the parameter builder comes
	 * back null, nothing is launched. The chatUrl is passed as the product image URL.
	 */
	final void startDongDong() {
		if(ProductDetailTracker.canClick()) {
			//启动dongdong
			String resPin = mProduct.skuId;
			String resClick_url = mBasicInfo.chatUrl; 
			String resTitle = mBasicInfo.name;
			String resPrice = mProduct.getJdPrice();
			
			final DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
			
			if (null != builder) {
				builder.addFrom("com.jd.start.dd.productask")
					   .addSkuID(resPin)
					   .addProductName(resTitle)
					   .addProductPrice(resPrice)
					   .addProductImageUrl(resClick_url);
				
				DeeplinkDongDongHelper.getInstance().startDongDong(mContext, builder.getBundle());
			}
		}
	
	}
	/**
	 * Shares the canClick gate with startDongDong. Any exception while building the bundle or
	 * starting the activity is caught and ignored, so the tap simply does nothing. The call reads
	 * the third entry of categoryIds.
	 */
	private void startShopActivity() {
		
		if(ProductDetailTracker.canClick()) {
			try {
				Bundle bundle = JShopHomeEntryUtil.getBundleWithRecommendProduct(mContext, mShopInfo.shopId, mBasicInfo.venderId,
						mShopInfo.name, mProduct.skuId, mProduct.mBasicInfo.categoryIds[2], "",new SourceEntity("shop_from_product_detail", mProduct.skuId));
				DeepLinkCommonHelper.startActivityDirect(mContext, "mainshop", bundle);
			} catch (Exception e) {
			}
		}
	
	}
	
	/**
	 * Receives bus events only after registEventBus. It ignores null events, events with null
	 * data, and any event after the view has been destroyed. The shop branch reads
	 * mShopInfo.shopId, so a bind must have happened first.
	 */
	public void onEventMainThread(ProductDetailEvent event) {
		if (event == null || event.data == null || isDestory) {
			return;
		}

		if (TextUtils.equals(ACTION_EVENT_GOTOIM, event.action)) {
			openService(false);
		} else if (TextUtils.equals(ACTION_EVENT_GOTO_SHOP, event.action)) {
			ProductDetailTracker.onClick("Productdetail_Goshopping", String.valueOf(mShopInfo.shopId),
					CLASS_NAME, mProduct.getSearchParam(), mProduct.getSkuTag(), mProduct.getShopId());
			startShopActivity();
		}
	}
	
}
