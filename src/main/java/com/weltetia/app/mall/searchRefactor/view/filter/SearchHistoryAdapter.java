/*
 * Shows past search words, each with an optional strip of up to three tag chips parsed from the
 * entry's stored JSON tag list. Tag taps go through HistoryTagClickListener to the hotword
 * listener set by setListener. Row views are recycled through a holder in the view tag, but the
 * tag adapter and its click listener are rebuilt on every bind.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tiptag;
import com.weltetia.app.mall.searchRefactor.view.baseview.SearchHotwordListener;
import com.weltetia.common.entity.SearchHistory;
import com.weltetia.common.tagcloud.CloudTagLayout;

import java.util.List;

/**
 * 
 * 搜索历史
 * 
 */
public final class SearchHistoryAdapter extends BaseAdapter {

	/**
	 * Null until setListener is called. It is read when a tag is tapped, not when rows bind, so it
	 * must be set before the first tap.
	 */
	SearchHotwordListener listener;

	public void setListener(SearchHotwordListener listener) {
		this.listener = listener;
	}

	List<SearchHistory> list;
	Context context;

	public SearchHistoryAdapter(Context con, List<SearchHistory> list) {
		this.context = con;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; an empty list gives 0.
		return list.isEmpty() ? 0 : list.size();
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
	public View getView(int postion, View convertView, ViewGroup parent) {
		HistoryViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search, null);
			holder = new HistoryViewHolder();
			holder.nameTxt = (TextView) convertView.findViewById(R.id.home_auto_complete_item_name);
			holder.gapTop = convertView.findViewById(R.id.home_auto_complete_item_gap);
			holder.gapBottom = convertView.findViewById(R.id.home_auto_complete_item_gap_bottom);
			holder.tagLayout = (CloudTagLayout) convertView.findViewById(R.id.home_auto_complete_item_container);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		SearchHistory data = list.get(postion);
		holder.nameTxt.setText(data.getWord());
		// Only the last row shows the bottom gap instead of the top one; e.g. with 4 entries, that
		// is position 3.
		if (postion == list.size() - 1) {
			holder.gapTop.setVisibility(View.INVISIBLE);
			holder.gapBottom.setVisibility(View.VISIBLE);
		} else {
			holder.gapTop.setVisibility(View.VISIBLE);
			holder.gapBottom.setVisibility(View.INVISIBLE);
		}
		if (!TextUtils.isEmpty(data.getTaglist())) {
			// The tag JSON is parsed again on every bind, including when a recycled row is
			// rebound.
			List<Tiptag> listTag = JDJSONArray.parseArray(data.getTaglist(), Tiptag.class);
			TagAdapter adapter = new TagAdapter(context, listTag);
			holder.tagLayout.setVisibility(View.VISIBLE);
			holder.tagLayout.setAdapter(adapter);
			holder.tagLayout.setItemClickListener(new HistoryTagClickListener(this, listTag, data));
		} else {
			// INVISIBLE rather than GONE, so the row keeps the tag strip's space.
			holder.tagLayout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	static final class HistoryViewHolder {
		TextView nameTxt;
		CloudTagLayout tagLayout;
		View gapTop;
		View gapBottom;
	}
}
