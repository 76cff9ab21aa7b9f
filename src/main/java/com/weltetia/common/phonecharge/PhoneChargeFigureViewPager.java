/*
 * Shows banner items as swipeable image pages. init stores the parent and activity, installs the
 * touch handler and queues an asynchronous "commonFocus" request whose CommonFocusListener
 * receives the result. setItems wraps the items in a new PagerImageAdapter, which creates one
 * SimpleDraweeView per page and hands taps to PagerItemClickListener. handleItemClick opens
 * WebActivity for type-1 items, either directly or, for share-flagged items, through a browser URL
 * query. onTouch keeps the parent from intercepting touches while a gesture is inside the pager.
 */
package com.weltetia.common.phonecharge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.config.Configuration;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 轮播条
 */
public class PhoneChargeFigureViewPager extends ViewPager implements View.OnTouchListener {
    /**
     * The negative padding makes each image extend 2dp past its page on every side.
     */
    private int itemPadding = -DPIUtil.dip2px(2);
    /** 当前点击位置 */
    private int position;
    /** ViewGroup */
    private ViewGroup parentView;
    /** BaseActivity */
    BaseActivity activity;
    /**
     * Stored through setScrollCallback; PhoneChargeFigureView passes a PageScrollRunnable.
     */
    Runnable scrollCallback;
    private PagerImageAdapter adapter;

    /**
     * 处理轮播图点击
     */
    static void handleItemClick(PhoneChargeFigureViewPager pager, CommercialItem item) {
        // Nothing happens when CommonUtil reports that clicks are not currently allowed.
        if (CommonUtil.getInstance().isCanClick()) {
            if (Log.D) {
                Log.d("PhoneChargeFigureViewPager", "commercial.getType()=" + item.getType());
            }
            // Only type 1 is handled; items of any other type are ignored.
            if (item.getType() == 1) {
                try {
                    Intent intent = new Intent(pager.activity, WebActivity.class);
                    intent.putExtra("url", item.getUrl());
                    // Share-flagged items are not started directly: the item URL is sent as the
                    // "to" parameter to a browser URL query, and BrowserUrlListener receives the
                    // pager, the item and the built ShareInfo. An empty URL leads to no action.
                    if (item.getShareFlag() == 1) {
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            ShareInfo shareInfo = new ShareInfo(item.getShareTitle(), item.getShareContent(),
                                    item.getShareContent(), item.getShareImageUrl(), "", "", item.getShareSource(), null);
                            URLParamMap paramMap = new URLParamMap();
                            paramMap.put("to", item.getUrl());
                            CommonUtil.queryBrowserUrl("to", paramMap, new BrowserUrlListener(pager, item, shareInfo));
                        }
                    } else {
                        pager.activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public PhoneChargeFigureViewPager(Context context) {
        super(context);
    }

    public PhoneChargeFigureViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private UseCacheHttpGroupUtil useCacheHttpGroup = new UseCacheHttpGroupUtil();

    public final void init(BaseActivity activity, ViewGroup parentView, boolean useCache) {
        // The useCache argument decides whether the cache helper is limited to cached data.
        useCacheHttpGroup.setOnlyUseCache(useCache);
        this.parentView = parentView;
        this.activity = activity;
        setOnTouchListener(this);
        // commonFocus请求
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("commonFocus");
        // The request asks for focus position 3 and allows a 120000 ms, or two-minute, connect
        // timeout.
        setting.putJsonParam("position", 3);
        setting.setConnectTimeout(1000 * 120);
        setting.setListener(new CommonFocusListener(this));
        // The request runs on the activity's asynchronous pool, so the response arrives later
        // through the listener.
        this.activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 判断ViewPager内的触屏事件，使ViewPager能在ScrollView内正常滑动
        switch (event.getAction()) {
            // Up and cancel hand control back to the parent. Every other action asks the parent
            // not to intercept, so horizontal drags inside a scrolling parent stay with the pager.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // The pager passes the event to its own onTouchEvent and returns true, so no other
        // listener sees it.
        onTouchEvent(event);
        return true;
    }

    /**
     * 轮播图适配器
     */
    final class PagerImageAdapter extends PagerAdapter {

        private ArrayList<CommercialItem> items;


        public PagerImageAdapter(ArrayList<CommercialItem> items) {
            this.items = items;
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the page's view itself, as instantiateItem returns.
            return (arg0 == arg1);
        }

        @Override
        public final int getCount() {
            // items must be non-null, or getCount throws.
            return items.size();
        }

        @Override
        public final void destroyItem(ViewGroup view, int position, Object object) {
            ((ViewPager) view).removeView((View) object);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, final int position) {
            // If an item has no image URL and the host is a PhoneChargeActivity, the host is given
            // the value 8 (View.GONE) for its figure visibility.
            final CommercialItem item = items.get(position);

            SimpleDraweeView image = null;
            image = new SimpleDraweeView(getContext());

            final ViewPager vPager = (ViewPager) container;
            LayoutParams mLayoutParams = new LayoutParams();
            image.setLayoutParams(mLayoutParams);
            image.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // The click listener captures this page's adapter, position and item.
            image.setOnClickListener(new PagerItemClickListener(this, position, item));
            if (item != null && !TextUtils.isEmpty(item.getImageUrl())) {
                JDImageUtils.displayImage(item.getImageUrl(), image);
            } else if (activity instanceof PhoneChargeActivity) {
                ((PhoneChargeActivity)activity).setFigureVisibility(8);

            }

            // The same view is added to the container and returned as the key that
            // isViewFromObject and destroyItem rely on.
            vPager.addView(image);
            return image;
        }

    }

    /**
     * Each call builds a new adapter, replacing the previous one and its items.
     */
    protected final void setItems(ArrayList<CommercialItem> items) {
        PagerImageAdapter pagerImageAdapter = new PagerImageAdapter(items);
        adapter = pagerImageAdapter;
        setAdapter(pagerImageAdapter);
    }

    /**
     * 设置相对位置
     * 
     * @param position
     */
    protected final void setPosition(int position) {
        // The position is only stored here and read back through getPosition.
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public final void setScrollCallback(Runnable scrollCallback) {
        this.scrollCallback = scrollCallback;
    }
}
