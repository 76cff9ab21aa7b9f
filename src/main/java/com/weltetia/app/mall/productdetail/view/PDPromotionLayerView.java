/*
 * Builds the scrollable promotion sheet for a product: a white ScrollView whose single vertical
 * LinearLayout receives PDPromotionItemView rows. bindData2View stores its inputs, computes the
 * largest bundle discount, then appends one row per activity and gift entry, followed by one row
 * for all bundle packs. For each activity or gift row it decides which link type applies and
 * whether the arrow shows, and stores that code as the row's plain tag for the row's click
 * handling. Gift rows that repeat the previous gift's title are merged visually by hiding their
 * title and divider.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionEntry;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionGiftEntry;
import com.weltetia.app.mall.productdetail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看商品详情的活动+契约信息（弹层）
 *
 */
public class PDPromotionLayerView extends ScrollView {
	private Context mContext;
	
	/**
	 * 存放数据的最外层布局 
	 */
	private LinearLayout mPromotionContainer;
	
	private SourceEntity mSource;
	
	private ProductDetailEntity mProduct;
	
	private PdPromotionEntry mPdPromotionData;
	
	/**
	 * Largest bundle discount parsed from the suit entries; its double text form, such as "20.0",
	 * is passed to every row, so that text is never empty.
	 */
	private double mMaxDiscount;
	
	/**
	 * 是否隐藏分割线
	 */
	private boolean hideDivider;
	
