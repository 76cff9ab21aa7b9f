/*
 * Network listener for the rule query started by FreightRiskView.openCustomerService. When the
 * request ends it posts a FreightRiskRuleDialogTask to the application handler, which builds the
 * dialog. Ready and error events are ignored, so a failed request shows nothing.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class FreightRiskRuleListener implements HttpGroup.OnCommonListener {
    final FreightRiskView freightRiskView;

    FreightRiskRuleListener(FreightRiskView freightRiskView) {
        this.freightRiskView = freightRiskView;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onEnd(final HttpResponse response) {
        // Posting moves the UI work onto the handler's thread. The task reaches the view through
        // this listener's field.
        BaseApplication.getHandler().post(new FreightRiskRuleDialogTask(this, response));

    }

    @Override
    public void onError(HttpError httpError) {

    }
}
