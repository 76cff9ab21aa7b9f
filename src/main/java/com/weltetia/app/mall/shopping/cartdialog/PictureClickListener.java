/*
 * Picture-tap handler that records a tap event, then opens ImageActivity on the current cart
 * item's image URLs, starting at the first image.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.CartWareItem;
import com.weltetia.app.mall.shopping.engine.state.CartInfoState;
import com.weltetia.app.mall.utils.ui.ImageActivity;

/**
 * Click listener for product picture.
 */
class PictureClickListener implements View.OnClickListener {

	final CartChangeInfoDialog dialog;

	PictureClickListener(CartChangeInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens while isRapidClick(500) reports true.
		if (!dialog.isRapidClick(500)) {
			ShoppingCartUtil.sendMtaEvent(dialog.baseActivity, "Shopcart_EditProduct_Picture", "", dialog.baseActivity, "");
			// The item comes from the CartInfoState singleton, not the dialog; nothing opens when
			// it or its tags list is null.
			CartWareItem wareItem = CartInfoState.getInstance().getResponse();
			if (wareItem != null) {
				if (wareItem.getTags() != null) {
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("image_show_list_url", wareItem.getTags());
					bundle.putInt("position", 0);
					Intent intent = new Intent(dialog.baseActivity, ImageActivity.class);
					intent.putExtras(bundle);
					dialog.baseActivity.startActivityForResult(intent, 2016);
				}
			}
		}
	}
}
