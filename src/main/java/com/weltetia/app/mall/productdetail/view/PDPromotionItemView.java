/*
 * A single row of the product-detail promotion sheet. It shows either one activity or gift entry,
 * or every bundle pack as columns of images in a horizontal strip, and it routes taps on the row.
 * Callers call setData for the shared product context, then bindGiftData2View or
 * bindPackData2View. The gift binding stores the entry that click routing later reads. A click is
 * handled in two steps: onClick reads the category stored under the pd_promotion_type_tag key, and
 * for activity or gift rows promActivityJump reads the plain view tag, which holds a PROMOTION_*
 * code. That code picks a deep link, a URL, a product page or the shop member page. The pack strip
 * carries its own suit category tag, so tapping it opens the pack list screen with the promotion
 * data.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.ProductPacksListActivity;
import com.weltetia.app.mall.productdetail.utils.PDOrderNavigator;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionEntry;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionGiftEntry;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionPackProductEntry;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 商品详情页的活动和活动礼品的内容展示类
 */
public class PDPromotionItemView extends FrameLayout implements View.OnClickListener {

	/**
	 * Page identifier passed to every ProductDetailTracker.onClick call here; it is the product
	 * detail activity's class name, not this view's.
	 */
	private static final String CLASS_NAME = ProductDetailActivity.class.getName();

	/**
	 * Link codes that PDPromotionLayerView.getProductType stores as a row's plain tag and
	 * promActivityJump switches on; PROMOTION_GONE has no case there, so such rows do nothing when
	 * tapped.
	 */
	public static final int PROMOTION_GONE = 0;

	public static final int PROMOTION_PROMOID = 1;

	public static final int PROMOTION_LINK = 2;

	public static final int PROMOTION_SKUID = 3;
	public static final int PROMOTION_TAG = 4;
	
	/**
	 * Category codes stored under the pd_promotion_type_tag key and switched on in onClick; their
	 * values overlap the PROMOTION_* codes but live in a separate tag slot.
	 */
	public static final int DETAIL_PROMOTION_GIFT_AND_ACTIVITY = 1; // 活动+赠品类型

	public static final int DETAIL_PROMOTION_SUIT = 2; // 套装推广类型

	private String mProductSkuId;
	private String mManagerKey;
	private boolean isPop;
	private ProductDetailEntity mProduct;
	private Boolean isFromCar;
	private SourceEntity mSource;
	private Context mContext;
	private String mMaxDiscount;

	/**
	 * Prefix from the promotion data, joined directly to each pack image path before loading.
	 */
	private String mImageDomain;
	/**
	 * 根布局
	 */
	private View mRootView;
	
	/**
	 * 分割线
	 */
	private View mDividerView;

	/**
	 * 促销标题
	 */
	private TextView mPromImgView;

	/**
	 * 促销描述（第一行）
	 */
	private TextView mPromDescView;

	/**
	 * 促销描述（第二行）
	 */
	private TextView mPromDescView2;

	/**
	 * 礼品数量
	 */
	private TextView mPromNumView;

	/**
	 * Set only by bindGiftData2View and read by promActivityJump, so a gift or activity row must
	 * be bound before it can be tapped.
	 */
	private PdPromotionGiftEntry mPdPromoGiftEntry;

	/**
	 * The whole promotion payload, passed on as the packinfo extra when the pack list opens.
	 */
	private PdPromotionEntry mPromotionInfo;

	/**
	 * "优惠套装"产品线
	 */
	private LinearLayout mPackProductView;
	private HorizontalScrollView mPackScrollView;
	private ImageView mArrowView;
	private String shopId;
	private String venderId;

	public PDPromotionItemView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {

		// Inflating with this view as the root attaches the layout to it and returns this view, so
		// every lookup below searches this row.
		mRootView = LayoutInflater.from(mContext).inflate(
				R.layout.lib_pd_promotion_item, this);

		mDividerView = mRootView.findViewById(R.id.pd_promotion_expand_item_divider);
		
		mPromImgView = (TextView) mRootView.findViewById(R.id.pd_promotion_expand_item_img);

		mPromDescView = (TextView) mRootView.findViewById(R.id.pd_promotion_expand_item_desc);

		mPromDescView2 = (TextView) mRootView.findViewById(R.id.pd_promotion_expand_item_desc2);

		mPromNumView = (TextView) mRootView.findViewById(R.id.pd_promotion_expand_item_num);

		mPackProductView = (LinearLayout) mRootView
				.findViewById(R.id.pd_promotion_expand_item_product_layout);
		
		// The strip carries its own category tag, so a tap on it reaches onClick as
		// DETAIL_PROMOTION_SUIT whatever tag the row itself holds.
		mPackProductView.setTag(R.id.pd_promotion_type_tag,
		DETAIL_PROMOTION_SUIT);
		
		this.mPackProductView.setOnClickListener(this);
		
		mPackScrollView = (HorizontalScrollView) mRootView.findViewById(R.id.pd_promotion_expand_scrollview);
		mArrowView = (ImageView) mRootView.findViewById(R.id.pd_promotion_expand_item_arrow_img);

		// The whole row is clickable too; its category tag comes from the caller and must be set
		// before any tap.
		this.setOnClickListener(this);

	}
	
