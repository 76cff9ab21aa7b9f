/*
 * Fills the top block of a product detail page from mProduct: the name with an optional label, the
 * ad line with an optional link, the price with a notice or bargain button, a miaosha, special or
 * discount row with a countdown, the YuYue count and a YuShou panel that is inflated only when
 * needed. bindData2View runs the first render in a fixed order, and showPrice then picks between
 * the miaosha row and the discount row. Later updates arrive through onEventMainThread for prices
 * and refreshView for the YuYue countdown. The miaosha countdown uses one CountDownHelper and one
 * CountdownDrawable, offset by the time recorded in initView. onDestoryView cancels the helper and
 * clears the view references.
 */
package com.weltetia.app.mall.product.detail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.mobileChannel.JDMobileChannel;
import com.weltetia.app.mall.product.ProductDetailInfoActivity;
import com.weltetia.app.mall.product.detail.DetailActivityManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.event.DetailEvent;
import com.weltetia.app.mall.utils.CountDownHelper;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.PriceFormatUtil;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductDetailEntity.BasicInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;

public class PDInformationView extends PDBaseLinearView implements View.OnClickListener
{

	/**
	 * Action name returned by getActionName, and the prefix for the price and YuYue refresh
	 * actions below.
	 */
	public static final String ACTION = "pd_PDInfomationView";

	/**
	 * 刷新价格
	 */
	public static final String ACTION_EVENT_REFRESH_PRICE = ACTION + "_refreshPrice";
	/**
	 * Unlike the other action names, this one is a full literal and is not built from ACTION.
	 */
	public static final String ACTION_EVENT_REFRESH_MIAOSHA_DETAIL = "pd_pdinfomationview_refresh_miaosha_detail";
	/**
	 * 刷新预约时间
	 */
	public static final String ACTION_EVENT_REFRESH_YUYUE_TIME = ACTION + "_refreshYuyueTime";

	/** 通知降价 */
	private static final int REQUEST_CODE_NOTIFY_PRICE = 0X23;
	/** 商品名称 */
	TextView mDetailDesc ;
	/** 商品详细*/
	private TextView mDetailAd ;
	/** 商品价格*/
	private TextView mDetailPrice ;
	/** 价格变化通知控件*/
	private TextView mDetailNotice ;
	/** 秒杀 图标*/
	private TextView mDetailSpecialIcon ;
	/** 秒杀 省钱*/
	private TextView mDetailSave ;
	/** 秒杀 时间*/
	private TextView mDetailLastTime ;
	/**
	 * 商品预约数量
	 */
	private TextView mDetailYuyueCount;
	
	/** 商品名称 */
	private RelativeLayout mDetailDescLayout ;
	/** 价格*/
	private RelativeLayout mDetailPriceLayout ;
	/**秒杀 布局*/
	private LinearLayout mDetailMiaoShaLayout ;
	/**预售内容布局*/
	private PDYuShouView mDetailYuShou;
	private Typeface mTypeFace;
	private ViewStub mYushouStub;
	ImageView mCountDownView;
	CountdownDrawable dateDrawable;
	LinearLayout mDetailLabelLayout;
	private TextView mTitleIcon;
	private TextView mTitleIconRight;
	
	/**
	 * Wall-clock time taken at the end of initView; refreshTimeDataView subtracts the time since
	 * then from the server's remaining seconds.
	 */
	private long timeMillis;
	/**
	 * Countdown cell sizes are scaled from a 720-pixel design width with integer division; on a
	 * 1080-pixel-wide screen they come to 57 by 42 with a text size of 33.
	 */
	private int timeWidth = DPIUtil.getWidth()*38/720;
	private int timeHeight = DPIUtil.getWidth()*28/720;
	private int textSize = DPIUtil.getWidth()*22/720;
	/**
	 * Shared by every countdown refresh and cancelled in onDestoryView, so only this one helper
	 * object drives the countdown.
	 */
	private CountDownHelper miaoShaUtil ;

	public PDInformationView(Context context)
	{
		super(context);
		
		miaoShaUtil = new CountDownHelper();
	}
	

