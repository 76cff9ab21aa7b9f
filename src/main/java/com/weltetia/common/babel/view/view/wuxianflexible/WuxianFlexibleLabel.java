/*
 * Shows a product's promotion tag as a single styled text line. initView must run first: it
 * creates the TextView, styles it with the entity's label color (0xfff0250f as fallback) and adds
 * it 12dp high. update then shows promotionTag, or hides the text when the tag is empty, and
 * throws if initView was skipped.
 */
package com.weltetia.common.babel.view.view.wuxianflexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WuxianFlexibleEntity;
import com.weltetia.common.babel.presenter.contract.BabelView2;

/**
 * 无限楼层 通用标签  标题
 */
public class WuxianFlexibleLabel extends LinearLayout implements BabelView2 {

    // 无限楼层提供样式控制的实体类
    private WuxianFlexibleEntity mFlexibleStyleEntity;

    // 标题
    private TextView textView;

    public WuxianFlexibleLabel(Context context) {
        super(context);
    }

    @Override
    public void initView(WuxianFlexibleEntity data) {
        this.mFlexibleStyleEntity = data;
        // Each call adds another TextView; the field keeps only the newest one, and that is the
        // one update changes.
        textView = new TextView(getContext());
        BabelViewUtils.setLabelStyle(textView, BabelColorUtils.parseColor(mFlexibleStyleEntity.labelTextColor, 0xfff0250f));

        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 12));
        addView(textView, layoutParams);
    }

    @Override
    public void initView(String promotionTag) {

    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        // Any exception while setting the text is caught and dropped, leaving the previous text
        // and visibility.
        try {
            String slogan;
            slogan = productEntity.promotionTag;

            // GONE hides only the text; the layout itself stays visible.
            if (TextUtils.isEmpty(slogan)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(slogan);
            }

        } catch (Exception e) {

        }
    }

    /**
     * 校验当前是否满足 FlexibleEntity 中的标配
     *
     * @param promotionTag 欲校验的对象
     * @return true 表示满足，false 表示不满足
     */
    public boolean isLegal(@NonNull ProductEntity promotionTag) {
        return false;
    }
}
