/*
 * Frame that shows an error page with a retry button. The error view is inflated once and kept in
 * failView. showFailPage adds it and can clear its background, and clearFailView removes every
 * child of the frame.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

public class GoodStuffFailLayout extends FrameLayout {
    private View failView;

    public GoodStuffFailLayout(Context context) {
        super(context);
    }

    public GoodStuffFailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFailPage(View.OnClickListener refreshListener, boolean keepBackground) {
        addFailView(refreshListener);
        // Once made transparent, the reused view keeps that background on later calls, even with
        // keepBackground true.
        if (failView != null && !keepBackground) {
            failView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void addFailView(View.OnClickListener refreshListener) {
        // The listener is wired only on first inflation, so later calls keep the first
        // refreshListener.
        if (failView == null) {
            failView = ImageUtil.inflate(R.layout.jd_common_state_page_01, null);
            Button view = (Button) failView.findViewById(R.id.jd_tip_button);
            view.setText(R.string.loading_error_again);
            ImageView tip_img = (ImageView) failView.findViewById(R.id.jd_tip_image);
            tip_img.setBackgroundResource(R.drawable.y_03);
            TextView tip = (TextView) failView.findViewById(R.id.jd_tip_tv1);
            tip.setText(R.string.cart_error_fail);
            TextView tip2 = (TextView) failView.findViewById(R.id.jd_tip_tv2);
            tip2.setText(R.string.cart_error_fail_check);
            view.setOnClickListener(new FailRetryClickListener(this, refreshListener, view));
        }
        // ViewGroup.addView throws if failView still has a parent, so clearFailView must run
        // before it is shown again.
        addView(failView);
    }

    public void clearFailView() {
        if (getChildCount() > 0) removeAllViews();
    }
}
