/*
 * Adds nothing of its own and inherits all its behaviour from FeedbackNavigatorBase.
 */
package com.weltetia.app.mall.personel.extra.mvp.presenter.feedback;

import com.weltetia.app.mall.personel.extra.feedback.FeedbackNavigatorBase;

public class FeedbackPresenter extends FeedbackNavigatorBase {
}