	public PDInformationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		miaoShaUtil = new CountDownHelper();
		
	}

	@Override
	protected void initView(){
		// Every lookup assumes the layout with these ids is already inflated into this view; a
		// missing id would fail at the first use of the field.
		mDetailDesc = (TextView)findViewById(R.id.pd_detail_description);
		mDetailDesc.setText(mContext.getString(R.string.detail_loading_default_name));
		mDetailDesc.setOnClickListener(this);
		mDetailDesc.setOnLongClickListener(new DetailDescLongClickListener(this));
		mDetailLabelLayout = (LinearLayout) findViewById(R.id.pd_detail_description_label);	
		mTitleIcon = (TextView) findViewById(R.id.pd_detail_description_labelicon);
		mTitleIconRight = (TextView) findViewById(R.id.pd_detail_description_labelicon_right);
		mDetailAd = (TextView)findViewById(R.id.pd_detail_ad);
		mDetailPrice = (TextView)findViewById(R.id.pd_detail_price);
		mDetailNotice = (TextView)findViewById(R.id.product_detail_notice);
		mDetailNotice.setOnClickListener(this);
		mDetailSpecialIcon = (TextView)findViewById(R.id.pd_detail_miaosha_type);
		mDetailSave = (TextView)findViewById(R.id.pd_detail_miaosha_discount_info);
		mDetailLastTime = (TextView)findViewById(R.id.pd_detail_miaosha_discount_timer);
		mDetailYuyueCount = (TextView)findViewById(R.id.pd_detail_yuyue_count);
		mDetailDescLayout = (RelativeLayout)findViewById(R.id.pd_detail_description_layout);
		mDetailDescLayout.setOnClickListener(this);
		mDetailPriceLayout = (RelativeLayout)findViewById(R.id.pd_detail_price_layout);
		mDetailMiaoShaLayout = (LinearLayout)findViewById(R.id.pd_detail_miaosha_detail);
		mYushouStub = (ViewStub)findViewById(R.id.detail_reservation_stub);
		mCountDownView = (ImageView)findViewById(R.id.pd_detail_miaosha_countdown);
		// The digit font is loaded once here and passed to the countdown drawable, so the hour,
		// minute and second cells share it.
		mTypeFace = Typeface.createFromAsset(mContext.getAssets(), "font/number.ttf") ;
		
		dateDrawable = new CountdownDrawable();
		dateDrawable.setTypeface(mTypeFace);
		dateDrawable.setTextColor(Color.parseColor("#4e4e4e"));
		dateDrawable.setBorderColor(Color.parseColor("#bbbbbb"));
		dateDrawable.setItemWidth(timeWidth);
		dateDrawable.setItemHeight(timeHeight);
		dateDrawable.setColonColor(Color.parseColor("#4e4e4e"));
		dateDrawable.setTextSize(textSize);
		// Seeds the drawable with 00:00:00 so it shows zeros until the first showTimer call.
		dateDrawable.setHour("00");
		dateDrawable.setMinute("00");
		dateDrawable.setSecond("00");
		mCountDownView.setImageDrawable(dateDrawable);
		// The width allows three cells plus ten 2dip gaps and the height one cell plus a 2dip
		// margin above and below; at the 720 design width with 2dip as 4px, that gives 3*38+40 =
		// 154 by 28+8 = 36.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(3*timeWidth + DPIUtil.dip2px(2)*10, timeHeight + DPIUtil.dip2px(2)*2);
		mCountDownView.setLayoutParams(layoutParams);
		
		timeMillis = System.currentTimeMillis();
	}
	
	/**
	 * 初始化传递过来的参数 
	 */
	@Override
	public void initParamData(ProductDetailEntity product)
	{
		super.initParamData(product);

	}
	
	@Override
	protected String getActionName(){
		return ACTION;
	}
	
	
	@Override
	public void onDestoryView()
	{
		// Cancelling the helper before the views are nulled stops countdown callbacks from
		// reaching cleared fields.
		super.onDestoryView();
		if (miaoShaUtil != null) {
			miaoShaUtil.cancel();
		}
		
		
		if (mDetailYuShou != null) {
			mDetailYuShou.destoryView();
		}
		
		// After this, any method that touches these views would fail; onEventMainThread returns
		// early when isDestory is set.
		mDetailDesc = null;
		mDetailAd = null;
		mDetailPrice = null;
		mDetailNotice = null;
		mDetailSpecialIcon = null;
		mDetailSave = null;
		mDetailLastTime = null;
		mDetailYuyueCount = null;
		mDetailDescLayout = null;
		mDetailPriceLayout = null;
		mDetailMiaoShaLayout = null;
		mDetailYuShou = null;
	}
	
	/** 初次加载绑定数据到view上 **/
	public void bindData2View(boolean s)
	{

		// The name, ad, price and YuYue steps all read mProduct, so initParamData must have stored
		// it first; the flag is passed through to showPrice, where it allows the YuShou panel to
		// be inflated.
		getDetailName(mProduct.mBasicInfo);
		getDetailAd(mProduct.mBasicInfo);
		showPrice(s);
		showYuYueNumber();
		
	}
	
	/** 第一行名称*/
	private void getDetailName(final BasicInfo record)
	{
		// Each label branch picks a text, a style, a background and padding; if resId stays 0, the
		// name is shown without a label.
		int[] padding = {0,0,0,0};
		int _dp2pic1 = DPIUtil.dip2px(0.5f);
		int _dp2pic2 = DPIUtil.dip2px(2);
		int textId = 0;
		int resId = 0;
		int colorId = 0;
		// The right icon is hidden first, so it shows only on the isOp path with isOpType 1 or 3
		// and on the mFlashPurchase path when not isPop.
		mTitleIconRight.setVisibility(View.GONE);
		if (record.isOp){
			//运营
			if (record.isOpType == 1 || record.isOpType == 3) {
				mTitleIconRight.setVisibility(View.VISIBLE);
				mTitleIconRight.setPadding(_dp2pic2,_dp2pic1,_dp2pic2,_dp2pic1 );
				mTitleIconRight.setTextAppearance(mContext, R.style.pd_icon_zhuangshi2);
				mTitleIconRight.setBackgroundResource(R.drawable.product_detail_title_bg_light_green);
			}else{
				
				mTitleIconRight.setVisibility(View.GONE);
			}
				
			resId = R.style.pd_icon_zhuangshi1;
			colorId = R.drawable.product_detail_title_bg_orange;
			textId = R.string.product_detail_title_icon_text_op;
			padding = new int[] { _dp2pic2, _dp2pic1, _dp2pic2, _dp2pic1 };
		}else if (mProduct.mFlashPurchase > 0) {
			 if (!record.isPop) {
				textId = R.string.product_detail_title_icon_text_flash_purchase;
				resId = R.style.pd_tutle_icon_yui_purchase;
				colorId = R.drawable.product_detail_title_bg_yui;
				padding = new int[] { _dp2pic2, _dp2pic1, _dp2pic2, _dp2pic1 };
				mTitleIconRight.setVisibility(View.VISIBLE);
				mTitleIconRight.setPadding(_dp2pic2,_dp2pic1,_dp2pic2,_dp2pic1 );
				mTitleIconRight.setTextAppearance(mContext, R.style.pd_tutle_icon_purchase_right);
				mTitleIconRight.setBackgroundResource(R.drawable.product_detail_title_bg_purchase_right);
			}else{
				mTitleIconRight.setVisibility(View.GONE);
				textId = R.string.product_detail_title_icon_text_flash_purchase;
				resId = R.style.pd_tutle_icon_purchase;
				colorId = R.drawable.product_detail_title_bg_deep_green;
				padding = new int[] { _dp2pic2, _dp2pic1, _dp2pic2, _dp2pic1 };
			}
			 
		} else {
			if (!record.isPop) {
				textId = R.string.product_detail_title_icon_text_jd;
				resId = R.style.pd_tutle_icon_purchase;
				colorId = R.drawable.product_detail_title_bg_deep_green;
				padding = new int[] { _dp2pic2, _dp2pic1, _dp2pic2, _dp2pic1 };
			} else if (record.isPostByJd) {
				textId = R.string.product_detail_title_icon_text_jd_vend;
				resId = R.style.pd_tutle_icon_purchase;
				colorId = R.drawable.product_detail_title_bg_deep_green;
				padding = new int[] { _dp2pic2, _dp2pic1, _dp2pic2, _dp2pic1 };
			}
		}

		if (resId != 0) {
			mDetailDesc.setText(record.name);
			// INVISIBLE rather than GONE keeps the label layout in the measure pass, so it has a
			// size by the time ShowLabelRunnable runs 100 ms later.
			mDetailLabelLayout.setVisibility(View.INVISIBLE);
			mTitleIcon.setBackgroundResource(0);
			mTitleIcon.setPadding(padding[0],padding[1],padding[2],padding[3]);
			mTitleIcon.setTextAppearance(mContext, resId);
			mTitleIcon.setBackgroundResource(colorId);
			mTitleIcon.setText(textId);
			mTitleIcon.invalidate();
			
			mDetailLabelLayout.postDelayed(new ShowLabelRunnable(this,record), 100);
		} else {
			mDetailDesc.setText(record.name);
		}
		
		mDetailDesc.invalidate();
	}
	
	/**
	 * Renders the label layout into an ARGB_8888 bitmap of its measured size, and returns null
	 * while the layout has not yet been measured to a positive width and height.
	 */
	final Bitmap viewToDrawable(){
		Bitmap b=null;
		int width = mDetailLabelLayout.getMeasuredWidth();
		int height = mDetailLabelLayout.getMeasuredHeight();
		
		if(width > 0 && height > 0){
			b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
			Canvas c = new  Canvas(b);
			mDetailLabelLayout.draw(c); 
		}
		return b;
	}
	
	/**
	 * Two spaces are appended and the image span covers only the last one. For "Phone", the text
	 * becomes "Phone  " and the span covers index 6 to 7, so one plain space sits between the name
	 * and the image.
	 */
	final SpannableString getImageSpan(ImageSpan imageSpan, String name)
	{
		SpannableString spannableString = new SpannableString(name + "  ");
		spannableString.setSpan(imageSpan, spannableString.length() - 1,
				spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		return spannableString;
	}
	
	private void getDetailAd(final BasicInfo record){
		
		String adWord = record.adword;
		// The ad line is hidden when there is no ad word.
		if (TextUtils.isEmpty(adWord)){
			mDetailAd.setVisibility(View.GONE);
			return;
		}
		mDetailAd.setVisibility(View.VISIBLE);
		String adLinkContent = record.adLinkContent; // 链接内容
		String adLink = record.adLink; // 链接url
	
		// A link is made only when both the link text and the URL are present and the text occurs
		// in the ad word. Only the first occurrence becomes clickable: for "Buy now, see details"
		// with the link text "see details", the span covers 9 to 20.
		if (TextUtils.isEmpty(adLinkContent) || TextUtils.isEmpty(adLink)) {
			mDetailAd.setText(adWord);
		} else {
			int index = adWord.indexOf(adLinkContent);
			if (index != -1) {
				SpannableString ss = new SpannableString(adWord);
				ss.setSpan(new ClickUrlSpan(adLink,
								"Productdetail_AdWord"), index,
						index + adLinkContent.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Without LinkMovementMethod the TextView would not pass taps to the ClickUrlSpan.
				mDetailAd.setMovementMethod(LinkMovementMethod.getInstance());
				mDetailAd.setText(ss);
			} else {
				mDetailAd.setText(adWord);
			}
		}
	}
	
	public void showPrice(boolean s)
	{
		/** 预售的东东不显示价格信息*/
		if(mProduct.mYuShouInfo.isYuShou){
			mDetailPriceLayout.setVisibility(View.GONE);
		}else {
			mDetailPriceLayout.setVisibility(View.VISIBLE);
			String jdPrice = mProduct.getJdPrice();
			// The server returns this placeholder string when there is no price; then the notice
			// button is hidden and the placeholder itself is shown as the price.
			if ("暂无报价".equals(jdPrice))
			{
				mDetailNotice.setVisibility(View.GONE);
				mDetailPrice
				.setText("暂无报价");
			} else
			{
				mDetailNotice.setVisibility(View.VISIBLE);

				// A bargain product turns the notice button into a bargain button and records an
				// exposure event on each price render; otherwise the normal notice style is
				// restored, because this view is reused on every price refresh.
				if (mProduct.mBasicInfo.isCut)
				{
					mDetailNotice.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.product_detail_bargin_icon, 0, 0, 0);
					mDetailNotice.setTextColor(mContext.getResources()
							.getColor(R.color.pd_price_notice_color));
					mDetailNotice.setText(R.string.detail_bargin);
					mDetailNotice
							.setBackgroundResource(R.drawable.pd_price_notice_bargin_selector);
					ProductDetailTracker.onClick(
							"Productdetail_bargaining_Expo",
							null, CLASS_NAME,
							mProduct.skuId, mProduct.getSkuTag(),
							mProduct.getShopId());
				} else
				{
					mDetailNotice.setCompoundDrawablesWithIntrinsicBounds(
							0, 0, 0, 0);
					mDetailNotice.setTextColor(mContext.getResources()
							.getColor(R.color.black_text_color));
					mDetailNotice
							.setText(R.string.product_detail_notice_text);
					mDetailNotice
							.setBackgroundResource(R.drawable.pd_price_notice_bg_selector);
				}

				CharSequence price = PriceFormatUtil.formatPrice(jdPrice, true);
				mDetailPrice.setText(price);
			}
			
			// Order matters: showMiaosha sets the row's visibility first, and showDiscount then
			// may set it again. A product with a displayable discount and no miaosha, special or
			// msTrailer therefore shows the discount row even after showMiaosha hid it for YuYue
			// or bargaining.
			showMiaosha() ;
			showDiscount();
		}
		
		// The stub is inflated at most once through this path, guarded by mDetailYuShou still
		// being null, because a ViewStub cannot be inflated a second time. It happens only when
		// the caller passes true.
		if(s && mProduct.mYuShouInfo != null && mProduct.mYuShouInfo.isYuShou && mDetailYuShou == null){
			
			mYushouStub.inflate();
			mDetailYuShou = (PDYuShouView)findViewById(R.id.shouyou_info_detail_layout);
			if(mDetailYuShou != null){
				mDetailYuShou.initParamData(mProduct);
				mDetailYuShou.bindData2View();
			}
			if(Log.D){
				Log.d("ProductDetailActivity", "mDetailYuShou == null " + (mDetailYuShou == null)) ;
			}
		}
	}
	
	/**
	 * 用新的价格刷新显示
	 */
	void showPrice(String price){
		// Only replaces the price text; visibility, the notice button and the miaosha row stay as
		// the last full render left them.
		CharSequence ss_Price = PriceFormatUtil.formatPrice(price,true);
		mDetailPrice.setText(ss_Price);
	}

	/**
	 * 折扣说明
	 */
	private void showDiscount() {
		// For miaosha or special products, only the savings text is set here; the row's visibility
		// stays as showMiaosha set it.
		if (mProduct.mBasicInfo.miaosha || mProduct.mBasicInfo.isSpecial) {
			mDetailSave.setText(mProduct.mBasicInfo.mSaveMoney);
		} else {
			// A non-empty msTrailer takes priority over any discount.
			if (!TextUtils.isEmpty(mProduct.mBasicInfo.msTrailer)) {
				// 有秒杀尾标才显示预告
				mDetailSave.setText(mProduct.mBasicInfo.msTrailer);
			} else {
				if (null != mProduct.mDiscount) {
					// The discount row reuses the miaosha layout, with the icon, savings text and
					// countdown hidden and only the timer text view showing the struck-through
					// market price followed by the discount.
					if (mProduct.mDiscount.display && !TextUtils.isEmpty(mProduct.mDiscount.getDiscount())) {// 显示打折信息
						String price = " ¥" + mProduct.mMarketPrice.getValue()
								+ " ";
						String discountInfo = mProduct.mDiscount.getDiscount()
								+ mProduct.mDiscount.desc;

						mDetailMiaoShaLayout.setVisibility(View.VISIBLE);
						mDetailSpecialIcon.setVisibility(View.GONE);
						mDetailSave.setVisibility(View.GONE);
						mCountDownView.setVisibility(View.GONE);
						mDetailLastTime.setVisibility(View.VISIBLE);
						mDetailLastTime.setText(getSpanCharSeq(price,
								discountInfo));
					} else {
						mDetailMiaoShaLayout.setVisibility(View.GONE);// 不显示打折信息，不显示图标
					}
				} else {
					mDetailMiaoShaLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Builds the price, then three spaces, then the discount. The price range 0 to priceLength
	 * gets a strikethrough and grey colour, and everything after the three spaces gets 13dip red
	 * text. For the price " ¥99 " of length 5 and a 6-character discount, the total length is 14
	 * and the red span covers 8 to 14.
	 */
	private CharSequence getSpanCharSeq(String price, String discountInfo) {

		int priceLength = price.length();
		SpannableString text = new SpannableString(price + "   "
				+ discountInfo);
		StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
		text.setSpan(strikethroughSpan, 0, priceLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// price
		ForegroundColorSpan fcs1 = new ForegroundColorSpan(
				Color.parseColor("#848689"));
		text.setSpan(fcs1, 0, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// discountInfo
		int px = 13;
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(px, true);
		// The start offset priceLength + 3 depends on the three-space separator above; if that
		// separator changes, this offset must change with it.
		text.setSpan(sizeSpan, priceLength + 3, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// discountInfo
		ForegroundColorSpan fcs = new ForegroundColorSpan(
				Color.parseColor("#e9321f"));
		text.setSpan(fcs, priceLength + 3, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return text;

	}

	private void showMiaosha() {
		// YuYue and bargaining both suppress the miaosha row before any miaosha flag is checked.
		if (mProduct.mYuYueInfo != null && mProduct.mYuYueInfo.isYuYue) {//正在预约，不显示秒杀
			mDetailMiaoShaLayout.setVisibility(View.GONE);
			return;
		}
		if (mProduct.mBasicInfo.isCut) {//正在砍价，不显示秒杀
			mDetailMiaoShaLayout.setVisibility(View.GONE);
			return;
		}
		// A product with only msTrailer also shows the row, but initTimeData then returns 0, so
		// its countdown is hidden and the default icon and text are used.
		if (mProduct.mBasicInfo.miaosha || mProduct.mBasicInfo.isSpecial
				|| !TextUtils.isEmpty(mProduct.mBasicInfo.msTrailer)) {
			mDetailMiaoShaLayout.setVisibility(View.VISIBLE);
			mDetailSpecialIcon.setVisibility(View.VISIBLE);
			mDetailSave.setVisibility(View.VISIBLE);
			mDetailLastTime.setVisibility(View.VISIBLE);
			refreshTimeDataView(mProduct.mBasicInfo.miaosha,
					mProduct.mBasicInfo.isSpecial);
		} else {
			// 不显示秒杀
			mDetailMiaoShaLayout.setVisibility(View.GONE);
		}
	}

	private void showYuYueNumber() {

		// Hidden by default; it becomes visible only when the number is non-zero and appears
		// literally in the formatted string.
		mDetailYuyueCount.setVisibility(View.GONE);

		if (mProduct.mYuYueInfo != null
				&& mProduct.mYuYueInfo.yuyueNum != 0) {
			String yuyueNum = String.valueOf(mProduct.mYuYueInfo.yuyueNum);
			String yuyueCount = mContext.getString(R.string.product_detail_yuyue_number,yuyueNum);
			if (yuyueCount != null) {
				// The number is found again in the formatted text so that only its digits turn
				// red. If the resource text does not contain it, the method returns with the view
				// still hidden.
				int index = yuyueCount.indexOf(yuyueNum);
				if (index != -1) {
					SpannableStringBuilder spannable = new SpannableStringBuilder(
							yuyueCount);
					spannable.setSpan(
							new ForegroundColorSpan(0xfff24b48), index, index
									+ yuyueNum.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					mDetailYuyueCount.setText(spannable);
				} else {
					return;
				}
				mDetailYuyueCount.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Sets the row's icon and text and returns the remaining seconds. Miaosha wins over special,
	 * and when neither is set it returns 0 with the default icon and text.
	 */
	private long initTimeData(boolean isMiaosha, boolean isSpecial) {
		// 默认数据
		long remainSec = 0;
		int resId = R.drawable.product_detail_miaosha_icon;
		int resTextId = R.string.detail_after_buy;

		// 是否是秒杀
		if (isMiaosha) {
			resTextId = R.string.detail_will_start;
			remainSec = mProduct.mBasicInfo.miaoshaRemainTime;
		}
		// 是否是专享
		else if (isSpecial) {
			resId = R.drawable.pd_order_special;
			resTextId = R.string.detail_special_icon;
			remainSec = mProduct.mBasicInfo.exclusiveRemainTime;
		}
		mDetailSpecialIcon.setBackgroundResource(resId);
		mDetailSpecialIcon.setText(resTextId);
		return remainSec;
	}

	private void refreshTimeDataView(boolean isMiaosha, boolean isSpecial) {
		// The shared helper is cancelled before it is started again, the same call onDestoryView
		// makes.
		if (miaoShaUtil != null) {
			miaoShaUtil.cancel();
		}
		long remainSec = initTimeData(isMiaosha, isSpecial);
		if (remainSec > 0) {
			mCountDownView.setVisibility(View.VISIBLE);
			// 扣除视图初始化以来已经过去的时间
			long timeSpace = System.currentTimeMillis() - timeMillis;
			miaoShaUtil.start(0 - timeSpace, remainSec * 1000
					- timeSpace, new MiaoShaCountDownCallback(this,isMiaosha));
		} else {
			mCountDownView.setVisibility(View.GONE);
		}
	}

	/**
	 * True when at most 86,400,000 ms, one day, remain; exactly 24 hours counts as within.
	 */
	final boolean isLow24Hour(long newLeftTime)
	{
		return newLeftTime <= 24 * 60 * 60 * 1000;
	}



	/**
	 * 显示倒计时
	 */
	final void showTimer(long[] array)
	{
		// Pads single-digit parts to two characters, so {3, 7, 45} is drawn as 03, 07, 45; values
		// of two or more digits are drawn as they are.
		String h = array[0] + "";
		String m = array[1] + "";
		String s = array[2] + "";
		if(h.length()<=1){
			h = "0"+h;
		}
		if(m.length()<=1){
			m = "0"+m;
		}
		if(s.length()<=1){
			s = "0"+s;
		}
		dateDrawable.setHour(h);
		dateDrawable.setMinute(m);
		dateDrawable.setSecond(s);
		// The drawable is redrawn explicitly because only its text fields changed, not the
		// ImageView.
		dateDrawable.invalidateSelf();
	}

	public void showYuYueTime(String str, long time)
	{
		boolean isVisibility = false;
		// An empty label or a time of zero or less hides the whole row at the end of the method.
		if (!TextUtils.isEmpty(str) && time > 0) {
			String str2 = "" ;
			long[] array = ProductDetailTracker.splitTime(time);
			// splitTime's element 0 goes with the day string resource and is shown only when
			// positive. Elements 1 to 3 go to the hour, minute and second cells.
			if (array[0] > 0) {
				str2 = getContext().getResources().getString(R.string.detail_tip_day);
				str2 =  array[0] + str2 ;
			}
			isVisibility = true;
			mDetailMiaoShaLayout.setVisibility(View.VISIBLE);
			long[] array1 = { array[1], array[2], array[3] };
			mCountDownView.setVisibility(View.VISIBLE);
			showTimer(array1);

			mDetailSpecialIcon.setVisibility(View.GONE);
			mDetailSave.setVisibility(View.VISIBLE);
			mDetailSave.setTextColor(getResources().getColor(R.color.timer_color));
			if (TextUtils.isEmpty(str2)) {
				mDetailSave.setText(str);
			} else {
				// The day suffix is coloured dark grey from the end of the label. For a
				// 6-character label and a 3-character day part, the span covers 6 to 9.
				SpannableStringBuilder spannable = new SpannableStringBuilder(str + str2);
				ForegroundColorSpan blackSpan = new ForegroundColorSpan(	0xff4e4e4e);
				int indexSpan = str.length();
				spannable.setSpan(blackSpan, indexSpan, indexSpan+ str2.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				mDetailSave.setText(spannable);

			}
		}
		if (!isVisibility) {
			mDetailMiaoShaLayout.setVisibility(View.GONE);
		}
	}
	
	@SuppressLint("NewApi")
	final void showPopUp(View v){
		
        // The popup is 105 by 54 dip and does not take focus, so the page underneath keeps key
        // input.
        View popupContent = ImageUtil
                .inflate(R.layout.pd_description_popup_label_view, null);
        final PopupWindow popupWindow = new PopupWindow(popupContent, DPIUtil.dip2px(
				105.0F), DPIUtil.dip2px(54.0F));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        
        // An empty background drawable is set because on older platform versions a PopupWindow
        // without a background does not react to touches outside it.
        final Drawable display = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(display);
        popupContent.setOnClickListener(new PopupClickListener(this,popupWindow));
        
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        
        // Anchored to the top of the screen, the y position is the view's on-screen top minus the
        // popup's set height, so the popup sits directly above the view. The x offset is half of
        // the view's layout-parameter width.
        popupWindow.showAtLocation(v, Gravity.TOP,v.getLayoutParams().width/2, location[1] - popupWindow.getHeight());

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.pd_detail_description:
		case R.id.pd_detail_description_layout:
		{
			// Tells the activity to open the info page first, then records the click. The target
			// class is named only when the info fragment is not in use.
			DetailActivityManager.getInstance(mManagerKey).notifyAction("pd_ProductDetailActivity", "pd_ProductDetailActivity_toInfoPage", true);
			String targetClass = null;
			if (!ProductDetailTracker.useInfoFragment()) {
				targetClass = ProductDetailInfoActivity.class.getName();
			}

			ProductDetailTracker.onClick("Productdetail_Productinfo",null,CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId(), targetClass,null );

			break;
		}
		
		case R.id.product_detail_notice: {
			// 判断砍价
			if (mProduct.mBasicInfo.isCut) // 发起砍价和其他砍价
			{
				Bundle bundle = new Bundle();
				bundle.putString("sku_id", String.valueOf(mProduct.id));
				new SourceEntity("shop_from_product_detail", null);
				MyActivity mContext = (MyActivity) this.mContext;
				if (null != mContext) {
					Intent mIntent;
						mIntent = new Intent(mContext, JDMobileChannel.class);
					mIntent.putExtra("skuId", bundle.getString("sku_id", ""));
					mContext.startActivity(mIntent);
				}
				ProductDetailTracker.onClick("Productdetail_bargaining",
						null, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
				break;
			}
			
			// The price notice goes through LoginUser with a LoginRunnable. The tracking call runs
			// right after that call, whether or not the user is logged in.
			LoginUser.getInstance().executeLoginRunnable((MyActivity)mContext, new LoginRunnable(this));
			ProductDetailTracker.onClick(
					"Productdetail_PriceNotice", null, CLASS_NAME,
					mProduct.skuId, mProduct.getSkuTag(),
					mProduct.getShopId());
			break;
		}
		}
	}
	
	@Override
	public void refreshView(String action, Bundle b) {
		

		
		// Only the YuYue time action is handled. A missing "key1" defaults to 0, which makes
		// showYuYueTime hide the row.
		if (ACTION_EVENT_REFRESH_YUYUE_TIME.equals(action)) {
			showYuYueTime(b.getString("key"), b.getLong("key1", 0));
		}

	}

	public void showNameAndPrice(String skuName, String jdPrice) {
		mDetailDesc.setText(skuName);
		// An empty price leaves the previous price text in place, while the name is always
		// replaced.
		if(!TextUtils.isEmpty(jdPrice)){
			CharSequence ss_Price = PriceFormatUtil.formatPrice(jdPrice,true);
			mDetailPrice.setText(ss_Price);
		}
	}
	
	private String formatPrice(String price) {
		// Empty or non-positive prices become the no-price placeholder; anything else gets two
		// decimals, so "12.5" becomes "12.50" and "3" becomes "3.00".
		if(TextUtils.isEmpty(price)){
			return "暂无报价";
		}
		Double doublePrice = Double.valueOf(price);
		if (doublePrice == null || doublePrice <= 0) {
			return "暂无报价";
		}
		DecimalFormat formater = new DecimalFormat("0.00");
		price = formater.format(doublePrice);
		return price;
	}

	public void onEventMainThread(DetailEvent detailEvent){

		// Events are ignored once the view is destroyed, because onDestoryView has cleared the
		// text views by then.
		if(detailEvent == null || detailEvent.data == null || isDestory) return;


		if (ACTION_EVENT_REFRESH_PRICE.equals(detailEvent.action)) {
			Object child = detailEvent.data;

			// A Boolean runs a full showPrice render, with the flag controlling YuShou inflation.
			// A String only replaces the price text after formatting; other data types are
			// ignored.
			if(child instanceof Boolean){
				boolean remote_price = (Boolean) child;
				showPrice(remote_price);
			}else if(child instanceof String){
				String remote_price = (String) child;
				showPrice(formatPrice(remote_price));
			}
		}
	}

}
