/*
 * Turns the guaguale content container into an error panel. It clears the container and adds a
 * full-size, centred vertical LinearLayout. That layout holds a one-line tip and, below it, a
 * retry button with padding and a top margin from design values. The tip shows errorText when it
 * is non-empty, otherwise a default string resource. The retry button is shown and wired to a
 * RetryClickListener only when retryCode is "-1". Any other code, including null, hides it.
 * Nothing is built when the container is null.
 */
package com.weltetia.common.babel.view.view.floor;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 请求错误
 */
class GuagualeErrorTask implements Runnable {

    final String errorText;
    final String retryCode;
    final BabelChoujiangGuaguale guaguale;

    GuagualeErrorTask(BabelChoujiangGuaguale guaguale, String errorText, String retryCode) {
        this.guaguale = guaguale;
        this.errorText = errorText;
        this.retryCode = retryCode;
    }

    @Override
    public void run() {
        // With no container yet, the whole panel is skipped, so no views are created.
        if (guaguale.guagualeContentBg != null) {
            // Clearing first keeps an earlier loading text or error panel from staying under this
            // one.
            guaguale.guagualeContentBg.removeAllViews();
            LinearLayout linearLayout = new LinearLayout(guaguale.mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            // 设置布局参数
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            linearLayout.setLayoutParams(params);
            guaguale.guagualeContentBg.addView(linearLayout);

            TextView textView = new TextView(guaguale.mContext);
            textView.setIncludeFontPadding(false);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // This is the default tip, overwritten below when errorText is non-empty.
            textView.setText(R.string.babel_guaguale_net_error_tips);
            textView.setTextColor(0xff8e816b);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(textView, textLayoutParams);

            TextView retryView = new TextView(guaguale.mContext);
            retryView.setIncludeFontPadding(false);
            retryView.setMaxLines(1);
            retryView.setEllipsize(TextUtils.TruncateAt.END);
            retryView.setText(R.string.babel_guaguale_net_error_retry);
            retryView.setTextColor(0xff867d6e);
            retryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            retryView.setBackgroundResource(R.drawable.babel_guaguale_error_retry_bg);
            int retryPadding = DPIUtil.getWidthByDesignValue720(14);
            retryView.setPadding(retryPadding, retryPadding, retryPadding, retryPadding);
            LinearLayout.LayoutParams retLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin separates the button from the tip in the vertical stack.
            retLayoutParams.setMargins(0, DPIUtil.getWidthByDesignValue720(12), 0, 0);
            linearLayout.addView(retryView, retLayoutParams);

            // TextUtils.isEmpty treats null and "" alike, so both keep the default tip.
            if (!TextUtils.isEmpty(errorText)) {
                textView.setText(errorText);
            }
            // Calling equals on the literal means a null retryCode just hides the button.
            if ("-1".equals(retryCode)) {
                retryView.setVisibility(View.VISIBLE);
                // The listener keeps this task so it can reach the guaguale object on tap.
                retryView.setOnClickListener(new RetryClickListener(this));
            } else {
                retryView.setVisibility(View.GONE);
            }
        }
    }
}
