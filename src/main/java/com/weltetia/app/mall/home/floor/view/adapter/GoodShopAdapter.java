/*
 * Fills list rows of a shop floor from a Left1Right1TitleFloorPresenter. Each row shows a shop
 * name, a category name, a description and two ware images. The row count and row entities both
 * come from the presenter. Rows whose data cannot fill both image slots come back as empty
 * placeholder Views instead of the inflated row.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.model.entity.GoodShopEntity;
import com.weltetia.app.mall.home.floor.presenter.Left1Right1TitleFloorPresenter;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

public class GoodShopAdapter extends BaseAdapter {
	protected Context mContext;
	protected Left1Right1TitleFloorPresenter listModel;

	public GoodShopAdapter(Context mContext, Left1Right1TitleFloorPresenter listModel) {
		this.mContext = mContext;
		this.listModel = listModel;
	}

	@Override
	public int getCount() {
		// A missing presenter gives zero rows, so getView is not asked for any position.
		return listModel == null ? 0 : listModel.getListSize();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through getItem or getItemId. Callers must go through the
		// presenter for row data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GoodShopViewHolder viewHolder;
		// A recycled view is reused only when its tag is this adapter's holder type. A view tagged
		// by another adapter is replaced.
		if (view == null || !(view.getTag() instanceof GoodShopViewHolder)) {
			view = ImageUtil.inflate(mContext, R.layout.home_left1_right1_title_item_11, null);
			viewHolder = new GoodShopViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (GoodShopViewHolder) view.getTag();
		}
		// Missing data gives an empty placeholder View. A reused view without a holder tag is
		// replaced by a newly inflated row.
		if (listModel == null || viewHolder == null) return new View(mContext);
		// This guards against a position that is no longer in the presenter's list, for example
		// when the list has shrunk since getCount was last read.
		if (position >= listModel.getListSize()) return new View(mContext);
		GoodShopEntity entity = (GoodShopEntity) listModel.getListEntityByPos(position);
		// The row is bound from a clone of the entity, not from the presenter's own instance.
		entity = entity.clone();
		// Both image slots read wares 0 and 1. With zero or one ware the row is returned as an
		// empty View, and the inflated row is dropped.
		if (entity.wareList.size() < 2) {
			return new View(mContext);
		}
		viewHolder.name.setText(entity.shopName);
		viewHolder.categoryView.setText(entity.shopCategories.name);
		viewHolder.descView.setText(entity.shopCategories.recommendDes);
		JDImageUtils.displayImage(entity.wareList.get(0).imgPath, viewHolder.image1);
		JDImageUtils.displayImage(entity.wareList.get(1).imgPath, viewHolder.image2);
		return view;
	}

	/**
	 * Caches the five child views of one inflated row, so rebinding does not search the layout
	 * again.
	 */
	protected static class GoodShopViewHolder {
		public TextView name;
		public TextView categoryView;
		public TextView descView;
		public SimpleDraweeView image1;
		public SimpleDraweeView image2;

		public GoodShopViewHolder(View view) {
			this.name = (TextView) view.findViewById(R.id.home_left1_right1_title_item_bottom_text);
			this.categoryView = (TextView) view.findViewById(R.id.home_left1_right1_title_item_title);
			this.descView = (TextView) view.findViewById(R.id.home_left1_right1_title_item_subtitle);
			this.image1 = (SimpleDraweeView) view.findViewById(R.id.home_left1_right1_title_item_image0);
			this.image2 = (SimpleDraweeView) view.findViewById(R.id.home_left1_right1_title_item_image1);
		}
	}
}
