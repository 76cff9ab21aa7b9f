/*
 * Contract through which a presenter hands a list event to the screen.
 */
package com.weltetia.app.mall.inventory.presenter.view;

import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface ListView2 extends IBaseUI{
    void showList(ListEvent listEvent);

}
