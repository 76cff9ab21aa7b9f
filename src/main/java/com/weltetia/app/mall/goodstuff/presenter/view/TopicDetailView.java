/*
 * Marker UI type with no methods, since TopicDetailPresenter calls TopicDetailActivity directly.
 */
package com.weltetia.app.mall.goodstuff.presenter.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface TopicDetailView extends IBaseUI{

}
