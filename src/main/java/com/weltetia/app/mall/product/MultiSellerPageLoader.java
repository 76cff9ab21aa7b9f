/*
 * Feeds MultiSellerActivity's seller list through the NextPageLoader paging flow: toList turns
 * each response into a list, and createAdapter builds the adapter that shows it. An empty or
 * failed page posts the same runnable, which hides the list behind the error view. The functionId
 * chooses which response shape is parsed, and the activity reference is shared with the posted
 * runnables.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.OldWareEntity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Pages the seller list for MultiSellerActivity, turning each response's skuStockVenders array
 * (oldWares on the old-ware entry) into list rows.
 */
final class MultiSellerPageLoader extends NextPageLoader {
	final MultiSellerActivity sellerActivity;

	MultiSellerPageLoader(MultiSellerActivity sellerActivity, IMyActivity activity, AdapterView listView,
						  View bottomContainer, String id, JSONObject params) {
		// The async HTTP pool comes from the IMyActivity argument, not from sellerActivity.
		super(activity, activity.getHttpGroupaAsynPool(), listView, bottomContainer, id, params);
		this.sellerActivity = sellerActivity;
	}

	@Override
	protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy jsonResult = httpResponse.getJSONObject();
		// The old-ware entry lists OldWare rows, as SellerAdapter and onItemClick read them.
		if (functionId.equals("oldWares")) {
			return (ArrayList<?>) JDJSON.parseObject(jsonResult.toString(), OldWareEntity.class).oldWares;
		}
		// Any other function id reads the skuStockVenders array; the 29 is passed to
		// Product.toList unchanged.
		return Product.toList(jsonResult.getJSONArrayOrNull("skuStockVenders"), 29);
	}

	@Override
	protected final void showEmpty(boolean isNetWorkError) {
		// No seller: the same error view as a failed page.
		sellerActivity.post(new MultiSellerErrorRunnable(this));
	}

	@Override
	protected final void showError() {
		// Posted to the activity rather than run directly, the same way showEmpty does it.
		sellerActivity.post(new MultiSellerErrorRunnable(this));
	}

	@Override
	public final void setSelection(int selection) {
	}

	@Override
	protected final MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> data) {
		// SellerAdapter is an inner class of the activity, hence the sellerActivity.new form; the
		// keys imageUrl and venderName bind, in that order, to the image view and the name view.
		return sellerActivity.new SellerAdapter(sellerActivity, sellerActivity.FUNCTION_ID, data, R.layout.product_multi_seller_item,
				new String[] {"imageUrl", "venderName"}, new int[] {R.id.product_item_image, R.id.product_multi_seller_name});
	}
}
