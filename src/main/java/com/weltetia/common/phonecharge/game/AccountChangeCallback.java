/*
 * Receives one account string; in this package a delete click passes the account to drop.
 */
package com.weltetia.common.phonecharge.game;

public interface AccountChangeCallback {
    void onAccountChanged(String str);
}
