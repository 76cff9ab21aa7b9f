/*
 * Handles a tap on a product shown inside a dynamics row, and takes one of two paths set by
 * isSpecial. On a plain row it logs a detailed Product event and opens the product through the
 * fragment. On a special row it logs a LookMore event, then picks a destination by activity type:
 * a web URL, the MiaoShaBrandInnerActivity screen, or the dynamic detail page.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.weltetia.app.mall.miaosha.activity.MiaoShaBrandInnerActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo.ShopActivity;
import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo.ShopActivity.ProductItem;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener implements OnClickListener{
	final ShopDynamicAdapter2 holder;
	/**
	 * Fixed at construction. False means the product itself is opened; true means the tap
	 * navigates at activity level.
	 */
	final boolean isSpecial;
	final ShopDynamicInfo shop;
	final ShopActivity activity;
	final ProductItem product;
	/**
	 * Row index of the dynamics entry. It is only written into the analytics string.
	 */
	final int position;
	/**
	 * Index of the product within its row. Like position, it is only used for analytics.
	 */
	final int productPos;

	ProductClickListener(ShopDynamicAdapter2 holder, boolean isSpecial, ShopDynamicInfo shop, ShopActivity activity, ProductItem product, int position, int productPos){
		this.holder = holder;
		this.isSpecial = isSpecial;
		this.shop = shop;
		this.activity = activity;
		this.product = product;
		this.position = position;
		this.productPos = productPos;
	}

	@Override
	public void onClick(View v) {
		if (!isSpecial) {
			// The value joins shop id, activity id, ware id, row and product positions, type name,
			// view count, mFrom, edited, the top flag, source, a follow code and the tab id. The
			// follow code is 2 when source is 1; otherwise it is 0 for a followed shop and 1 for
			// an unfollowed one. For example, source 2 with isFollowed false gives 1.
			JDMtaUtils.sendCommonData(holder.holder.fragment.mActivity, "ShopDynamicState_Product",
					shop.shopId + "_"
							+ activity.activityId + "_"
							+ product.wareId + "_"
							+ position + "_"
							+ productPos + "_"
							+ ShopUtils.getActivityTypeName(activity.activityType+"")+"_"+activity.viewCount+"_"+ holder.holder.fragment.mFrom+ "_"+
							activity.edited+"_"+(activity.top?1:0)+"_"+activity.source+"_"+(activity.source==1?2:(shop.isFollowed?0:1))+ "_"
							+holder.holder.fragment.getDefaultTabId(),"", holder.holder.fragment.mActivity, holder.holder.fragment.source,
					PDHelper.getPDClassName(),"", "ShopDynamicState_Main", "" + shop.shopId);
			// Opening happens after logging, so the event is sent even if opening the product
			// fails.
			holder.holder.fragment.openProduct(product);
		} else {
			// Same eight-field string as the look-more listeners, so special-row product taps are
			// counted as LookMore events.
			String paraToJson =  ShopUtils.getActivityTypeName(activity.activityType+"")
			           +"_"+ activity.viewCount
			           +"_"+ holder.holder.fragment.mFrom
			           +"_"+ activity.edited
			           +"_"+ (activity.top?1:0)
			           +"_"+ activity.source
			           +"_"+ holder.holder.fragment.getDefaultTabId()
			           +"_"+activity.activityId;
			JDMtaUtils.sendCommonData(holder.holder.fragment.mActivity, "ShopDynamicState_LookMore",
					paraToJson, "", holder.holder.fragment.mActivity, "" + shop.shopId, "", "",
					"ShopDynamicState_Main", "" + shop.shopId);
			// mUrl is read from the murl key and is an empty string when that key was missing.
			if(activity.activityType==7){//web
				ShopUtils.openUrl(holder.holder.fragment.mActivity, activity.mUrl);
			}else if(activity.activityType==5){//秒杀
				Intent intent = new Intent(holder.holder.fragment.mActivity, MiaoShaBrandInnerActivity.class);
				// brandId is -1 when the activity JSON had no brandId, and that -1 is still passed
				// as brand_id.
				intent.putExtra("brand_id", activity.brandId);
				holder.holder.fragment.mActivity.startActivity(intent);
			}else {
				// Every activity type other than 7 and 5 falls back to the dynamic detail page.
				ShopUtils.openDynamicDetail(holder.holder.fragment.mActivity,shop.shopName, "" + shop.shopId, "" + shop.venderId,
						holder.holder.fragment.source,"" + activity.activityType,"" + activity.activityId, false);
			}
		}
	}
}
