/*
 * Extends Product with selection, promotion and ranking state for a promotion listing. The
 * constructor gives each instance its own ButtonStyle and clears the flags, leaving status and
 * rank at 0.
 */
package com.weltetia.common.sample.jshop.Entity;

import com.weltetia.common.entity.Product;

public final class JshopPromotionProduct extends Product {

	public boolean selected;
	public String promotionId;
	public int status;
	public int position;
	public boolean checked;
	public com.weltetia.common.sample.jshop.util.ButtonStyle promotionInfo;
	public int rank;

	public JshopPromotionProduct() {
		selected = false;
		promotionId = "";
		position = 0;
		checked = false;
		promotionInfo = new com.weltetia.common.sample.jshop.util.ButtonStyle();
	}

}
