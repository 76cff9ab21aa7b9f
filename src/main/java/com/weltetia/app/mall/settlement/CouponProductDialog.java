/*
 * Builds a view listing the commodities a coupon applies to, with an optional tip line. The layout
 * is inflated once in the constructor, and each bindProducts call refills the same ListView,
 * reusing its ProductAdapter when there is one. The returned view is therefore the same object on
 * every call, and the caller can host it in a dialog.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.adapters.ProductAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.utils.ImageUtil;

import java.util.ArrayList;

public class CouponProductDialog {
	private BaseActivity activity;
	private View dialogView;
	private ListView listView;
    private TextView tipsText;
	public CouponProductDialog(BaseActivity activity) {
		this.activity = activity;
		initView();
	}

	private void initView() {
		dialogView = ImageUtil.inflate(R.layout.coupons_product_list_dialog, null);
		listView = (ListView) dialogView.findViewById(R.id.coupons_product_dialog_listView);
        tipsText = (TextView) dialogView.findViewById(R.id.tv_tips);
	}
	/**
	 * With a null or empty list nothing changes, neither the rows nor the tip, and the view comes
	 * back showing whatever it showed last.
	 */
	public View bindProducts(ArrayList<OrderCommodity> commodities, String tips) {
		if (commodities != null && !commodities.isEmpty()) {

			ListAdapter adapter = listView.getAdapter();
			// The first call finds no adapter and installs a new ProductAdapter; later calls swap
			// the list into the existing one.
			if (adapter == null || !(adapter instanceof ProductAdapter)) {
				ProductAdapter productAdapter = new ProductAdapter(commodities);
				listView.setAdapter(productAdapter);
			} else {
                try {

					ProductAdapter productAdapter = (ProductAdapter) adapter;
					productAdapter.setCommodities(commodities);
					productAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					ProductAdapter productAdapter = new ProductAdapter(commodities);
					listView.setAdapter(productAdapter);

				}

			}

            // An empty or null tip hides the tip row with GONE, so it takes no space.
            if (!TextUtils.isEmpty(tips)) {
                tipsText.setText(tips);
                tipsText.setVisibility(View.VISIBLE);
            } else {
                tipsText.setVisibility(View.GONE);
            }
        }
		return dialogView;
	}
	
}
