/*
 * Supplies a search entry's tag chips, showing each tag's display text and keeping its search
 * query alongside.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tiptag;

import java.util.List;

/**
 * 
 * 热词改造 标签列表
 * 
 */
public final class TagAdapter extends BaseAdapter {

	private List<Tiptag> tags;
	private LayoutInflater inflater;
	
	public TagAdapter(Context context,List<Tiptag> list){
		this.tags=list;
		this.inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// At most three tags are shown: 5 tags give 3 rows, 2 give 2, and a null list gives 0.
		return tags==null?0:tags.size()>3?3:tags.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads the full list with no cap, so callers must keep positions within getCount.
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		TagViewHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.view_search_tag, null);
			holder= new TagViewHolder();
			holder.tagTxt=(TextView)convertView.findViewById(R.id.txt_tag);
			convertView.setTag(holder);
		}else{
			holder=(TagViewHolder) convertView.getTag();
		}
		Tiptag data = tags.get(postion);
		holder.tagTxt.setText(data.tagshowquery);
		// The query to search with is kept in the text view's tag, separate from the text shown.
		holder.tagTxt.setTag(data.tagsearchquery);
		return convertView;
	}

	static final class TagViewHolder{
		TextView tagTxt;
	}
}
