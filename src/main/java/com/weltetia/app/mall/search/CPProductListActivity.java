/*
 * Lists the products passed in the "picSearch" extra under a header row, with a title button that
 * opens corrections. With no products it shows a toast, posts a FinishActivityRunnable and skips
 * building the list.
 */
package com.weltetia.app.mall.search;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照购结果：the products that the picture search matched ("picSearch"), under a title row; a
 * product opens its detail, the title's button opens the correction form. With no product the
 * page says so and closes.
 */
public class CPProductListActivity extends MyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_camera_product_list);
		setTitleBack((ImageView) findViewById(R.id.title_back));
		((TextView) findViewById(R.id.titleText)).setText(R.string.camera_top_title);
		Button correction = (Button) findViewById(R.id.titleRightButton);
		correction.setText(R.string.camera_correction_btn);
		correction.setOnClickListener(new CorrectionClickListener(this));

		// This is an unchecked cast: the extra must be an ArrayList of Product, or a
		// ClassCastException follows.
		ArrayList<Product> products = (ArrayList<Product>) getIntent().getSerializableExtra("picSearch");
		if (products == null || products.isEmpty()) {
			Toast.makeText(this, R.string.camera_product_failed_tag, Toast.LENGTH_SHORT).show();
			post(new FinishActivityRunnable(this));
			return;
		}
		// The header string is row 0, so product i sits at list position i + 1, and item click
		// handling must allow for that.
		List<Object> rows = new ArrayList<Object>();
		rows.add(getString(R.string.camera_product_list_head_tag));
		rows.addAll(products);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ProductListAdapter(this, this, rows, R.layout.product_camera_list_item,
				new String[]{"name", "imageUrl"}, new int[]{R.id.product_item_name, R.id.product_item_image}));
		list.setOnItemClickListener(new ProductItemClickListener(this));
	}
}
