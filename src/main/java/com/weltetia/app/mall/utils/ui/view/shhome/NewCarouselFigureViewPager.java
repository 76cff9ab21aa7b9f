/*
 * Shows the header banners of a floor model and turns taps on them into navigation and click
 * statistics. init reads the banner JSON into a Commercial list, posts a CommercialListLoader with
 * that list to the activity, posts the optional init task after it, and registers
 * InnerPageListener with the ViewPager itself, while setOnPageChangeListener only stores the
 * caller's listener. Pager items are offset by one from banners: getRealPosition maps item 1 to
 * banner 0 and wraps items 0 and past the end, and reportCurrentExposure reports banners by the
 * same offset. handleCommercialClick picks a destination by commercial type, and for type 0 by
 * display type, and records each click it handles. Touch handling keeps the outer container from
 * intercepting during a gesture.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import com.jd.framework.json.JDJSONArray;
import android.content.Context;
import com.weltetia.common.utils.JDImageUtils;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.WebActivityLandscape;
import com.weltetia.app.mall.cutevent.KanAKanActivity;
import com.weltetia.app.mall.home.FloorProductListActivity;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.activities.Activities;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ActivityFrameLauncher;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.common.utils.ClickStatistics;

import java.util.ArrayList;

/**
 * 新首页，头部轮播View
 */
public class NewCarouselFigureViewPager extends ViewPager implements View.OnTouchListener {

    /**
     * 外层父容器
     */
    private ViewGroup parentGroup;
    /**
     * 所在的Fragment
     */
    JDHomeSHFragment fragment;

    /**
     * 初始化任务
     */
    private Runnable initTask;

    /**
     * 原始轮播数量
     */
    int realCount;
    /**
     * 轮播数据
     */
    private ArrayList commercials;
    private final int tagKey = 2131427353;
    int pageGap = -DPIUtil.dip2px(2);
    private boolean firstAttach = true;

    /**
     * Created with this pager; init registers it directly with the ViewPager superclass.
     */
    private OnPageChangeListener innerPageListener = new InnerPageListener(this);
    OnPageChangeListener userPageListener;
    CarouselAdapter adapter;

