/*
 * Shows a row of three small dots and highlights them one after another, every 500 ms. init adds
 * the dots with the first one selected and starts a DotHandler right away; each message's number
 * is the dot to highlight. Each message clears the previously highlighted dot, marks the new one
 * and sends the next index, wrapping 0, 1, 2, 0. start replaces the handler and restarts from dot
 * 0, and stop drops pending messages, which freezes the current highlight.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.lang.ref.WeakReference;

public class WaitingBar extends LinearLayout {

    private static final int MARGINVALUE = 2;
    private static final int DURATION = 500;
    private static final int NUM = 3;
    private DotHandler mHander;
    private WeakReference<Context> mActivity = null;
    private ImageView mOldDot;

    public WaitingBar(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = new WeakReference<>(context);
        init();
    }

    public WaitingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = new WeakReference<>(context);
        init();
    }

    public WaitingBar(Context context) {
        super(context);
        mActivity = new WeakReference<>(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // All three dots share this one LayoutParams instance: 6 dp square with 2 dp on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(6), DPIUtil.dip2px(6));
        params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARGINVALUE, getResources().getDisplayMetrics());
        params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARGINVALUE, getResources().getDisplayMetrics());
        for (int i = 0; i < NUM; i++) {
            ImageView imageView = new ImageView(mActivity.get());
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.office_waitingbar_indicator_sel);
            } else {
                imageView.setBackgroundResource(R.drawable.office_waitingbar_indicator);
            }
            addView(imageView);
        }
        mOldDot = (ImageView) getChildAt(0);
        // A Handler built without a Looper binds to the constructing thread's Looper, so this view
        // has to be created on a thread that has one.
        mHander = new DotHandler();
        mHander.sendEmptyMessage(0);
    }

    /**
     * Each call cancels the previous handler's messages and makes a new handler, so stop() always
     * cancels the running animation.
     */
    public void start() {
        stop();
        mHander = new DotHandler();
        mHander.sendEmptyMessage(0);
    }

    public void stop() {
        if (mHander != null) {
            mHander.removeCallbacksAndMessages(null);
        }
    }

    class DotHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.what;
            if (mOldDot != null) {
                mOldDot.setBackgroundResource(R.drawable.office_waitingbar_indicator);
            }
            // getChildAt returns null for an index outside the children, which the checks here
            // tolerate.
            ImageView dotImg = (ImageView) getChildAt(position);
            if (dotImg != null) {
                dotImg.setBackgroundResource(R.drawable.office_waitingbar_indicator_sel);
            }
            mOldDot = dotImg;
            position = position + 1;
            if (position == NUM) {
                position = 0;
            }
            // After dot 2 the index wraps to 0, so one full cycle takes 1500 ms.
            sendEmptyMessageDelayed(position, DURATION);
        }
    }
}
