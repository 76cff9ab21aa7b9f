/*
 * A long press on a product row asks the user to confirm unfollowing it; only the positive button
 * calls the fragment's cancelFavorite with the pressed product.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.Product;

/** A long press asks whether to stop following the product. */
final class ProductLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavoProductFragment fragment;

	ProductLongClickListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Returning false leaves the press unhandled for items that are not products, or when
		// there is no host activity to show a dialog.
		if (!(item instanceof Product) || fragment.hostActivity == null) {
			return false;
		}
		final Product product = (Product) item;
		new AlertDialog.Builder(fragment.hostActivity).setMessage("确定取消关注该商品？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The fragment's adapter is read when the button is tapped, not when the
						// dialog opens.
						FavoProductFragment.cancelFavorite(fragment, fragment.hostActivity, fragment.adapter, product);
					}
				}).setNegativeButton("取消", null).show();
		// Returns true to mark the press as handled once the dialog is shown.
		return true;
	}
}