	/**
	 * 
	 * @param data PdPromotionEntry data
	 * @param source SourceEntity source
	 * @param mProduct ProductDetailEntity mProduct
	 * @param maxDiscount 最大优惠
	 */
	public void setData(PdPromotionEntry data, SourceEntity source,
			ProductDetailEntity mProduct, String maxDiscount) {
		// Must run before bindPackData2View, which reads mImageDomain and mMaxDiscount; data,
		// product and product.mBasicInfo are dereferenced here and must be non-null.
		this.mPromotionInfo = data;
		this.mImageDomain = data.domain;
		mSource = source;
		this.mProduct = mProduct;
		// The numeric id becomes the string sku id used in tracking calls and in the skuId bundle
		// entry.
		this.mProductSkuId = String.valueOf(this.mProduct.id);
		this.isPop = this.mProduct.mBasicInfo.isPop;
		this.isFromCar = this.mProduct.isFromCar;
		this.mMaxDiscount = maxDiscount;
		this.mManagerKey = this.mProduct.mManageKey;
		this.venderId = mProduct.mBasicInfo.venderId;
		this.shopId = mProduct.getShopId();
	}
	
	/**
	 * 是否隐藏分割线
	 */
	public void hiddenDivider(boolean hide){
		if(mDividerView != null){
			mDividerView.setVisibility(hide ? View.GONE : View.VISIBLE);
		}
	}
	
	/**
	 * 是否隐藏标题
	 */
	public void hiddenTitle(boolean hide){
		if(mPromImgView != null){
			// INVISIBLE keeps the title's space, so a row under a repeated gift title stays
			// aligned with the rows above it.
			mPromImgView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
		}
	}
	
	/**
	 * 获取箭头；
	 */
	public ImageView getArrowImg(){
		return mArrowView;
	}
	
	
	/**
	 * 将礼品数据模型转换成View;
	 */
	public void bindGiftData2View(PdPromotionGiftEntry data) {
		
		this.mPdPromoGiftEntry = data;
		
		// Gift rows never show the pack strip.
		this.mPackScrollView.setVisibility(View.GONE);
		mPromImgView.setText(data.text);
		mPromDescView.setText(data.value);
	
		String num = data.num;
		// The count shows only for a non-empty num; with num "2" it reads X2.
		mPromNumView.setVisibility(!TextUtils.isEmpty(num) ? View.VISIBLE
				: View.GONE);

		mPromNumView.setText("X" + data.num);
	}
	
	public void bindPackData2View(List<PdPromotionPackEntry> packs) {
		// An empty or null pack list hides the whole row, divider included.
		if (packs == null || packs.isEmpty()) {
			this.setVisibility(View.GONE);
			return;
		}
		this.setVisibility(View.VISIBLE);
		this.mPackScrollView.setVisibility(View.VISIBLE);
		mPromImgView.setText(R.string.pd_packs_title);
		
		mPromNumView.setVisibility(View.GONE);
		// Appends one column per pack to the strip without clearing it, so a second call adds
		// every column again.
		this.getCombinations(packs);

		int muchCombinationNum = 0;

		// Counts every list slot, nulls included, so three slots with one null still report three
		// suits.
		muchCombinationNum = packs.size();
		
		// Without a discount string, the first description line keeps the text it already had.
		if(!TextUtils.isEmpty(mMaxDiscount)){
			mPromDescView.setText(this.getPackDescText(mMaxDiscount));
		} 
		
		if (muchCombinationNum > 0) {
			mPromDescView2.setVisibility(View.VISIBLE);
			mPromDescView2.setText(mContext.getString(R.string.pd_suit_count, muchCombinationNum));
		} else {
			mPromDescView2.setVisibility(View.GONE);
		}

	}
	
