/*
 * Abstract base for product-detail views built on RelativeLayout. Once the view is inflated it
 * calls the subclass's initView, and initParamData then binds a product and looks up the
 * DetailManager for the product's manage key. A subclass that returns a non-empty name from
 * getActionName is registered under that name as a refresh listener, so refreshView calls reach
 * it; by default nothing is registered and refreshView does nothing. The class also formats
 * millisecond countdowns into text and provides an underlined URL span that opens its link and
 * logs a click event.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.utils.PDOrderNavigator;
import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;

/**
 * 商品详情Activity视图基类
 */
public abstract class PDBaseRelativeView extends RelativeLayout implements DetailManager.RefreshListener {

    /**
     * Shared per manage key; null until initParamData has run.
     */
    protected DetailManager mDetailManager;
    protected static final String CLASS_NAME = ProductDetailActivity.class.getName();
    protected boolean isDestory = false;
    protected ProductDetailEntity mProduct;
    protected String mManagerKey;
    protected Context mContext;

    public PDBaseRelativeView(Context context) {
        super(context);
        mContext = context;
    }

    public PDBaseRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    protected abstract void initView();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from XML, after its children exist,
        // so initView can find them by id.
        initView();
    }

    public void initParamData(ProductDetailEntity product) {
        mProduct = product;
        // product must be non-null. Its manage key selects the shared DetailManager, and
        // registration can only happen after that lookup.
        mManagerKey = mProduct.mManageKey;
        mDetailManager = DetailManager.getInstance(mManagerKey);
        if (!TextUtils.isEmpty(getActionName())) {
            mDetailManager.addRefreshListener(getActionName(), this);
        }
    }

    /**
     * 定义需要改变的ManageListener的 action key值
     */
    protected String getActionName() {
        // Null means initParamData registers no refresh listener.
        return null;
    }

    public void onDestoryView() {
        isDestory = true;
    }

    @Override
    public void refreshView(String action, Bundle bundle) {}

    public Object getData(String key) {
        return null;
    }

    /**
     * 将剩余毫秒数格式化为倒计时文本
     */
    protected String getTimerData(long time) {
        String temp = mContext.getResources().getString(R.string.lib_pd_also_need);
        String day = mContext.getResources().getString(R.string.lib_pd_waiting_day);
        String hour = mContext.getResources().getString(R.string.lib_pd_waiting_hour);
        String minute = mContext.getResources().getString(R.string.lib_pd_waiting_minute);
        String second = mContext.getResources().getString(R.string.lib_pd_waiting_second);
        long[] time2Time = toDHM(time);
        String day2Day = time2Time[0] + "";
        String hour2Hour = time2Time[1] + "";
        String minute2Minute = time2Time[2] + "";
        String second2Second = time2Time[3] + "";

        StringBuilder builder = new StringBuilder();
        builder.append(temp);
        // Leading zero units are left out and seconds always appear. For example, 0 days, 0 hours,
        // 5 minutes and 3 seconds gives the prefix, then 5 with the minute label, then 3 with the
        // second label.
        if (time2Time[0] == 0) {
            if (time2Time[1] == 0) {
                if (time2Time[2] == 0) {
                    builder.append(second2Second).append(second);
                } else {
                    builder.append(minute2Minute).append(minute).append(second2Second).append(second);
                }
            } else {
                builder.append(hour2Hour).append(hour).append(minute2Minute).append(minute).append(second2Second)
                        .append(second);
            }
        } else {
            builder.append(day2Day).append(day).append(hour2Hour).append(hour).append(minute2Minute).append(minute)
                    .append(second2Second).append(second);
        }
        return builder.toString();

    }

    public long[] toDHM(long msec) {
        long day = 0;
        long hour = 0;
        long minute = 0;
        long second = 0;

        // Converts to whole seconds first, then takes off days, hours and minutes in turn. For
        // example, 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute and 1 second.
        msec /= 1000;
        day = msec / (60 * 60 * 24);
        // For negative input, every unit is either truncated to zero or clamped here and below, so
        // a past deadline comes out as all zeros.
        if (day < 0) {
            day = 0;
        }
        hour = (msec - day * 60 * 60 * 24) / (60 * 60);
        if (hour < 0) {
            hour = 0;
        }

        minute = (msec - minute) / 60 - day * 24 * 60 - hour * 60;
        if (minute < 0) {
            minute = 0;
        }
        second = (msec - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
        if (second < 0) {
            second = 0;
        }
        long[] ret = { day, hour, minute, second };
        return ret;
    }

    /**
     * 处理文本中url的点击
     */
    class ClickUrlSpan extends URLSpan {

        String mUrl;
        String clickEventId;

        public ClickUrlSpan(String url, String event) {
            super(url);
            mUrl = url;
            clickEventId = event;
        }

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(mUrl)) {
                PDOrderNavigator.openUrl(null, mUrl.trim());
                if (!TextUtils.isEmpty(clickEventId)) {
                    // The click is tracked only when an event id was given. It reads mProduct, so
                    // initParamData must have run before the text can be clicked.
                    ProductDetailTracker.onClick(clickEventId, mProduct.skuId);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is set. super is not called, so ClickableSpan's link color is not
            // applied.
            ds.setUnderlineText(true);
        }
    }
}
