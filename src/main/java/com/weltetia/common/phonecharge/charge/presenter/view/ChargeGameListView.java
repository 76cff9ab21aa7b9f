package com.weltetia.common.phonecharge.charge.presenter.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * The game list screen as its presenter sees it (ChargeGameListActivity).
 */
public interface ChargeGameListView extends IBaseUI {
}
