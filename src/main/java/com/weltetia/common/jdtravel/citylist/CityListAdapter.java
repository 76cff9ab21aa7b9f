/*
 * Backs a sectioned city list: each section pairs a name with rows, and each row holds one to
 * three City2. A position counts rows across all sections in order. getItem, getSectionForPosition
 * and getPositionForSection each walk the sections and sum their row counts. getView draws a
 * one-city row as a text line and a larger row as tappable cells that hand the tagged City2 to the
 * registered listener. As scroll listener, the adapter drives a SectionIndexerListView's pinned
 * header and letter overlay.
 */
package com.weltetia.common.jdtravel.citylist;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter implements android.widget.AbsListView.OnScrollListener, SectionIndexer {

	/**
	 * The constructor copies the outer list, so later changes to the caller's list don't reach it,
	 * but the pairs and rows themselves are shared.
	 */
	private ArrayList<Pair<String,ArrayList<ArrayList<City2>>>> sections = new ArrayList<Pair<String,ArrayList<ArrayList<City2>>>>(0);
	private LayoutInflater mInflater;
	/**
	 * Set it through setOnCityClickListener before any multi-city cell can be tapped, because the
	 * click handlers call it without a check.
	 */
	CityClickListener listener;
	
	public CityListAdapter(LayoutInflater layoutInflater,ArrayList<Pair<String,ArrayList<ArrayList<City2>>>> snamesAndIndices) {
		mInflater = layoutInflater;
		if (snamesAndIndices != null) {
			sections.addAll(snamesAndIndices);
		}
	}

	public final ArrayList<Pair<String,ArrayList<ArrayList<City2>>>> getSectionData() {
		return sections;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int i = 0; i < sections.size(); i++) {
			count += sections.get(i).second.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;

		int l = 0;
		Pair<String,ArrayList<ArrayList<City2>>> header;
		ArrayList<ArrayList<City2>> itemList;

		// l is the first position of the current section. With section sizes 2 and 3, position 3
		// falls in section 1 (l = 2) and returns that section's row 1. A position past the end
		// returns null.
		for (int i = 0; i < sections.size(); i++) {
			if (position >= l && position < l + sections.get(i).second.size()) {
				header = sections.get(i);
				itemList = header.second;
				item = itemList.get(position - l);
				break;
			} else {
				l += sections.get(i).second.size();
				continue;
			}
		}

		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder2 holder = null;
		if (convertView == null) {
			holder = new ViewHolder2();
			view = mInflater.inflate(R.layout.flight_city_list_item, null);
			holder.header = view.findViewById(R.id.header);
			holder.textView = (TextView) view.findViewById(R.id.item_text);
			holder.row = (LinearLayout) view.findViewById(R.id.row_item);
			holder.bottomLine = view.findViewById(R.id.item_bottom_line);
			view.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
			view = convertView;
		}
		ArrayList<City2> cityList = (ArrayList<City2>) getItem(position);
		// Stores the row list on the view under the R.string.unique key as well as the holder tag.
		view.setTag(R.string.unique, cityList);
		
		// A one-city row shows the text line and bottom divider and hides the cell row. Two or
		// three cities use the cell row instead.
		if(1 == cityList.size()){
			holder.textView.setVisibility(View.VISIBLE);
			holder.row.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
			
			City2 city = null;
			city = cityList.get(0);
			// The name is set only when custom is non-null.
			if (city != null && city.custom!=null) {
				holder.textView.setText(city.cityName);
			}
		}else {
			holder.textView.setVisibility(View.GONE);
			holder.row.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
			
			TextView textView1 = (TextView) holder.row.findViewById(R.id.city1);
			TextView textView2 = (TextView) holder.row.findViewById(R.id.city2);
			TextView textView3 = (TextView) holder.row.findViewById(R.id.city3);

			City2 city1=null;
			City2 city2=null;
			City2 city3=null;
			int size = cityList.size();
			if(2==size){
				city1 = cityList.get(0);
				city2 = cityList.get(1);
				// The click handlers read this tag back as the tapped city.
				textView1.setTag(city1);
				textView2.setTag(city2);
				textView1.setVisibility(View.VISIBLE);
				textView2.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the third cell's space in the layout, where GONE would drop it.
				textView3.setVisibility(View.INVISIBLE);
				if (city1 != null && city1.custom!=null) {
					textView1.setText(city1.cityName);
				}
				if (city2 != null && city2.custom!=null) {
					textView2.setText(city2.cityName);
				}
			}else if(3==size){
				city1 = cityList.get(0);
				city2 = cityList.get(1);
				city3 = cityList.get(2);
				textView1.setTag(city1);
				textView2.setTag(city2);
				textView3.setTag(city3);
				textView1.setVisibility(View.VISIBLE);
				textView2.setVisibility(View.VISIBLE);
				textView3.setVisibility(View.VISIBLE);
				if (city1 != null && city1.custom!=null) {
					textView1.setText(city1.cityName);
				}
				if (city2 != null && city2.custom!=null) {
					textView2.setText(city2.cityName);
				}
				if (city3 != null && city3.custom!=null) {
					textView3.setText(city3.cityName);
				}
			}
			// New handlers are made on each bind. Each one reads the city from the clicked view's
			// tag, so a recycled row reports its current cities.
			textView1.setOnClickListener(new FirstCityClickListener(this));
			textView2.setOnClickListener(new SecondCityClickListener(this));
			textView3.setOnClickListener(new FirstCityClickListener(this));
		}

		boolean showHeader = false;
		// A header shows only on a section's first row, where mapping position to section and back
		// gives the same position. With sizes 2 and 3, position 2 is in section 1, which starts at
		// 2, so its header shows. Position 3 shows none.
		if (getPositionForSection(getSectionForPosition(position)) == position) {
			showHeader = true;
		}

		if (showHeader) {
			holder.header.setVisibility(View.VISIBLE);
			String section = (String) getSections()[getSectionForPosition(position)];
			//对特殊section转换显示
			String sectionText = section.equals("当前") ? "当前城市" : 
				section.equals("热门") ? "热门城市" :
				section.equals("历史") ? "历史选择" : section;
			((TextView) (holder.header.findViewById(R.id.header_text))).setText(sectionText);
		} else {
			holder.header.setVisibility(View.GONE);
		}

		return view;
	}
	
	public final void setOnCityClickListener(CityClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public Object[] getSections() {
		String[] sectionNames = new String[sections.size()] ;
		for (int i = 0; i < sections.size(); i++) {
			sectionNames[i] = sections.get(i).first;
		}
		return sectionNames;
	}

	@Override
	public int getPositionForSection(int section) {
		// An out-of-range section is clamped to the first or last section. Asking for the section
		// after the last therefore returns the last section's start. With no sections, the result
		// is 0.
		if (section < 0) {
			section = 0;
		}
		if (section > sections.size() - 1) {
			section = sections.size() - 1;
		}
		int position = 0;
		if (section != 0) {
			for (int i = 0; i < section; i++) {
				position += sections.get(i).second.size();
			}
		}
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Position 0 maps to section 0 without a lookup, even when there are no sections. A
		// position past the last row gives -1.
		if (position == 0) {
			return 0;
		}
		int l = 0;

		for (int i = 0; i < sections.size(); i++) {
			if (position >= l && position < l + sections.get(i).second.size()) {
				return i;
			} else {
				l += sections.get(i).second.size();
			}

		}
		return -1;
	}
	
	/**
	 * For the pinned header at the list's top: 0 hides it (no sections), 2 when the row is the
	 * last of its section (the next header pushes it up), else 1.
	 */
	public final int getPinnedHeaderState(int position) {
		if (position < 0 || getCount() == 0 || getSectionForPosition(position) < 0) {
			return 0;
		}
		// With sizes 2 and 3, position 1 gives next = 2 = position + 1, so the state is 2.
		// Position 4 gets the clamped start 2, so the state is 1.
		int next = getPositionForSection(getSectionForPosition(position) + 1);
		if (next > position && next == position + 1) {
			return 2;
		}
		return 1;
	}

	public final void configurePinnedHeader(View headerView, int position, int alpha) {
		bindHeader(headerView, position);
		// alpha is on a 0 to 255 scale and becomes the 0 to 1 range that setAlpha takes, so 255 is
		// fully opaque.
		headerView.setAlpha(alpha / 255f);
	}

	public final void bindHeader(View headerView, int itemIndex) {
		// Shows the raw section name, unlike getView, which expands the special names. itemIndex
		// must be a real row, since -1 from getSectionForPosition would index outside the array.
		String section = (String) getSections()[getSectionForPosition(itemIndex)];
		((TextView) (headerView.findViewById(R.id.header_text))).setText(section);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The overlay letter shows while a finger drags the list and hides once scrolling stops. A
		// fling leaves it as it is.
		if ((view instanceof SectionIndexerListView)) {
			Log.d("SectionIndexerListAdapter", "onScrollStateChanged paramInt =" + scrollState);

			switch (scrollState) {
			default:
				break;

			case SCROLL_STATE_TOUCH_SCROLL:
				((SectionIndexerListView) view).letterTextView
						.setVisibility(View.VISIBLE);
				break;
			case SCROLL_STATE_IDLE:
				((SectionIndexerListView) view).letterTextView
						.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		int first = view.getFirstVisiblePosition();

		if ((view instanceof SectionIndexerListView)) {
			((SectionIndexerListView) view)
					.updateHeaderView(firstVisibleItem);

			if ((getSections().length > 0)) {
				try {
					SectionIndexerListView sectionView = ((SectionIndexerListView) view);
					// Any exception here, such as an index of -1 when first lies past the last
					// row, is printed and skipped so scrolling goes on.
					String str = (String) getSections()[getSectionForPosition(first)];

					Log.d("SectionIndexerListView", "showSelectedChar paramInt =" + str);
					sectionView.post(new SectionTextUpdater(
							sectionView, str));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

	}
	
	/**
	 * Receives the City2 that the tapped cell was tagged with.
	 */
	static interface CityClickListener {
		public void onCityClick(City2 city);
	}

	/**
	 * Keeps the inflated row's child views in the view's tag, so a recycled row skips
	 * findViewById.
	 */
	static final class ViewHolder2 {
		LinearLayout row;
		View bottomLine;
		View header;
		TextView textView;
	}

}
