package com.weltetia.app.mall.personel.wallet.core.navigator;

/** The wallet page's navigator. */
public class WalletNavigator extends PersonalNavigator {
}
