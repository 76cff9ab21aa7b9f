/*
 * Header floor UI that combines styled element binding with plain element binding.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface MallFloorHeaderUI extends FloorElementStyleUI, FloorElementBindUI {
}
