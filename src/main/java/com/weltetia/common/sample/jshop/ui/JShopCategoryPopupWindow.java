/*
 * Builds a full-screen popup that shows shop categories in a three-column grid whose height is
 * computed from the number of categories. The constructor stores the list and the selected index,
 * then builds the content at once. setCategoryIndex later moves the highlight through the adapter.
 * A touch on the content view dismisses the popup through JShopCategoryPopupDismissListener.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.common.sample.jshop.ItemClickCallback;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;
import com.weltetia.common.sample.jshop.adapter.ShopPopupAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class JShopCategoryPopupWindow extends PopupWindow{
	
	private ArrayList<JShopNewShopBean.ShopCategory> mList;
	
	private int categoryIndex = 0;
	
	private ShopPopupAdapter categoryAdapter = null;
	
	private JShopGoodShopActivity activity;

	public JShopCategoryPopupWindow(Context context, ArrayList<JShopNewShopBean.ShopCategory> list, int categoryIndex, ItemClickCallback itemClickCallback) {
		mList = list;
		this.categoryIndex = categoryIndex;
		// The context must be a JShopGoodShopActivity, or this cast throws ClassCastException.
		activity = (JShopGoodShopActivity)context;
		buildContent(itemClickCallback);
	}
	
	public void setCategoryIndex(int index) {
		categoryIndex = index;
		if(null != categoryAdapter) {
			categoryAdapter.setSelectedIndex(index);
		}
	}
	
	private void buildContent(ItemClickCallback itemClickCallback) {
		// With a null or empty list, no content view, size or adapter is set, so setCategoryIndex
		// only stores the index.
		if ( null != mList && mList.size() > 0) {
			View contentView = ImageView.inflate(activity, R.layout.jshop_tab_category_view, null);
			GridView gridView = (GridView) contentView.findViewById(R.id.tab_category_grid);
			int length = mList.size();
			int rows;
			// Rows round up: 7 categories give 7 / 3 + 1 = 3 rows, and 6 give 2.
			if(length % 3 == 0) {
				rows = length / 3;
			}else {
				rows = (length / 3) + 1;
			}
			// Each row is 28dp, with a 15dp gap above every row and one below the last. For 3 rows
			// that is 3*28 + 4*15 = 144dp, converted to pixels.
			int height = rows * DPIUtil.dip2px(28) + (rows + 1)*DPIUtil.dip2px(15);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			gridView.setLayoutParams(params);
			// The adapter is created only once and holds the selected index that setCategoryIndex
			// updates.
			if (categoryAdapter == null) {
				categoryAdapter = new ShopPopupAdapter(activity, mList, categoryIndex, itemClickCallback);
				gridView.setAdapter(categoryAdapter);
			}
			contentView.setOnTouchListener(new JShopCategoryPopupDismissListener(this));
			int screenHeight = DPIUtil.getHeight();
			setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			// The popup takes the full screen height, so its touch-dismissing content view covers
			// the area around the grid.
			setHeight(screenHeight);
			setContentView(contentView);
			setOutsideTouchable(true); //在 PopupWindow 外面获得其点击事件
			setFocusable(true);
			setBackgroundDrawable(new ColorDrawable(0x00ffffff)); // 实例化一个ColorDrawable颜色为透明
		}
	}

}
