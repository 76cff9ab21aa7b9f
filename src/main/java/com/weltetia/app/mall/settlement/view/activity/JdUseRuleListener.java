/*
 * Request listener for the JD bean use-rule call. Only the end of the request matters: it posts a
 * JdUseRuleDialogTask carrying the response through the activity. The ready and error callbacks do
 * nothing, so a failed request shows nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.utils.HttpGroup;

final class JdUseRuleListener implements
            HttpGroup.OnCommonListener {
        final NewFillOrderActivity activity;

        JdUseRuleListener(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams settingParams) {
        }

        @Override
        public void onEnd(HttpGroup.HttpResponse httpResponse) {
            activity.post(new JdUseRuleDialogTask(this, httpResponse));
        }

        @Override
        public void onError(HttpGroup.HttpError error) {
        }
    }
