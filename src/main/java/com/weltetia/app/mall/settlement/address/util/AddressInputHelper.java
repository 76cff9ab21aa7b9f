package com.weltetia.app.mall.settlement.address.util;

import android.content.Context;
import android.widget.EditText;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Tips for the receiver fields while they are typed: type 1 is the name, type 2 the mobile number.
 */
public class AddressInputHelper {

    /**
     * A name is called here from 20 characters and may hold up to 25. A mobile number is checked
     * once it has its 11 characters.
     */
    public static void checkInput(Context context, EditText editText, CharSequence text, int type) {
        String input = text == null ? "" : text.toString().trim();
        if (type == 1) {
            ToastUtils.shortToast(context, input.length() > 25 ? "收货人姓名不能超过25个字" : "收货人姓名最多25个字");
        } else if (type == 2 && input.length() >= 11 && !CommonUtil.checkPhoneNumber(input)) {
            ToastUtils.shortToast(context, "请输入正确的手机号码");
        }
    }
}
