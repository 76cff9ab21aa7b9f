/*
 * Click handler that only cancels the captured JDDialog, starting no payment and touching no
 * fragment state.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class CommonMFragment$22 implements View.OnClickListener {
    final /* synthetic */ CommonMFragment this$0;
    final /* synthetic */ JDDialog val$jdDialog;

    CommonMFragment$22(CommonMFragment commonMFragment, JDDialog jDDialog) {
        this.this$0 = commonMFragment;
        this.val$jdDialog = jDDialog;
    }

    public void onClick(View v) {
        this.val$jdDialog.cancel();
    }
}
