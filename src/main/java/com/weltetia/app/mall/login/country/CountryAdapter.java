/*
 * List adapter for the country picker. Each row shows a country's name and "+" dialing code, with
 * a letter header and divider above the first country of each letter. Sections are the character
 * code of an item's first sort letter, so entries sharing a letter must be adjacent for the
 * headers to group them. getPositionForSection scans linearly from the top and is used both by
 * getView and by the side bar listener to find where a letter starts.
 */
package com.weltetia.app.mall.login.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.List;

public class CountryAdapter extends BaseAdapter implements SectionIndexer {
	private List<CountryModel> list = null;
	private Context mContext;

	public CountryAdapter(Context mContext, List<CountryModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateList(List<CountryModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder2 viewHolder;
		final CountryModel mContent = list.get(position);
		// A recycled row reuses its ViewHolder2 from the tag. Because of that, every view state,
		// including header visibility, is set again on each call.
		if (view == null) {
			viewHolder = new ViewHolder2();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.register_country_item, null);
			viewHolder.titleView = (TextView) view.findViewById(R.id.title);
			viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
			viewHolder.codeView = (TextView) view
					.findViewById(R.id.countryCode);
            viewHolder.dividerView = view.findViewById(R.id.register_divider_line);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) view.getTag();
		}

		// 根据position获取首字母作为目录catalog
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.dividerView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(mContent.sortLetters);
		} else {
            viewHolder.dividerView.setVisibility(View.GONE);
			viewHolder.catalogView.setVisibility(View.GONE);
		}

		CountryModel item = list.get(position);
		viewHolder.titleView.setText(item.name);
		viewHolder.codeView.setText("+" + item.countryCode);

		return view;

	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every item's sortLetters must be non-empty, since charAt(0) needs one character.
		return list.get(position).sortLetters.charAt(0);
	}

	/**
	 * Returns the first index whose uppercased first sort letter equals section, or -1 when none
	 * does.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).sortLetters.toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Caches a row's views so findViewById runs only when the row is first inflated.
	 */
	static final class ViewHolder2 {
		TextView titleView;
		TextView catalogView;
		TextView codeView;
        View dividerView;
	}
}
