/*
 * Opens WebActivity with one fixed URL in its "url" extra, unlike ForgetPasswordListener, which
 * picks between two.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.content.Intent;
import android.view.View;
import com.weltetia.app.mall.WebActivity;

/**
 * 忘记密码 in the short pay-password dialog: the page to find it.
 */
final class SecondFilterOneItemClick implements View.OnClickListener {
    final ChargeActivity activity;
    /**
     * Given by the caller and sent unchanged on every tap.
     */
    final String findPasswordUrl;

    SecondFilterOneItemClick(ChargeActivity activity, String findPasswordUrl) {
        this.activity = activity;
        this.findPasswordUrl = findPasswordUrl;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", findPasswordUrl));
    }
}
