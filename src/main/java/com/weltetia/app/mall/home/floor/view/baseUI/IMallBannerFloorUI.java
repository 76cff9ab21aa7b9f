/*
 * View contract for a banner floor that merges the carousel, flick-image and general floor
 * contracts. It adds element click handling, view setup, entry-animation control and
 * addFloorMaiDianData.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.HomeFloorNewElement;

public interface IMallBannerFloorUI extends ICarouselFigureFloorUI, IMallFlickImageEntry, IMallFloorUI {

    void onClick(HomeFloorNewElement bannerElement);

    void initViewData(int style, int top, int bottom);

    void initAnimView(boolean hasDataButInactive);

    void addFloorMaiDianData(String eventId, String jumpId);

    void clearEntryAnim();
}
