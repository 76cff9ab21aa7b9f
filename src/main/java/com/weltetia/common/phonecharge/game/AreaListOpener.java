/*
 * One action that opens the picker for the game's area list.
 */
package com.weltetia.common.phonecharge.game;

public interface AreaListOpener {
    void open();
}
