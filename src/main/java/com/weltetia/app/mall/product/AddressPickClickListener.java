/*
 * Handles a tap on the address row by setting the fragment's static showing flag, packing the
 * current AddressGlobal, a request code of 5 and the fragment's placeholder into a Bundle, and
 * handing that bundle with the address text view to the fragment.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.entity.SearchFilter;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

final class AddressPickClickListener implements android.view.View.OnClickListener
{

	final SearchFilterFragment.AddressHolder holder;
	final SearchFilterFragment fragment;

	AddressPickClickListener(SearchFilterFragment.AddressHolder addressholder, SearchFilterFragment fragment)
	{
		holder = addressholder;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		// The flag is static, so it is shared by every SearchFilterFragment instance, not only
		// this one.
		SearchFilterFragment.isFilterShowing = true;
		Bundle bundle = new Bundle();
		bundle.putString("from", "from_stock");
		bundle.putSerializable("key_stock_global", holder.mAddressGlobal);
		bundle.putInt("request_code", 5);
		bundle.putString("deviceIDStr", holder.fragment.placeholder);
		// Uses the holder's fragment reference and a new SearchFilter built from an empty
		// JSONArrayPoxy and 2, together with the text view and bundle, for access$7700.
		SearchFilterFragment.access$7700(holder.fragment, new SearchFilter(new JSONArrayPoxy(), 2), holder.addressText, bundle);
	}
}
