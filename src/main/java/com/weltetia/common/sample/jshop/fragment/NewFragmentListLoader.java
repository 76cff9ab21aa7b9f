/*
 * Paged loader for the product grid. It parses each response's result array into ShopWareItem
 * objects, appends them to the fragment's product list and rebuilds the paired rows that the
 * adapter reads. It also shows or hides the back-to-top view by scroll position and posts the
 * error and empty views to the fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.ShopWareItem;
import com.weltetia.common.sample.jshop.Entity.WarePairItem;
import com.weltetia.common.sample.jshop.NextPageLoader2;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewFragmentListLoader extends NextPageLoader2
{
	final JShopNewFragment	fragment;

	NewFragmentListLoader(JShopNewFragment f1, IMyActivity activity, HttpGroup group,
			AdapterView<?> adapterView, View view, String s, JSONObject jsonobject)
	{
		super(activity, group, adapterView, view, s, jsonobject);
		fragment = f1;
	}

	@Override
	protected final MySimpleAdapter createAdapter(ArrayList<?> arraylist)
	{
		return new NewFragmentAdapter(this, fragment.myActivity, arraylist, R.layout.jshop_new_acitivity_item, new String[0], new int[0], true,
				new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6)));
	}
	
	@Override
	protected final void onScrolled(int i)
	{
		int j;
		// 4 and 0 are View.INVISIBLE and View.VISIBLE, so the back-to-top view appears once the
		// value reaches 12.
		if (i < 12) {
			j = 4;
		} else {
			j = 0;
		}
		fragment.homeToTopView.setVisibility(j);
	}

	@Override
	protected final ArrayList<ShopWareItem> toList(HttpGroup.HttpResponse response)
	{
		ArrayList<ShopWareItem> arrayList = new ArrayList<ShopWareItem>();
		JSONArray jsonArray = null;
		// A missing response or JSON gives an empty list, not null.
		if(response != null && response.getJSONObject() != null){
			JSONObject jsStr = response.getJSONObject();
			if(jsStr != null){
				jsonArray = jsStr.optJSONArray("result");
				arrayList = ShopWareItem.toList(jsonArray);
			}
		}
		return arrayList;
	}

	@Override
	protected final ArrayList<WarePairItem> toSecondList(HttpGroup.HttpResponse response)
	{
		ArrayList<WarePairItem> arrayList = new ArrayList<WarePairItem>();
		if(response != null && response.getJSONObject() != null){
			// The old row count is taken before the rebuild. The returned list holds one empty
			// placeholder per added row: 3 rows before and 5 after give 2, and the real data stays
			// in fragment.mList.
			fragment.itemCount = fragment.mList.size();
			fragment.productList.addAll(toList(response));
			fragment.mList = WarePairItem.toList(fragment.productList);
			Log.d("JShopNewFragment", String.format("mTempList.count=%d, mList.count=%d", new Object[] {
					Integer.valueOf(fragment.productList.size()), Integer.valueOf(fragment.mList.size()) }));
			fragment.itemOffset = fragment.mList.size();
			int count = fragment.itemOffset - fragment.itemCount;
			for (int index = 0; index < count; index++)
				arrayList.add(new WarePairItem(null, null));
		}
		return arrayList;
	}

	@Override
	protected final void showError()
	{
		Log.d("JShopNewFragment", "  showError  ===   ");
		// Posted to the fragment; ErrorViewRunnable acts only when the page number is zero or
		// less.
		fragment.post(new ErrorViewRunnable(this));
	}

	@Override
	protected final void showEmpty(boolean paramBoolean)
	{
		// Only a true flag posts the empty view; false does nothing.
		if (paramBoolean)
			fragment.post(new EmptyViewRunnable2(this));
	}
}
