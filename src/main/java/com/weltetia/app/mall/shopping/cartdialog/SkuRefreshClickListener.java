/*
 * Reloads info for the dialog's current sku through the presenter when the refresh button is
 * tapped, ignoring rapid repeat clicks and doing nothing when there is no current sku id or
 * presenter.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.TextUtils;
import android.view.View;

/**
 * 商品刷新按钮点击类
 *
 */
final class SkuRefreshClickListener implements View.OnClickListener
{
	final CartChangeInfoDialog dialog;

	SkuRefreshClickListener(CartChangeInfoDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		if (dialog.isRapidClick(500))
		{
			return;
		}

		if (dialog.currentSku != null && !TextUtils.isEmpty(dialog.currentSku.skuId) && dialog.presenter != null)
		{
			dialog.presenter.loadSkuInfo(dialog.currentSku.skuId, true);
		}
	}
}
