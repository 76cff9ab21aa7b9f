/*
 * Lets a carousel view accept the listener that supplies its image count, image URLs, click
 * handling and display options.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;

public interface CarouselAdapterHost {
    void setCarouseFigureImageAdapterListener(CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener carouseFigureImageAdapterListene);
}
