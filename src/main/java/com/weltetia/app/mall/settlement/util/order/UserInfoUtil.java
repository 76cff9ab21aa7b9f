/*
 * Checks the user info returned from the address page and can show a short toast. isInvalid just
 * asks getInvalidReason for a non-null code.
 */
package com.weltetia.app.mall.settlement.util.order;

import android.app.Activity;
import android.text.TextUtils;

import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 地址页带回的用户信息是否可用：要有地址，地址要有姓名、手机号和详细地址
 */
public class UserInfoUtil {

    public static boolean isInvalid(UserInfo userInfo) {
        return getInvalidReason(userInfo) != null;
    }

    /** 不可用的原因：1 没有用户信息，2 没有地址，3 地址缺姓名、手机号或详细地址；可用时为 null */
    public static String getInvalidReason(UserInfo userInfo) {
        if (userInfo == null) {
            return "1";
        }
        UserAddress address = userInfo.getUserAddress();
        if (address == null) {
            return "2";
        }
        // The checks run in order, so a null userInfo gives "1" before the address is looked at.
        // An empty name, mobile or where each give "3".
        if (TextUtils.isEmpty(address.getName()) || TextUtils.isEmpty(address.getMobile())
                || TextUtils.isEmpty(address.getWhere())) {
            return "3";
        }
        return null;
    }

    public static void showToast(Activity activity, String message) {
        // A null activity or an empty message shows nothing.
        if (activity != null && !TextUtils.isEmpty(message)) {
            ToastUtils.shortToast(activity, message);
        }
    }
}
