/*
 * A centred vertical layout with an image above a text line, which shows one of two exception
 * states: ended or not started. setExceptionState can be called from any thread. Off the main
 * looper it posts an ExceptionStateRunnable to the view. On the main thread it calls stateChange
 * directly, which sets the image, the text colour and the text for the state.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelExceptionView extends LinearLayout {

    private SimpleDraweeView imageView;
    private TextView textView;

    public static final int EXCEPTION_END = 0;
    public static final int EXCEPTION_NOT_STARTED = 1;

    public BabelExceptionView(Context context) {
        super(context);
        initView();
    }

    public BabelExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        // A fixed 100 dp top padding, converted to pixels, pushes the image and text down from the
        // top edge.
        setPadding(0, DPIUtil.dip2px(100),0,0);
        imageView = new SimpleDraweeView(getContext());
        addView(imageView);
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
        textView.setPadding(0,DPIUtil.dip2px(20),0,0);
        addView(textView);
    }

    public void setExceptionState(int state){
        // View changes must happen on the UI thread, so calls from other threads are posted. In
        // that case the update happens later, not before this method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new ExceptionStateRunnable(this, state));
        } else {
            stateChange(state);
        }
    }

    final void stateChange(int state) {
        // A state other than the two constants leaves the image and text unchanged, but the view
        // is still invalidated.
        switch (state){
            case EXCEPTION_END:
                String endImg = "res:///2130838151";
                JDImageUtils.displayImage(endImg,imageView);
                textView.setTextColor(getResources().getColor(R.color.c_F3AE45));
                textView.setText(getResources().getString(com.weltetia.app.mall.R.string.babel_end));
                break;
            case EXCEPTION_NOT_STARTED:
                String notBeginImg = "res:///2130838176";
                JDImageUtils.displayImage(notBeginImg,imageView);
                textView.setTextColor(getResources().getColor(R.color.c_D0B7FF));
                textView.setText(getResources().getString(com.weltetia.app.mall.R.string.babel_not_start));
                break;
        }
        postInvalidate();
    }
}
