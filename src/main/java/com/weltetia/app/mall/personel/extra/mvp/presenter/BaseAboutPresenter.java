/*
 * Adds no members of its own and gives About presenters a shared generic base over BasePresenter.
 */
package com.weltetia.app.mall.personel.extra.mvp.presenter;

import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public abstract class BaseAboutPresenter<U extends IBaseUI> extends BasePresenter<U> {
}
