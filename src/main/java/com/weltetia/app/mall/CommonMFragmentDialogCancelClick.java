/*
 * Click handler for a dialog's cancel button; it only cancels the dialog it was built with and
 * never uses the stored fragment.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class CommonMFragmentDialogCancelClick implements View.OnClickListener {
    final CommonMFragment fragment;
    final JDDialog jdDialog;

    CommonMFragmentDialogCancelClick(CommonMFragment fragment, JDDialog jdDialog) {
        this.fragment = fragment;
        this.jdDialog = jdDialog;
    }

    @Override
    public void onClick(View view) {
        //点击取消
        jdDialog.cancel();
    }
}