	private CharSequence getPackDescText(String discountStr){
		String maxDiscountText = mContext.getString(R.string.pd_max_discount);
		// The text is label + discount + the unit character, and the span colours everything after
		// the label. With a 4-character label and discountStr "20.0", the span runs from 4 to 9,
		// covering the number and the unit.
		SpannableStringBuilder builder = new SpannableStringBuilder(maxDiscountText
				+ discountStr + "元");
		builder.setSpan(new ForegroundColorSpan(0xfff23030),
				maxDiscountText.length(),
				(maxDiscountText + discountStr + "元").length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * 将套装的数据转换成View。
	 */
	private void getCombinations(List<PdPromotionPackEntry> combinations) {
		int combinationsNum = combinations.size();
		for (int i = 0; i < combinationsNum; i++) {		
			PdPromotionPackEntry pdCombination = combinations.get(i);
			// Titles are numbered from the list index, so a null at position 1 leaves a gap and
			// the titles read suit 1, suit 3.
			if(pdCombination == null)
				continue;
			// Each pack becomes a vertical column with a numbered title above a row of images; a
			// 43dp right margin separates it from the next column.
			LinearLayout composition = new LinearLayout(mContext);
			// -2 is LayoutParams.WRAP_CONTENT.
			LinearLayout.LayoutParams parentParams = getLayoutParam(-2, -2);
			composition.setOrientation(LinearLayout.VERTICAL);
			// 设置每个套装的名称
			composition.addView(getPackTitle(i + 1), parentParams);
			// 设置每个套装的图片
			composition.addView(getOneCombinationLayout(pdCombination.ProductList, pdCombination.MainSkuPicUrl), parentParams);
			LinearLayout.LayoutParams params = getLayoutParam(-2, -2);
			params.rightMargin = DPIUtil.dip2px(43);
			mPackProductView.addView(composition, params);
		}
	}
	
	private TextView getPackTitle(int index){
		TextView textView = new TextView(mContext);
		textView.setText("套装" + index);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(mContext.getResources().getColor(R.color.pd_gray));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
		textView.setPadding(0, 0, 0, DPIUtil.dip2px(6));
		return textView;
	}

	/**
	 * 获取一个搭配的小布局。
	 */
	private LinearLayout getOneCombinationLayout(List<PdPromotionPackProductEntry> productLists, String mainPackImg) {
		LinearLayout combination = new LinearLayout(mContext);
		combination.setOrientation(LinearLayout.HORIZONTAL);
		combination.setGravity(Gravity.CENTER);
		
		// An empty product list yields an empty row with no main image and no connectors.
		if(productLists.isEmpty()) {
			return combination;
		}
		
		int viceProducNum = productLists.size();
		
		// The same dimension is used for both width and height, so the images are square.
		int width = (int) mContext.getResources().getDimension(R.dimen.pd_suit_image_height);
		
		// One options object with 4dp rounded corners is shared by every image in this pack.
		JDDisplayImageOptions options = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4)));

