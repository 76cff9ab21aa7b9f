/*
 * The screen contract the About presenter calls to show loaded config and copy-right text.
 */
package com.weltetia.app.mall.personel.extra.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface AboutView extends IBaseUI {

    void showHomeConfig();

    void showCopyRight(String copyRight);
}
