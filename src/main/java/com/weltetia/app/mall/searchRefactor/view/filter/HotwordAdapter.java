/*
 * Lists hot-search words as single text rows, inflating the row layout once per view and reusing
 * it through a holder kept in the view tag.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.List;

/**
 * 
 * 热词
 * 
 */
public final class HotwordAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<String> hotwords;
	
	public HotwordAdapter(Context context,List<String> list){
		inflater=LayoutInflater.from(context);
		this.hotwords=list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView still read the list directly, so they
		// rely on positions coming from getCount.
		return hotwords==null?0:hotwords.size();
	}

	@Override
	public Object getItem(int position) {
		return hotwords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		HotwordViewHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_search_hotword, null);
			holder=new HotwordViewHolder();
			holder.hotwordTxt=(TextView)convertView.findViewById(R.id.txt_hotword);
			convertView.setTag(holder);
		}
		// The holder is read back from the tag on both paths, so a freshly inflated view uses the
		// holder just stored.
		holder = (HotwordViewHolder) convertView.getTag();
		String data = hotwords.get(postion);
		holder.hotwordTxt.setText(data);
		return convertView;
	}

	static final class HotwordViewHolder{
		TextView hotwordTxt;
	}
}
