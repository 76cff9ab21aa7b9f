/*
 * Long-click listener that copies the user's nickname from the activity's info manager to the
 * clipboard as plain text. It shows one toast for an empty name and another after copying.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 长按用户名时复制到粘贴板
 */
final class UsernameLongClickListener implements View.OnLongClickListener {

    final PersonalInfoSecActivity activity;

    UsernameLongClickListener(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        String name = activity.personalInfoManager.getUserInfoSns().unickName;
        if (TextUtils.isEmpty(name)) {
            ToastUtils.shortToast(activity, R.string.personal_clip_pin_no_pin);
        } else {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets a null label; only its text is used.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, name));
            ToastUtils.shortToast(activity, R.string.personal_clip_pin_success);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
