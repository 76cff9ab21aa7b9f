/*
 * A carousel page that shows three products side by side, built as a FloorView over a FloorEntity.
 * Only the constructor that takes a CarouselProductView stores one. update paints that view's
 * background, so instances made through the other constructors leave it null. initView inflates
 * the frame, prepares the three BabelCarouselProduct1Col cells and tags them with the carousel
 * click event. update then gives them three consecutive products, starting at currentIndex.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.carousel.CarouselProductView;

import java.util.List;

/**
 * 描述：每页显示三个商品的Carousel
 */

public class BabelCarouselProduct3Col extends LinearLayout implements FloorView<FloorEntity> {

    /**
     * Always reports the floor as not legal, whatever it contains.
     */
    @Override
    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        return false;
    }

    public BabelCarouselProduct3Col(Context context, CarouselProductView carouselProductView) {
        this(context, null, 0);
        this.carouselProductView = carouselProductView;
    }

    public BabelCarouselProduct3Col(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelCarouselProduct3Col(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        LayoutUtils.setupView(this);
    }

    private CarouselProductView carouselProductView;
    private BabelCarouselProduct1Col col1;    //左侧商品
    private BabelCarouselProduct1Col col2;
    private BabelCarouselProduct1Col col3;    //右侧商品
    /**
     * The caller sets this to choose the page; products currentIndex through currentIndex + 2 are
     * shown, so an index of 3 shows products 3, 4 and 5.
     */
    public int currentIndex = 0;


    @Override
    public void initView(String eventId) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_product_carousel_frame, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        col1 = (BabelCarouselProduct1Col) findViewById(R.id.babel_product_carousel_column_1);
        col2 = (BabelCarouselProduct1Col) findViewById(R.id.babel_product_carousel_column_2);
        col3 = (BabelCarouselProduct1Col) findViewById(R.id.babel_product_carousel_column_3);
        // Each cell's initView must run before its update, because it creates the cell's child
        // views.
        col1.initView();
        col2.initView();
        col3.initView();
        // This id differs from "Babel_CommonDetails", so the cells skip their image belt step.
        col1.setEventId("Babel_CarouselDetails");
        col2.setEventId("Babel_CarouselDetails");
        col3.setEventId("Babel_CarouselDetails");
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {

        // Only the first group is read, and only when it is a WaresEntity; any other type leaves
        // the cells as they were. Its product list must hold at least currentIndex + 3 entries, or
        // get throws.
        IBabelGroupEntity groupEntity = floorEntity.groupList.get(0);
        if (groupEntity instanceof WaresEntity) {
            WaresEntity waresEntity = (WaresEntity) groupEntity;
            List<ProductEntity> productList = waresEntity.productInfoList;

            // 左侧商品
            col1.update(productList.get(currentIndex));
            // 中间商品
            col2.update(productList.get(currentIndex + 1));
            // 右侧商品
            col3.update(productList.get(currentIndex + 2));
        }

        // When sameColor equals 1, the floor's backgroundColor is parsed with a light grey default
        // and false is passed. Any other value gives white with true.
        if (floorEntity.sameColor == 1) {
            carouselProductView.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor, 0xfff9f9f9), false);
        } else {
            carouselProductView.setBackgroundColor(Color.WHITE, true);
        }
    }
}
