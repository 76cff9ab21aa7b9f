/*
 * Copies the current nickname from the activity's user info to the clipboard. It shows one toast
 * on success, another when the nickname is empty, and a third on any failure.
 */
package com.weltetia.app.mall.personel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *  长按昵称时，可复制到粘贴板
 */
final class NicknameLongClickListener implements android.view.View.OnLongClickListener {

    final PersonalInfoActivity activity;

    NicknameLongClickListener(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    public final boolean onLongClick(View view) {
        String clickNickname;
        try {
            // A missing user-info object, or any other throwable below, lands in the catch and
            // shows the cannot-copy toast.
            clickNickname = activity.userInfoManager.getUserInfoSns().unickName;
            if (!TextUtils.isEmpty(clickNickname)) {
                ClipboardManager clipboardmanager = (ClipboardManager) activity.getSystemService("clipboard");
                // The clip label is null; only the plain text is copied.
                ClipData clipdata = ClipData.newPlainText(null, clickNickname);
                clipboardmanager.setPrimaryClip(clipdata);
                ToastUtils.shortToast(activity, R.string.personal_clip_pin_success);
            } else {
                ToastUtils.shortToast(activity, R.string.personal_clip_pin_no_pin);
            }
        } catch (Throwable throwable) {
            // The stack trace prints only when Log.E is set.
            if (Log.E) {
                throwable.printStackTrace();
            }
            ToastUtils.shortToast(activity, R.string.alert_message_barcode_cant_copy);
        }
        // Always returns true, consuming the long press whatever the outcome.
        return true;
    }
}
