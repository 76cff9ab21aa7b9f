/*
 * Dials the number currently shown in the order detail's customNumberText when clicked, after
 * checking the CALL_PHONE permission through PermissionHelper.
 */
package com.weltetia.common.movie.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltetia.common.permission.PermissionHelper;

class CallPhoneClickListener implements View.OnClickListener {
    final OrderInfoFragmentMovie fragment;

    CallPhoneClickListener(OrderInfoFragmentMovie fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // If the check returns false nothing is dialed here; CallPhonePermissionCallback, passed
        // in, places the same call from onGranted.
        if (PermissionHelper.hasPermission(this.fragment.activity, PermissionHelper.generateBundle("movie", "OrderInfoFragmentMovie", "onClick"), "android.permission.CALL_PHONE", new CallPhonePermissionCallback(this))) {
            fragment.startActivity(new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder()).append("tel:").append(fragment.customNumberText.getText().toString()).toString())));
        }


    }
}
