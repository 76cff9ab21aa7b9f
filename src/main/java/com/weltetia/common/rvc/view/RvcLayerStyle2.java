/*
 * A RelativeLayout that binds five text views and a cancel image to public fields after XML
 * inflation, for callers to fill in and wire to their own handlers.
 */
package com.weltetia.common.rvc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.R;

public class RvcLayerStyle2 extends RelativeLayout {

    private Context mContext;
    public TextView tip1View, tip2View, sendView, msgContentView, sendToNumView;
    public SimpleDraweeView cancelImage;

    public RvcLayerStyle2(Context context) {
        super(context);
        this.mContext = context;
    }

    public RvcLayerStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * The fields stay null until inflation has added the children, so callers must not read them
     * straight after using a constructor in code.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        // Each lookup yields null if the inflated layout has no view with that id.
        tip1View = (TextView) findViewById(R.id.detail_style2_tip1);
        tip2View = (TextView) findViewById(R.id.detail_style2_tip2);
        sendView = (TextView) findViewById(R.id.detail_style_send);
        msgContentView = (TextView) findViewById(R.id.detail_style2_msgContent);
        sendToNumView = (TextView) findViewById(R.id.rvc_detail_style2_sendToNum);
        cancelImage = (SimpleDraweeView) findViewById(R.id.rvc_detail_style2_cancel);

    }

}
