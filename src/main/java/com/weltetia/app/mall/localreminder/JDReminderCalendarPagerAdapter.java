/*
 * Supplies five fixed calendar pages to a ViewPager, each a seven-column GridView backed by a
 * WeekDayAdapter built for its page index, the shared Calendar and that page's reminder list. All
 * pages are built once in the constructor and reused as the pager attaches and detaches them.
 */
package com.weltetia.app.mall.localreminder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 使用viewPager 制造多页切换效果
 */
public class JDReminderCalendarPagerAdapter extends PagerAdapter {
	/**
	 * Filled in initPages and indexed by pager position, so the order of the list is the order of
	 * the pages.
	 */
	ArrayList<GridView> pageViews = new ArrayList<GridView>();
	Context context;
	private Calendar calendar = Calendar.getInstance(); // 日历类
	
	private ArrayList<ArrayList<Festival>> dayReminders=new ArrayList<ArrayList<Festival>>();
	/**
	 * 传入当前显示的日期，初始化5页日历。
	 * @param c 当前日期
	 * @param reminders 各页的提醒信息
	 */
	public JDReminderCalendarPagerAdapter(Context context, Calendar c, ArrayList<ArrayList<Festival>> reminders) { 
		this.context=context;
		this.calendar = c;
		// Copies only the outer list; the inner Festival lists stay shared with the caller.
		this.dayReminders.addAll(reminders);
		initPages();
	}
	/**
	 * 初始化5页日历GridView。
	 */
	private void initPages() {
		for (int i = 0; i < 5; i++) {
			GridView gridView=new GridView(context);
			ArrayList<Festival> reminders=null;
			// Pages beyond the supplied reminder lists get null, for example all five when the
			// list is empty.
			if(dayReminders.size()>i){
				reminders=dayReminders.get(i);
			}
			WeekDayAdapter gridAdapter=new WeekDayAdapter(context,i,calendar,reminders);
			gridView.setAdapter(gridAdapter);
			ViewGroup.LayoutParams layoutParam=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			gridView.setLayoutParams(layoutParam);
			gridView.setNumColumns(7);
			gridView.setSelector(new ColorDrawable(0));//点击时没有底色。
			gridView.setVerticalScrollBarEnabled(false);
			gridView.setOnItemClickListener(new DayClickListener(this,gridAdapter));
			pageViews.add(gridView);
		}
	}
	@Override 
	public int getCount() {
		return 5; 
	}
	@Override 
	public boolean isViewFromObject(View view, Object object) { 
		return view==object; 
	} 
	@Override 
	public Object instantiateItem(ViewGroup container, int position) { 
		// The same prebuilt view is returned each time, so destroyItem only detaches it and never
		// recreates page state.
		container.addView(pageViews.get(position)); 
		return pageViews.get(position); 
	} 
	@Override 
	public void destroyItem(ViewGroup container, int position, Object object) { 
		container.removeView(pageViews.get(position)); 
	} 
	
}
