/*
 * Pages a floor's products one per page, using the cyclic base adapter. Each page is a
 * BabelCarouselProductRotate that is told its product index and then rendered from the floor.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.view.view.BabelCarouselProductRotate;
import com.weltetia.common.babel.view.view.carousel.CarouselProductView;

public class CarouselProductRotatePagerAdapter extends BaseCyclicNumberPagerAdapter {
    private FloorEntity floorEntity;
    private CarouselProductView carouselProductView;

    public CarouselProductRotatePagerAdapter(Context context, FloorEntity floorEntity,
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
        BabelCarouselProductRotate carouselProduct3Col = new BabelCarouselProductRotate(context,carouselProductView);
        // The view is initialised once here; bindItemView only sets the index and updates it.
        carouselProduct3Col.initView("");
        return carouselProduct3Col;
    }

    @Override
    public void bindItemView(View view, int position) {
        BabelCarouselProductRotate carouselProduct3Col = (BabelCarouselProductRotate) view;
        // The index is set before update, so the view renders that product from the floor.
        carouselProduct3Col.currentIndex = position;
        carouselProduct3Col.update(floorEntity);
    }
}
