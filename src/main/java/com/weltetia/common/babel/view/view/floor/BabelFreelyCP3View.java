/*
 * Lays out three product cards side by side in one horizontal row, each a BabelFreelyCPView built
 * with the same flexible style. initView must run before update, which fills the cards from the
 * first three products and colors the row from the first product.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

import java.util.List;

public class BabelFreelyCP3View extends LinearLayout implements FloorView<WaresEntity> {

    private Context mContext;
    private BabelFreelyCPView col1;
    private BabelFreelyCPView col2;
    private BabelFreelyCPView col3;

    public BabelFreelyCP3View(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initView(String flexStyle) {
        setOrientation(HORIZONTAL);
        col1 = new BabelFreelyCPView(mContext);
        col2 = new BabelFreelyCPView(mContext);
        col3 = new BabelFreelyCPView(mContext);
        col1.initView(flexStyle);
        col2.initView(flexStyle);
        col3.initView(flexStyle);
        addView(col1);
        addView(col2);
        addView(col3);
    }

    @Override
    public void update(@NonNull WaresEntity entity) {
        List<ProductEntity> products = entity.productInfoList;
        // Any list size other than exactly 3 leaves the cards and background as they were. When
        // there are three, the row background takes the first product's color, with 0
        // (transparent) as the fallback.
        if (products.size() == 3) {
            col1.update(products.get(0));
            col2.update(products.get(1));
            col3.update(products.get(2));
            //noinspection ResourceType
            setBackgroundColor(BabelColorUtils.parseColor(products.get(0).p_backgroundColor, 0));
        }

    }


    public boolean isLegal(@NonNull WaresEntity entity) {
        return false;
    }


}
