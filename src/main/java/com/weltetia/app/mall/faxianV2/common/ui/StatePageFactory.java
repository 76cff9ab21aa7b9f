/*
 * Inflates one shared state-page layout and fills it according to an integer code. Code 1 shows an
 * empty-content page with one text line, its own image and no button; any other code shows an
 * error page with two text lines, a different image and a visible button. The listener from
 * setOnClickListener is attached to that button only inside getView, so it must be set before
 * getView is called, and changing it later does not affect views already built.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

/**
 * 全局状态页View工厂，在初始化一些页面的时候，会出现错误状态页
 */
public final class StatePageFactory {
    private View.OnClickListener onClickListener;

    public final StatePageFactory setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public final View getView(int netError) {
        View inflate = ImageUtil.inflate(R.layout.jd_common_state_page_01, null);
        Button button = (Button) inflate.findViewById(R.id.jd_tip_button);
        // Set for every code, even though code 1 hides the button.
        button.setText(R.string.loading_error_again);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.jd_tip_image);
        TextView textView1 = (TextView) inflate.findViewById(R.id.jd_tip_tv1);
        TextView textView2 = (TextView) inflate.findViewById(R.id.jd_tip_tv2);
        switch (netError) {
            case 1:
                // 无数据状态
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("还没有内容呢");
                imageView.setBackgroundResource(R.drawable.joy_no_message_msg_center);
                textView1.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                break;
            default:
                textView1.setVisibility(View.VISIBLE);
                textView1.setText(R.string.cart_error_fail);
                textView2.setVisibility(View.VISIBLE);
                textView2.setText(R.string.cart_error_fail_check);
                imageView.setBackgroundResource(R.drawable.y_03);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(onClickListener);
                break;
        }
        return inflate;
    }
}
