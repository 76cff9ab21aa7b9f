/*
 * Callback that is handed navigation info so a presenter can be set up from it.
 */
package com.weltetia.common.babel.callback;

public interface PresenterInjector {

    void injectPresenter(NavigationInfo NavigationInfo);

}