	public PDPromotionLayerView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * 初始化 View init
	 */
	private void initView(){
		mPromotionContainer = new LinearLayout(mContext);
		mPromotionContainer.setOrientation(LinearLayout.VERTICAL);
		// 10dp left and 35dp bottom padding; the container is the ScrollView's single child.
		this.setPadding(DPIUtil.dip2px(10), 0, 0, DPIUtil.dip2px(35));
		this.addView(mPromotionContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		this.setVerticalFadingEdgeEnabled(false);
		this.setBackgroundColor(Color.parseColor("#ffffff"));
	}
	
   /**
    * 绑定数据
    */
	public void bindData2View(SourceEntity source,ProductDetailEntity product,PdPromotionEntry data) {
		mSource = source;
		mProduct = product;
		mPdPromotionData = data;
		// Computed before any row is built because each row receives it through setData; the
		// activity, gift and suit lists must all be non-null.
		mMaxDiscount = this.getMaxDiscount();
		// 显示"活动"和"赠品"
		this.showActivityAndGift();
		// 显示"套装"
		this.showSuit();
	}

	/**
	 * 获取使用推广类型。
	 * 
	 * @param arrowImgView
	 *            点击跳转的箭头
	 * @param data
	 *            推广数据
	 */
	private int getProductType(ImageView arrowImgView,PdPromotionGiftEntry data) {
		// 商品推广
		if (data.proChannel == 2) {
			// For proChannel 2 the order is link, then promoId, then skuId; the arrow shows only
			// when one of them exists.
			if (!TextUtils.isEmpty(data.link)) {
				arrowImgView.setVisibility(View.VISIBLE);
				return PDPromotionItemView.PROMOTION_LINK;
			} else if (!TextUtils.isEmpty(data.promoId)) {
				arrowImgView.setVisibility(View.VISIBLE);
				return PDPromotionItemView.PROMOTION_PROMOID;
			} else if (!TextUtils.isEmpty(data.skuId)) {
				arrowImgView.setVisibility(View.VISIBLE);
				return PDPromotionItemView.PROMOTION_SKUID;
			} else {
				arrowImgView.setVisibility(View.GONE);
				return PDPromotionItemView.PROMOTION_GONE;
			}
		} else {
			// 契约，活动
			if (data.tag == 1) {
				if (LoginUserBase.hasLogin()) {
					arrowImgView.setVisibility(View.VISIBLE);
					return PDPromotionItemView.PROMOTION_TAG;
				} else {
					arrowImgView.setVisibility(View.GONE);
					return PDPromotionItemView.PROMOTION_GONE;
				}

			} else {
				// Other entries try promoId before link, the reverse of the proChannel 2 order.
				if (!TextUtils.isEmpty(data.promoId)) {
					arrowImgView.setVisibility(View.VISIBLE);
					return PDPromotionItemView.PROMOTION_PROMOID;
				} else if (!TextUtils.isEmpty(data.link)) {
					arrowImgView.setVisibility(View.VISIBLE);
					return PDPromotionItemView.PROMOTION_LINK;
				} else if (!TextUtils.isEmpty(data.skuId)) {
					arrowImgView.setVisibility(View.VISIBLE);
					return PDPromotionItemView.PROMOTION_SKUID;

				} else {
					
					arrowImgView.setVisibility(View.GONE);
					return PDPromotionItemView.PROMOTION_GONE;
				}

			}

		}
	}

	
	/**
	 * 获得折扣的最大值；
	 */
	private double getMaxDiscount(){
		String maxDiscountStr;
		double max = 0.0;
		for(PdPromotionPackEntry data : this.mPdPromotionData.suit){
			if(data == null)
				continue;
			maxDiscountStr = data.Discount;
			
			if(TextUtils.isEmpty(maxDiscountStr))
				continue;
			// The first character of Discount is dropped before parsing, so a value whose
			// remaining characters are 12.5 gives 12.5; text that still fails to parse throws
			// NumberFormatException. With no usable entries the maximum stays 0.0.
			double tempMax = Double.parseDouble(maxDiscountStr.substring(1));
			
			max = tempMax > max ? tempMax : max;
		}
		
		return max;

	}
	
	/**
	 * 活动和赠品；
	 */
	private void showActivityAndGift(){
		List<PdPromotionGiftEntry> gifts = new ArrayList<PdPromotionGiftEntry>();

		// 将活动数据和赠品数据一块开始显示数据。
		gifts.addAll(mPdPromotionData.activity);
		gifts.addAll(mPdPromotionData.gift);
		
		// Null entries count here, so a list of only nulls still leaves the suit divider visible.
		hideDivider = gifts.isEmpty();
		
		int giftNum = gifts.size();
		int activitySize = 0;
		String preTitle = "";
		for(int i=0; i < giftNum; i++){
			PdPromotionGiftEntry data = gifts.get(i);
			if(data == null)
				continue;
			// 生成一个promotion_item
			PDPromotionItemView promItemView = new PDPromotionItemView(mContext);
			
			// 针对活动和赠品显示。
			
			// 第一个元素不显示分割线
			promItemView.hiddenDivider(i == 0);					
			
			// 默认全部显示标题
			promItemView.hiddenTitle(false);
			
			activitySize = mPdPromotionData.activity.size();
			
			// 记录第一个赠品的标题
			if(i == activitySize){
				preTitle = data.text;
			}
			
			if(i> activitySize){
				if(TextUtils.equals(preTitle, data.text)){
					promItemView.hiddenDivider(true);
					// 此时连分割线都没有 所以不用显示标题
					promItemView.hiddenTitle(true);
				} else {
					preTitle = data.text;
				}
			}
				
			promItemView.bindGiftData2View(data);
			
			// setData coming after bindGiftData2View is fine here because the gift binding uses
			// only the entry itself.
			promItemView.setData(this.mPdPromotionData, this.mSource, this.mProduct, "" + this.mMaxDiscount);
			
			// Each row gets two tags: the keyed one makes onClick treat it as an activity or gift
			// row, and the plain one holds the link code, which also sets the arrow's visibility.
			promItemView.setTag(R.id.pd_promotion_type_tag,
					PDPromotionItemView.DETAIL_PROMOTION_GIFT_AND_ACTIVITY);
			
			promItemView.setTag(this.getProductType(promItemView.getArrowImg(), data));

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			this.mPromotionContainer.addView(promItemView, lp);
		}	
	}
	
	/**
	 * 显示套装
	 */
	private void showSuit(){
		// 套装
		// 获取套装数据 
		 List<PdPromotionPackEntry> suit = this.mPdPromotionData.suit;
		// 生成一个promotion_item
		PDPromotionItemView promotionItem = new PDPromotionItemView(mContext);
		promotionItem.setTag(R.id.pd_promotion_type_tag,
				PDPromotionItemView.DETAIL_PROMOTION_SUIT);
	
		promotionItem.setData(this.mPdPromotionData, this.mSource, this.mProduct, "" + this.mMaxDiscount);
		promotionItem.bindPackData2View(suit);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.mPromotionContainer.addView(promotionItem, lp);
		
		// The suit row drops its divider when no activity or gift row sits above it; with an empty
		// suit list the row is already hidden.
		promotionItem.hiddenDivider(hideDivider);
		
	}
	
}
