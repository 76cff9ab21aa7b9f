/*
 * Click handler that cancels the dialog it was built with, whatever view is clicked.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

class CancelDialogClickListener implements View.OnClickListener
{
    final CommonMFragment fragment;
    final JDDialog dialog;

    CancelDialogClickListener(CommonMFragment fragment, JDDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View ignore)
    {
        dialog.cancel();
    }
}
