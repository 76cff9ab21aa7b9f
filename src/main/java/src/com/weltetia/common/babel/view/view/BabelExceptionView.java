/*
 * Placeholder floor shown when a page fails: an image above a grey message, centred vertically,
 * with a default height of 440 scaled units. update only changes the height when the floor gives a
 * positive one, initView(String) does nothing, and isLegal always returns false.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 页面异常View
 */
public class BabelExceptionView extends LinearLayout implements FloorView<FloorEntity> {

    private TextView textView;
    private SimpleDraweeView imageView;

    public BabelExceptionView(Context context) {
        super(context);
        initView();
    }

    public BabelExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Sets the default height before any floor data arrives; update may replace it later.
        setHeight(DensityUtils.scaleSize(440.0F));
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        //图片
        imageView = new SimpleDraweeView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.scaleSizeFixed(436.0F), DensityUtils.scaleSizeFixed(330.0F)));
        // The image and the text are added in this order, so the picture sits above the message in
        // the vertical layout.
        JDImageUtils.displayImage("res:///2130839285",imageView);
        addView(imageView);
        //文字
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13.0F);
        textView.setPadding(0, DensityUtils.dip2px(8.0F),0,0);
        textView.setTextColor(-6316129);
        textView.setText(getContext().getText(R.string.babel_exception_other));
        addView(textView);
    }

    /**
     * Builds new MATCH_PARENT-width params on each call, so any margins set on the old params are
     * lost.
     */
    public void setHeight(int height){
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public void initView(String pageId) {
        //ignore
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // A zero or negative floor height keeps the current height.
        if(floorEntity.height > 0){
            setHeight(floorEntity.height);
        }
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        // Always false, so every floor entity is reported as not valid for this view.
        return false;
    }
}
