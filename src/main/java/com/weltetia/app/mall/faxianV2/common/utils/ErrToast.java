/*
 * Shows short toasts with a custom view through one lazily created Toast shared by all calls,
 * which is reconfigured with view, gravity and offsets each time. That Toast is built with
 * whichever context is passed first.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;

public final class ErrToast {

    private static Toast toast;

    private static synchronized Toast getToast(Context context) {
        // Synchronized so concurrent first calls still create a single instance.
        if (toast == null) {
            toast = new Toast(context);
        }
        return toast;
    }

    public static void showErrToast(Context context, String message, int gravity, int yOffset) {
        showToast(context, message, gravity, 0, yOffset, R.layout.view_err_toast);
    }

    public static void showToast(Context context, String message, int gravity, int xOffset, int yOffset, int layoutID) {
        // Null or empty messages show nothing.
        if(!TextUtils.isEmpty(message)){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layoutID, null);
            // A layout lacking a view with id message falls back to the default error layout, so
            // the text always has a target.
            if(view.findViewById(R.id.message) == null){
                view = inflater.inflate(R.layout.view_err_toast, null);
            }
            TextView textView = (TextView) view.findViewById(R.id.message);
            textView.setText(message);
            Toast toast = getToast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        }
    }
}
