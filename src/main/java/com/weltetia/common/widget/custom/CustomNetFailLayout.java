/*
 * Builds its whole view in code from init, which both constructors call: a grey centred message
 * with a bordered retry button below it. showFail only swaps the button's listener and shows the
 * layout, while closeFail hides it and leaves the last listener on the button.
 */
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 网络失败页：盖在内容上（白底，挡住下面的点击），提示文字 + “重新加载”按钮；showFail 显示并把重试交给给定的监听器，closeFail 隐藏。
 * 初始为隐藏。
 */
public class CustomNetFailLayout extends LinearLayout {

    private Button retryButton;

    public CustomNetFailLayout(Context context) {
        super(context);
        init();
    }

    public CustomNetFailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView message = new TextView(getContext());
        message.setText("网络请求失败");
        message.setTextSize(15);
        message.setTextColor(0xFF686868);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        retryButton = new Button(getContext());
        retryButton.setText("重新加载");
        retryButton.setTextSize(14);
        retryButton.setTextColor(0xFF252525);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The border width is 2 raw pixels, not dp, while the corner radius and button size go
        // through dip2px.
        background.setStroke(2, 0xFFBFBFBF);
        background.setCornerRadius(DPIUtil.dip2px(4));
        retryButton.setBackgroundDrawable(background);
        // The button is 110 by 36 dp and sits 16 dp below the message.
        LayoutParams buttonParams = new LayoutParams(DPIUtil.dip2px(110), DPIUtil.dip2px(36));
        buttonParams.topMargin = DPIUtil.dip2px(16);
        addView(retryButton, buttonParams);

        // Starts hidden, so it appears only once showFail is called.
        setVisibility(GONE);
    }

    /**
     * 显示失败页，点“重新加载”时调用 retryListener
     */
    public void showFail(View.OnClickListener retryListener) {
        // Each call replaces the previous listener; passing null leaves the button with no action.
        retryButton.setOnClickListener(retryListener);
        setVisibility(VISIBLE);
    }

    public void closeFail() {
        setVisibility(GONE);
    }
}
