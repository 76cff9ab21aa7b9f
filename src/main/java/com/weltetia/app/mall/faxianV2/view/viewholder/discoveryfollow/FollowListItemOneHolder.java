/*
 * Binds a square follow-feed tile with a cover image, tag and title, plus a price for type 2
 * entries. On tap it opens a product page for type 2 or an inventory detail page for type 3, then
 * sends a tracking event. bindData stores type, id and classID in fields that onClick and
 * openProductOrDetail read later, so a tap acts on whichever entity was bound last.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowListEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.app.mall.inventory.view.activity.InventoryDetailActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FollowListItemOneHolder  extends DiscoveryBaseViewHolder implements View.OnClickListener{

	private RelativeLayout listItemLayout;
	private SimpleDraweeView coverImage;
	private TextView tagView;
	private TextView skuPriceView;
	private TextView titleView;
	private int type;
	private String id;
	private String classID;
	private String testId;
	
	public FollowListItemOneHolder(View itemView, String testid) {
		super(itemView);
		this.testId = testid;
		listItemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_list_item_one);
		// The tile is a 332 by 332 square with a 28 bottom margin, all given in 720-wide design
		// units and converted to pixels for the current screen.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(332), DPIUtil.getWidthByDesignValue720(332));
		layoutParams.setMargins(0, 0, 0, DPIUtil.getWidthByDesignValue720(28));
		listItemLayout.setLayoutParams(layoutParams);
		
		coverImage = (SimpleDraweeView)itemView.findViewById(R.id.iv_follow_list_one);
		tagView = (TextView)itemView.findViewById(R.id.tv_follow_list_tag);
		skuPriceView = (TextView)itemView.findViewById(R.id.tv_follow_list_sku_price);
		titleView = (TextView)itemView.findViewById(R.id.tv_follow_list_title);

		listItemLayout.setOnClickListener(this);
	}

	@Override
	public void bindData(DiscoveryBaseEntity entity) {
		// Entities of any other type are ignored, which leaves the views and stored fields from
		// the previous binding in place.
		if(entity != null && entity instanceof FollowListEntity){
			
			JDImageUtils.displayImage(((FollowListEntity)entity).img, coverImage);
			tagView.setText(((FollowListEntity)entity).tag);
			type = ((FollowListEntity)entity).type;
			classID = ((FollowListEntity)entity).classID;
			if(type == 2){//商品
				skuPriceView.setVisibility(View.VISIBLE);
				String price = ((FollowListEntity)entity).skuPrice;
				// A null price counts as 0, and zero, negative and unparseable prices all show the
				// no-quote text. A positive price shows as the currency-sign string resource
				// followed by the raw text, so "12.50" shows as the sign plus "12.50", while "abc"
				// lands in the catch.
				try{
					double priceStrDouble = price == null ? 0 : Double.parseDouble(price);
					if(priceStrDouble <= 0){
						skuPriceView.setText("暂无报价");
					}else{
						skuPriceView.setText(itemView.getResources().getString(R.string.yangjiao) + price);
					}
				}catch(NumberFormatException e){
					skuPriceView.setText("暂无报价");
				}
			}else{
				skuPriceView.setVisibility(View.GONE);
			}
			titleView.setText(((FollowListEntity)entity).title);
			id = ((FollowListEntity)entity).id;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_list_item_one:
			openProductOrDetail();

			// The tracking label joins classID, id, testId and type with underscores, and it is
			// sent for every type, including types that open nothing.
			JDMtaUtils
			.onClick(
					itemView.getContext(),
					"Discover_FollowArticle",
					itemView.getContext().getClass().getName(),
					classID+"_"+id+"_"+testId+"_"+type);
			
			break;
		default:
			break;
		}

	}

	private void openProductOrDetail(){
		switch (type) {
		case 2:
			Intent intent = new Intent(itemView.getContext(), SingleProductDetailActivity.class);
			// The product page gets a ProductItem carrying only the id and an empty TypedItem,
			// each under its own bundle key.
			ProductItem productItem = new ProductItem();
			productItem.id = id;
			TypedItem indicatorEntity = new TypedItem();
			Bundle mBundle = new Bundle();
			mBundle.putSerializable(
					"SingleProductEntity",
					productItem);
			mBundle.putSerializable(
					"indicatorEntity",
					indicatorEntity);
			intent.putExtras(mBundle);
			itemView.getContext().startActivity(intent);
			break;
		case 3:
			Intent intent1 = new Intent(itemView.getContext(), InventoryDetailActivity.class);
        	intent1.putExtra("id", id);
        	itemView.getContext().startActivity(intent1);
			break;
		default:
			break;
		}
	}
	
}
