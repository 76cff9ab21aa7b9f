package com.weltetia.app.mall.home.floor.view.baseUI;

/**
 * The carousel floors' UI (banner, announcement, sub-floor carousel): the presenter pads the
 * carousel's pages inside the floor.
 */
public interface ICarouselFigureFloorUI {

    void setPadding(int left, int top, int right, int bottom);
}
