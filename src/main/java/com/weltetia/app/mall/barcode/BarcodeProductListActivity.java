/*
 * Shows the products for one barcode record. onCreate reads the product list and the record from
 * the launching Intent's extras, hands the list to ProductListAdapter with the item layout and
 * empty key and id arrays, and sets ProductItemClickListener on the list.
 */
package com.weltetia.app.mall.barcode;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.BarcodeRecord;

import java.util.ArrayList;

public class BarcodeProductListActivity extends MyActivity
{
	private ListView listView;
	private ArrayList products;
	private BarcodeRecord record;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_product_list);

		listView = (ListView) findViewById(2131427860);

		// The launching Intent must carry extras; getExtras returns null without them, and the
		// next line would then throw.
		Bundle bundle = getIntent().getExtras();
		products = (ArrayList) bundle.getSerializable("productList");
		// The record is stored in a field for use after onCreate.
		record=(BarcodeRecord)bundle.getSerializable("barcodeRecord");

		ProductListAdapter adapter = new ProductListAdapter(this, this, products, R.layout.barcode_product_list_item, new String[]{}, new int[]{});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProductItemClickListener(this));

		((TextView) findViewById(R.id.act_title)).setText(R.string.goods_info_title);
		setTitleBack((ImageView) findViewById(R.id.btn_title_back));
	}
}
