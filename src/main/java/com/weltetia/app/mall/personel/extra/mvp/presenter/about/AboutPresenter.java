/*
 * Drives the About screen. The view calls requestHomeConfig or loadCopyRight, the AboutInteractor
 * does the work and posts AboutEvents, and the AboutEvent overload of onEventMainThread routes
 * each event to the attached AboutView. createNullObject supplies a NullAboutView, whose methods
 * do nothing.
 */
package com.weltetia.app.mall.personel.extra.mvp.presenter.about;

import com.weltetia.app.mall.personel.extra.mvp.event.AboutEvent;
import com.weltetia.app.mall.personel.extra.mvp.presenter.BaseAboutPresenter;
import com.weltetia.app.mall.personel.extra.mvp.presenter.interactor.AboutInteractor;
import com.weltetia.app.mall.personel.extra.mvp.view.AboutView;
import com.weltetia.app.mall.personel.extra.mvp.view.NullAboutView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.personal.HomeConfig;

import java.util.List;

public class AboutPresenter extends BaseAboutPresenter {

    private AboutInteractor interactor;

    public AboutPresenter(){
        this.interactor = new AboutInteractor();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        // The cast assumes every UI attached here implements AboutView; any other IBaseUI throws
        // ClassCastException.
        attachView((AboutView) ui);
    }

    protected void attachView(AboutView view) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachView((AboutView) ui);
    }

    protected void detachView(AboutView view) {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    /**
     * greenrobot EventBus delivers events to methods named onEventMainThread by parameter type, on
     * the main thread, so this overload receives only AboutEvents.
     */
    public void onEventMainThread(AboutEvent event) {
        switch (event.getType()) {
            // This key, space included, must match exactly the type that AboutInteractor and
            // HomeConfigListener post; any type that matches no case is ignored.
            case "about_net_or local_success_home_config":
                ((AboutView) getUI()).showHomeConfig();
                break;
            // The message holds the text that AboutNetListener read from the iphoneVersion field
            // of the response.
            case "about_app_copy_right" :
                ((AboutView) getUI()).showCopyRight(event.getMessage());
                break;
        }
    }

    protected AboutView createNullView() {return new NullAboutView();}


    @Override
    protected IBaseUI createNullObject() {
        return createNullView();
    }

    /**
     * This either starts an async fetch or posts the success event at once; either way the view
     * learns of the result only through showHomeConfig.
     */
    public void requestHomeConfig() {
        interactor.requestHomeConfig();
    }

    public void loadCopyRight() {
        interactor.loadCopyRight();
    }

    /**
     * Returns the manager's About sub-items synchronously; no event is posted.
     */
    public List<HomeConfig> getHomeConfigs() {
        return interactor.getHomeConfigs();
    }

}
