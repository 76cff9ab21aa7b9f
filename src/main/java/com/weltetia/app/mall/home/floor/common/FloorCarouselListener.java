/*
 * Receives the data source that a carousel pager adapter should display.
 */
package com.weltetia.app.mall.home.floor.common;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;

public interface FloorCarouselListener {
    void bindPagerAdapter(CarouseFigureImagePagerAdapter.DataSource2 dataSource);
}
