/*
 * Shows banners fetched over HTTP in a ViewPager that opens a tapped banner's link in a web page.
 * loadBanner must run first: it stores the activity and parent container, installs the pager as
 * its own touch listener and queues the banner request, whose response goes to BannerListener.
 * setItems then wraps the banner list in a new BannerAdapter. While a finger is down, the parent
 * container is kept from stealing the gesture.
 */
package com.weltetia.common.gamecharge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HomeFloorHelper;

import java.util.ArrayList;

public class GameChargeFigureViewPager extends ViewPager implements View.OnTouchListener {
    
    int offsetPx = -DPIUtil.dip2px(2f);
    private int scrollOffset = 0;
    
    // Opens the banner item's link in a web page when clicking is currently allowed
    static void openBannerUrl(GameChargeFigureViewPager pager, BannerItem item) {
        if (CommonUtil.getInstance().isCanClick()) {
            try {
                // The activity field is only set in loadBanner, so opening a link depends on that
                // call having happened first.
                Intent intent = new Intent(pager.activity, WebActivity.class);
                intent.putExtra("url", item.getUrl());
                pager.activity.startActivityInFrame(intent);
            } catch (Exception e) {
            }
        }
    }
    
    public GameChargeFigureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public GameChargeFigureViewPager(Context context) {
        super(context);
    }
    
    public final int getScrollOffset() {
        return scrollOffset;
    }
    
    public final void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }
    
    private HomeFloorHelper helper = new HomeFloorHelper();
    
    /**
     * Fields are stored before the request is queued because the listener and the touch handler
     * read them; the connect timeout is 120000 ms, two minutes.
     */
    public final void loadBanner(MyActivity activity, ViewGroup v, boolean bRecommend) {
        helper.setEnabled(bRecommend);
        this.container = v;
        this.activity = activity;
        setOnTouchListener(this);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("getQRecgBanner");
        httpSetting.setConnectTimeout(120000);
        httpSetting.setListener(new BannerListener(this));
        this.activity.getHttpGroupaAsynPool().add(httpSetting);
    }
    
    MyActivity activity;
    
    ViewGroup container;
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN, MOVE and every other action except UP and CANCEL ask the container not to
        // intercept, so horizontal swipes stay with the pager; UP or CANCEL hands control back.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (container != null) {
                    container.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                if (container != null) {
                    container.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // The event is passed on to the pager's own handling so paging still works, and returning
        // true consumes it.
        onTouchEvent(event);
        return true;
    }
    
    private BannerAdapter adapter;
    
    protected final void setItems(ArrayList banners) {
        // Each call builds a new adapter and replaces any previous one.
        adapter = new BannerAdapter(GameChargeFigureViewPager.this, banners);
        adapter = adapter;
        
        this.setAdapter(adapter);
    }
    
    private int currentIndex;
    
    Runnable callback;
    
    protected final void setCurrentIndex(int index) {
        this.currentIndex = index;
    }
    
    public final int getCurrentIndex() {
        return this.currentIndex;
    }
    
    public final void setCallback(Runnable callback) {
        this.callback = callback;
    }
    
}
