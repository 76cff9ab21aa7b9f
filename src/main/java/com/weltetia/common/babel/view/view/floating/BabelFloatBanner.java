/*
 * Shows a full-screen-width floating banner image with an optional close button. update stores the
 * entity and then does one of two things: it refreshes the close button, or it blanks the image
 * and starts an asynchronous load through a listener built around this view. showCloseBtn reads
 * that stored entity, so update must run before it.
 */
package com.weltetia.common.babel.view.view.floating;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

public class BabelFloatBanner extends LinearLayout {

    private ImageView closeBtn;
    private SimpleDraweeView img;
    BabelFloatEntity mFloatEntity;

    public BabelFloatBanner(Context context) {
        super(context);
        ImageUtil.inflate(context, R.layout.babel_float_banner, this);
        setOrientation(VERTICAL);
        closeBtn = (ImageView) findViewById(R.id.babel_float_close_btn);
        img = (SimpleDraweeView) findViewById(R.id.babel_float_img);
        img.setScaleType(ImageView.ScaleType.FIT_XY);

        closeBtn.setOnClickListener(new CloseButtonClickListener(this));
        img.setOnClickListener(new BannerClickListener(this));
    }

    public void update(@NonNull BabelFloatEntity entity) {
        mFloatEntity = entity;
        // When shouldLoadImage reports that no load is needed, only the close button state is
        // refreshed and the current picture stays.
        if (!BabelImageUtils.shouldLoadImage(img, entity.pictureUrl)) {
            showCloseBtn();
        } else {
            // Hides the close button and clears the old picture before the request starts, so the
            // previous image is not left showing during the load.
            fakeHide();
            JDImageUtils.displayImage(entity.pictureUrl, img, null, true, mJdImageLoadingListener, null);
            img.setTag(com.weltetia.app.pay.R.id.image_last_url, entity.pictureUrl);
        }
    }

    final void showCloseBtn() {
        // Only the exact string "1" shows the button, and null or any other value hides it.
        // mFloatEntity must already be set by update, or this throws.
        if ("1".equals(mFloatEntity.btnClose)) {
            closeBtn.setVisibility(VISIBLE);
        } else {
            closeBtn.setVisibility(GONE);
        }
    }

    final void fakeHide() {
        closeBtn.setVisibility(GONE);
        img.setImageDrawable(null);
        img.getLayoutParams().width = DensityUtils.getScreenWidth();
        img.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        img.requestLayout();
    }

    /**
     * Instance field initializers run before the constructor body, so this listener exists by the
     * time update passes it to displayImage.
     */
    private JDImageLoadingListener mJdImageLoadingListener = new BannerImageLoadingListener(this);

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skips resizing when the image or its layout params are absent. Otherwise the width is
        // reset to the current screen width, for example after rotation, and the height is left to
        // wrap content.
        if (img != null && img.getLayoutParams() != null) {
            img.getLayoutParams().width = DensityUtils.getScreenWidth();
            img.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            img.requestLayout();
        }
    }
}
