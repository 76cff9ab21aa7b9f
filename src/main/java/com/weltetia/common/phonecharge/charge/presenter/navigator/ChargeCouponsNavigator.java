package com.weltetia.common.phonecharge.charge.presenter.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * The jumps of the coupon screen (ChargeCouponsActivity); it opens no other screen, its choice goes
 * to the charge page as an event.
 */
public class ChargeCouponsNavigator extends BaseNavigator {
}
