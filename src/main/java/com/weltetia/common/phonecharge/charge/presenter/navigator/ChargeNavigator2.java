package com.weltetia.common.phonecharge.charge.presenter.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * The jumps of the special data-pack screen (ChargeSpecialFlowActivity); it opens no other screen,
 * its choice goes back to the page that opened it.
 */
public class ChargeNavigator2 extends BaseNavigator {
}
