/*
 * Shows exactly three products in one horizontal row, each in its own BabelFlexibleView built with
 * the same block type. initView must run before update. update binds the products in list order
 * and takes the row background from the first product, using transparent when that colour does not
 * parse.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

import java.util.List;

/**
 * 三列自由组合
 */
public class BabelFlexible3Col extends LinearLayout implements FloorView<WaresEntity> {
    private Context mContext;
    private BabelFlexibleView col1;
    private BabelFlexibleView col2;
    private BabelFlexibleView col3;


    public BabelFlexible3Col(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView(String blockType) {
        setOrientation(HORIZONTAL);

        col1 = new BabelFlexibleView(mContext);
        col2 = new BabelFlexibleView(mContext);
        col3 = new BabelFlexibleView(mContext);

        col1.initView(blockType);
        col2.initView(blockType);
        col3.initView(blockType);

        addView(col1);
        addView(col2);
        addView(col3);
    }

    @Override
    public void update(@NonNull WaresEntity data) {
        List<ProductEntity> products = data.productInfoList;
        // A list of any other size is ignored, and the row keeps whatever it showed before.
        if (products.size() == 3) {
            col1.update(products.get(0));
            col2.update(products.get(1));
            col3.update(products.get(2));
            setBackgroundColor(BabelColorUtils.parseColor(products.get(0).p_backgroundColor,Color.TRANSPARENT));
        }
    }

    public boolean isLegal(@NonNull WaresEntity data) {
        return false;
    }
}
