/*
 * Shares the current product from the title bar. Each tap disables the tapped view and then opens
 * the share dialog for the product's name and icon.
 */
package com.weltetia.app.mall.productdetail;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

/**
 * 标题栏的分享：分享商品名称与图片；分享框打开期间按钮不可再点，回到页面时恢复
 */
final class ShareClickListener implements View.OnClickListener {

	private final ProductDetailInfoActivity activity;

	ShareClickListener(ProductDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tapped view is disabled before the dialog opens, so a second tap cannot open a
		// second dialog. This listener never sets it back to clickable.
		v.setClickable(false);
		// The product name goes into two arguments, and the page URL comes from a string resource
		// rather than from the product.
		ShareInfo shareInfo = new ShareInfo(activity.getString(R.string.shareDefaultPageUrl), activity.name, activity.name,
				activity.iconUrl, "shareFromProductDetail");
		ShareUtil.showShareDialog(activity, shareInfo);
	}
}
