/*
 * Callbacks the presenter invokes on the feedback screen after a home-config load succeeds or
 * fails.
 */
package com.weltetia.app.mall.personel.extra.feedback;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface FeedbackView extends IBaseUI {

    void showLoadError(boolean show);

    void showHomeConfig();

    void refreshView();

}
