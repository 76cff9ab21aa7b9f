/*
 * Presenter for the feedback screen: loadHomeConfig asks the interactor to send the request, and
 * the outcome returns as a FeedbackEvent delivered on the main thread. On success it refreshes the
 * view and then shows the config; on failure it shows the load error. Config lookups read the
 * interactor's state, so they return null until a successful response has been stored.
 */
package com.weltetia.app.mall.personel.extra.feedback;

import com.weltetia.app.mall.personel.extra.mvp.presenter.BaseAboutPresenter;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.personal.HomeConfig;

public class FeedbackPresenter extends BaseAboutPresenter {
    private FeedbackInteractor interactor = new FeedbackInteractor();


    @Override
    protected IBaseUI createNullObject() {
        return createNullView();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        attachView((FeedbackView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachView((FeedbackView) ui);
    }

    protected FeedbackView createNullView() {
        return new NullFeedbackView();
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    /**
     * Overload taking FeedbackEvent; the type strings must match the ones HomeConfigListener
     * posts, and any other type falls through to the default case and is ignored.
     */
    public void onEventMainThread(FeedbackEvent event) {
        switch (event.getType()) {
            case "feedback_net_success_home_config":
                onHomeConfigLoaded();
                ((FeedbackView) getUI()).showHomeConfig();
                break;
            case "feedback_net_failure_home_config":
                ((FeedbackView) getUI()).showLoadError(true);
                break;
            default:
                break;
        }
    }

    /**
     * Hands the attached view to the interactor, which later casts it to FeedbackActivity to get
     * the request pool.
     */
    protected void attachView(FeedbackView ui) {
        interactor.setView(ui);
    }



    @Override
    protected void onSuspend() {

    }

    protected void detachView(FeedbackView ui) {

    }

    public FeedbackState getState() {
        return interactor.getState();
    }

    public void onHomeConfigLoaded() {
        ((FeedbackView) getUI()).refreshView();
    }

    public void loadHomeConfig() {
        interactor.fetchHomeConfig();
    }

    /**
     * Returns null when no response is stored or when no entry anywhere in the tree has keyCode as
     * its functionId.
     */
    public HomeConfig getHomeConfig(String keyCode) {
        return getState().findConfig(keyCode);
    }
}
