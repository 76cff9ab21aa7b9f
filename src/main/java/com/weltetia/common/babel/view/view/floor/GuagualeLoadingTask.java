/*
 * Replaces the guaguale content container with a single centred, wrap-sized text showing the
 * result-loading string in 13dp light text. It does nothing if the container is null.
 */
package com.weltetia.common.babel.view.view.floor;

import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 中奖信息请求中
 */
class GuagualeLoadingTask implements Runnable {

    final BabelChoujiangGuaguale guaguale;

    GuagualeLoadingTask(BabelChoujiangGuaguale guaguale) {
        this.guaguale = guaguale;
    }

    @Override
    public void run() {
        if (guaguale.guagualeContentBg != null) {
            // This removes any earlier error panel, so only the loading message remains.
            guaguale.guagualeContentBg.removeAllViews();

            TextView textView = new TextView(guaguale.mContext);
            // 设置布局参数
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // With CENTER_IN_PARENT set before addView, the RelativeLayout centres the text.
            textView.setLayoutParams(params);
            guaguale.guagualeContentBg.addView(textView);

            textView.setText(R.string.babel_guaguale_getting_result);
            textView.setTextColor(0xffebdec9);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }
    }
}
