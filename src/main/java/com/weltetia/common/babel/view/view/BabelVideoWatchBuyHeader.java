/*
 * Builds a fixed-size 87x91dp vertical header in the constructor. It holds a circular 43dp logo
 * with a red border, loaded from a bundled resource, above a single-line white 11dp caption.
 * update is empty, so the content never changes after construction.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.utils.JDImageUtils;

public class BabelVideoWatchBuyHeader extends LinearLayout{


    /**
     * These sizes are converted from dp once per instance, when the instance is created.
     */
    private final int CONTAINER_WIDTH = DensityUtils.dip2px(87);// 容器宽高
    private final int CONTAINER_HEIGHT = DensityUtils.dip2px(91);
    private final int LOGO_WIDTH_HEIGHT = DensityUtils.dip2px(43);

    public BabelVideoWatchBuyHeader(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(CONTAINER_WIDTH, CONTAINER_HEIGHT));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutParams logoParam = new LayoutParams(LOGO_WIDTH_HEIGHT, LOGO_WIDTH_HEIGHT);
        SimpleDraweeView logo = new SimpleDraweeView(getContext());

        RoundingParams roundingParams = RoundingParams.asCircle();
        roundingParams.setBorder(getResources().getColor(R.color.red_lite), 1);
        logo.getHierarchy().setRoundingParams(roundingParams);

        // 头像
        JDImageUtils.displayImage("res:///2130839451", logo);
        logoParam.topMargin = DensityUtils.dip2px(15);
        addView(logo, logoParam);

        // 文字
        LayoutParams titleParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        titleParam.topMargin = DensityUtils.dip2px(10);
        TextView buyTitle = new TextView(getContext());
        buyTitle.setText(R.string.babel_see_and_bug);
        buyTitle.setSingleLine();
        buyTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        buyTitle.setTextColor(Color.WHITE);
        addView(buyTitle,titleParam);
    }

    /**
     * Has no effect; the header is fully built in the constructor.
     */
    public void update() {

    }

}