		ImageView mainImg = this.getPackImageView();
		JDImageUtils.displayImage(mImageDomain + mainPackImg, mainImg, options);
		LinearLayout.LayoutParams params1 = getLayoutParam(width, width);
		combination.addView(mainImg, params1);		
		// Order is main image, connector, then the products with a connector between each pair;
		// two products give main, connector, p1, connector, p2.
		combination.addView(getConnView(), getLayoutParam(-2, -2));				
		for (int x = 0; x < viceProducNum; x++) {

			ImageView imageForPack = this.getPackImageView();
			
			PdPromotionPackProductEntry sku = productLists.get(x);
			
			// A null product is skipped after its image view has been created; that view is never
			// added.
			if(sku == null) {
				continue;
			}
			
			JDImageUtils.displayImage(mImageDomain + sku.SkuPicUrl, imageForPack, options);
		    LinearLayout.LayoutParams params = getLayoutParam(width, width);
		    
			combination.addView(imageForPack, params);
			
			if (x != viceProducNum - 1) {
				combination.addView(getConnView(), getLayoutParam(-2, -2));
			}
		}
		return combination;
	}

	/**
	 * 设置组合商品主图的View
	 */
	private ImageView getPackImageView() {
		ImageView imageForPack = new SimpleDraweeView(mContext);
		imageForPack.setBackgroundResource(R.drawable.lib_pd_pack_item_image);
		int padding = DPIUtil.dip2px(1);
		// The background drawable shows through the 1dp padding as a frame around the picture.
		imageForPack.setPadding(padding, padding, padding, padding);
		return imageForPack;
	}

	private LinearLayout.LayoutParams getLayoutParam(int width, int height) {
		return new LinearLayout.LayoutParams(width, height);
	}

	/**
	 * 获取两个商品之间的连接符。
	 */
	private ImageView getConnView() {
		ImageView conn = new SimpleDraweeView(mContext);
		conn.setImageResource(R.drawable.lib_pd_style_add);
		return conn;
	}

	@Override
	public void onClick(View v) {
		// The row and the pack strip both carry this keyed category tag; any other value falls to
		// the default case and does nothing.
		int promotionType = (Integer) v.getTag(R.id.pd_promotion_type_tag);
		switch (promotionType) {
		case DETAIL_PROMOTION_GIFT_AND_ACTIVITY:
			this.promActivityJump(v);
			break;
		case DETAIL_PROMOTION_SUIT:
			this.promSuitJump();
			break;
		default:
			break;
		}
	}

	/**
	 * "套装"推广类型的页面跳转。
	 */
	private void promSuitJump() {
		// The extras carry the source, the full promotion data, the pop flag, the from-car flag
		// and the manage key to the pack list screen; tracking is recorded after the screen has
		// started.
		Intent intent = new Intent(mContext,ProductPacksListActivity.class);
		intent.putExtra("source", mSource);
		intent.putExtra("packinfo", mPromotionInfo);
		intent.putExtra("pop", isPop);
		intent.putExtra("fromCar", isFromCar);
		intent.putExtra("managerKey", mManagerKey);
		mContext.startActivity(intent);
		ProductDetailTracker.onClick("Saleinfo_Packlist",
				null, CLASS_NAME,
				this.mProductSkuId,null,null,ProductPacksListActivity.class.getName(),null);
	}

	/**
	 * "活动"或"赠品"推广类型的页面跳转
	 */
	private void promActivityJump(View v) {
		// The plain tag holds the PROMOTION_* code chosen by PDPromotionLayerView.getProductType.
		int promotionType = (Integer) v.getTag();
		switch (promotionType) {
		case PROMOTION_PROMOID:
			try { 
				Bundle bundle = new Bundle();
				// The bound entry's promo id and description open the productlist route through
				// the deep-link helper; a missing target activity is caught and printed only in
				// debug builds.
				bundle.putString("activityId", mPdPromoGiftEntry.promoId);
				bundle.putString("skuId", mProductSkuId);
				bundle.putString("tip", mPdPromoGiftEntry.value);
				bundle.putInt("inlet", 0);
				DeepLinkCommonHelper.startActivityDirect(mContext,"productlist", bundle);
				
				ProductDetailTracker.onClick(
						"Productdetail_SaleLabel",
						this.mPdPromoGiftEntry.promoId,
						CLASS_NAME, this.mProductSkuId);
			} catch (ActivityNotFoundException e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
			break;
		case PROMOTION_LINK:
			// Tracking is sent before the link opens, with the link itself as the event parameter.
			ProductDetailTracker.onClick("Productdetail_SaleLabel",this.mPdPromoGiftEntry.link,CLASS_NAME,this.mProductSkuId);
			PDOrderNavigator.openUrl(null, this.mPdPromoGiftEntry.link);
			break;
		case PROMOTION_SKUID:
			try {

				ProductDetailTracker.onClick("Productdetail_SaleLabel",
						this.mPdPromoGiftEntry.skuId, CLASS_NAME, this.mProductSkuId,
						null, null, CLASS_NAME, this.mPdPromoGiftEntry.skuId);
				// Long.valueOf throws on a non-numeric skuId; the broad catch swallows that after
				// the tracking event has already been sent.
				PDOrderNavigator.jumpToProductDetail(this.mContext,
						Long.valueOf(this.mPdPromoGiftEntry.skuId), "", mSource);
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
			break;
			
		case PROMOTION_TAG: 
			// Opens the shop member page with the shop and vendor ids captured in setData; the
			// layer view picks this code only for logged-in users.
			Bundle shopBundle = new Bundle();
			shopBundle.putString("shopId", this.shopId);
			shopBundle.putString("vendorId", this.venderId);
			DeepLinkCommonHelper.startActivityDirect(mContext, "jshopmemberactivity", shopBundle);
			break;
		}
		
	}
}
