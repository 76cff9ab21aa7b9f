/*
 * Linear floor contract assembled from three parent interfaces, adding no methods of its own.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface IMallLinearFloorUI extends IMallFlickImageEntry, IMallSeparationFloorUI, IMallUseBigBgFloorUI {


}
