/*
 * Lets the user fill three tab views with topic streets picked from a grid, then submits the
 * choice. onCreate binds the tabs and the grid to listener objects. onResume asks loadTopicChoices
 * for candidates, which toList turns into StreetItem objects and StreetAdapter shows by copying
 * them into visibleStreets. The fields streets, visibleStreets, streetViews and selectedCount are
 * package-visible and shared with those listeners, and cancelSelectedStreet undoes one tab's
 * choice. Pressing back submits through postRssPavilion when candidates are shown, and otherwise
 * just closes the screen.
 */
package com.weltetia.app.mall.pavilion;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public class PavilionRssActivity extends MyActivity {

	Context mContext;
	GridView candidateGrid;
	StreetAdapter streetAdapter;
	/**
	 * Cap on filled tabs, matching the three views held in streetViews.
	 */
	private final int MAX_SELECTED = 3;
	/**
	 * Number of tabs currently filled; cancelSelectedStreet lowers it by one for each choice it
	 * actually undoes.
	 */
	int selectedCount = 0;
	/**
	 * Rebuilt on every postRssPavilion call; for example, selected ids 4 and 9 give "4,9".
	 */
	String selectedIds; //拼接出的用于post的id列表
	ArrayList<StreetItem> streets = new ArrayList<StreetItem>(); //全部街
	/**
	 * Each new StreetAdapter replaces this list wholesale with its own copy.
	 */
	ArrayList<StreetItem> visibleStreets = new ArrayList<StreetItem>(); //gridview中的可见items
	ArrayList<TextView> streetViews = new ArrayList<TextView>(); //上方三条可选项

	/**
	 * 取消上方第index条已选项，并恢复对应备选项的未选中状态
	 */
	static void cancelSelectedStreet(PavilionRssActivity activity, int index)
	{
		// The tab index is used as an index into streets, and the item's selectedSlot as an index
		// into visibleStreets; if either is out of range, nothing changes.
		if (activity.streets.size() > index)
		{
			StreetItem item = activity.streets.get(index);
			if (item.isSelected)
			{
				int slot = item.selectedSlot;
				if (activity.visibleStreets.size() > slot)
				{
					// Clearing the grid entry and refreshing the adapter redraws that cell in its
					// unselected style.
					activity.visibleStreets.get(slot).isSelected = false;
					if (activity.streetAdapter != null)
					{
						activity.streetAdapter.notifyDataSetChanged();
					}
					// A slot of -1 is what postRssPavilion checks, so this item is no longer sent.
					item.isSelected = false;
					item.selectedSlot = -1;
					item.id = -1;
					// Restores the tab's empty-state text, grey colour and normal background.
					activity.streetViews.get(index).setText("\u865a\u4f4d\u4ee5\u5f85");
					activity.streetViews.get(index).setTextColor(Color.parseColor("#848689"));
					activity.streetViews.get(index).setBackgroundResource(R.drawable.pavilion_rss_select_normal);
					// This is reached only when a selection was really undone, so a second call
					// for the same tab finds isSelected false and leaves the count alone.
					activity.selectedCount--;
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext  = this;
		setContentView(R.layout.pavilion_rss);

		//1. set the title
		TextView titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(R.string.pavilion_rss_title);
		ImageView img_left = (ImageView) findViewById(R.id.title_back);
		setTitleBack(img_left);
		img_left.setOnClickListener(new RssBackClickListener(this));
	
		//2. prepare
		TextView street1 = (TextView) findViewById(R.id.street1);
		TextView street2 = (TextView) findViewById(R.id.street2);
		TextView street3 = (TextView) findViewById(R.id.street3);
		// The order of adding fixes the tab indexes 0 to 2 that cancelSelectedStreet receives.
		streetViews.add(street1);
		streetViews.add(street2);
		streetViews.add(street3);
		candidateGrid = (GridView) findViewById(R.id.candidate_streets_gridview);
		// A transparent selector hides the default press highlight, so only the backgrounds set in
		// getView show the selection state.
		candidateGrid.setSelector(android.R.color.transparent);
		
		//3. set the listener
		street1.setOnClickListener(new RssFirstTabClickListener(this));
		street2.setOnClickListener(new RssSecondTabClickListener(this));
		street3.setOnClickListener(new RssThirdTabClickListener(this));
		candidateGrid.setOnItemClickListener(new RssItemSelectListener(this));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Running this in onResume refetches the choices each time the screen returns to the
		// foreground.
		loadTopicChoices();
	}
	
	//继承父类中 android返回键的点击事件
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event)   
	{  
	    if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// With no candidates shown there is nothing to submit, so back simply closes the
			// screen.
			if (visibleStreets.size() > 0)
			{
				JDMtaUtils.onClick(this, "ThemeCustom_GoThemeStreet", PavilionRssActivity.class.getName());
			    postRssPavilion();
			}
			else
			{
				finish();
			}
	      
			// Returning true consumes back in both branches, so the default handling does not also
			// run.
			return true;   
		}
		else
		{   
			return super.onKeyDown(keyCode, event);
		}										
	}  
	
	/**
	 * 请求可选项备选项数据
	 */
	final void loadTopicChoices() {
		if (Log.D) {
			Log.d("PavilionRssActivity", " loadPavilionList -->> in ");
		}
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("topicChoice");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setPost(true);
		httpSetting.setEffect(0);
		httpSetting.setListener(new RssListLoadListener(this));
		// The request runs asynchronously, and RssListLoadListener receives the response.
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 直接在RSS页面提交订阅内容 
	 */
	final void postRssPavilion() {
		if (Log.D) {
			Log.d("PavilionRssActivity", " postRssPavilion -->> in ");
		}
		int length = streets.size();
		StringBuffer buffer = new StringBuffer();
		// Only items that are marked selected and hold a slot are joined; ids 4 and 9 build "4,9,"
		// before the trailing comma is cut.
		for (int i = 0; i < length; i++)
		{
			StreetItem item = streets.get(i);
			if (true == item.isSelected && item.selectedSlot != -1)
			{
				buffer.append(item.id + ",");
			}
		}
		if (buffer.length() > 0)
		{
			// Drops the trailing comma; with nothing selected the else branch stores an empty
			// string.
			selectedIds = buffer.substring(0, buffer.length() -1);
		}
		else
		{
			selectedIds = "";
		}

		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("subTopic");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setPost(true);
		httpSetting.setEffect(0);
		httpSetting.setListener(new RssSubscribeListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * One candidate street; an id of -1 marks an item with no street, which is the value
	 * cancelSelectedStreet resets it to.
	 */
	final class StreetItem
	{
		int id;
		String name;
		boolean isSelected; //true表示被选中，false表示未被选中
		int selectedSlot; //-1表示未选中

		public StreetItem(){
			id = -1;
			isSelected = false;
		}

		public StreetItem(int id, String name, boolean selected)
		{
			this.id = id;
			this.name = name;
			isSelected = selected;
			selectedSlot = -1;
		}
	}

	final class StreetAdapter extends BaseAdapter
	{
		private Context context;

		/**
		 * Copies the given list into a fresh visibleStreets on the activity; the StreetItem
		 * objects themselves stay shared with the source list.
		 */
		public StreetAdapter(ArrayList<StreetItem> list, Context context)
		{
			this.context = context;
			visibleStreets = new ArrayList<StreetItem>();
			final int size = list.size();
			for (int i = 0; i < size; i++)
			{
				visibleStreets.add(list.get(i));
			}
		}

		@Override
		public final int getCount() {
			return visibleStreets != null ? visibleStreets.size() : 0;
		}

		@Override
		public final Object getItem(int position) {
			return visibleStreets.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			// Each call inflates a new cell and styles it from isSelected, so notifyDataSetChanged
			// is enough to refresh the selection colours.
			LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.pavilion_rss_gridview_item, null);
			StreetItem item = visibleStreets.get(position);
			TextView textView = (TextView) linearLayout.findViewById(R.id.gridview_text);
			textView.setText(item.name);
			if (item.isSelected) //被选中样式
			{
				textView.setTextColor(Color.parseColor("#cfcfcf"));
				textView.setBackgroundResource(R.drawable.pavilion_rss_candidate_pressed);
			}
			else
			{
				textView.setTextColor(Color.parseColor("#686868"));
				textView.setBackgroundResource(R.drawable.pavilion_rss_candidate_normal);
			}

			return linearLayout;
		}
	}
	
	/**
	 * 从json数组获取备选项列表
	 */
	public final ArrayList<StreetItem> toList(JSONArrayPoxy array) {
		// Null or empty input returns the current streets list rather than an empty one, so what
		// is already held is kept.
		if (array == null || array.length() == 0) {
			return streets;
		}
		
		ArrayList<StreetItem> result = new ArrayList<StreetItem>();
		for (int i = 0; i < array.length(); i++) {
			// Entries that are not JSON objects are skipped, so the result can be shorter than the
			// array.
			JSONObjectProxy obj = array.getJSONObjectOrNull(i);
			if (obj == null)
			{
				continue;
			}

			int id = obj.optInt("id");
			String name = obj.optString("title");
			// Only an isSubscribed value of 1 marks the item selected; optInt gives 0 when the key
			// is missing, which means unselected.
			boolean isSelected = (obj.optInt("isSubscribed") == 1);
			StreetItem item = new StreetItem(id, name, isSelected);
			result.add(item);
		}
		
		return result;
	}
}
