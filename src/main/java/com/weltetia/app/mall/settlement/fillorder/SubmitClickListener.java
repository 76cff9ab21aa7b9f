/*
 * Click listener for the submit button that reports each click to the bound view's callback as
 * result 17 with a null bundle.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.os.Bundle;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final FillOrderView fillOrderView;

    SubmitClickListener(FillOrderView fillOrderView) {
        this.fillOrderView = fillOrderView;
    }

    @Override
    public void onClick(View v) {
        this.fillOrderView.getCallbackOrDefault().onBundleResult(17, (Bundle) null);
    }
}
