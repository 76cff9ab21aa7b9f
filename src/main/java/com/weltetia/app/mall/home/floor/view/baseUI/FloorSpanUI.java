/*
 * Floor UI that takes a row span and a column span.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

public interface FloorSpanUI extends MallFloorBaseUI {
   void setSpan(int rowSpan, int columnSpan);
}
