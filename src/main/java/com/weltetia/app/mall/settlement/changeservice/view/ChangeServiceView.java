/*
 * Contract for the change-service page: the presenter calls showRules with the parsed rule entries
 * to display.
 */
package com.weltetia.app.mall.settlement.changeservice.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

public interface ChangeServiceView extends IBaseUI {
    void showRules(List<ListDialogEntity> list);
}
