/*
 * Backs a row of image-filter choices: a fixed list of eleven entries built in the constructor,
 * each with a label and a preview drawable. `getView` reuses row views through a holder and shows
 * each entry's label and preview. It shows the "selected" marker only on the row whose position
 * equals `mSelectNum`. Decoded previews are kept on each entry behind a `SoftReference` and
 * decoded again if reclaimed. `setSelectNum` only stores the index; rows reflect it the next time
 * `getView` binds them.
 */
package com.jd.lib.story.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.util.BaseViewHolder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class PicFilterSelectAdapter extends BaseAdapter {
	/**
	 * Insertion order is display order. A position here is what `getItem`, `getItemId` and
	 * `mSelectNum` all refer to.
	 */
	private ArrayList list=new ArrayList<TypeItem>();
	private Context mContext;
	/**
	 * Defaults to 0, so the first entry is marked until `setSelectNum` is called. A value outside
	 * 0..10 marks no row.
	 */
	private int mSelectNum;
	
	
	public PicFilterSelectAdapter(Context context){
		mContext=context;
		
		// The add order fixes each filter's position; moving a line changes which filter a given
		// index selects.
		list.add(new TypeItem("原图",R.drawable.lib_story_filter_normal));
		list.add(new TypeItem("现代",R.drawable.lib_story_filter_onekey));
		list.add(new TypeItem("美颜",R.drawable.lib_story_filter_beauty));
		list.add(new TypeItem("黑白",R.drawable.lib_story_filter_gray));
		list.add(new TypeItem("经典LOMO",R.drawable.lib_story_filter_lomo));
		list.add(new TypeItem("爵士",R.drawable.lib_story_filter_jazz));
		list.add(new TypeItem("老照片",R.drawable.lib_story_filter_oldphoto));
		list.add(new TypeItem("素描",R.drawable.lib_story_filter_sketch));
		list.add(new TypeItem("彩色素描",R.drawable.lib_story_filter_color_sketch));
		list.add(new TypeItem("回忆",R.drawable.lib_story_filter_memory));
		list.add(new TypeItem("阳光",R.drawable.lib_story_filter_sun300));
	}
	
	
	
	public void setSelectNum(int selectNum) {
		this.mSelectNum = selectNum;
	}
	
	
	public int getSelectNum() {
		return mSelectNum;
	}



	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, matching the fixed order of `list`.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// A new row inflates its layout and caches its three views in a holder on the tag; a
		// reused row takes the holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.lib_story_fragment_pic_filter_hlist_item, null,false);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.text=  (TextView) convertView.findViewById(R.id.text);
			holder.selectImg=(ImageView) convertView.findViewById(R.id.selected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		TypeItem item=(TypeItem) list.get(position);
		// The marker is set on both branches because a reused view may still carry the previous
		// row's state.
		if(position==this.mSelectNum){
			holder.selectImg.setVisibility(View.VISIBLE);
		}else{
			holder.selectImg.setVisibility(View.GONE);
		}
        Bitmap bmp=null;
        // The system may clear the soft reference under memory pressure, so `get()` can return
        // null even for an entry decoded before.
        if(item.bmp!=null){
        	bmp=(Bitmap) item.bmp.get();
        }
        // decode the preview again if it was never loaded or has been reclaimed
        if(bmp==null){
			bmp=BitmapFactory.decodeResource(mContext.getResources(), item.resourcId);
			// A fresh reference replaces the cleared one, so later binds of this entry reuse the
			// decoded bitmap while it lives.
			item.bmp=new SoftReference(bmp);
        }
		holder.img.setImageBitmap(bmp);
		holder.text.setText(item.name);

		return convertView;
	} 

	class TypeItem{
		public String name;
		public int resourcId;
		/**
		 * Filled lazily by `getView`; null until the entry is first shown.
		 */
		public SoftReference bmp;
		
		
		public TypeItem(String name,int resourcId) {
	   	    this.name=name;
	   	    this.resourcId=resourcId;
		}
	}

	class ViewHolder extends BaseViewHolder{
		public ImageView img;
		public TextView text;
		public ImageView selectImg;
	}
	
}
