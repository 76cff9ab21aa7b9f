/*
 * Dials the number in the fragment's customNumberView when the call button is tapped, asking for
 * CALL_PHONE through PermissionHelper first.
 */
package com.weltetia.common.movie.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltetia.common.permission.PermissionHelper;

final class CouponOrderCallClickListener implements View.OnClickListener {

    final CouponOrderInfoFragmentMovie fragment;

    CouponOrderCallClickListener(final CouponOrderInfoFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only a true result from hasPermission dials here. The CallPermissionCallback passed in
        // does its own dialing from onGranted.
        if (PermissionHelper.hasPermission(fragment.activity, PermissionHelper.generateBundle("movie",
                "CouponOrderInfoFragmentMovie", "onClick"), Manifest.permission.CALL_PHONE, new CallPermissionCallback
                (CouponOrderCallClickListener.this))) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(String.format("tel:%s", fragment.customNumberView
                    .getText().toString())));
            fragment.startActivity(intent);
        }
    }
}
