/*
 * Builds and shows simple one-button dialogs for the flight screens on top of JDDialog.
 * createMessageDialog assembles a dialog from the style-1 layout and returns it without showing
 * it. The two show methods get a style-1 dialog from JDDialogFactory, stop the back key and
 * outside taps from closing it, and show it at once.
 */
package com.weltetia.common.jdtravel.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

public final class FlightDialogs {

    /**
     * Created lazily on the first getInstance call; the other methods are static and do not need
     * it.
     */
    private static FlightDialogs instance = null;

    /**
     * synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized FlightDialogs getInstance() {
        if (instance == null) {
            instance = new FlightDialogs();
        }
        return instance;
    }

    /**
     * 创建消息对话框（对于本使用项目，style 表示的是样式1）<br>
     * 仅仅是提示信息，且仅有一个按钮
     *
     * @param context      不能为null
     * @param title        对话框标题
     * @param message      消息内容
     * @param positiveText 按钮的名字
     * @return JDDialog
     */
    public static JDDialog createMessageDialog(Context context, String title, String message, String positiveText) throws IllegalArgumentException {
        // Context, message and button text are required and are checked before any view work; the
        // title is optional.
        if (context == null)
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        if (TextUtils.isEmpty(message))
            throw new IllegalArgumentException("the param message can not be empty in this dialog style");
        if (TextUtils.isEmpty(positiveText))
            throw new IllegalArgumentException("the param buttonText can not be empty in this dialog style");

        JDDialog dialog = new JDDialog(context);
        dialog.setContentView(R.layout.jd_flight_dialog_style_1);
        // The style-1 layout must define these com.jd.lib.now ids; each view is looked up in the
        // dialog and stored on one of its public fields.
        dialog.titleView = (TextView) dialog.findViewById(com.jd.lib.now.R.id.jd_dialog_title);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            dialog.titleView.setText(title);
            dialog.titleView.setVisibility(View.VISIBLE);
        } else {
            dialog.titleView.setVisibility(View.GONE);
        }

        dialog.messageView = (TextView) dialog.findViewById(com.jd.lib.now.R.id.jd_dialog_message);
        dialog.messageView.setText(message);

        dialog.posButton = (Button) dialog.findViewById(com.jd.lib.now.R.id.jd_dialog_pos_button);
        dialog.posButton.setText(positiveText);
        // The positive button is wired through useCancelClickEvent, and the dialog is returned
        // without being shown.
        dialog.useCancelClickEvent(dialog.posButton);

        return dialog;
    }

    /**
     * 提示信息弹出框
     */
    public static void showAcknowledgeDialog(Context activity, String msg) {
        JDDialogFactory factory = JDDialogFactory.getInstance();
        JDDialog dialog = factory.createJdDialogWithStyle1(activity, msg, "我知道了");
        // Not cancelable, so neither the back key nor a tap outside closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showBackDialog(Context activity, String msg, View.OnClickListener listener) {
        JDDialogFactory factory = JDDialogFactory.getInstance();
        JDDialog dialog = factory.createJdDialogWithStyle1(activity, msg, "返回");
        // The caller's listener goes on the left button; as above, the back key and outside taps
        // do not close the dialog.
        dialog.setOnLeftButtonClickListener(listener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
