package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;

/**
 * The contact popup's buttons: online service opens the chat once signed in, phone dials the
 * service phone of the flight configuration, and cancel closes the popup. Each closes the popup.
 */
final class ContactClickListener implements View.OnClickListener {
    final FlightSearchActivity activity;

    ContactClickListener(FlightSearchActivity flightSearchActivity) {
        this.activity = flightSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.contactPopup != null) {
            this.activity.contactPopup.dismiss();
        }
        switch (view.getId()) {
            case R.id.flight_online_contact_btn:
                LoginUser.getInstance().executeLoginRunnable(this.activity, new DongDongOpenRunnable(this.activity));
                break;
            case R.id.flight_phone_contact_btn:
                if (!TextUtils.isEmpty(this.activity.servicePhone)) {
                    this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.activity.servicePhone)));
                }
                break;
            default:
                break;
        }
    }
}
