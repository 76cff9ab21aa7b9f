/*
 * Feeds a grid of pictures from a shared list of PicItem entries, drawing the "add picture"
 * placeholder (tag 1) as its own layout. Other entries load their image from their Uri into a
 * SimpleDraweeView. Item ids are just positions, so they change whenever the list is reordered.
 */
package com.weltetia.app.mall.more.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class PicAdapter extends BaseAdapter {

	private Context mContext;
	private List<PicItem> mData;

	static class ViewHolder2 {
		public SimpleDraweeView imageView;
	}

	public PicAdapter(Context context, List<PicItem> images) {
		this.mContext = context;
		this.mData = images;
	}

	@Override
	public int getCount() {
		return this.mData.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int tag = this.mData.get(position).tag;
		// The placeholder is inflated fresh on every call, ignoring convertView, and gets no
		// ViewHolder2 tag.
		if (tag == 1) {
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.pics_item_edit_pic_add, parent, false);
		} else {
			ViewHolder2 viewHolder2;
			// A recycled view is reused only when it is a SimpleDraweeView, and its tag then holds
			// the holder. Any other view is replaced by a new inflation, which stores a holder in
			// its tag.
			if ((convertView != null) && ((convertView instanceof SimpleDraweeView))) {
				viewHolder2 = (ViewHolder2) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(this.mContext).inflate(R.layout.pics_item_edit_pic, parent,
						false);
				viewHolder2 = new ViewHolder2();
				viewHolder2.imageView = (SimpleDraweeView) convertView.findViewById(R.id.pics_itemImage);
				convertView.setTag(viewHolder2);
			}
			// Every non-placeholder item needs a non-null Uri, which the Uri constructor of
			// PicItem provides.
			JDImageUtils.displayImage(this.mData.get(position).getUri().toString(), viewHolder2.imageView);
		}
		return convertView;
	}
}
