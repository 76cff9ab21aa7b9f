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
     * Created lazily on first use and bound to the main looper, so trims always run on the UI
     * thread.
     */
    private static Handler mHandler;

    /**
     * inputType 1 allows 20 characters and type 2 allows 11. Any other type is not checked. Over
     * the limit, a toast is shown and one character is removed.
     */
    public static void limitInputLength(BaseActivity paramMyActivity, EditText paramEditText, CharSequence paramCharSequence, int inputType) {
        if ((paramCharSequence == null) || (paramMyActivity == null)) {
            return;
        }

        if (Log.D) {
            Log.d(TAG, "String length==" + paramCharSequence.length());
        }

        switch (inputType) {
            case 1:
                if (paramCharSequence.length() > 20) {
                    ToastUtils.showToast(paramMyActivity.getString(R.string.fill_order_edit_address_name_check));

                    // Removes one character only, so text pasted past the limit by several
                    // characters is cut by just one here.
                    trimLastChar(paramEditText, paramCharSequence);
                }
                return;
            case 2:
                if (paramCharSequence.length() > 11) {
                    ToastUtils.shortToast(paramMyActivity.getString(R.string.fill_order_edit_address_mobile_check));

                    trimLastChar(paramEditText, paramCharSequence);
                }
        }
    }

    /**
     * The trim is posted, not applied directly, so the EditText is not changed while it is still
     * handling this change.
     */
    private static void trimLastChar(EditText paramEditText, CharSequence paramCharSequence) {
        if ((paramEditText == null) || (paramCharSequence == null)) {
            return;
        }

        if (paramCharSequence.length() > 0) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(new TrimLastCharTask(paramEditText, paramCharSequence));
        }
    }

    /**
     * An empty or one-character value gets the first message. Otherwise a value failing the "|"
     * position check gets the second. A value passing both shows nothing.
     */
    public static void showContactError(MyActivity paramMyActivity, String paramString) {
        if (SettlementUtils.isEmptyOrSingleChar(paramString))
            ToastUtils.shortToast(paramMyActivity.getString(R.string.fill_order_cantact_error_text));
        else if (SettlementUtils.isMalformedContact(paramString))
            ToastUtils.shortToast(paramMyActivity.getString(R.string.fill_order_cantact_format_error_text));
    }

    /**
     * Posted to the activity, so the change is applied later, not before this returns.
     */
    public static void setViewEnabled(MyActivity paramMyActivity, View paramView, boolean value) {
        if ((paramView == null) || (paramMyActivity == null)) {
            return;
        }
        paramMyActivity.post(new SetViewEnabledTask(paramView, value));
    }

    /**
     * Empty text is ignored, so this cannot clear a view.
     */
    public static void setViewText(MyActivity paramMyActivity, View paramView, String paramString) {
        if ((paramView == null) || (TextUtils.isEmpty(paramString)) || (paramMyActivity == null)) {
            return;
        }
        paramMyActivity.post(new SetViewTextTask(paramView, paramString));
    }

    /**
     * Both title and message are required. The left button only closes the dialog.
     */
    public static void showErrorDialog(MyActivity paramMyActivity, String paramString1, String paramString2)
    {
        if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (paramMyActivity == null)) {
            return;
        }
        JDDialog localJDDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(paramMyActivity, paramString1, paramString2);
        localJDDialog.setMessagePosition(3);
        localJDDialog.setOnLeftButtonClickListener(new DismissDialogListener(localJDDialog));
        localJDDialog.show();
    }

    /**
     * A missing user or address counts as incomplete. Province and city ids must be positive.
     */
    public static boolean isAddressIncomplete(UserInfo paramUserInfo) {
        if ((paramUserInfo == null) || (paramUserInfo.getUserAddress() == null)) {
            return true;
        }
        UserAddress localUserAddress = paramUserInfo.getUserAddress();
        return (TextUtils.isEmpty(localUserAddress.getWhere())) || (TextUtils.isEmpty(localUserAddress.getName())) || (TextUtils.isEmpty(localUserAddress.getMobile())) || (localUserAddress.getIdProvince().intValue() <= 0) || (localUserAddress.getIdCity().intValue() <= 0);
    }

    /**
     * Builds a key from the address fields, with "null" filling any empty part. Example: name "A",
     * empty mobile, where "B", province 3, city 0 gives "A_null_B_3_null". A missing user or
     * address gives "".
     */
    public static String buildAddressKey(UserInfo paramUserInfo) {
        String str = "";
        if ((paramUserInfo == null) || (paramUserInfo.getUserAddress() == null)) {
            return str;
        }
        UserAddress localUserAddress = paramUserInfo.getUserAddress();
        String name = TextUtils.isEmpty(localUserAddress.getName()) ? "null" : localUserAddress.getName();
        str = name + SettlementUtils.prefixUnderscoreOrNull(localUserAddress.getMobile());
        str = str + SettlementUtils.prefixUnderscoreOrNull(localUserAddress.getWhere());
        str = str + SettlementUtils.integerToSuffix(localUserAddress.getIdProvince());
        str = str + SettlementUtils.integerToSuffix(localUserAddress.getIdCity());
        return str;
    }

    public static void showCenterToast(MyActivity paramMyActivity, String paramString)
    {
        if ((paramMyActivity == null) || (TextUtils.isEmpty(paramString))) {
            return;
        }
        ToastUtils.showToastInCenter(paramMyActivity, (byte) 1, paramString, 0);
    }
}
