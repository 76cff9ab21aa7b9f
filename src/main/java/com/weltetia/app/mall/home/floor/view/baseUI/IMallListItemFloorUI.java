package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * Combines no methods of its own: the floor contract of floors that page through a list of items.
 */
public interface IMallListItemFloorUI extends IMallFloorUI {
}
