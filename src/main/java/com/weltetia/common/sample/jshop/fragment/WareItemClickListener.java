/*
 * Opens the product detail page for a tapped ware item. It takes the entity at the clicked
 * position in the fragment's wareList, parses its wareId as a long, logs ShopCheckIn_Productid and
 * navigates to that product.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.Entity.JshopWareEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class WareItemClickListener implements AdapterView.OnItemClickListener {
	final JShopSignFragment fragment;

	WareItemClickListener(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		// position indexes wareList directly, so the list must match the adapter's order; a
		// non-numeric wareId throws NumberFormatException before anything is logged.
		long id2 = Long.parseLong(((JshopWareEntity) fragment.wareList.get(
				position)).wareId);
		Log.d("JShopSignFragment", "id:" + id2);
		// Uses getActivity() and the Shop_CheckIn page name rather than thisActivity; shopId "100"
		// with ware 42 sends "100_42".
		JDMtaUtils.sendCommonData(fragment.getActivity(), "ShopCheckIn_Productid", fragment.shopId + "_" + id2, "", fragment.getActivity(), "", PDHelper.getPDClassName(), "", "Shop_CheckIn", fragment.shopId);
		ProductNavigator.toProductDetail(fragment.getActivity(),Long.valueOf(id2), "", null);
	}
}
