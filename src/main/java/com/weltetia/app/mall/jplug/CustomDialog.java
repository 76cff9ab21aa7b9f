/*
 * A Dialog in the dialogWindow style whose content comes either from a given view or from a layout
 * resource id, chosen in onCreate. A width and height set beforehand are written into the content
 * view's layout params there, and the stored dismiss listener is attached at the same moment. So
 * setWidthAndHeight and setDismissListener only take effect if called before the dialog is first
 * created, normally on the first show.
 */
package com.weltetia.app.mall.jplug;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;

/**
 * 自定义的Dialog
 *
 */
public class CustomDialog extends Dialog {

    private static final String TAG = "CustomDialog";
    private DialogInterface.OnDismissListener dismissListener;

    private View mainView;
    private int dialogWidth = -1;
    private int dialogHeight = -1;
    private int resId = -1;

    public CustomDialog(Context context, int resId) {
        super(context, R.style.dialogWindow);
        this.resId = resId;
    }

    public CustomDialog(Context context, View mainView) {
        super(context, R.style.dialogWindow);
        this.mainView = mainView;
    }

    /**
     * -1 marks a dimension as unset. ViewGroup.LayoutParams.MATCH_PARENT is also -1, so passing it
     * leaves that dimension as the layout defined it, while WRAP_CONTENT (-2) or a pixel size is
     * applied.
     */
    public void setWidthAndHeight(int widthExp, int heightExp) {
        this.dialogWidth = widthExp;
        this.dialogHeight = heightExp;
    }

    public CustomDialog(Context context) {
        this(context, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A view passed to the constructor is used as it is; otherwise the layout id is inflated.
        if (mainView != null) {
            setContentView(mainView);
        } else if (resId != -1) {
            setContentView(resId);
            // After inflating by id, the layout's root is taken as the first child of the window's
            // content frame, so the size code below has a view to resize.
            mainView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        } else {
            throw new RuntimeException(
                    "Your mainView == null  and resId = -1 , you should at least set one ! ");
        }
        // The params object is changed in place before the window lays out the content.
        if (dialogWidth != -1) {
        	mainView.getLayoutParams().width = dialogWidth;
        }
        if (dialogHeight != -1) {
        	mainView.getLayoutParams().height = dialogHeight;
        }
        // A listener set after the dialog has been created is never attached by this class.
        this.setOnDismissListener(dismissListener);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setDismissListener(
            DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
