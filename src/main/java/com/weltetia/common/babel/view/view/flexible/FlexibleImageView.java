/*
 * Image slot of a flexible product layout: initView stores the style entity, and update picks an
 * image from the product's flexibleData by the style's key. Style type "8" shows a look-same or
 * look-similar icon, loads the keyed image over it, and sets a click listener chosen by source.
 * Source "0" loads with a FlexibleImageLoadingListener, and any other source loads with the shared
 * displayOptions. initView must run before update, which throws otherwise.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.common.babel.view.viewholder.LookSameClickListener;
import com.weltetia.common.babel.view.viewholder.LookSimilarClickListener;
import com.weltetia.common.utils.JDImageUtils;

public class FlexibleImageView extends SimpleDraweeView implements FlexibleStyleView {

    FlexibleStyleEntity mFlexibleStyleEntity;
    ProductEntity productEntity;
    /**
     * Built once per view and passed to every load except the source "0" load, which passes null
     * options instead.
     */
    private JDDisplayImageOptions displayOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null);

    public FlexibleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlexibleImageView(Context context) {
        this(context, null);
    }

    public FlexibleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        mFlexibleStyleEntity = flexibleStyleEntity;

    }

    @Override
    public void initView(String styleId) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        // Guards the call order, since mFlexibleStyleEntity is only set by
        // initView(FlexibleStyleEntity).
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        this.productEntity= productEntity;
        if (this.productEntity.flexibleData != null) {
            if ("8".equals(mFlexibleStyleEntity.type)) {
                // Source "1" selects the look-same icon and listener; any other source, including
                // null, selects look-similar.
                boolean isLookSame = "1".equals(mFlexibleStyleEntity.source);
                // The bundled icon is set before the keyed image load on the next line is started.
                setImageResource(isLookSame ? R.drawable.babel_flexible_look_same : R.drawable.babel_flexible_look_similiarity);
                JDImageUtils.displayImage(this.productEntity.flexibleData.get(mFlexibleStyleEntity.key), this, displayOptions, false);
                setOnClickListener(isLookSame ? new LookSameClickListener(this, productEntity) : new LookSimilarClickListener(this, productEntity));
            } else if ("0".equals(mFlexibleStyleEntity.source)) {
                JDImageUtils.displayImage(this.productEntity.flexibleData.get(mFlexibleStyleEntity.key), this, null, new FlexibleImageLoadingListener(FlexibleImageView.this));
            } else {
                JDImageUtils.displayImage(this.productEntity.flexibleData.get(mFlexibleStyleEntity.key), this, displayOptions, false);
            }
        } else {
            // Without flexibleData the image from an earlier update is cleared rather than left in
            // place.
            setImageDrawable(null);
        }
    }
}
