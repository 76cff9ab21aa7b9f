/*
 * Opens the product detail page for the tapped row, passing the product's id, name, image and
 * price with a favoriteList source, and asks for a result under request code 18.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;

/** A row opens its product's page; what the page changed comes back under request code 18. */
final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final FavoProductFragment fragment;

	ProductItemClickListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Positions whose item is not a Product, and taps while there is no host activity, do
		// nothing.
		if (item instanceof Product && fragment.hostActivity != null) {
			Product product = (Product) item;
			// Started from the host activity, so the result under request code 18 returns to that
			// activity, not to this listener.
			DeeplinkProductDetailHelper.startProductDetailForResult(fragment.hostActivity, product.getId(), product.getName(),
					product.getImageUrl(), product.getJdPrice(), null, new SourceEntity("favoriteList", ""), 18);
		}
	}
}
