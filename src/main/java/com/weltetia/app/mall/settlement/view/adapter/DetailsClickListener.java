/*
 * Calls the phone number of a self-pickup site from its details dialog. With no number it shows a
 * short toast. Otherwise it asks PermissionHelper about CALL_PHONE and starts the call intent
 * through the adapter's activity when that check passes at once, then records a click event.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DetailsClickListener implements View.OnClickListener
{
    final PickSiteAdapter adapter;
    final SelfPickDetails details;

    DetailsClickListener(PickSiteAdapter adapter, SelfPickDetails details)
    {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public final void onClick(View view)
    {
        if (details != null)
        {
            String phone = details.getpPhone();
            if (TextUtils.isEmpty(phone))
            {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(adapter.mContext, "没有电话号码", 0).show();
            }
            else
            {
                // If the check does not pass here, no call starts in this method; the
                // PhoneCallPermissionCallback holding the same number is what hasPermission
                // receives for that case.
                if (PermissionHelper.hasPermission(adapter.mContext,
                        PermissionHelper.generateBundle("settlement", "SelfMapActivity", "telephone"),
                        "android.permission.CALL_PHONE", new PhoneCallPermissionCallback(adapter, phone)))
                    adapter.mContext.startActivityNoException(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
                // Recorded for every click that has a number, whether or not the call started.
                JDMtaUtils.onClickWithPageId(adapter.mContext, "ShipPaytype_PhoneNumber", adapter.mContext.getClass().getSimpleName(), "NeworderSelfPickAddressList");
            }
        }
    }
}
