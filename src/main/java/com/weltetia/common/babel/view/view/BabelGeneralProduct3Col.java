/*
 * A horizontal row of three product columns filled from one wares entity. initView inflates the
 * three-column frame and prepares each column. update then gives each column one product, after
 * copying the wares' p_serviceManager onto it, and colors the row from the first product.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

import java.util.List;

public class BabelGeneralProduct3Col extends LinearLayout implements FloorView<WaresEntity> {

    private BabelCarouselProduct1Col col1;
    private BabelCarouselProduct1Col col2;
    private BabelCarouselProduct1Col col3;

    public BabelGeneralProduct3Col(Context context) {
        this(context, null);
    }

    public BabelGeneralProduct3Col(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelGeneralProduct3Col(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutUtils.setupView(this);
    }

    @Override
    public void initView(String pageType) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_product_carousel_frame, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        col1 = (BabelCarouselProduct1Col) findViewById(R.id.babel_product_carousel_column_1);
        col2 = (BabelCarouselProduct1Col) findViewById(R.id.babel_product_carousel_column_2);
        col3 = (BabelCarouselProduct1Col) findViewById(R.id.babel_product_carousel_column_3);
        col1.initView();
        col2.initView();
        col3.initView();
        col1.setEventId("Babel_CommonDetails");
        col2.setEventId("Babel_CommonDetails");
        col3.setEventId("Babel_CommonDetails");
    }

    @Override
    public void update(@NonNull WaresEntity entity) {
        List<ProductEntity> products = entity.productInfoList;
        // Expects productInfoList to hold at least three entries, with a non-null first entry,
        // because the background color is read from it. A null second or third entry reaches its
        // column unchanged.
        ProductEntity first = products.get(0);
        col1.update(getProduct(first, entity));
        col2.update(getProduct(products.get(1), entity));
        col3.update(getProduct(products.get(2), entity));
        // The row background follows the first product's color string, with 0xFFF9F9F9 as the
        // second argument.
        setBackgroundColor(BabelColorUtils.parseColor(first.p_backgroundColor, 0xFFF9F9F9));
    }

    /**
     * Sets p_serviceManager on the product itself and returns the same object. A null product
     * passes through untouched.
     */
    private ProductEntity getProduct(ProductEntity product, WaresEntity wares) {
        if (product == null) {
            return product;
        }
        product.p_serviceManager = wares.p_serviceManager;
        return product;
    }

    @Override
    public boolean isLegal(@NonNull WaresEntity entity) {
        return false;
    }
}
