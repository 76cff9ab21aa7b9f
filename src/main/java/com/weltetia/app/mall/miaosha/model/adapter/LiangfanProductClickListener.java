/*
 * Handles a tap on a discount-group product tile. It first sends one tracking event chosen by the
 * product's state, then opens the product detail screen with a Bundle built from the product. The
 * adapter is held only to reach its activity, which serves both as the tracking context and as the
 * Context for navigation. Any exception along the way is caught and printed, so a failed tap ends
 * silently.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProduct;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LiangfanProductClickListener implements View.OnClickListener
{
	final LiangfanProductAdapter adapter;
	final Product product;
	final LiangfanProduct liangfanProduct;

	LiangfanProductClickListener(LiangfanProductAdapter adapter, Product product, LiangfanProduct liangfanProduct)
	{
		this.adapter = adapter;
		this.product = product;
		this.liangfanProduct = liangfanProduct;
	}

	@Override
	public void onClick(View v)
	{
		try{
			// Acts only when the product has an id or a SKU id; otherwise the tap does nothing.
			if(product != null && (product.getId() != null || product.getSkuId() != null))
			{
				//惊喜好货
				if(liangfanProduct.isGoodSelected)
				{
					// Curated picks report DiscountGroup_SelectedProduct; every other branch below
					// sends DiscountGroup_ProductTab with the same arguments.
					JDMtaUtils.sendCommonData(adapter.activity, "DiscountGroup_SelectedProduct",product.getSourceValue(),"",adapter.activity.getClass().getSimpleName(),"", "", "","DiscountGroup_Main",null);
				}
				else if(JDMiaoShaProduct.isMiaoshaOff(product))
				{
					//如果是秒抢且是isMiaoshaOff状态即是抢光或者是预约说明状态
					if(product.getStartTime()>0){
						//预约
						JDMtaUtils.sendCommonData(adapter.activity, "DiscountGroup_ProductTab",product.getSourceValue(),"",adapter.activity.getClass().getSimpleName(),"", "", "", "DiscountGroup_Main",null);
					}else{
						//抢光
						JDMtaUtils.sendCommonData(adapter.activity, "DiscountGroup_ProductTab",product.getSourceValue(),"",adapter.activity.getClass().getSimpleName(),"", "", "", "DiscountGroup_Main",null);
					}

				}
				else
				{
					//普通秒杀
					JDMtaUtils.sendCommonData(adapter.activity, "DiscountGroup_ProductTab",product.getSourceValue(),"",adapter.activity.getClass().getSimpleName(),"", "", "","DiscountGroup_Main",null);
				}

				// The id wins over the SKU id when both are set: id 1001 with skuId 2002 yields
				// 1001, which goes out both as the long id and as the csku string.
				Object rawId = product.getId() != null ? product.getId() : product.getSkuId();
				// Long.parseLong throws NumberFormatException for a non-numeric value; the catch
				// below takes it, so no navigation happens.
				long skuId = Long.parseLong(String.valueOf(rawId));
				SourceEntity sourceEntity = new SourceEntity("indexMiaoShaArea", product.getSourceValue());
				Bundle ele = new Bundle();
				ele.putLong("id", skuId);
				ele.putString("expid", product.getExpid());
				ele.putString("index", product.getIndex());
				ele.putString("rid", product.getRid());
				ele.putString("csku", String.valueOf(rawId));
				ele.putString("title", product.getName());
				ele.putString("image", product.getImageUrl());
				ProductNavigator.toProductDetail((Context) adapter.activity, ele, sourceEntity);
			}
		}catch (Exception e){
			e.printStackTrace();
		}


	}
}
