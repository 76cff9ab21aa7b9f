/*
 * Blank spacer whose height and background color come from a FloorEntity passed to update, while
 * its width follows the parent.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

/**
 * 填充间隙，占位用
 */
public class GapView extends View implements FloorView<FloorEntity> {

    private int height;

    public GapView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before any update with a positive height, default View measuring applies; afterwards
        // width is the spec's size whatever its mode.
        if (height > 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void initView(String style) {
        // do nothing
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        if (floorEntity.height > 0) {
            // The floor height is halved before dip conversion, so 40 becomes 20 dp. A
            // non-positive height leaves both the previous height and background untouched.
            height = DensityUtils.dip2px(floorEntity.height / 2f);
            setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT));
        }
    }
}
