/*
 * Builds the rows of the right-hand category list from a list of RightColumnBase entries. Title
 * rows get a title and, when the column allows it, rank and clear links; list rows get mColumnNum
 * equal-width cells; footer rows come from the ItemViewFactory. Title and list rows are built new
 * on every getView call and ignore convertView, so only footers can be recycled. CategoryCallback
 * is told each time the footer is bound, and it fills each category cell. setData swaps the list
 * but does not call notifyDataSetChanged, so the caller must do that.
 */
package com.weltetia.app.mall.category.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.category.model.RightColumnBase;
import com.weltetia.app.mall.category.model.RightListColumn;
import com.weltetia.app.mall.category.model.RightTitleColumn;
import com.weltetia.app.mall.category.view.ItemViewFactory;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧二级分类列表：标题行（可带排行榜、清除入口）、每行 mColumnNum 个品类，以及尾部
 */
public class CategoryAdapter2 extends BaseAdapter {

	/**
	 * ListView needs every getItemViewType result to lie in 0 to TYPE_COUNT - 1, so the model's
	 * non-footer types must fall in 0..4.
	 */
	private static final int TYPE_COUNT = 5;
	/**
	 * The footer's model type is mapped to this slot so that it stays inside that range.
	 */
	private static final int TYPE_FOOTER = 4;

	public final Context context;
	public CategoryCallback categoryCallback;
	/**
	 * Never null, because setData turns null into an empty list and getCount then returns 0.
	 */
	private List<RightColumnBase> data = new ArrayList<RightColumnBase>();
	private ItemViewFactory itemViewFactory;

	public CategoryAdapter2(Context context) {
		this.context = context;
	}

	public void setCallback(CategoryCallback callback) {
		categoryCallback = callback;
	}

	public void setData(List<RightColumnBase> list) {
		// The caller's list is kept by reference, so later changes to it show up on the next
		// layout.
		data = list == null ? new ArrayList<RightColumnBase>() : list;
	}

	/** 尾部（type 为 ITEM_FOOTER_TYPE 的行）由它创建 */
	public void setItemViewFactory(ItemViewFactory factory) {
		itemViewFactory = factory;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		int type = data.get(position).type;
		// The footer reports TYPE_FOOTER; a row whose model type is 2 reports 2 unchanged.
		return type == RightColumnBase.ITEM_FOOTER_TYPE ? TYPE_FOOTER : type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RightColumnBase item = data.get(position);
		if (item.type == RightColumnBase.ITEM_FOOTER_TYPE) {
			// A factory must be set before any footer row is shown.
			View footer = itemViewFactory.getView(position, convertView, parent);
			if (categoryCallback != null) {
				// This runs on every bind of the footer, so the callback may receive the same view
				// more than once.
				categoryCallback.onContainerReady(footer);
			}
			return footer;
		}
		if (item instanceof RightTitleColumn) {
			return getTitleView((RightTitleColumn) item);
		}
		// Any item that is neither a footer nor a title is cast here, so the list may hold only
		// these three kinds.
		return getListRow((RightListColumn) item);
	}

	private View getTitleView(RightTitleColumn column) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		int padding = DPIUtil.dip2px(10);
		row.setPadding(padding, padding, padding, padding);
		TextView title = new TextView(context);
		title.setText(column.title);
		title.setTextColor(context.getResources().getColor(R.color.c_252525));
		// Width 0 with weight 1 lets the title take the spare width, which pushes the rank and
		// clear links to the right edge.
		row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (column.hasRankingList) {
			TextView rank = new TextView(context);
			rank.setText("排行榜");
			rank.setTextColor(context.getResources().getColor(R.color.c_F15353));
			// rankCids wins when present; level2Cid is used only when rankCids is null.
			String rankCode = column.rankCids == null ? column.level2Cid : column.rankCids;
			rank.setOnClickListener(new RankClickListener(this, rankCode, column.isBook, column.title, "Classification"));
			row.addView(rank);
		}
		// The clear link is added unless the column asks to hide it.
		if (!column.isHideClearIcon) {
			TextView clear = new TextView(context);
			clear.setText("清除");
			clear.setPadding(padding, 0, 0, 0);
			clear.setOnClickListener(new ClearClickListener(this));
			row.addView(clear);
		}
		return row;
	}

	private View getListRow(RightListColumn column) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// One cell is made per column even past the last category. For example, with 3 columns and
		// 2 categories the third cell is INVISIBLE but still takes a third of the width, so short
		// rows line up with full ones.
		for (int i = 0; i < column.mColumnNum; i++) {
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			int padding = DPIUtil.dip2px(8);
			cell.setPadding(padding, padding, padding, padding);
			Catelogy catelogy = column.getCatalogByIndex(i);
			if (catelogy != null) {
				TextView name = new TextView(context);
				name.setGravity(Gravity.CENTER);
				name.setText(catelogy.getName());
				cell.addView(name);
				if (categoryCallback != null) {
					// The callback gets the cell after the name view is added, so it can append
					// views or attach a click listener.
					categoryCallback.fillCategory(cell, catelogy);
				}
			} else {
				cell.setVisibility(View.INVISIBLE);
			}
			row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return row;
	}
}
