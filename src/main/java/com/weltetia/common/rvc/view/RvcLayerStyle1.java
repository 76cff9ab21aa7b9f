/*
 * A RelativeLayout that binds its button, four tip texts, input field, cancel image and loading
 * overlay to public fields when XML inflation finishes. Callers fill and show these children
 * directly, so each field is null until inflation completes.
 */
package com.weltetia.common.rvc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.R;
import com.weltetia.common.ui.JDProgressBar;

public class RvcLayerStyle1 extends RelativeLayout {

    private Context mContext;
    public Button button;
    public TextView tipView, tip1View, tip2View,tip3View;
    public EditText inputEdit;
    public SimpleDraweeView cancelImage;

    public FrameLayout layout;
    public JDProgressBar progressBar;


    public RvcLayerStyle1(Context context) {
        super(context);
        this.mContext = context;
    }

    public RvcLayerStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Binding waits for inflation, because before it findViewById finds no children; a view built
     * only through the constructors never binds.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        button = (Button) findViewById(R.id.rvc_detail_style1_btn);
        // tipView is bound to the tip10 id, while tip1View to tip3View use tip1 to tip3.
        tipView = (TextView) findViewById(R.id.rvc_detail_style1_tip10);
        tip1View = (TextView) findViewById(R.id.rvc_detail_style1_tip1);
        tip2View = (TextView) findViewById(R.id.rvc_detail_style1_tip2);
        tip3View = (TextView) findViewById(R.id.rvc_detail_style1_tip3);

        inputEdit = (EditText) findViewById(R.id.rvc_detail_style1_edit);
        cancelImage = (SimpleDraweeView) findViewById(R.id.detail_style1_cancel);

        // The frame and progress bar are kept apart from the form fields so the loading state can
        // be shown over the layer.
        layout = (FrameLayout) findViewById(R.id.rvc_style_loading_layout);
        progressBar = (JDProgressBar)findViewById(R.id.rvc_style1_loading);

    }

}
