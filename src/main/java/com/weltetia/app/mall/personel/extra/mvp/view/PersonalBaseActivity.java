package com.weltetia.app.mall.personel.extra.mvp.view;

import com.weltetia.app.mall.personel.extra.mvp.presenter.about.AboutPresenter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

/**
 * Base for the personal "about" screens: an MVP page whose presenter is the AboutPresenter, so
 * that subclasses reach its requests through getPresenter().
 */
public abstract class PersonalBaseActivity extends MvpBaseActivity<AboutPresenter, BaseNavigator> implements IBaseUI {
}
