/*
 * A RelativeLayout that exposes its input field, image and error-message text as public fields,
 * bound once its XML children are inflated.
 */
package com.weltetia.common.rvc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.R;

public class RvcDialog4View extends RelativeLayout {

    private Context mContext;
    public EditText inputEdit;
    public SimpleDraweeView imageView;
    public TextView errorMessageView;

    public RvcDialog4View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public RvcDialog4View(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The children exist only after inflation, so the fields are null until then, and they stay
     * null if the view is created in code without inflating that layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        // findViewById returns null for an id the inflated layout lacks, and the cast lets that
        // null through.
        inputEdit = (EditText) findViewById(R.id.rvc_dialog4_input_edit);
        imageView = (SimpleDraweeView) findViewById(R.id.rvc_dialog4_input_image);
        errorMessageView = (TextView) findViewById(R.id.rvc_dialog4_errrorMessage);

    }

}
