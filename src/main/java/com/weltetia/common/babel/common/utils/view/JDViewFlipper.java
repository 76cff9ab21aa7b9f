/*
 * A ViewFlipper that reports the displayed child's index to an AdapterView.OnItemSelectedListener
 * when flipping starts and after each showNext, and keeps exceptions during detach from
 * propagating.
 */
package com.weltetia.common.babel.common.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

/**
 * <p>
 * ViewFlipper : 是一个ViewGroup。包含多个view。一次仅能显示一项，在多个子view间进行帧动画的切换。
 */
public class JDViewFlipper extends ViewFlipper {

    /**
     * Called with a null parent and view, the displayed child index as position and 0 as id; stays
     * null until setOnItemSelectedListener.
     */
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;

    public JDViewFlipper(Context context) {
        super(context);
    }

    public JDViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 分离时若抛出 IllegalArgumentException 则停止翻页,其他异常忽略
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }catch (Exception e){

        }
    }

    /**
     * 开始翻页前通知监听器当前显示的子 View
     **/
    @Override
    public void startFlipping() {
        if (mOnItemSelectedListener != null) {
            // Reporting before super.startFlipping hands the listener the child shown when
            // flipping begins.
            mOnItemSelectedListener.onItemSelected(null, null, getDisplayedChild(), 0);
        }
        super.startFlipping();
    }

    /**
     * when This method is invoked issues a call to this object's callback listener.
     */
    @Override
    public void showNext() {
        super.showNext();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(null, null, getDisplayedChild(), 0);
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }
}
