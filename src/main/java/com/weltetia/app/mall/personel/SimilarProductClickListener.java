/*
 * Click handler for a similar-products button in a dialog. For stock states -1 and -2 it first
 * sends its own click statistic. It then opens the similar-products page with the product's id,
 * price, name, image and stock state, and closes the dialog.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkMyStreetHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.ui.JDDialog;

/**
 * 查看相似商品的点击监听，缺货或下架时先上报点击统计
 * 
 */
final class SimilarProductClickListener implements View.OnClickListener {
	final int stockState;
	final BaseActivity activity;
	final Product product;
	final JDDialog dialog;

    SimilarProductClickListener(int stockState, BaseActivity activity, Product product, JDDialog dialog) {
        this.stockState = stockState;
		this.activity = activity;
		this.product = product;
		this.dialog = dialog;
    }

	@Override
	public final void onClick(View view) {
		if (this.stockState == -1) {
			OrderHelper.sendMtaClick(this.activity, "Orderdetail_OutofStockSimilar", "", "", "OrderCenter_Detail");

		} else if (this.stockState == -2) {
			OrderHelper.sendMtaClick(this.activity, "Orderdetail_OffShelfSimilar", "", "", "OrderCenter_Detail");
		}

		// getId() + "" turns the id into a string. Every stock state reaches this jump, not only
		// -1 and -2.
		DeepLinkMyStreetHelper.jumpToSimilar(this.activity,
				this.product.getId() + "",
				this.product.getJdPrice(),
				this.product.getName(),
				this.product.getImageUrl(),
				this.stockState);
		this.dialog.dismiss();
	}
}
