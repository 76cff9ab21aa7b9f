/*
 * Builds a brand description URL from the brand, the dialog's third category id and the holder's
 * selected package, reports a statistics event, then opens the URL through the commercial jumper.
 * Nothing happens when the brand has no description URL.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.cart.yanbao.YbBrand;
import com.weltetia.corelib.utils.Log;

/**
 * 品牌详情点击类
 *
 */
final class BrandDetailClickListener implements View.OnClickListener
{
	final CartYanBaoDialog.YanBaoViewHolder holder;
	final YbBrand brand;

	BrandDetailClickListener(CartYanBaoDialog.YanBaoViewHolder holder, YbBrand brand)
	{
		this.holder = holder;
		this.brand = brand;
	}

	@Override
	public final void onClick(View v)
	{
		if (!TextUtils.isEmpty(brand.getDescUrl()))
		{
			String url = brand.getDescUrl();
			if (!TextUtils.isEmpty(brand.getSkuId()))
			{
				url = url + "?mainSkuId=" + brand.getSkuId();
			}

			// Each later parameter uses ? or & depending on whether the URL already has a query,
			// e.g. base "x" with sku 5 and category 9 becomes "x?mainSkuId=5&thirdCategoryId=9"; a
			// category id of zero or less is left out.
			if (holder.dialog.thirdCategoryId > 0)
			{
				url = url + (url.contains("?") ? "&" : "?") + "thirdCategoryId=" + holder.dialog.thirdCategoryId;
			}

			if (holder.selectedDot != null && !TextUtils.isEmpty(holder.selectedDot.getId()))
			{
				url = url + (url.contains("?") ? "&" : "?") + "bindSkuId=" + holder.selectedDot.getId();
			}

			// The event parameter is the brand name and the selected package id joined by an
			// underscore, with NULL when no package is selected.
			String params = brand.getName() + "_" + (holder.selectedDot == null ? "NULL" : holder.selectedDot.getId());

			if (Log.D) {
				Log.d("CartYBDialog", " onClick ---> url : " + url);
				Log.d("CartYBDialog", " onClick ---> params : " + params);
			}
			ShoppingCartUtil.sendMta(holder.dialog.mContext, "Shopcart_ExtendedService_ServiceInformation", params, holder.dialog.mContext, "");

			CommercialJumper.openUrl((BaseActivity) holder.baseActivity, url, (Commercial) null);
		}
	}
}
