/*
 * Pages a floor's products one per page, using the cyclic base adapter. Each page is a
 * BabelCarouselProductSmall that is told its product index and then rendered from the floor.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.view.view.BabelCarouselProductSmall;
import com.weltetia.common.babel.view.view.carousel.CarouselProductView;

public class CarouselProductSmallPagerAdapter extends BaseCyclicNumberPagerAdapter {
    private FloorEntity floorEntity;
    private CarouselProductView carouselProductView;

    public CarouselProductSmallPagerAdapter(Context context, FloorEntity floorEntity,
                                            CarouselProductView carouselProductView) {
        super(context);
        this.floorEntity = floorEntity;
        this.carouselProductView = carouselProductView;
        // One page per product in the first group, which must exist and be a WaresEntity or this
        // cast throws.
        this.pageCount = ((WaresEntity) floorEntity.groupList.get(0)).productInfoList.size();
    }

    @Override
    public View createItemView() {
        BabelCarouselProductSmall carouselProductSmall = new BabelCarouselProductSmall(context,carouselProductView);
        // The view is initialised once here; bindItemView only sets the index and updates it.
        carouselProductSmall.initView("");
        return carouselProductSmall;
    }

    @Override
    public void bindItemView(View view, int position) {
        BabelCarouselProductSmall carouselProductSmall = (BabelCarouselProductSmall) view;
        // The index is set before update, so the view renders that product from the floor.
        carouselProductSmall.currentIndex = position;
        carouselProductSmall.update(floorEntity);
    }
}
