/*
 * Shows the promotion strip on a product detail page, built from a promotion JSON object.
 * getPromotionInfo parses the JSON into a PdPromotionEntry and runs dealData on it, then
 * bindShowPromotionData stores it and works out the largest pack discount. It then either hides
 * the view or fills it from one combined list: all activity entries, then the first gift, then a
 * made-up pack entry. The first item goes into the fixed first row and the second into an optional
 * second row, and any remaining items become small label views in the activity layout. Tapping the
 * strip posts a LayerEvent carrying a new PDPromotionLayerView on the default EventBus and records
 * a tracker click.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.LayerEvent;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionEntry;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionGiftEntry;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PDPromotionView extends PDBaseRelativeView {

	public static final String ACTION = "pd_PDPromotionView";
	/**刷新小角标*/
	public static final String ACTION_EVENT_REFRESH_TIP="pd_PDPromotionView_refresTip";
	/**满赠*/
	private TextView mShowGiftImg;
	private TextView mShowGiftText;
	//2行
	private TextView mShowGiftImg1;
	private TextView mShowGiftText1;
	private LinearLayout mShowActivityLayout;
	/**满赠数据格式*/
    private String mGiftText;
	/**促销内容*/
    private RelativeLayout mShowLayout;
	/**
	 * Half a dip in pixels, computed once per instance and used as the top and bottom padding of
	 * each label.
	 */
	private int oneDip = DPIUtil.dip2px(0.5f);
	
	/**
	 * Largest pack discount from the last bind, recomputed on each bind and shown as text in the
	 * synthetic pack entry.
	 */
	private double mMaxDiscount;
	private PdPromotionEntry mPdPromotionData;
    private SourceEntity mSource;
	
	public PDPromotionView(Context context) {
    	super(context);
    }
	
	public PDPromotionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView() {
		mShowLayout = (RelativeLayout)findViewById(R.id.detail_promotion_show_layout);
		mShowLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPromoLayer();
			}
		});
		mShowActivityLayout = (LinearLayout)findViewById(R.id.detail_promotion_show_activity_layout);
		mShowGiftImg = (TextView)findViewById(R.id.detail_promotion_show_gift_img);
		mShowGiftText = (TextView)findViewById(R.id.detail_promotion_show_gift_text);
		mShowGiftImg1 = (TextView)findViewById(R.id.detail_promotion_show_gift_img_2);
		mShowGiftText1 = (TextView)findViewById(R.id.detail_promotion_show_gift_text_2);
	}
	
	@Override
	public void onDestoryView() {
		super.onDestoryView();
		
		mShowGiftImg = null;
		mShowGiftText = null;
		mShowGiftImg1 = null;
		mShowGiftText1 = null;
		mShowActivityLayout = null;
		mShowLayout = null;
	}
	
	/**
	 * Stores the source that showPromoLayer passes to the layer view; nothing else reads it.
	 */
	public void setData(SourceEntity source){
		this.mSource = source;
	}
	
	/**
	 * 主动触发显示促销条
	 */
	private void showPromotionView() {
		// The view is hidden only when the activity, gift and pack lists are all null or empty, so
		// when it shows, getShowData returns at least one item.
		if ((!isHasGift()) && (!isHasActivity())
				&& (!isHasSuit())) {
			setVisibility(View.GONE);
		} else {
			bindShowData2View();
			setVisibility(View.VISIBLE);
		}
	}

	/** 绑定促销显示数据 */
	private void bindShowPromotionData(PdPromotionEntry pdPromotionEntry) {
		if (pdPromotionEntry == null) {
			setVisibility(View.GONE);
			return;
		}
		// Order matters: getMaxDiscount reads packs from mPdPromotionData, and addSuit2List
		// formats mMaxDiscount during showPromotionView, so both must be set first.
		mPdPromotionData = pdPromotionEntry;
		mMaxDiscount = getMaxDiscount();
		showPromotionView();
	}

	/** 绑定促销信息到界面上 */
	private void bindShowData2View() {
		List<PdPromotionGiftEntry> showData = getShowData();
		if (showData == null || showData.isEmpty()) {
			return;
		}
		int size = showData.size();
		PdPromotionGiftEntry pdPromotionGiftEntry = showData.get(0);
		if (pdPromotionGiftEntry != null) {
			if (null != mShowGiftImg) {
				mShowGiftImg.setText(pdPromotionGiftEntry.text);
			}
			mGiftText = pdPromotionGiftEntry.value;
			if (null != mShowGiftText) {
				mShowGiftText.setText(mGiftText);
			}
		}
		// With two activity entries and isTwoLine true, row one shows activity 0, row two shows
		// activity 1, and labels start at index 2; without isTwoLine, labels start at index 1.
		if (mPdPromotionData.isTwoLine){//第二行
			if (size > 1){//有优惠信息
				PdPromotionGiftEntry entry = showData.get(1);
				mShowGiftImg1.setText(entry.text);
				mShowGiftText1.setText(entry.value);
				mShowGiftImg1.setVisibility(View.VISIBLE);
				mShowGiftText1.setVisibility(View.VISIBLE);
				showLabels(showData,2);
			} else {
				// Only one item exists, so the second row is hidden and old labels are removed.
				mShowGiftImg1.setVisibility(View.GONE);
				mShowGiftText1.setVisibility(View.GONE);
				if (mShowActivityLayout != null) {
					mShowActivityLayout.removeAllViews();
					mShowActivityLayout.setVisibility(View.GONE);
				}
			}
		} else {//第一行
			mShowGiftImg1.setVisibility(View.GONE);
			mShowGiftText1.setVisibility(View.GONE);
			showLabels(showData,1);
		}
	}
	/**
	 * 展示小角标
	 * @param showData
	 * @param index 起始标签
	 */
	private void showLabels(List<PdPromotionGiftEntry> showData,int index){
		// Old labels are always removed first, so binding again does not stack duplicates; the
		// index is the first item turned into a label, and a list no longer than it leaves nothing
		// to show.
		if (mShowActivityLayout != null) {
			mShowActivityLayout.removeAllViews();
			if (showData == null||showData.isEmpty() || showData.size() <=index) {
				mShowActivityLayout.setVisibility(View.GONE);
			} else {
				mShowActivityLayout.setVisibility(View.VISIBLE);
				addPromoImg(index,showData);
			}
		}
	}
	/**
	 * 获取促销显示图片和内容
	 */
	private List<PdPromotionGiftEntry> getShowData(){
		// Example: activity [A], gift [G1, G2] and a non-empty pack list give [A, G1, pack entry],
		// because only the first gift is kept.
		List<PdPromotionGiftEntry> showData = new ArrayList<PdPromotionGiftEntry>();
		showData.addAll(mPdPromotionData.activity);
		
		//赠品，只取第一条
		if (mPdPromotionData.gift != null) {
			if(!mPdPromotionData.gift.isEmpty()){
				showData.add(mPdPromotionData.gift.get(0));
			}
		}
		addSuit2List(showData);
		return showData;
	}

	private void addPromoImg(int index,List<PdPromotionGiftEntry> data){
		int size = data.size();
		// Null items are skipped; labels are added in list order with no price view.
		for (int i = index; i < size; i++) {
			PdPromotionGiftEntry pdPromotionGiftEntry = data.get(i);
			if (pdPromotionGiftEntry != null) {
				addPromoImgView(pdPromotionGiftEntry, false);
			}
		}
	}
	private List<PdPromotionGiftEntry> addSuit2List(List<PdPromotionGiftEntry> list) {
		if (isHasSuit() && list != null) {
			// The entry's value is the discount string resource followed by the double and "元", so
			// a maximum of 30 shows as "30.0元".
			PdPromotionGiftEntry suit = new PdPromotionGiftEntry();
			suit.text = mContext.getString(R.string.pd_packs_title);
			suit.value = mContext.getString(R.string.pd_max_discount)
					+ mMaxDiscount + "元";
			list.add(suit);
		}
		return list;
	}
	private void addPromoImgView(PdPromotionGiftEntry pdPromotionGiftEntry,
			boolean isAddPrice) {
		if (pdPromotionGiftEntry != null) {
			// The right margin comes from the dimension resource and the bottom margin is 2
			// pixels; the same LayoutParams object is reused for the price view.
			int padding = (int) getResources().getDimension(
					R.dimen.pd_space_width_9);
			TextView promoImg = getShowActivityItemView(pdPromotionGiftEntry.text);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, padding, 2);
			mShowActivityLayout.addView(promoImg, layoutParams);
			if (isAddPrice) {
				TextView promoPrice = getPackDiscountView(pdPromotionGiftEntry.value);
				mShowActivityLayout.addView(promoPrice, layoutParams);
			}
		}
	}
	/**
	 * 套装价格
	 * 
	 * @param value
	 * @return
	 */
	private TextView getPackDiscountView(String value) {
		// Price text is 13dip, on one line, and cut with an ellipsis at the end.
		TextView promoPrice = new TextView(mContext);
		promoPrice.setText(value);
		promoPrice.setTextColor(getResources().getColor(R.color.pd_black_25));
		promoPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		promoPrice.setSingleLine();
		promoPrice.setEllipsize(TextUtils.TruncateAt.END);
		return promoPrice;
	}
	/**
	 * @return true 有套装，false 无套装
	 */
	private boolean isHasSuit() {
		// These checks treat null and empty the same; they read mPdPromotionData, so they run only
		// after it has been set.
		List<PdPromotionPackEntry> suit = mPdPromotionData.suit;
		return suit != null && !suit.isEmpty();
	}
	private boolean isHasGift(){
		List<PdPromotionGiftEntry> gift = mPdPromotionData.gift;
		return gift != null && !gift.isEmpty();
	}
	private boolean isHasActivity(){
		List<PdPromotionGiftEntry> activity = mPdPromotionData.activity;
		return activity != null && !activity.isEmpty();
	}
	/**
	 * 获取单个促销视图
	 * 
	 * @param text
	 *            内容
	 */
	private TextView getShowActivityItemView(String text) {
		TextView textView = new TextView(mContext);
		textView.setText(text);
		// Style and background come from the label resources, with 2dip of side padding, oneDip
		// top and bottom, and font padding turned off so the badge stays tight.
		textView.setTextAppearance(mContext, R.style.label_15_style);
		textView.setBackgroundResource(R.drawable.label_15);
		textView.setPadding(DPIUtil.dip2px(2), oneDip, DPIUtil.dip2px(2), oneDip);
		textView.setIncludeFontPadding(false);
		return textView;
	}
	
	final void showPromoLayer(){
		// A new layer view is built on each tap from the current source, product and promotion
		// data; the tracker then records the product's sku, tag and shop id.
		PDPromotionLayerView layerView = new PDPromotionLayerView(mContext);
		layerView.bindData2View(mSource, mProduct, mPdPromotionData);
		LayerEvent event = new LayerEvent("action_event_layer_promotion",
				layerView);
		EventBus.getDefault().post(event);
		ProductDetailTracker.onClick("Productdetail_Saleinfo", null,
				ProductDetailTracker.PAGE_NAME, mProduct.skuId, mProduct.getSkuTag(),
				mProduct.getShopId());
	}
	/**
	 * 获取此优惠信息中套装最大的折扣价
	 * 
	 * @return 最大折扣值
	 */
	private double getMaxDiscount() {
		// Starts at 0 and, for each non-null pack with a non-empty Discount, drops the first
		// character and parses the rest as a double, keeping the largest. For example, remainders
		// "15" and "30.5" give 30.5. A remainder that is not a number throws NumberFormatException
		// out of the bind.
		List<PdPromotionPackEntry> packs = mPdPromotionData.suit;
		mMaxDiscount = 0;
		for (PdPromotionPackEntry entry : packs) {
			if (entry != null) {
				String discount = entry.Discount;
				if (!TextUtils.isEmpty(discount)) {
					String substring = discount.substring(1);
					double discountDouble = Double.parseDouble(substring);
					if (discountDouble > mMaxDiscount) {
						mMaxDiscount = discountDouble;
					}
				}
			}
		}
		return mMaxDiscount;
	}

	public void getPromotionInfo(JSONObject promotionJo) {
		// A null object is ignored and leaves the current display as it is; otherwise the prompt
		// is copied to the product after binding.
		if (promotionJo != null) {
			PdPromotionEntry pdPromotionEntry = JDJSON.parseObject(promotionJo.toString(), PdPromotionEntry.class);
			pdPromotionEntry.dealData();
			bindShowPromotionData(pdPromotionEntry);
			mProduct.prompt = pdPromotionEntry.prompt;
		}
	}
}
