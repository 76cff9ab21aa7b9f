/*
 * Input limits, contact and address checks, and UI helpers for the order-filling screen. Over-long
 * name or mobile input shows a toast and queues a TrimLastCharTask on a main-looper Handler.
 * Changes to a view's enabled state and text are queued through the activity as SetViewEnabledTask
 * and SetViewTextTask. The address completeness check and the address key rely on SettlementUtils
 * helpers, and error dialogs close through DismissDialogListener.
 */
package com.weltetia.app.mall.settlement.address;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

public class FillOrderValidator {
    private static final String TAG = FillOrderValidator.class.getSimpleName();

    /**
     * Created on first use and shared by every call; it is bound to the main looper, so trims run
     * on the UI thread whatever thread calls in.
     */
    private static Handler mHandler;

    /**
     * inputType 1 caps a name at 20 characters and inputType 2 caps a mobile number at 11; any
     * other type is ignored. Null text or a null activity returns before any check.
     */
    public static void limitInputLength(BaseActivity activity, EditText editText, CharSequence text, int inputType) {
        if ((text == null) || (activity == null)) {
            return;
        }

        if (Log.D) {
            Log.d(TAG, "String length==" + text.length());
        }

        switch (inputType) {
            case 1:
                if (text.length() > 20) {
                    ToastUtils.showToast(activity.getString(R.string.fill_order_edit_address_name_check));

                    // Only one trailing character is dropped, so 22 characters become 21, which is
                    // still over the limit of 20.
                    trimLastChar(editText, text);
                }
                return;
            case 2:
                if (text.length() > 11) {
                    ToastUtils.shortToast(activity.getString(R.string.fill_order_edit_address_mobile_check));

                    trimLastChar(editText, text);
                }
        }
    }

    /**
     * Empty text is skipped because subSequence(0, -1) in the task would throw. The edit is posted
     * instead of applied at once, so it runs later on the main thread.
     */
    private static void trimLastChar(EditText editText, CharSequence text) {
        if ((editText == null) || (text == null)) {
            return;
        }

        if (text.length() > 0) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(new TrimLastCharTask(editText, text));
        }
    }

    /**
     * Empty or one-character input gets the first message. Otherwise, input whose first '|' is not
     * at index 11 gets the format message. Input such as "12345678901|a" gets no toast.
     */
    public static void showContactError(MyActivity activity, String contact) {
        if (SettlementUtils.isEmptyOrSingleChar(contact))
            ToastUtils.shortToast(activity.getString(R.string.fill_order_cantact_error_text));
        else if (SettlementUtils.isMalformedContact(contact))
            ToastUtils.shortToast(activity.getString(R.string.fill_order_cantact_format_error_text));
    }

    /**
     * Both enabled and clickable get the same value once the activity runs the posted task.
     */
    public static void setViewEnabled(MyActivity activity, View view, boolean value) {
        if ((view == null) || (activity == null)) {
            return;
        }
        activity.post(new SetViewEnabledTask(view, value));
    }

    /**
     * Empty text returns early, so this method cannot clear a view's text.
     */
    public static void setViewText(MyActivity activity, View view, String text) {
        if ((view == null) || (TextUtils.isEmpty(text)) || (activity == null)) {
            return;
        }
        activity.post(new SetViewTextTask(view, text));
    }

    /**
     * Both title and message must be non-empty; the left button cancels the dialog.
     */
    public static void showErrorDialog(MyActivity activity, String title, String message)
    {
        if ((TextUtils.isEmpty(title)) || (TextUtils.isEmpty(message)) || (activity == null)) {
            return;
        }
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, title, message);
        dialog.setMessagePosition(3);
        dialog.setOnLeftButtonClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    /**
     * Incomplete means no address, an empty street, name or mobile, or a province or city id of 0
     * or below.
     */
    public static boolean isAddressIncomplete(UserInfo userInfo) {
        if ((userInfo == null) || (userInfo.getUserAddress() == null)) {
            return true;
        }
        UserAddress address = userInfo.getUserAddress();
        return (TextUtils.isEmpty(address.getWhere())) || (TextUtils.isEmpty(address.getName())) || (TextUtils.isEmpty(address.getMobile())) || (address.getIdProvince().intValue() <= 0) || (address.getIdCity().intValue() <= 0);
    }

    /**
     * Missing parts become "null" so each field keeps its place. For example, name "A", empty
     * mobile, street "B", province 1 and city 0 give "A_null_B_1_null". A missing address gives
     * "".
     */
    public static String buildAddressKey(UserInfo userInfo) {
        String str = "";
        if ((userInfo == null) || (userInfo.getUserAddress() == null)) {
            return str;
        }
        UserAddress address = userInfo.getUserAddress();
        String name = TextUtils.isEmpty(address.getName()) ? "null" : address.getName();
        str = name + SettlementUtils.prefixUnderscoreOrNull(address.getMobile());
        str = str + SettlementUtils.prefixUnderscoreOrNull(address.getWhere());
        str = str + SettlementUtils.integerToSuffix(address.getIdProvince());
        str = str + SettlementUtils.integerToSuffix(address.getIdCity());
        return str;
    }

    /**
     * Does nothing for a null activity or empty message.
     */
    public static void showCenterToast(MyActivity activity, String message)
    {
        if ((activity == null) || (TextUtils.isEmpty(message))) {
            return;
        }
        ToastUtils.showToastInCenter(activity, (byte) 1, message, 0);
    }
}
