/*
 * Builds a delivery-time picker: a row of date tabs, one per TimePickerModel, above a left list of
 * first-level items and a right list of their second-level items, or a single right list when a
 * model has no second level. Callers set the models, call setup to build the tabs, then
 * restoreCurrentTab to click the remembered tab. A tab click runs updateLists, which finds
 * preselected items from their isSelected flags and stores their rows in selectedLeftIndex and
 * selectedRightIndex for checking and scrolling. Right-list clicks are reported through
 * OnTimeSelectedListener as tab index, first-level index and second-level index, or -1 in flat
 * mode.
 */
package com.weltetia.app.mall.settlement.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.FirstTimePicker;
import com.weltetia.common.entity.SecondTimePicker;
import com.weltetia.common.entity.TimePickerModel;
import com.weltetia.app.mall.product.TabIndicator;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTimeView {
	private View mRootView;
	private TextView mTitle;
	private View closeButton;
	private View indicatorContainer;
	private View titleDivider;
	
	/**
	 * Receives tab clicks and right-list picks; while null, clicks only update the lists.
	 */
	OnTimeSelectedListener timeSelectedListener;
	
	/**
	 * 选择的Tab的数据模型的下标位置
	 */
	int currentTabIndex;
	
	/**
	 * 选择的一级Item的下标位置
	 */
	int selectedFirstIndex;
	
	/**
	 * Row to check in the left list, or in the flat right list; -1 means nothing is checked.
	 */
	private int selectedLeftIndex = -1;
	/**
	 * Row to check in the second-level right list; -1 when no second-level item is flagged as
	 * selected.
	 */
	private int selectedRightIndex = -1;
	
	private Context mContext;
	
	ListView rightList;
	/**
	 * Shows first-level items directly in the right list for tabs without a second level.
	 */
	private TimeChoiceAdapter flatRightAdapter;
	
	private TimeChoiceAdapter leftListAdapter;
	private ListView leftList;
	
	TimeChoiceAdapter rightListAdapter;
	
	private LinearLayout indicatorLayout;
	TabIndicator tabIndicator;
	
	View selectedTab; //保存最近选中的Tab View
	
	private List<TimePickerModel> timePickerModels;
	
	public DeliveryTimeView(Context context) {
		mContext = context;
		initViews();
		initAdapters();
	}
	
	private void initViews() {
		mRootView = View.inflate(mContext, R.layout.fill_order_delivery_time, null);
		closeButton = mRootView.findViewById(R.id.delivery_time_title_close);
		mTitle = (TextView)mRootView.findViewById(R.id.delivery_time_title_text);
		titleDivider = mRootView.findViewById(R.id.delivery_time_title_line);
		indicatorContainer = mRootView.findViewById(R.id.delivery_time_indicator_layout);
		indicatorLayout = (LinearLayout) mRootView.findViewById(R.id.delivery_time_indicator);
		tabIndicator = (TabIndicator)mRootView.findViewById(R.id.indicator);
		leftList = (ListView) mRootView.findViewById(R.id.delivery_time_left_list);
		rightList = (ListView) mRootView.findViewById(R.id.delivery_time_right_list);
		
	}
	
	private void initAdapters() {
		// 模式：1 左侧一级列表，2 右侧二级列表，3 仅一级时的右侧列表
		flatRightAdapter = new TimeChoiceAdapter(3);
		leftListAdapter = new TimeChoiceAdapter(1);
		
		leftList.setAdapter(leftListAdapter);
		
		rightListAdapter = new TimeChoiceAdapter(2);
		rightList.setAdapter(rightListAdapter);
		//tab 页右面的Listview Click事件
		rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter mode decides what position means: in flat mode the row is a
				// first-level item, so no second index exists; otherwise it is a second-level row
				// under selectedFirstIndex. Example: tab 1, left row 2, right row 0 gives
				// onChecked(1, 2, 0).
				Adapter adapter = parent.getAdapter();
				if(timeSelectedListener != null && adapter != null && adapter instanceof TimeChoiceAdapter) {
					switch(((TimeChoiceAdapter) adapter).getMode()){
						case 3:
							timeSelectedListener.onChecked(currentTabIndex, position, -1);
							break;
						default:
							timeSelectedListener.onChecked(currentTabIndex, selectedFirstIndex, position);
							break;
					
					}
				}
				
			}
		});
		//tab页左面的ListView item Click事件
		leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Shows the clicked item's second-level entries on the right; a null sublist sets
				// selectedRightIndex to -1 and leaves the right list empty.
				Object item = parent.getItemAtPosition(position);
				
				if(item != null && item instanceof FirstTimePicker) {
					List<SecondTimePicker> list = ((FirstTimePicker)item).getSecondTimePickerList();
					findSelectedSecond(list);
					rightListAdapter.setList(list);
					rightList.setAdapter(rightListAdapter);
					
					scrollRightToSelection();
				}
			}
		});
	}
	
	/**
	 * 选中某项，更新tab样式，然后把另一个List更新
	 */
	final void selectTab(View view, TimePickerModel model, boolean isSingle) {
		if(view != selectedTab) { //避免重复更新
			// The indicator gets both the previous and the new tab; on the first selection the
			// previous one is null.
			tabIndicator.setCurrentTab(selectedTab, view);
			if(selectedTab != null){
				((TextView)selectedTab).setTextColor(mContext.getResources().getColor(R.color.c_252525));
			}
			((TextView)view).setTextColor(mContext.getResources().getColor(R.color.c_F23030));
			selectedTab = view;
			updateLists(isSingle, model);
		}
	}
	
	private void updateLists(boolean isSingle, TimePickerModel model) {
		// With no first-level list only the right list is emptied; the left list keeps its earlier
		// rows.
		List<FirstTimePicker> flist = model.getFirstTimePickerList();
		if(flist != null) {
			FirstTimePicker fp = null;
			if(isSingle) {
				leftList.setVisibility(View.GONE);
				rightList.setAdapter(flatRightAdapter);
				
				//get selected item position
				fp = findSelectedFirst(flist, true);
				
				flatRightAdapter.setList(flist);
				
				// In flat mode selectedLeftIndex stays -1 unless an item is flagged, so nothing is
				// checked by default; flags [false, true, false] check row 1.
				checkRightItem(selectedLeftIndex);
			} else {
				//左列表优先选择
				fp = findSelectedFirst(flist, false);
				
				// findSelectedFirst falls back to row 0 in two-level mode, so row 0 and its second
				// level are shown even when nothing is flagged.
				leftList.setVisibility(View.VISIBLE);
				leftListAdapter.setList(flist);
				
				scrollLeftToSelection();
				
				if(fp != null) {
					List<SecondTimePicker> slist = fp.getSecondTimePickerList();
					if(slist != null) {
						findSelectedSecond(slist);
						rightListAdapter.setList(slist);
						rightList.setAdapter(rightListAdapter);
						
						scrollRightToSelection();
					} else {
						// A first-level item without a second level leaves the right list empty.
						rightListAdapter.setList(new ArrayList<SecondTimePicker>());
						rightList.setAdapter(rightListAdapter);
					}
				}
				
			}
		} else {
			rightListAdapter.setList(new ArrayList<SecondTimePicker>());
			rightList.setAdapter(rightListAdapter);
		}
		
	}
	
	private void scrollLeftToSelection() {
		try {
			// A negative index means nothing to check; exceptions are printed only when Log.D is
			// set.
			if(selectedLeftIndex >= 0) {
				leftList.setItemChecked(selectedLeftIndex,true);
				leftList.setSelection(selectedLeftIndex);
			}
		} catch (Exception e) {
			if(Log.D) e.printStackTrace();
		}
	}
	
	final void scrollRightToSelection() {
		checkRightItem(selectedRightIndex);
	}
	
	private void checkRightItem(int position) {
		try {
			if(position >= 0) {
				rightList.setItemChecked(position,true);
				rightList.setSelection(position);
			}
		} catch (Exception e) {
			if(Log.D) e.printStackTrace();
		}
	}

	/**
	 * Returns the first flagged item and stores its row in both selectedLeftIndex and
	 * selectedFirstIndex. With none flagged it returns item 0, sets selectedLeftIndex to -1 in
	 * flat mode or 0 otherwise, and leaves selectedFirstIndex unchanged; a null or empty list
	 * gives -1 and null.
	 */
	private FirstTimePicker findSelectedFirst(List<FirstTimePicker> flist, boolean isSingle) {
		if(flist == null || flist.size() == 0) {
			selectedLeftIndex = -1;
			return null;
		}
		
		FirstTimePicker result = null;
		int index = 0;
		for(FirstTimePicker fp : flist) {
			if(fp.isSelected) {
				selectedLeftIndex = index;
				selectedFirstIndex = index;
				result = fp;
				break;
			} else {
				index++;
			}
		}
		if(result == null) {
			selectedLeftIndex = isSingle ? -1 : 0;
			result = flist.get(0);
		}
		return result;
	}
	
	/**
	 * Like findSelectedFirst, but with no flagged item it returns item 0 while selectedRightIndex
	 * stays -1, so no right row is checked.
	 */
	final SecondTimePicker findSelectedSecond(List<SecondTimePicker> slist) {
		if(slist == null || slist.size() == 0) {
			selectedRightIndex = -1;
			return null;
		}
		SecondTimePicker result = null;
		int index = 0;
		for(SecondTimePicker sp : slist) {
			if(sp.isSelected) {
				selectedRightIndex = index;
				result = sp;
				break;
			} else {
				index++;
			}
		}
		if(result == null) {
			selectedRightIndex = -1;
			result = slist.get(0);
		}
		return result;
	}
	
	//--------日期Tab------------
	private View createTab(final int position, final TimePickerModel model) {
		// Computed once per tab and captured, so each click chooses flat or two-level layout for
		// its own model.
		final boolean only_one_level = hasOnlyFirstLevel(model);
		// leftlist的隐藏情况处理
		leftList.setVisibility(only_one_level ? View.GONE : View.VISIBLE);
		TextView tab = (TextView) View.inflate(mContext, R.layout.fill_order_delivery_time_tab, null);
		final TextView tab_ = tab;
		// The boxed position tag lets setCurrentTab find this tab again with findViewWithTag.
		tab.setTag(position);
		tab.setText(model.title);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 记住当前选择的Tab
				currentTabIndex = position;
				selectTab(tab_, model, only_one_level);
				if (timeSelectedListener != null) {
					timeSelectedListener.onTabClick(position, model);
				}
			}
		});
		// When several models are flagged the last one wins; with none flagged currentTabIndex
		// keeps its earlier value, 0 at first.
		if (model.isSelected) {
			currentTabIndex = position;
		}
		return tab;
	}
	
	public void restoreCurrentTab() {
		// Only works after setup has added the tabs; otherwise no tab carries the tag and nothing
		// happens.
		setCurrentTab(currentTabIndex);
	}
	
	public View getRootView() {
		return mRootView;
	}

	public void setCloseListener(View.OnClickListener listener){
		if(closeButton != null && listener != null){
			closeButton.setOnClickListener(listener);
		}
	}

	public void setTimePickerModels(List<TimePickerModel> models) {
		this.timePickerModels = models;
	}
	
	/**
	 * 根据数据模型创建日期Tab，并设置界面显示
	 */
	public void setup() {
		indicatorLayout.removeAllViews();
		// sz counts null entries too, so tab tags equal indices in timePickerModels: for [A, null,
		// B] the tabs get tags 0 and 2.
		int sz = 0;
		if (timePickerModels != null) {
			for (TimePickerModel model : timePickerModels) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				layoutParams.weight = 1;
				if (model != null) {
					indicatorLayout.addView(createTab(sz, model), layoutParams);
					if(Log.D) {
						Log.d("DeliveryTimeView", model.title + " type = " + model.type);
					}
				}
				sz++;
			}

			// With one model or none the tab row is hidden and the title divider is shown instead.
			if (sz <= 1) {
				indicatorContainer.setVisibility(View.GONE);
				titleDivider.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void setCurrentTab(int tabIndex) {
		if(indicatorLayout != null) {
			final View view = indicatorLayout.findViewWithTag(tabIndex);
			if(view != null) {
				// performClick runs the tab's click handler, selecting it and notifying the
				// listener; the indicator update is then repeated 30 ms later with selectedTab
				// already equal to this view.
				view.performClick();
				view.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						tabIndicator.setCurrentTab(selectedTab, view);
					}
				}, 30);
			}
		}
	}
	
	/**
	 * True only when the model has a first-level list and every item's second-level list is null;
	 * an empty first-level list also gives true, a null model or list gives false, and an empty
	 * but non-null sublist counts as a second level.
	 */
	private boolean hasOnlyFirstLevel(TimePickerModel timePickerModel) {
		if(timePickerModel != null) {
			List<FirstTimePicker> list = timePickerModel.getFirstTimePickerList();
			if(list != null) {
				for(FirstTimePicker fp : list) {
					if(fp.getSecondTimePickerList() != null) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}
	
	public void setTitle(String title) {
		mTitle.setText(title);
	}
	
	/**
	 * One adapter per mode; mList holds FirstTimePicker items in modes 1 and 3 and
	 * SecondTimePicker items in mode 2, which getView casts accordingly.
	 */
	class TimeChoiceAdapter extends BaseAdapter {
		private int mode;
		private List mList;
		TimeChoiceAdapter(int mode){
			this.mode = mode;
		}
		public int getMode() {
			return mode;
		}
		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList != null ? mList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			DeliveryTimeChoiceView dateChoiceView;
			if (convertView == null) {
				dateChoiceView = new DeliveryTimeChoiceView(mContext, mode);
				convertView = dateChoiceView;
			} else {
				dateChoiceView = (DeliveryTimeChoiceView)convertView;
			}
			Object model = getItem(position);
			dateChoiceView.setPosition(position);
			if(model != null){
				switch (mode) {
					case 3: {
						FirstTimePicker timePickerMode = (FirstTimePicker)getItem(position);
						// The style follows the item's selected flag on every bind.
						dateChoiceView.updateStyle(timePickerMode.isSelected);
						dateChoiceView.setText(timePickerMode.itemName);
						break;
					}
					case 1: {
						FirstTimePicker timePickerMode = (FirstTimePicker)getItem(position);
						dateChoiceView.updateStyle(timePickerMode.isSelected);
						
						// Only the checked first row of the left list hides its top line.
						if(dateChoiceView.isChecked() && position == 0) {
							dateChoiceView.setTopLineVisibility(View.GONE);
						}
						dateChoiceView.updateDivider();
						
						dateChoiceView.setText(timePickerMode.itemName);
						// A new listener is set on every bind, capturing this row's position, so
						// checking a left row records it as the first-level index that right-list
						// clicks report.
						dateChoiceView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if(isChecked) {
									selectedFirstIndex = position;
								}
							}
						});
						break;
					}
					case 2: {
						SecondTimePicker timePickerMode = (SecondTimePicker)getItem(position);
						dateChoiceView.updateStyle(timePickerMode.isSelected);
						String itemName = timePickerMode.itemName;
						String itemSubName = timePickerMode.itemSubName;
						dateChoiceView.setText(itemName);

						dateChoiceView.setSubText(itemSubName);
						break;
					}
				}
			}
			
			return convertView;
		}
		/**
		 * Keeps the given list itself, without copying, and redraws the rows; a null list shows no
		 * rows.
		 */
		public void setList(List list){
			this.mList = list;
			notifyDataSetChanged();
		}
	}
	
	public void setTimeSelectedListener(OnTimeSelectedListener listener) {
		timeSelectedListener = listener;
	}
	
	/**
	 * onChecked gets the tab index, the first-level row and the second-level row, the last being
	 * -1 for single-level tabs.
	 */
	public interface OnTimeSelectedListener {
		public void onChecked(int pannelPosition, int leftPosition, int rightPosition);
		public void onTabClick(int position, TimePickerModel data);
	}
}
