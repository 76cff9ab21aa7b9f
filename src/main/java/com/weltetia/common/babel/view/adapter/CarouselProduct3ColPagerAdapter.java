/*
 * Pages a floor's products three to a page, reusing the cyclic base adapter. Each page is a
 * BabelCarouselProduct3Col whose start index is set before it renders from the floor.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.view.view.BabelCarouselProduct3Col;
import com.weltetia.common.babel.view.view.carousel.CarouselProductView;

public class CarouselProduct3ColPagerAdapter extends BaseCyclicNumberPagerAdapter {
    private FloorEntity floorEntity;
    private CarouselProductView carouselProductView;
    private final int columnCount = 3;

    public CarouselProduct3ColPagerAdapter(Context context, FloorEntity floorEntity,
                                           CarouselProductView carouselProductView) {
        super(context);
        this.floorEntity = floorEntity;
        this.carouselProductView = carouselProductView;
        // The page count uses integer division: 8 products give 2 pages covering indexes 0 to 5.
        // The first group must exist and be a WaresEntity, or this line throws.
        this.pageCount = ((WaresEntity) floorEntity.groupList.get(0)).productInfoList.size() / columnCount;
    }

    @Override
    public View createItemView() {
        BabelCarouselProduct3Col carouselProduct3Col = new BabelCarouselProduct3Col(context,carouselProductView);
        // The view is initialised once here; bindItemView only sets the index and updates it.
        carouselProduct3Col.initView("");
        return carouselProduct3Col;
    }

    @Override
    public void bindItemView(View view, int position) {
        BabelCarouselProduct3Col carouselProduct3Col = (BabelCarouselProduct3Col) view;
        // The start index is the page times three, so page 2 starts at product 6.
        carouselProduct3Col.currentIndex = position * columnCount;
        carouselProduct3Col.update(floorEntity);
    }
}
