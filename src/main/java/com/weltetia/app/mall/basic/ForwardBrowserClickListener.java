/*
 * Click handler that tries to open a URL with an ACTION_VIEW intent, records a click event only if
 * the launch works, and closes the dialog in every case.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ForwardBrowserClickListener implements View.OnClickListener{
    final String url;
    final Context context;
    final JDDialog dialog;
    ForwardBrowserClickListener(String url,Context context,JDDialog dialog){
        this.url=url;
        this.context=context;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null url, or no activity able to handle the intent, throws inside this block; the
        // exception is only logged.
        try {
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            // Reached only when startActivity returned without throwing, so failed launches record
            // no click.
            JDMtaUtils.onClick(context, "Discover_ContentGoForLookConfirm","","","");
        } catch (final Exception e) {
            Log.d(BundleManager.TAG, "forwardDefaultBrowser error:" + e.getMessage());
        }
        // Placed after the try block, so dismissal and the BundleManager notice happen on both
        // success and failure.
        dialog.dismiss();
        BundleManager.onDialogDismissed(context);
    }
}
