/*
 * Builds list rows from a Left1Right1TitleFloorPresenter. Each row shows a title and three images
 * taken from a clone of the entity at that position. Rows are inflated from
 * home_left1_right1_title_item_211, and their child views are cached in a PureSimpleViewHolder tag
 * for reuse. Positions it cannot fill come back as empty placeholder Views.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.model.entity.PureSimpleEntity;
import com.weltetia.app.mall.home.floor.presenter.Left1Right1TitleFloorPresenter;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

public class PureSimpleAdapter extends BaseAdapter {
	protected Context mContext;
	/**
	 * When null, getCount reports zero and every getView call returns a blank View.
	 */
	protected Left1Right1TitleFloorPresenter floorModel;

	public PureSimpleAdapter(Context mContext, Left1Right1TitleFloorPresenter floorModel) {
		this.mContext = mContext;
		this.floorModel = floorModel;
	}

	@Override
	public int getCount() {
		return floorModel == null ? 0 : floorModel.getListSize();
	}

	@Override
	public Object getItem(int position) {
		//do nothing
		return null;
	}

	@Override
	public long getItemId(int position) {
		//do nothing
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		PureSimpleViewHolder viewHolder;
		// Only a convertView tagged with a PureSimpleViewHolder is recycled; anything else is
		// replaced by a fresh inflation.
		if(convertView == null || !(convertView.getTag() instanceof PureSimpleViewHolder)) {
			convertView = ImageUtil.inflate(mContext,R.layout.home_left1_right1_title_item_211, null);
			viewHolder = new PureSimpleViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PureSimpleViewHolder) convertView.getTag();
		}
		itemView = convertView;
		if (floorModel != null && viewHolder != null){
			if(position >= floorModel.getListSize()) {//多的不显示
				itemView = new View(mContext);
			}else{
				PureSimpleEntity entity = (PureSimpleEntity) floorModel.getListEntityByPos(position);
				PureSimpleEntity cloneEntiy = entity.clone();
				// There are exactly three image slots, so an entity with fewer than three
				// pictures, for example two, gets a blank View instead of a partly filled row.
				// Pictures past index 2 are ignored.
				if(cloneEntiy.picList.size()<3){
					itemView = new View(mContext);
				}else{
					viewHolder.titleView.setText(cloneEntiy.title);
					JDImageUtils.displayImage(cloneEntiy.picList.get(0),viewHolder.image0View);
					JDImageUtils.displayImage(cloneEntiy.picList.get(1),viewHolder.image1View);
					JDImageUtils.displayImage(cloneEntiy.picList.get(2),viewHolder.image2View);
				}
			}
		}else{
			itemView = new View(mContext);
		}
		return itemView;
	}
	/**
	 * Holds the title and the three image views of one row, looked up once per inflation.
	 */
	protected static class PureSimpleViewHolder{
		public TextView titleView;
		public SimpleDraweeView image0View;
		public SimpleDraweeView image1View;
		public SimpleDraweeView image2View;

		public PureSimpleViewHolder (View v){
			titleView = (TextView) v.findViewById(R.id.home_left1_right1_title_item_title);
			image0View = (SimpleDraweeView) v.findViewById(R.id.home_left1_right1_title_item_image0);
			image1View = (SimpleDraweeView) v.findViewById(R.id.home_left1_right1_title_item_image1);
			image2View = (SimpleDraweeView) v.findViewById(R.id.home_left1_right1_title_item_image2);
		}
	}

}
