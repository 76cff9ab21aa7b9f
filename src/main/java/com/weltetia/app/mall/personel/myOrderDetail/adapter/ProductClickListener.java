/*
 * Handles a tap on an order product row. It first reports a statistics event labelled with the
 * product id, order status and order type, then opens that product's detail page. The page id sent
 * is the cancel-detail one when the adapter's pageType is "2" and the order-detail one otherwise.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener implements View.OnClickListener
{
	final OrderProductAdapter adapter;
	final Product product;

	ProductClickListener(OrderProductAdapter adapter , Product product)
	{
		super();
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v)
	{
		
		/**
		 * 商品点击 MTA 统计
		 */
		JDMtaUtils.sendCommonData(adapter.activity.getThisActivity().getBaseContext(),
				"Orderdetail_Product", 
				product.getId() + "_" + adapter.orderStatusId + "_" + adapter.orderType , 
				"onClick", 
				adapter.activity.getThisActivity().getClass().getName(), 
				adapter.pageType + "_" + adapter.sendPay + "_" + adapter.testId, 
				"", "", 
				adapter.pageType.equals("2") ? "OrderCenter_CancelDetail" : "OrderCenter_Detail", 
				"");
		
		// Runs after the statistics call and passes the same product's id, name and image to the
		// detail page.
		DeeplinkProductDetailHelper.startProductDetail(adapter.activity.getThisActivity(),product.getId().longValue(),product.getName(),product.getImageUrl(),"",new SourceEntity("oderMessage",null));
		
	}
}
