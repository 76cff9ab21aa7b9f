/*
 * Forwards the title bar's back press to the brand grid activity's onTitleBack and ignores the
 * right button.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.ui.JshopTitle;

final class BrandTitleListener implements JshopTitle.TitleBarListener {

	BrandTitleListener(final JshopBrandGridActivity param) {
		this.activity = param;
	}

	@Override
	public final void onBackClick() {
		final JshopBrandGridActivity res = this.activity;
		res.onTitleBack();
	}

	@Override
	public final void onRightButtonClick() {
	}

	final JshopBrandGridActivity activity;
}
