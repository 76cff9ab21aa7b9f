/*
 * Contract a presenter uses to render one detail event and to hide or show the content.
 */
package com.weltetia.app.mall.inventory.presenter.view;

import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface DetailView extends IBaseUI{

    void showDetail(DetailEvent event);

    void setContentHidden(boolean hide);
}