    /**
     * 处理轮播图点击, 按类型跳转并统计
     */
    static void handleCommercialClick(NewCarouselFigureViewPager pager, Commercial commercial) {
        // isCanClick gates everything, so a rejected tap neither navigates nor records a click.
        if (CommonUtil.getInstance().isCanClick()) {
            int type = commercial.getType();
            String sourceValue = commercial.getSourceValue();
            try {
                if (type == 0) {
                    // Type 0 picks the list screen by display type: 0 opens the product list, 1
                    // the floor list, 2 the promotion list; any other value does nothing and
                    // records nothing.
                    switch (commercial.getWareDisplayType()) {
                        case 0: {
                            Intent intent = new Intent(pager.fragment.activity, ProductListActivity.class);
                            intent.putExtra("commercial", commercial);
                            intent.putExtra("source", new SourceEntity("listActivity", commercial.getSourceValue()));
                            ActivityFrameLauncher.startActivity(pager.fragment.activity, intent, false);
                            ClickStatistics.sendClickData(pager.fragment.activity, "Home_FocusPic", sourceValue, "",
                                    pager.fragment, "", ProductListActivity.class, "");
                            break;
                        }
                        case 1: {
                            Intent intent = new Intent(pager.fragment.activity, FloorProductListActivity.class);
                            intent.putExtra("commercial", commercial);
                            intent.putExtra("source", new SourceEntity("listActivity", commercial.getSourceValue()));
                            intent.putExtra(FloorProductListActivity.EXTRA_LIST_TYPE, FloorProductListActivity.LIST_TYPE_FLOOR);
                            ActivityFrameLauncher.startActivity(pager.fragment.activity, intent, false);
                            ClickStatistics.sendClickData(pager.fragment.activity, "Home_FocusPic", sourceValue, "",
                                    pager.fragment, "", FloorProductListActivity.class, "");
                            break;
                        }
                        case 2: {
                            Intent intent = new Intent(pager.fragment.activity, FloorProductListActivity.class);
                            intent.putExtra("commercial", commercial);
                            intent.putExtra("source", new SourceEntity("listActivity", commercial.getSourceValue()));
                            intent.putExtra(FloorProductListActivity.EXTRA_LIST_TYPE,
                                    FloorProductListActivity.LIST_TYPE_PROMOTION);
                            ActivityFrameLauncher.startActivity(pager.fragment.activity, intent, false);
                            ClickStatistics.sendClickData(pager.fragment.activity, "Home_FocusPic", sourceValue, "",
                                    pager.fragment, "", FloorProductListActivity.class, "");
                            break;
                        }
                        default:
                            break;
                    }
                } else if (type == 1) {
                    // Type 1 opens through the activity's startActivityInFrame rather than
                    // ActivityFrameLauncher.
                    Intent intent = new Intent(pager.fragment.activity, Activities.class);
                    intent.putExtra("source", new SourceEntity("listActivity", commercial.getSourceValue()));
                    pager.fragment.activity.startActivityInFrame(intent);
                    ClickStatistics.sendClickData(pager.fragment.activity, "Home_FocusPic", sourceValue, "",
                            pager.fragment, "", Activities.class, "");
                } else if (type == 2) {
                    // Type 2 leaves navigation to CommercialUrlCallback, which gets this pager and
                    // the commercial; the click is recorded right after the query call.
                    CommonBase.queryBrowserUrl(commercial.getAction(), new URLParamMap(),
                            new CommercialUrlCallback(pager, commercial));
                    ClickStatistics.sendClickData(pager.fragment.activity, "Home_FocusPic", sourceValue, "",
                            pager.fragment, "", WebActivity.class, "");
                } else if (type == 3) {
                    String action = commercial.getAction();
                    URLParamMap map = new URLParamMap();
                    // Type 3 navigates only for a non-empty action but records the click either
                    // way.
                    if (!TextUtils.isEmpty(action)) {
                        map.put("to", action);
                        CommonUtil.getInstance().forwardWebActivity(pager.fragment.activity, "to", map, commercial);
                    }
                    ClickStatistics.sendClickData(pager.fragment.activity, "Home_FocusPic", sourceValue, "",
                            pager.fragment, "", WebActivity.class, "");
                } else if (type == 4) {
                    String action = commercial.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        new URLParamMap().put("to", action);
                        // Type 4 passes the raw action with a screen_land flag and records
                        // WebActivityLandscape as the target.
                        CommonUtil.getInstance().forwardWebActivity(pager.fragment.activity, "to", action, false,
                                "screen_land");
                    }
                    ClickStatistics.sendClickData(pager.fragment.activity, "Home_FocusPic", sourceValue, "",
                            pager.fragment, "", WebActivityLandscape.class, "");
                } else if (type == 5) {
                    // Type 5 ignores the commercial's action and sourceValue for navigation and
                    // always opens the same screen.
                    Intent intent = new Intent(pager.fragment.activity, KanAKanActivity.class);
                    pager.fragment.activity.startActivity(intent);
                    ClickStatistics.sendClickData(pager.fragment.activity, "Home_FocusPic", sourceValue, "",
                            pager.fragment, "", KanAKanActivity.class, "");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 构造函数1
     *
     * @param context
     */
    public NewCarouselFigureViewPager(Context context) {
        super(context);
    }

    /**
     * 构造函数2
     *
     * @param context
     * @param attrs
     */
    public NewCarouselFigureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 上报当前楼层轮播图的曝光
     */
    public final void reportCurrentExposure()
    {
        // Nothing is reported before init has set the fragment and loaded at least one banner.
        if (fragment != null && commercials != null
                && commercials.size() != 0) {
            // With 3 banners, items 0, 1, 2, 3 and 4 report banners 2, 0, 1, 2 and 0: item 0
            // stands for the last banner, items 1 to size for banner item - 1, and size + 1 for
            // the first.
            if (this.getCurrentItem() == 0) {
                fragment.reportExposure(((Commercial) commercials.get(commercials.size() - 1))
                                .getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
            } else if (this.getCurrentItem() - commercials.size() <= 0) {
                /**
                 * 当前显示的是最后一个图的时候，手动增加一个首部图，和尾部一样，所以图的位置需要-1
                 */
                fragment.reportExposure(((Commercial) commercials.get(this.getCurrentItem() - 1))
                        .getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
            } else if (this.getCurrentItem() == commercials.size() + 1) {
                // Items beyond size + 1 match no branch and report nothing.
                fragment.reportExposure(((Commercial) commercials.get(0))
                        .getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
            }

        }
    }

    /**
     * 初始化头部图片控制
     *
     * @param fragment
     * @param homeFloorModel
     * @param parentGroup
     */
    public final void init(JDHomeSHFragment fragment, HomeFloorNewModel homeFloorModel, ViewGroup parentGroup) {
        Log.d("homepage", "pager.init");
        // The parent stored here is the container that onTouch blocks from intercepting.
        this.parentGroup = parentGroup;

        this.fragment = fragment;
        // The touch listener is installed here, not in the constructors, so touches before init do
        // not go through onTouch.
        setOnTouchListener(this);
        JDJSONArray jsonArray = homeFloorModel.getBanner();
        if (jsonArray != null) {
            // realCount and the loader are set only when the list has entries; a missing or empty
            // banner leaves realCount at its previous value.
            commercials = Commercial.toList(jsonArray, 0);
            // 有图片的时候
            ArrayList loadList = commercials;
            if (commercials != null && commercials.size() > 0) {
                realCount = commercials.size();
                // The list goes to a CommercialListLoader posted to the activity.
                this.fragment.activity.post(new CommercialListLoader(this, loadList));
            }
        }
        if (initTask != null) {
            // Posted after the loader's post, and again on every init call.
            this.fragment.activity.post(initTask);
        }
        // super is called because this class's own setOnPageChangeListener only stores a listener;
        // this makes InnerPageListener the one the ViewPager notifies.
        super.setOnPageChangeListener(innerPageListener);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Up and cancel let the parent intercept again; every other action, including down, blocks
        // it.
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parentGroup != null)
                    parentGroup.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                if (parentGroup != null)
                    parentGroup.requestDisallowInterceptTouchEvent(true);
                break;
        }
        try {
            // The event goes straight to onTouchEvent, and any throwable from it is dropped.
            onTouchEvent(event);
        } catch (Throwable e) {
        }

        // Returning true consumes every event, so the standard dispatch does not call onTouchEvent
        // again.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        // The superclass attach logic runs only on the first attach.
        if (firstAttach)
            super.onAttachedToWindow();
        firstAttach = false;
    }

    /**
     * 设置pageChange参数
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Stored but not registered; the caller's listener gets events only if InnerPageListener
        // forwards them.
        userPageListener = listener;

    }

    /**
     * 获得真实的image数量
     *
     * @return
     */
    public final int getRealCount() {
        // Holds the banner count from the last init that found banners; 0 before then.
        return realCount;
    }

    /**
     * 获取真实的位置
     *
     * @param position
     * @return
     */
    public final int getRealPosition(int position) {

        // Returns 0 when there is no adapter or its data count is 0, which also avoids a modulo by
        // zero.
        if (adapter != null) {
            int count = adapter.getDataCount();
            if (count != 0) {
                // Item 1 maps to banner 0; with count 3, item 0 gives -1 % 3 = -1, corrected below
                // to 2, and item 4 gives 3 % 3 = 0.
                position = (position - 1) % count;

                if (position < 0)
                    position += count;

                return position;
            }
        }
        return 0;

    }

    /**
     * 创建Adapter
     */
    public final CarouselAdapter createAdapter(ArrayList commercials) {

        // Replaces the adapter that getRealPosition reads; it is not set on the pager here.
        adapter = new CarouselAdapter(this, commercials);
        return adapter;
    }

    public final void setInitTask(Runnable initTask) {
        // Must be set before init for init to post it.
        this.initTask = initTask;

    }

    /**
     * 加载imageView的图片
     *
     * @param imageView
     * @param imageUrl  图片地址
     */
    protected static void loadImage(ImageView imageView, String imageUrl, boolean isBig) {
        // Reloads when there is no URL tag, the URL is null, the tagged URL differs, or the status
        // tag equals 3; a view already tagged with the same URL and any other status keeps its
        // image.
        if (imageView.getTag(2131427353) == null
                || imageUrl == null
                || !imageUrl.equals(imageView.getTag(2131427353))
                || imageView.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
            // Tagging before display lets the next call with the same URL skip reloading.
            imageView.setTag(2131427353, imageUrl);
            JDImageUtils.displayImage(imageUrl, imageView, null, true);
        }
    }
}
