/*
 * Loadable floor UI that adds no members beyond refreshData.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface FloorEmptyUI extends FloorLoadableUI {
}
