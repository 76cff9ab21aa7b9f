/*
 * View contract that adds activity-result, page-closed and error-code callbacks to the base UI
 * interface.
 */
package com.weltetia.app.mall.settlement.order.view;

import android.content.Intent;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface ActivityResultView extends IBaseUI {

    void onActivityResult(int requestCode, Intent intent);

    void onPageClosed();

    void showError(final String uiCode);
}
