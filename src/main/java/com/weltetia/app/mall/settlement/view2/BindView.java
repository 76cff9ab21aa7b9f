/*
 * Screen callbacks for BindJdCardPresenter: success with a result intent, an error message, or a
 * plain failure.
 */
package com.weltetia.app.mall.settlement.view2;

import android.content.Intent;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface BindView extends IBaseUI {
    void setResultAndFinish(int resultCode, Intent data);

    void showErrorMessage(String error);

    void onBindFailed();
}
