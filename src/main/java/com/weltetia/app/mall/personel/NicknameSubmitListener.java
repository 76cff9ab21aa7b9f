/*
 * Checks the typed nickname before submitting it. Empty input, or a GBK length outside 4 to 20
 * bytes, shows the length tip, and a name failing isValidNickName shows the invalid tip. A name
 * that passes both goes to updateUserInfo as the first argument.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.info.view.activity.PersonalInfoSecActivity;

final class NicknameSubmitListener implements android.view.View.OnClickListener {

    final PersonalModifyActivity activity;

    NicknameSubmitListener(PersonalModifyActivity personalModifyActivity) {
        activity = personalModifyActivity;
    }

    public final void onClick(View view) {
        String nnickname = activity.nickInput.getText().toString();
        if (!TextUtils.isEmpty(nnickname)) { /* 昵称不为空 */
            byte abyte0[] = null;
            int i = 0;
            try {
                // Length is measured in GBK bytes, where a CJK character takes 2 and ASCII takes
                // 1. So "ab" (2 bytes) is too short, two CJK characters (4) pass, and eleven (22)
                // are too long.
                abyte0 = nnickname.getBytes("GBK");
            } catch (Exception exception) {
            }
            if (abyte0 != null) {
                i = abyte0.length;
            }
            // If encoding fails, i stays 0, so the length check is skipped and only
            // isValidNickName decides.
            if (i != 0 && (i > 20 || i < 4)) {
                PersonalInfoSecActivity.showTipDialog(activity, activity.getString(R.string.wrong_nick_name_length));
            }
            else if (activity.isValidNickName(nnickname)) {
                PersonalInfoSecActivity.updateUserInfo(activity, nnickname, null, null);
            } else {
                PersonalInfoSecActivity.showTipDialog(activity, activity.getString(R.string.invalid_nick_name));
            }
        } else {
            PersonalInfoSecActivity.showTipDialog(activity, activity.getString(R.string.wrong_nick_name_length));
        }
    }
}
