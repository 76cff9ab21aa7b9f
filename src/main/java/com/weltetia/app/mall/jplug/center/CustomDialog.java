/*
 * Dialog with the R.style.dialog theme that shows either a given View or a layout resource. The
 * optional size and the dismiss listener are stored first and applied in onCreate, so they must be
 * set before the dialog is first shown.
 */
package com.weltetia.app.mall.jplug.center;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;

public class CustomDialog extends Dialog {

    @SuppressWarnings("unused")
    private static final String TAG = "CustomDialog";
    private View mainView;
    private int dialogWidth = -1, dialogHeight = -1;
    private int resId = -1;
    private OnDismissListener dismissListener;

    /**
     * 将任意view包进dialog中.
     *
     * @param context  Activity Context
     * @param mainView 要放在Dialog中的View
     */
    public CustomDialog(Context context, View mainView) {
        super(context, R.style.dialog);
        this.mainView = mainView;
    }

    /**
     * 定义Dialog 宽高.
     */
    public void setWidthAndHeight(int dialogWidth, int dialogHeight) {
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
    }

    /**
     * 将任意layoutId 包进dialog 中.
     *
     * @param context      Activity Context
     * @param layoutMainId 要放在Dialog中的layout Id
     */
    public CustomDialog(Context context, int layoutMainId) {
        super(context, R.style.dialog);
        resId = layoutMainId;
    }

    /**
     * 不允许无参数构造.
     */
    public CustomDialog(Context context) {
        this(context, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A given view wins over a layout id.
        if (mainView != null) {
            setContentView(mainView);
        } else if (resId != -1) {
            setContentView(resId);
            // The inflated layout root is the first child of the content frame, so the size can be
            // applied to it as it is to a given view.
            mainView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        } else {
            // This branch is reached by the one-argument constructor, which passes -1.
            throw new RuntimeException(
                    "Your mainView == null  and resId = -1 , you should at least set one ! ");
        }
        // -1 keeps the layout's own width or height. The layout params must be non-null here.
        if (dialogWidth != -1) {
            mainView.getLayoutParams().width = dialogWidth;
        }
        if (dialogHeight != -1) {
            mainView.getLayoutParams().height = dialogHeight;
        }

        // The listener is read only here, so a call to setDismissListener after onCreate is not
        // applied.
        setOnDismissListener(dismissListener);

    }

    @Override
    public void show() {
        super.show();
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
