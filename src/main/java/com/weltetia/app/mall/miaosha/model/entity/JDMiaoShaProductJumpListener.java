/*
 * Click handler for a product shown by a JDMiaoShaProduct owner: it always opens the product's
 * jump target in the owner's context, then may report the click.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import android.view.View;

import com.weltetia.common.entity.Product;
import com.weltetia.common.jump.JumpUtil;

class JDMiaoShaProductJumpListener implements View.OnClickListener{
	final Product product;
	final JDMiaoShaProduct owner;
	JDMiaoShaProductJumpListener(JDMiaoShaProduct owner, Product product){
		this.owner = owner;
		this.product = product;
	}
	@Override
	public void onClick(View v) {
		//normal commodity
		JumpUtil.execJump(owner.context, product.jump, 1);
		// The click is reported with code "4" and an empty third argument only when the owner's
		// pageId is 1, so other pages navigate without any report.
		if (owner.pageId == 1) {
			if (owner.pageId == 1) {//点击商品
				owner.clickProductMta("4", product.getSourceValue(), "");
			} else if (owner.pageId == 3) {
				owner.clickProductMta("4", product.getSourceValue(), "");
			}
		}
	}
}
