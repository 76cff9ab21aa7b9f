/*
 * Turns the entries of a Left1Right1TitleFloorPresenter into list rows. The presenter supplies the
 * count and the entity for each position, and getView binds a clone of that entity into a recycled
 * or freshly inflated row. The row's child views are cached in a LiveShowViewHolder stored as its
 * tag. Any position that can't be bound yields an empty placeholder View.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowEntity;
import com.weltetia.app.mall.home.floor.presenter.Left1Right1TitleFloorPresenter;
import com.weltetia.app.mall.home.floor.view.view.LiveVideoSignImageView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * layoutID：home_left1_right1_title_item_1
 */
public class LiveShowAdapter extends BaseAdapter {
	protected Context mContext;
	/**
	 * When null, getCount reports zero and getView returns a blank View for every position.
	 */
	protected Left1Right1TitleFloorPresenter floorModel;

	public LiveShowAdapter(Context mContext, Left1Right1TitleFloorPresenter floorModel) {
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
		LiveShowViewHolder viewHolder;
		// A convertView is reused only when its tag is a LiveShowViewHolder, so a view from
		// another layout is replaced by a fresh inflation rather than cast.
		if(convertView == null || !(convertView.getTag() instanceof LiveShowViewHolder)) {
			convertView = ImageUtil.inflate(mContext,R.layout.home_left1_right1_title_item_1, null);
			viewHolder = new LiveShowViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (LiveShowViewHolder) convertView.getTag();
		}
		itemView = convertView;
		if (floorModel != null && viewHolder != null){
			if(position >= floorModel.getListSize()) {//多的不显示
				itemView = new View(mContext);
			}else{
				LiveShowEntity entity = (LiveShowEntity) floorModel.getListEntityByPos(position);
				// Binding reads from a clone of the presenter's entity; when clone returns null
				// the row becomes a blank View instead.
				LiveShowEntity cloneEntiy = entity.clone();
				if(cloneEntiy == null){
					itemView = new View(mContext);
				}else{
					viewHolder.titleView.setText(cloneEntiy.type);
					viewHolder.subtitleView.setText(cloneEntiy.title);
					viewHolder.locationView.setText(cloneEntiy.location);
					JDImageUtils.displayImage(cloneEntiy.image,viewHolder.imageView);
					// Visibility is set on both branches because holders are recycled, so a status
					// other than 1 must hide an icon an earlier row made visible.
					if(cloneEntiy.status == 1){
						viewHolder.liveIconView.setVisibility(View.VISIBLE);
					}else{
						viewHolder.liveIconView.setVisibility(View.GONE);

					}
					// On every bind the sign view is started while the presenter reports the title
					// visible, and ended otherwise.
					if(floorModel.isTitleVisible()){
						viewHolder.liveIconBgView.start();
					}else{
						viewHolder.liveIconBgView.end();
					}
				}
			}
		}else{
			itemView = new View(mContext);
		}
		return itemView;
	}

	protected static class LiveShowViewHolder{
		public TextView titleView;
		public TextView subtitleView;
		public TextView locationView;
		public View liveIconView;
		public LiveVideoSignImageView liveIconBgView;
		public SimpleDraweeView imageView;

		public LiveShowViewHolder (View v){
			titleView = (TextView) v.findViewById(R.id.home_left1_right1_title_item_title);
			subtitleView = (TextView) v.findViewById(R.id.home_left1_right1_title_item_subtitle);
			locationView = (TextView) v.findViewById(R.id.home_left1_right1_title_item_location);
			liveIconView = v.findViewById(R.id.home_left1_right1_title_item_live_icon);
			liveIconBgView=(LiveVideoSignImageView) v.findViewById(R.id.home_left1_right1_title_item_live_icon_bg);
			imageView = (SimpleDraweeView) v.findViewById(R.id.home_left1_right1_title_item_image);
		}
	}
}
