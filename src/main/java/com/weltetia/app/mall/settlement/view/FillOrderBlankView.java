package com.weltetia.app.mall.settlement.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * The blank view of a settlement list that could not load: the blank page's message and update
 * button in a layout_network_error view, whose taps (the button's too) go to the listener. It joins
 * the activity's content below the anchor view the first time it is shown.
 */
public class FillOrderBlankView extends FrameLayout {

    private final Activity activity;
    private final View networkError;
    private int anchorViewId;

    public FillOrderBlankView(Activity activity) {
        super(activity);
        this.activity = activity;
        networkError = View.inflate(activity, R.layout.fill_order_blank_page, null);
        networkError.setId(R.id.layout_network_error);
        ((TextView) networkError.findViewById(R.id.fill_order_blank_textview1)).setText(R.string.fill_order_blank_page_message);
        ((TextView) networkError.findViewById(R.id.fill_order_update_button)).setText(R.string.fill_order_blank_page_update_btn);
        addView(networkError);
    }

    public void setAnchorViewId(int anchorViewId) {
        this.anchorViewId = anchorViewId;
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        networkError.setOnClickListener(listener);
        networkError.findViewById(R.id.fill_order_update_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(networkError);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE && getParent() == null) {
            ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, anchorViewId);
            content.addView(this, params);
        }
        super.setVisibility(visibility);
    }
}
