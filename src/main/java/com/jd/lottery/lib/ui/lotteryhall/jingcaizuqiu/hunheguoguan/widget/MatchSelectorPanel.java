/*
 * Shows the entries of a MatchFilter as a grid of names whose background reflects each entry's
 * selection. The filter holds all selection state; the adapter reads names, count and selection
 * from it on every draw and changes it through revertOneMatch or selectAll. init must be called
 * with a filter before the grid shows anything, and until then selectAll and negationAll on the
 * panel do nothing. Each change made through the adapter redraws and then calls the registered
 * listener, while refresh only redraws.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.MatchFilter;

public class MatchSelectorPanel extends LinearLayout {
	MatchSelectorAdapter mAdapter;
	MatchSelectorPanelListener mListener;
	private Context mContext;

	private GridView mGridView;

	public MatchSelectorPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(
				R.layout.lottery_widget_match_selector_panel_layout, this, true);
		mGridView = (GridView) findViewById(R.id.lottery_match_filter_selector_gridview);
	}

	/**
	 * Each call builds a new adapter around the given filter and replaces the previous one on the
	 * grid.
	 */
	public void init(MatchFilter filter){
		mAdapter = new MatchSelectorAdapter(this,mContext,filter);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mAdapter.negationItem(position);
			}
		});
	}
	
	public MatchSelectorPanel(Context context) {
		this(context,null);
	}
	
	public void selectAll(){
		if(mAdapter!=null)
			mAdapter.selectAll();
	}

	public void negationAll(){
		if(mAdapter!=null)
			mAdapter.negationAll();
	}
	
	public void refresh(){
		// Redraws from the filter's current state without calling the listener.
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
	}
	
	public void registListener(MatchSelectorPanelListener listener){
		mListener = listener;
	}
	public interface MatchSelectorPanelListener{
		void onSelectedMatchChanged();
	}

	class MatchSelectorAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater;
		final MatchSelectorPanel panel;

		private MatchFilter mMatchFilter;

		public MatchSelectorAdapter(MatchSelectorPanel matchSelectorPanel,
				Context context,MatchFilter matchFilter) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			panel = matchSelectorPanel;
			mMatchFilter = matchFilter;
		}

		@Override
		public int getCount() {
			// With no filter the count is 0, so getView never reaches the filter calls.
			return mMatchFilter == null?0:mMatchFilter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mMatchFilter == null?null:mMatchFilter.getName(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				convertView = mLayoutInflater.inflate(
						R.layout.lottery_widget_match_selector_item, parent,
						false);
				holder = new ViewHolder();
				holder.matchNameTextView = (TextView) convertView
						.findViewById(R.id.lottery_match_selector_item_textview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.matchNameTextView.setText(mMatchFilter.getName(position));
			if (mMatchFilter.isSelected(position)) {
				holder.matchNameTextView
						.setBackgroundResource(R.drawable.lottery_selector_match_filter_item_selected);
			} else {
				holder.matchNameTextView
						.setBackgroundResource(R.drawable.lottery_selector_match_filter_item_unselected);
			}
			return convertView;
		}

		public void negationItem(int position) {
			// The entry is identified by its name, which getItem takes from the filter at that
			// position.
			mMatchFilter.revertOneMatch((String)getItem(position));
			notifyDataSetChanged();
			if(panel.mListener!=null){
				panel.mListener.onSelectedMatchChanged();
			}
		}
		
		public void selectAll(){
			mMatchFilter.selectAll();
			notifyDataSetChanged();
			if(panel.mListener!=null){
				panel.mListener.onSelectedMatchChanged();
			}
		}
		
		public void negationAll(){
			// Hands each entry to revertOneMatch in turn and notifies the listener once at the end
			// rather than once per entry.
			for(int i=0;i<getCount();i++){
				mMatchFilter.revertOneMatch((String)getItem(i));
			}
			notifyDataSetChanged();
			if(panel.mListener!=null){
				panel.mListener.onSelectedMatchChanged();
			}
		}
	}

	static class ViewHolder {
		TextView matchNameTextView;
	}
}
