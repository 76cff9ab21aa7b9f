/*
 * Fills a scrollable white panel with one row per promotion activity and gift entry, followed by a
 * single row for bundle packs. bindPromotion first finds the largest pack discount. It then builds
 * the gift rows in order, giving each a view tag that selects its click behavior and whether its
 * icon shows, and finally appends the pack row. Every row receives the same promotion, source,
 * product and maxDiscount text. Rows are added to container on each bindPromotion call.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionEntry;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionGiftEntry;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠信息浮层视图
 */
public class PDLayerPromotionView extends ScrollView {

	/*
	 * Activity 环境
	 */
	private Context context;
	
	private ProductDetailEntity productDetail;
	
	private PdPromotionEntry promotion;
	
	private SourceEntity source;

	private LinearLayout container;
	
	/**
	 * Largest numeric discount among the packs; each row receives it as text.
	 */
	private double maxDiscount;
	
	/**
	 * True when there are no activity or gift entries; it decides whether the pack row shows its
	 * divider.
	 */
	private boolean noPromotions;
	
	public PDLayerPromotionView(Context context) {
		super(context);
		
		this.context = context;
		
		this.container = new LinearLayout(this.context);
		this.container.setOrientation(LinearLayout.VERTICAL);
		// 10dp left padding and 35dp bottom padding, with none on the top or right.
		setPadding(DPIUtil.dip2px(10.0f), 0, 0, DPIUtil.dip2px(35.0f));
		
		addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		setVerticalFadingEdgeEnabled(false);
		
		setBackgroundColor(Color.parseColor("#ffffff"));
	}

	public final void bindPromotion(SourceEntity source, ProductDetailEntity productDetail,
			PdPromotionEntry promotion) {
		this.source = source;
		this.productDetail = productDetail;
		this.promotion = promotion;
		
		// 获取搭配购中最大折扣
		double maxDiscount = 0.0;
		List<PdPromotionPackEntry> suit = promotion.getSuit();
		for (PdPromotionPackEntry pack : suit) {
			if (null != pack) {
				String discount = pack.getDiscount();
				if (!TextUtils.isEmpty(discount)) {
					// The first character of each discount is dropped before parsing, so "x8.5"
					// gives 8.5, and text that is not a number after that character throws
					// NumberFormatException. The max stays 0.0 when no pack has a discount.
					double d = Double.parseDouble(discount.substring(1));
					if (d > maxDiscount) {
						maxDiscount = d;
					}
				}
			}
		}
		this.maxDiscount = maxDiscount;
		
		// Activity entries come first and gift entries after them, so indices below
		// getActivity().size() are activities.
		List<PdPromotionGiftEntry> gifts = new ArrayList<PdPromotionGiftEntry>();
		gifts.addAll(promotion.getActivity());
		gifts.addAll(promotion.getGift());
		
		noPromotions = gifts.isEmpty();
		
		{
			String text = "";
			for (int i = 0, size = gifts.size(); i < size; i++) {
				PdPromotionGiftEntry gift = gifts.get(i);
				if (gift != null) {
					PDPromotionItemView promotionView = new PDPromotionItemView(context);
					// Only the first row shows a divider unless the grouping below turns one on.
					promotionView.setDividerVisible(i == 0);
					promotionView.setLabelHidden(false);
					
					// The index equal to the activity count is the first gift entry, and its text
					// starts a group. A later gift with the same text hides its label and shows a
					// divider, while different text starts a new group. With two activities and
					// gifts "A", "A", "B", row 3 hides its label and row 4 starts group "B".
					if(i == promotion.getActivity().size()){
						text = gift.getText();
					}
					if(i > promotion.getActivity().size()){
						if(TextUtils.equals(text, gift.getText())){
							promotionView.setDividerVisible(true);
							promotionView.setLabelHidden(true);
						}else{
							text = gift.getText();
						}
					}
					
					promotionView.bindGift(gift);
					promotionView.bind(promotion, source, productDetail, maxDiscount + "");
					// promotion_type 1 marks gift rows, and the pack row below gets 2.
					promotionView.setTag(R.id.promotion_type, 1);
					
					ImageView icon = promotionView.getIconView();
					int tag;
					// Channel 2 checks link before promo id before sku id. Other channels give a
					// tag-1 gift tag 4 when logged in, and otherwise check promo id before link
					// before sku id. Tag 0 hides the icon and every other tag shows it; for
					// example, a channel-1 gift with both a promo id and a link gets 1.
					if (gift.getProChannel() == 2) {
						if (!TextUtils.isEmpty(gift.getLink())) { // 有 嵌套 链接
							tag = 2;
							icon.setVisibility(View.VISIBLE);
						} else if (!TextUtils.isEmpty(gift.getPromoId())) { // 有 促销id
							tag = 1;
							icon.setVisibility(View.VISIBLE);
						} else if (!TextUtils.isEmpty(gift.getSkuId())) { // 有 商品id
							tag = 3;
							icon.setVisibility(View.VISIBLE);
						} else { // 其它
							tag = 0;
							icon.setVisibility(View.GONE);
						}
					} else {
						if (gift.getTag() == 1) {
							if (LoginUserBase.hasLogin()) {
								tag = 4;
								icon.setVisibility(View.VISIBLE);
							} else {
								tag = 0;
								icon.setVisibility(View.GONE);
							}
						} else {
							if (!TextUtils.isEmpty(gift.getPromoId())) { // 有 促销id
								tag = 1;
								icon.setVisibility(View.VISIBLE);
							} else if (!TextUtils.isEmpty(gift.getLink())) { // 有 嵌套 链接
								tag = 2;
								icon.setVisibility(View.VISIBLE);
							} else if (!TextUtils.isEmpty(gift.getSkuId())) { // 有 商品id
								tag = 3;
								icon.setVisibility(View.VISIBLE);
							} else { // 其它
								tag = 0;
								icon.setVisibility(View.GONE);
							}
						}
					}
					// Stored as the plain view tag, separate from the tag keyed by promotion_type.
					promotionView.setTag(tag);
					
					LinearLayout.LayoutParams lpPromotionView = 
							new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					container.addView(promotionView, lpPromotionView);
				}
			}
		}
		
		List<PdPromotionPackEntry> suits = promotion.getSuit();
		
		// The pack row is added even when the suit list is empty.
		PDPromotionItemView suitView = new PDPromotionItemView(context);
		suitView.setTag(R.id.promotion_type, 2);
		suitView.bind(promotion, source, productDetail, maxDiscount + "");
		suitView.bindPacks(suits);
		
		LinearLayout.LayoutParams lpSuitView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		container.addView(suitView, lpSuitView);
		
		suitView.setDividerVisible(noPromotions);
	}

}
