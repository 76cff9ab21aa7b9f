/*
 * Lays out up to seven recommended SKUs in two rows of equal square cells. bindEntity clears both
 * rows and then passes each chosen index to addSku. addSku inflates a cell, loads its image and
 * ellipsized price, and attaches a click listener. It also wraps the second cell of each row in
 * spacers.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleRecommendSkuEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.inventory.view.InventoryViewUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class ArticleRecommendSkuItemHolder extends ArticleBaseHolder
{
	private final LinearLayout row1Layout;
	private final LinearLayout row2Layout;
	/**
	 * Cell side length in pixels: the screen width, minus DPIUtil.dip2px(30) and
	 * DPIUtil.dip2px(4), divided by 3. For example, if getWidth returns 1080 and the two dip2px
	 * calls return 90 and 12, then (1080 - 90 - 12) / 3 = 326.
	 */
	private final int width = (DPIUtil.getWidth() - DPIUtil.dip2px(15 * 2) - DPIUtil.dip2px(4.0f)) / 3;

	public ArticleRecommendSkuItemHolder(View rootView)
	{
		super(rootView);
		this.row1Layout = (LinearLayout) rootView.findViewById(R.id.ll_skus_row1);
		this.row2Layout = (LinearLayout) rootView.findViewById(R.id.ll_skus_row2);
	}
	
	@Override
	public final void bindEntity(IFloorEntity entity)
	{
		if (entity instanceof ArticleRecommendSkuEntity) {
			itemView.setVisibility(View.VISIBLE);
			LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
			ArticleRecommendSkuEntity data = (ArticleRecommendSkuEntity) entity;
			
			// Both rows are emptied first because the holder can be bound again, and leftover
			// cells from an earlier bind would pile up.
			row1Layout.removeAllViews();
			row2Layout.removeAllViews();
			
			// Row 1 takes indices 0 to 2 and row 2 takes indices 3 to 6. With 2 SKUs, both go in
			// row 1. With 5, row 2 gets indices 3 and 4. With 10, row 2 stops at index 6 and the
			// rest are not shown. An empty list adds nothing, yet the item stays visible.
			if (data.skus.size() < 4) {
				for(int i = 0; i < data.skus.size(); i++) {
					addSku(inflater, i, data.skus, row1Layout);
				}
			} else {
				for(int i = 0; i < 3; i++) {
					addSku(inflater, i, data.skus, row1Layout);
				}
				
				if (data.skus.size() < 7) {
					for(int i = 3; i < data.skus.size(); i++) {
						addSku(inflater, i, data.skus, row2Layout);
					}
				} else {
					for(int i = 3; i < 7; i++) {
						addSku(inflater, i, data.skus, row2Layout);
					}
				}
			}
		} else {
			itemView.setVisibility(View.GONE);
		}
    }
	
	/**
	 * Adds one square SKU cell to the given row. The index selects both the SKU and where the
	 * spacers go.
	 */
	private void addSku(LayoutInflater inflater, int index, ArrayList<Article5Entity> skus, LinearLayout parent) {
		View skuView = inflater.inflate(R.layout.layout_article_sku, null);
		skuView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
		
		SimpleDraweeView skuImg = (SimpleDraweeView) skuView.findViewById(R.id.discover_article_img);
		JDImageUtils.displayImage(skus.get(index).img, skuImg);
		
		TextView skuPrice = (TextView) skuView.findViewById(R.id.discover_article_price);
		// The formatted price is ellipsized to fit the cell width minus DPIUtil.dip2px(20),
		// measured with the price view's own paint.
		skuPrice.setText(InventoryViewUtils.ellipsizeText(InventoryViewUtils.formatPrice(skus.get(index).price), skuPrice.getPaint(), (width - DPIUtil.dip2px(20))));
		
		// The listener gets the whole list plus the index, not just the single entity.
		skuView.setOnClickListener(new ArticleRecommendSkuClickListener(this, skus, index));
		
		// The middle item of each row is surrounded by spacers
		if (1 == index || 4 == index) {
			addSpacer(parent);
		}
		
		parent.addView(skuView);
		
		if (1 == index || 4 == index) {
			addSpacer(parent);
		}
	}
	
	/**
	 * A spacer is an empty view DPIUtil.dip2px(4) wide, used only to separate cells horizontally.
	 */
	private void addSpacer(LinearLayout parent) {
		View spacer = new View(itemView.getContext());
		spacer.setLayoutParams(new ViewGroup.LayoutParams(DPIUtil.dip2px(4.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
		parent.addView(spacer);
	}
}
