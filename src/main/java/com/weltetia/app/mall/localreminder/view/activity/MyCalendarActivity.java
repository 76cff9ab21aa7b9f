/*
 * An activity that shows reminders as a ViewPager of one fragment per day, covering five weeks
 * from two weeks back to two weeks ahead. onCreate chooses the start time, either from the
 * notification's "startTime" extra or from now. It then builds the list of 35 dates, sets up the
 * title bar, starts festival loading and inflates the pager. initViewPager then needs the pager
 * and dates set by onCreate: it creates one fragment per date, opens the page for the start day,
 * and may overlay a one-time guide image. While the activity is started, EventBus date events move
 * the pager to a chosen day or the day after it.
 */
package com.weltetia.app.mall.localreminder.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.CategoryRequest;
import com.weltetia.app.mall.faxianV2.common.ui.TitleBarLayout;
import com.weltetia.app.mall.faxianV2.view.widget.TitleView;
import com.weltetia.app.mall.localreminder.ReminderDateUtils;
import com.weltetia.app.mall.localreminder.data.ReminderDataLoader;
import com.weltetia.app.mall.localreminder.DateSelectedEvent;
import com.weltetia.app.mall.localreminder.view.fragment.MyCalendarFragment;
import com.weltetia.app.mall.localreminder.JDReminderCalendarView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MyCalendarActivity extends BaseActivity {
    TitleBarLayout layoutHolder;

    ViewPager mViewPager;
    FragmentStatePagerAdapter pagerAdapter;

    JDReminderCalendarView calendarView;

    ArrayList<MyCalendarFragment> fragments = new ArrayList<MyCalendarFragment>();
    /**
     * The list holds 35 consecutive days in order. Index i here matches fragment index i and page
     * i.
     */
    ArrayList<Date> dates = new ArrayList<Date>();
    long startTimeMillis;// 通知传入的时间

    /**
     * Zero means no guide image is shown.
     */
    private int guideResourceId = 0;
    private ViewGroup rootView;
    private FrameLayout imageViewLayout;

    /**
     * The request is created once on first load and cleared in onDestroy.
     */
    private CategoryRequest festivalLoader;
    private ReminderDataLoader reminderLoader;

    /**
     * tag
     */
    private static final String TAG = MyCalendarActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        if (getIntent().getExtras() != null) {

            // If the key is missing, getLong returns 0. That value falls below the range check, so
            // the start time becomes now.
            startTimeMillis = getIntent().getExtras().getLong("startTime");

            // A start time before the first day shown by the pager, two weeks back, is replaced
            // with now, so the page to open lies inside the range.
            if (startTimeMillis < ReminderDateUtils.getStartOfDayMillis(ReminderDateUtils.getWeekStartDate(-2))) {
                startTimeMillis = System.currentTimeMillis();
            }
            // 通知点击日志打点
            JDMtaUtils.onClick(MyCalendarActivity.this, "NotificationMessage_PushMessage", MyCalendarActivity.class.getName());
        } else {
            startTimeMillis = System.currentTimeMillis();
        }
        JDReminderUtils.deleteRemindersBeforeTwoWeek(startTimeMillis);

        Calendar calendar = Calendar.getInstance();
        // Five week offsets from -2 to 2 times seven days give 35 dates. Calendar.add rolls across
        // month and year ends.
        for (int i = 0; i < 5; i++) {
            calendar.setTime(ReminderDateUtils.getWeekStartDate(i - 2));// 上两周，这周，下两周

            for (int j = 0; j < 7; j++) {// 一周多少天
                Date d = calendar.getTime();
                dates.add(d);
                calendar.add(Calendar.DATE, 1);// 增加一天
            }
        }

        layoutHolder = new TitleBarLayout();

        setContentView(layoutHolder.createView(getLayoutInflater(), null));

        TitleView titleView = layoutHolder.getTitleView();

        // setTitle
        titleView.setVisibility(View.VISIBLE);
        titleView.setBackgroundResource(R.drawable.common_title_background);
        titleView.setLeftVisible(true);
        titleView.setTitle(getResources().getString(R.string.mycalendar_title_bar));
        titleView.setLeftBackIcon(R.drawable.common_navigator_back);
        titleView.setLeftClickListener(new BackClickListener(this));

        // 加载节假日
        if (this.reminderLoader == null) {
            this.reminderLoader = new ReminderDataLoader();
        }
        // The festival request is built only when absent, and the assignment inside the expression
        // stores it for reuse and cleanup.
        this.reminderLoader.load(this, this.festivalLoader != null ? this.festivalLoader : (this.festivalLoader = new CategoryRequest().addCallback("festival", new FestivalCallback(this))));

        // Inflating with a root attaches the layout to the content container and returns that
        // container, so findViewById then locates the pager inside it.
        ViewPager container = (ViewPager) getLayoutInflater().inflate(R.layout.mycalendar_viewpager,
                layoutHolder.getContentContainer()).findViewById(R.id.view_pager);
        mViewPager = container;

    }

    /**
     * 初始化日历分页
     */
    static void initViewPager(MyCalendarActivity activity) {
        // The adapter is set before the fragments are added, which is why notifyDataSetChanged is
        // called after the loop.
        activity.pagerAdapter = new CalendarPagerAdapter(activity, activity.getSupportFragmentManager());
        activity.mViewPager.setAdapter(activity.pagerAdapter);
        for (int i = 0; i < activity.dates.size(); i++) {
            Date date = activity.dates.get(i);
            // If several dates matched, the last one would win. If none matches, both positions
            // stay 0 and the first page opens.
            if (ReminderDateUtils.isSameDay(date, new Date(activity.startTimeMillis))) {
                activity.currentPosition = i;
                activity.targetPosition = i;
            }
            Bundle args = new Bundle();
            args.putLong("dateTime", date.getTime());
            MyCalendarFragment calendarFragment = new MyCalendarFragment();
            calendarFragment.setArguments(args);
            activity.fragments.add(calendarFragment);
        }
        activity.pagerAdapter.notifyDataSetChanged();
        activity.mViewPager.setCurrentItem(activity.currentPosition);
        activity.mViewPager.addOnPageChangeListener(new CalendarPageChangeListener(activity));
        // The guide is keyed by the activity class name. addGuideImage marks it as shown, so it
        // appears only once.
        if (!CommonUtil.activityIsGuided(activity.getClass().getName())) {
            activity.setGuideResId(R.drawable.mycalendar_guide);
            activity.addGuideImage((ViewGroup) activity.getWindow().peekDecorView());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request is released when the activity is destroyed.
        if (this.festivalLoader != null) {
            this.festivalLoader.clear();
        }
    }

    int currentPosition;
    int targetPosition;

    @Override
    protected void onStart() {
        // Registering in onStart and unregistering in onStop means date events are only handled
        // while the activity is visible.
        super.onStart();
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BaseEvent event) {
        //处理事件
        if (event instanceof DateSelectedEvent) {
            switch (event.getType()) {
                // Type "1" jumps to the page of the given day. If no date matches, i stays -1 and
                // is passed as is.
                case "1":
                    Date date = ((DateSelectedEvent) event).getDate();
                    ViewPager vp = mViewPager;
                    int i = -1;
                    for (int j = 0; j < dates.size(); j++) {
                        if (ReminderDateUtils.isSameDay(dates.get(j), date)) {
                            i = j;
                        }
                    }
                    vp.setCurrentItem(i);
                    break;
                // Type "2" moves to the day after the given one. With the given day at index 34,
                // 35 is not less than 35, so nothing happens. With no match, i + 1 is 0 and the
                // first page opens.
                case "2":
                    date = ((DateSelectedEvent) event).getDate();
                    i = -1;
                    for (int j = 0; j < dates.size(); j++) {
                        if (ReminderDateUtils.isSameDay(dates.get(j), date)) {
                            i = j;
                        }
                    }
                    if (i + 1 < dates.size()) {
                        currentPosition = i + 1;
                        mViewPager.setCurrentItem(currentPosition);
                        JDMtaUtils.onClick(MyCalendarActivity.this, "MyCalendar_Scrollup", MyCalendarActivity.class.getName());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    protected void setGuideResId(int resId) {
        guideResourceId = resId;
    }

    /**
     * 添加引导图
     *
     * @param view
     */
    protected void addGuideImage(ViewGroup view) {
        if (Log.D) {
            Log.d(TAG, "addGuideImage -->> ");
        }
        rootView = view;
        if (Log.D) {
            Log.d(TAG, "view -->> " + rootView);
        }
        if (null != rootView) {
            if (Log.D) {
                Log.d(TAG, "guideResourceId -->> " + guideResourceId);
            }
            // A resource id of 0 means no guide is shown.
            if (0 != guideResourceId) {
                /** 1.添加点击屏幕即消失的功能，用Framelayout */
                imageViewLayout = new FrameLayout(this);
                // The layout fills the parent, but its height is overridden with the value from
                // DPIUtil.getHeight().
                FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(-1, -1);
                fParams.gravity = Gravity.CENTER;
                fParams.height = DPIUtil.getHeight();

                /** 2.添加内容 */
                ImageView imageView = new SimpleDraweeView(this);
                // If the image cannot be set, the method returns before setIsGuided, so the guide
                // will be tried again next time.
                try {
                    imageView.setImageResource(guideResourceId);
                } catch (Throwable e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                    /** 若找不到图片，就不提示任何引导 */
                    return;
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                /** 3.组织起来 */
                imageViewLayout.addView(imageView, fParams);
                imageViewLayout.setBackgroundColor(getResources().getColor(R.color.slide_prompt_bg));
                // An alpha of 200 out of 255 leaves the background partly see-through.
                imageViewLayout.getBackground().setAlpha(200);
                CommonUtil.setIsGuided(getClass().getName());

                /** 添加一个全透明的视图来占据底部 */
                TextView TransparentTop = new TextView(this);
                // A transparent strip 100dp tall at the bottom gets its own touch listener,
                // separate from the rest of the overlay.
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(-1, DPIUtil.dip2px(100.0F));
                params.gravity = Gravity.BOTTOM;
                imageViewLayout.addView(TransparentTop, params);
                // 点击消失
                imageViewLayout.setOnTouchListener(new GuideLayoutTouchListener(this));
                TransparentTop.setOnTouchListener(new GuideBottomTouchListener(this));
                // The overlay is added full size on top of the decor view passed by initViewPager.
                rootView.addView(imageViewLayout, new ViewGroup.LayoutParams(-1, -1));
                rootView.invalidate();
            }
        }
    }


    /**
     * The overlay is removed only while the root view is shown. Clearing both references makes a
     * second call return false.
     */
    public boolean removeGuideView() {
        boolean isRemoved = false;
        if (null != imageViewLayout) {
            if (null != rootView && rootView.isShown()) {
                rootView.removeView(imageViewLayout);
                rootView = null;
                imageViewLayout = null;
                isRemoved = true;
            }
        }
        return isRemoved;
    }
}
