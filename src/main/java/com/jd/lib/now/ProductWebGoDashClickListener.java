/*
 * Click handler that opens DashMainActivity from the product web screen with an explicit intent
 * and then cancels the given JDDialog; the web activity is not finished, so it stays on the back
 * stack.
 */
package com.jd.lib.now;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ProductWebGoDashClickListener implements View.OnClickListener {
    final ProductWebActivity activity;

    final JDDialog jdDialog;

    ProductWebGoDashClickListener(ProductWebActivity productWebActivity, JDDialog jDDialog) {
        this.activity = productWebActivity;
        this.jdDialog = jDDialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, DashMainActivity.class);
        activity.startActivity(intent);
        jdDialog.cancel();
    }
}
