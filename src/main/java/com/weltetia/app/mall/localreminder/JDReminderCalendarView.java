/*
 * Builds the calendar strip: a left arrow, a right arrow and a ViewPager between them that shows
 * the five pages from JDReminderCalendarPagerAdapter. The arrows and page changes are wired to
 * listeners that get this view. The starting page depends on where the given Calendar's time falls
 * against start-of-day bounds from ReminderDateUtils.
 */
package com.weltetia.app.mall.localreminder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class JDReminderCalendarView extends RelativeLayout {
	ViewPager pager;
	SimpleDraweeView prevArrow;
	SimpleDraweeView nextArrow;
	
	private Calendar calendar = Calendar.getInstance();
	private int padding=DPIUtil.getWidthByDesignValue720(20);
	
	/**
	 * In the three-argument constructor this becomes the caller's list itself rather than a copy.
	 */
	private ArrayList<ArrayList<Festival>> dayReminders=new ArrayList<ArrayList<Festival>>();
	
	
	/**
	 * Inflation from XML keeps the default Calendar.getInstance() and an empty reminder list.
	 */
	public JDReminderCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public JDReminderCalendarView(Context context,Calendar c, ArrayList<ArrayList<Festival>> reminders) {
		super(context);
		this.calendar=c;
		this.dayReminders=reminders;
		initView();
		
	}
	private void initView() {
		// Left and right padding keep the arrows inside a 20-unit margin on the 720 design scale.
		this.setPadding( padding,0, padding,0);//内容置于padding内
		
		//左箭头
		prevArrow=new SimpleDraweeView(getContext());
		RelativeLayout.LayoutParams pLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		pLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		prevArrow.setImageDrawable(getResources().getDrawable(R.drawable.jdreminder_calender_arrow_left));
		// The arrow ids are needed by the pager's RIGHT_OF and LEFT_OF rules below.
		prevArrow.setId(R.id.jdremindercalendarview_id1);
		prevArrow.setOnClickListener(new PreviousWeekClickListener(this));
		//右箭头
		nextArrow=new SimpleDraweeView(getContext());
		RelativeLayout.LayoutParams nLayout= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		nLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		nextArrow.setImageDrawable(getResources().getDrawable(R.drawable.jdreminder_calender_arrow_right));
		nextArrow.setId(R.id.jdremindercalendarview_id2);
		nextArrow.setOnClickListener(new NextWeekClickListener(this));
		
		
		this.addView(prevArrow,pLayout);
		this.addView(nextArrow,nLayout);
		pager=new ViewPager(getContext());
		JDReminderCalendarPagerAdapter pAdapter=new JDReminderCalendarPagerAdapter(getContext(),calendar, dayReminders);
		pager.setAdapter(pAdapter);
		pager.addOnPageChangeListener(new WeekPageChangeListener(this));
	    RelativeLayout.LayoutParams pagerLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    
	    //按选中日期与今天的距离决定初始页
	    if(calendar.getTimeInMillis()<=ReminderDateUtils.getStartOfDayMillis(ReminderDateUtils.getDateByOffset(0))){
	    	if(calendar.getTimeInMillis()>ReminderDateUtils.getStartOfDayMillis(ReminderDateUtils.getDateByOffset(-1))){
	    		pager.setCurrentItem(1);
			}else if(calendar.getTimeInMillis()>ReminderDateUtils.getStartOfDayMillis(ReminderDateUtils.getDateByOffset(-2))){
				pager.setCurrentItem(0);
			}else{
				pager.setCurrentItem(2);
			}
		}else{
			pager.setCurrentItem(2);
	    }
		pagerLayout.addRule(RelativeLayout.RIGHT_OF,prevArrow.getId());
		pagerLayout.addRule( RelativeLayout.LEFT_OF,nextArrow.getId());
		this.addView(pager,pagerLayout);
	}
	
	
}
