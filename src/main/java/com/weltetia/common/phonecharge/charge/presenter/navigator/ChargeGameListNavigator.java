package com.weltetia.common.phonecharge.charge.presenter.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * The jumps of the game list screen (ChargeGameListActivity); it opens no other screen.
 */
public class ChargeGameListNavigator extends BaseNavigator {
}
