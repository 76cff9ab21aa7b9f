/*
 * Dismisses the dialog and asks PhoneFlowChargePresenter for the real-name URL; only when that URL
 * is non-empty does it set the static needRefresh flag and open the URL through
 * DeepLinkCommonHelper, with the phone number appended as a mobile query parameter.
 */
package com.weltetia.common.phonecharge.charge.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.phonecharge.charge.presenter.PhoneFlowChargePresenter;

/**
 * 点此认证 in the real-name dialog: closes it and opens the server's real-name page for the number;
 * the tab reloads when it comes back.
 */
final class GrayAreaTouchListener implements View.OnClickListener {
    final PhoneFlowChargeFragment fragment;
    final String phoneNumber;
    final Dialog dialog;

    GrayAreaTouchListener(PhoneFlowChargeFragment fragment, String phoneNumber, Dialog dialog) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        String url = ((PhoneFlowChargePresenter) fragment.getPresenter()).getRealNameUrl();
        if (!TextUtils.isEmpty(url)) {
            // Set before leaving, so the fragment can see it when it comes back; an empty URL
            // leaves the flag as it was.
            PhoneFlowChargeFragment.needRefresh = true;
            Bundle bundle = new Bundle();
            // A '?' already in the URL means '&' joins the parameter: "page?id=1" gives
            // "page?id=1&mobile=<number>", and "page" gives "page?mobile=<number>".
            bundle.putString("to", url + (url.contains("?") ? "&" : "?") + "mobile=" + phoneNumber);
            DeepLinkCommonHelper.startWebActivity(fragment.thisActivity, bundle, true);
        }
    }
}
