/*
 * Adds flick image views, removes them by image id and receives a count of finished background
 * image loads; the banner and linear floor contracts extend it.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.HomeFloorNewElement;

public interface IMallFlickImageEntry {

    void initFlickImageView(HomeFloorNewElement bannerElement, int size, int topPadding, int bottomPadding);

    void removeFlickImageView(String imagId);

    void onBackgroundImageEndLoading(int finishImageCount);

}
