/*
 * Turns each suggestion tip into an ItemTagView row that reports to the given hotword listener.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;
import com.weltetia.app.mall.searchRefactor.view.baseview.ItemTagView;
import com.weltetia.app.mall.searchRefactor.view.baseview.SearchHotwordListener;

import java.util.List;

/**
 * 
 * 热词改造 item适配器
 * 
 */
public final class TipTagAdapter extends BaseAdapter{

	Context context;
	List<Tip> list;
	SearchHotwordListener listener;
	
	public TipTagAdapter(Context context, List<Tip> cTag_tipList, SearchHotwordListener listener) {
		this.context = context;
		this.list = cTag_tipList;
		this.listener=listener;
	}

	@Override
	public int getCount() {
		// The list must be non-null; an empty list gives 0.
		return list.isEmpty()?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is ignored, so no row is recycled.
		// Each view receives the listener and its position.
		ItemTagView itemView = new ItemTagView(context);
		itemView.setListener(listener);
		itemView.frashData(list.get(position), position);
		return itemView;
	}
}
