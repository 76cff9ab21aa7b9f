/*
 * Builds the reminder page for one selected day and refreshes it from two portal requests and from
 * date-selection events. onCreate picks the day from the optional "startTime" extra, prunes old
 * reminders, then queues a "alarmFestival" request and a "alarmArticle" request whose listeners
 * receive this activity. Once both articleLoaded and festivalLoaded are true, showFloorsIfLoaded
 * posts a DeferredRefreshRunnable to redraw. bindDayContent fills contentLayout with a date bar,
 * gift floor, reminder list and activity floors, building each view on its first call and reusing
 * it afterwards. Date events and returns from pause each queue a new article request for the
 * chosen day.
 */
package com.weltetia.app.mall.localreminder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class JDReminderActivity extends MyActivity{

	
	
	private static final String PAGE_ID_REMINDER="MyCalendar_Main";
	/**
	 * Both heights are scaled from a 720-wide design; calendarHeight sizes the view built in
	 * addCalendarView and dateBarHeight sizes the date bar in bindDayContent.
	 */
	int calendarHeight=DPIUtil.getWidthByDesignValue720(158);
	int dateBarHeight =DPIUtil.getWidthByDesignValue720(98);
	
	private int imageHeight = DPIUtil.getWidthByDesignValue720(250);//活动图片高度
	private int imagePadding = DPIUtil.getWidthByDesignValue720(20);//活动图片内边距
	
	
	/**
	 * Read by bindDayContent and addActivityFloors under the keys "article", "tips" and
	 * "activity"; while it is null the gift floor stays hidden and the activity container stays
	 * empty.
	 */
	JSONObjectProxy dataJson;
	LinearLayout contentLayout;//reminder_scrollview_layout
	TextView monthText;
	TextView weekText;
	JDReminderListView reminderListView;
	
	JDReminderGiftFloorView giftFloorView;//我的礼物楼层
	
	
	long selectedTime;//当前显示的提醒日期,默认当前日期，也可以是包含Activity入参指定。
	private long lastSelectedTime;//onPause时记住当前日期，onResume时重新请求。
	
	
	/**
	 * Passed as the same list object into JDReminderCalendarView, one inner list per calendar
	 * page; the pager adapter copies only the outer list, so pages added here after the calendar
	 * is built are not shown.
	 */
	ArrayList<ArrayList<Festival>> dayReminders=new ArrayList<ArrayList<Festival>>();//日历5页的reminder信息
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_activity);
		setPageId(PAGE_ID_REMINDER);//统计PageId
		//推送消息入参
		if(getIntent().getExtras()!=null){
			// When the extras lack "startTime", getLong returns 0, which is below the two-day
			// bound, so selectedTime falls back to the current time.
			selectedTime =getIntent().getExtras().getLong("startTime");
			//早于前两天的日期回退为当前时间
			if(selectedTime<ReminderDateUtils.getStartOfDayMillis(ReminderDateUtils.getDateByOffset(-2))){
				selectedTime=System.currentTimeMillis();
			}
			JDMtaUtils.onClick(this, "NotificationMessage_PushMessage", getClass().getSimpleName());
		}else{
			selectedTime=System.currentTimeMillis();
		}
		// The cutoff is based on selectedTime, so a pushed date moves which reminders are deleted.
		JDReminderUtils.deleteRemindersBeforeTwoWeek(selectedTime);

		ImageView back = (ImageView) findViewById(R.id.reminder_title_back);
		setTitleBack(back);
		
		contentLayout = (LinearLayout) findViewById(R.id.reminder_scrollview_layout);
		
		// The festival request carries no date; only the article request below depends on the
		// selected day.
		HttpSetting httpSetting=new HttpSetting();
		httpSetting.setFunctionId("alarmFestival");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setListener(new ReminderDataListener(this));
		getHttpGroupaAsynPool().add(httpSetting);
		
		long date=selectedTime;
        HttpSetting hs=new HttpSetting();
        hs.setFunctionId("alarmArticle");
        hs.setHost(Configuration.getPortalHost());
        // The day is sent as a decimal string of epoch milliseconds; the false flag marks the
        // initial load, while later reloads pass true.
        hs.putJsonParam("date", date+"");
        hs.setListener(new ReminderRefreshListener(this,false));
        getHttpGroupaAsynPool().add(hs);
        
	}
	
	/**
	 * 两个请求都完成后，在主线程刷新页面
	 */
	void showFloorsIfLoaded(){
		// Both flags must be set, so whichever response finishes second triggers the redraw, and
		// the Runnable runs the redraw through post.
		if(articleLoaded&&festivalLoaded){
			post(new DeferredRefreshRunnable(this));
		}
	}
	
	/**
	 * 绑定日期栏、礼物楼层、提醒列表和活动楼层
	 */
	void bindDayContent(){
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(selectedTime);
		//日期栏
		if(monthText==null||weekText==null){
			LinearLayout dateBar=new LinearLayout(this);
			LinearLayout.LayoutParams barParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dateBarHeight);
			dateBar.setPadding(DPIUtil.getWidthByDesignValue720(20), 0, 0, 0);
			dateBar.setGravity(Gravity.CENTER_VERTICAL);
			dateBar.setOrientation(LinearLayout.VERTICAL);
			dateBar.setBackgroundColor(getResources().getColor(R.color.c_F3F5F7));
			monthText=new TextView(this);
			monthText.setTextSize(12);
			monthText.setTextColor(getResources().getColor(R.color.c_F02B2B));
			weekText=new TextView(this);
			weekText.setTextSize(17);
			weekText.setTextColor(getResources().getColor(R.color.c_F02B2B));
			LinearLayout.LayoutParams textParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			dateBar.addView(monthText,textParams);
			dateBar.addView(weekText,textParams);
			contentLayout.addView(dateBar,barParams);
		}
		// Calendar.MONTH counts from zero, so 5 March gives MONTH 2 and the text "3月5日".
		monthText.setText((calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日");
		weekText.setText("周"+ReminderDateUtils.getWeekdayText(calendar));
		//礼物楼层
		if(dataJson!=null){
			// Shown first, then hidden again below when article or tips is missing.
			if(giftFloorView!=null){
				giftFloorView.setVisibility(View.VISIBLE);
			}
			JSONObjectProxy article=dataJson.getJSONObjectOrNull("article");
			JSONObjectProxy tips=dataJson.getJSONObjectOrNull("tips");
			if(article!=null&&tips!=null){
				if(giftFloorView==null){
					giftFloorView=new JDReminderGiftFloorView(this);
					LinearLayout.LayoutParams giftParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					// Inserting at child index 2 needs at least two children already in
					// contentLayout, or LinearLayout throws.
					contentLayout.addView(giftFloorView,2,giftParams);
				}
				// optInt yields 0 when "identifier" is absent; every string field defaults to an
				// empty string.
				giftFloorView.init(tips.optString("desc",""),article.optString("picUrl",""),article.optString("title",""),article.optString("description",""),article.optInt("identifier"),tips.optString("linkUrl",""));
			}else if(giftFloorView!=null){
				giftFloorView.setVisibility(View.GONE);
			}
		}else if(giftFloorView!=null){
			giftFloorView.setVisibility(View.GONE);
		}
		//提醒列表
		boolean hasReminder=JDReminderUtils.isHasReminderOfOneDay(selectedTime);
		// Created once and appended after the existing children; later calls rebind the same list
		// view.
		if(reminderListView==null){
			reminderListView=new JDReminderListView(this);
			LinearLayout.LayoutParams listParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			contentLayout.addView(reminderListView,listParams);
		}
		// With reminders on the day, the list is bound for selectedTime against the current time;
		// otherwise it shows its empty layout.
		if(hasReminder){
			reminderListView.bindListView(selectedTime,System.currentTimeMillis());
		}else{
			reminderListView.bindNoReminderLayout();
		}
		addActivityFloors();
	}
	
	/**
	 * 添加日历
	 */
	void addCalendarView(){
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(selectedTime);
		JDReminderCalendarView calendarView=new JDReminderCalendarView(this,calendar,dayReminders);
		LinearLayout.LayoutParams calendarParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,calendarHeight);
		contentLayout.addView(calendarView,calendarParams);
	}

	/**
	 * Clears and rebuilds the activity floors on every call, so repeated binds never stack
	 * duplicates. It returns early and leaves the container empty when "activityList" is missing
	 * or has no entries. The title bar is added whenever the array is non-empty, even if every
	 * entry turns out null.
	 */
	final void addActivityFloors(){
		//加载活动楼层
		if(activityContainer==null){
			activityContainer=new LinearLayout(this);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			activityContainer.setOrientation(LinearLayout.VERTICAL);
			contentLayout.addView(activityContainer, params);
		}else{
			activityContainer.removeAllViews();
		}
		if(dataJson!=null){
			JSONObjectProxy jo = dataJson.getJSONObjectOrNull("activity");
			if(jo!=null){
				JSONArrayPoxy jsonArray= jo.getJSONArrayOrNull("activityList");
				if(jsonArray==null||jsonArray.length()<=0){
					return;
				}
				JDReminderFloorTitlebarView titlebar=new JDReminderFloorTitlebarView(this,R.drawable.reminder_huodong_icon, R.string.jdreminder_huodong_title);
				LinearLayout.LayoutParams titlebarParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DPIUtil.getWidthByDesignValue720(80));
				activityContainer.addView(titlebar,titlebarParams);
				for (int i = 0; i <jsonArray.length(); i++) {
					JSONObjectProxy jsobj = jsonArray.getJSONObjectOrNull(i);
					// Null entries are skipped without leaving a gap.
					if(jsobj==null) continue;
					SimpleDraweeView imageview=new SimpleDraweeView(this);
					LinearLayout.LayoutParams imgParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,imageHeight);
					imageview.setPadding(imagePadding, 0, imagePadding, imagePadding);
					imageview.setScaleType(ImageView.ScaleType.FIT_XY);//拉伸填满
					JDImageUtils.displayImage(jsobj.optString("img",""), imageview);
					activityContainer.addView(imageview,imgParams);
					// Each image gets a listener holding its own JSON entry.
					imageview.setOnClickListener(new CommercialClickListener(this,jsobj));
				}
				
			}
		}
	}
	@Override
	protected void onStart(){
		super.onStart();
		// Registering in onStart and unregistering in onStop means date events reach this activity
		// only while it is visible.
		EventBus.getDefault().register(this);
	
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);

		
	}
	/**
	 * Only DateSelectedEvents of type "1" are handled. selectedTime changes at once, before the
	 * response arrives, so onPause stores the new day even if the request fails.
	 */
	public void onEventMainThread(BaseEvent event) {
		//选择日期
		if(event instanceof DateSelectedEvent){
			switch (event.getType()) {
			case "1":
				
				Date date=((DateSelectedEvent)event).getDate();
				Calendar calendar=Calendar.getInstance();
				calendar.setTime(date);
				selectedTime=calendar.getTimeInMillis();
				long longtime=calendar.getTimeInMillis();
				HttpSetting httpSetting=new HttpSetting();
				httpSetting.setFunctionId("alarmArticle");
				httpSetting.setHost(Configuration.getPortalHost());
				httpSetting.putJsonParam("date", longtime+"");
				httpSetting.setListener(new ReminderRefreshListener(this,true));
				getHttpGroupaAsynPool().add(httpSetting);
				break;

			default:
				break;
			}
		}
		
	}
	
	boolean festivalLoaded=false;//节日请求是否已完成
	boolean articleLoaded=false;//文章请求是否已完成
	
	/**
	 * The first onResume follows onCreate, which has already queued the article request, so
	 * reloading here would request the same day twice.
	 */
	private boolean firstResume=true;//首次onResume不重新请求
	
	private LinearLayout activityContainer=null;   //活动楼层容器布局
	@Override
	protected void onResume() {
		super.onResume();
		if(firstResume){
			firstResume=false;
		}else{
			// lastSelectedTime comes from onPause, so returning to the page reloads the day that
			// was showing when it was left.
			long date=lastSelectedTime;
			HttpSetting hs=new HttpSetting();
			hs.setFunctionId("alarmArticle");
			hs.setHost(Configuration.getPortalHost());
			hs.putJsonParam("date", date+"");
			hs.setListener(new ReminderRefreshListener(this,true));
			getHttpGroupaAsynPool().add(hs);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		lastSelectedTime=selectedTime;
	}

}
