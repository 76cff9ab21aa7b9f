/*
 * Supplies the sizes and colour for the product tab row, converting design values through
 * DPIUtil.getWidthByDesignValue720. It inherits list storage and drawing from
 * AbstractListPresenter.
 */
package com.weltetia.common.babel.presenter;

import com.weltetia.app.pay.R;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ProductTabPresenter extends AbstractListPresenter<ProductTabEntity> {

    public ProductTabPresenter() {
        super();
    }

    @Override
    protected int getItemWidth() {
        return DPIUtil.getWidthByDesignValue720(96);
    }

    public int getArrowVisibility() {
        // Returns 1 when there are more than four tabs, e.g. 5 tabs give 1 and 4 give 0.
        return !isEmpty() && items.size() > 4 ? 1 : 0;
    }

    public int getTextPadding() {
        return DPIUtil.getWidthByDesignValue720(25);

    }

    public int getTextColorRes() {
        return R.color.c_252525;
    }

    public float getTextSizeValue() {
        return DPIUtil.getWidthByDesignValue720(32);
    }

}
