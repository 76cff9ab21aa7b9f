/*
 * Lays out a fixed-height floor with a left and a right BabelDetailListItemView side by side, and
 * an optional full-size background image behind them. initView must run first, because it builds
 * both item views and sizes everything from the screen width. update or bindDetailList then passes
 * the left and right ad data to those views and applies the background config.
 * onConfigurationChanged recomputes the same column widths, right-column offset and height when
 * the screen width changes.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.DetailListTwoEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

public class BabelDetailListVerticalTwoView extends FrameLayout implements FloorView {

    /**
     * Created the first time the config asks for a picture background, and inserted at index 0 so
     * it draws beneath both item views.
     */
    private SimpleDraweeView bgImageView; // 背景图
    private BabelDetailListItemView leftItemView;
    private BabelDetailListItemView rightItemView;

    @Override
    public void update(@NonNull BabelExtendEntity data) {
        bindDetailList((DetailListTwoEntity) data);
    }

    public BabelDetailListVerticalTwoView(Context context) {
        super(context);
    }

    @Override
    public void initView(String blockType) {
        // Height is half the screen width times 1.61, truncated; on a 1080 px screen that is 540 *
        // 1.61 = 869.
        int designHeight = (int)((DensityUtils.getScreenWidth()/2)*1.61f);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, designHeight));

        // Each column is half the screen width less the px value DensityUtils gives for 12 dip.
        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth() / 2 - DensityUtils.dip2px(12), LayoutParams.MATCH_PARENT);
        leftItemView = new BabelDetailListItemView(getContext());
        leftItemView.initView("");
        addView(leftItemView, leftParams);

        FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth() / 2 - DensityUtils.dip2px(12), LayoutParams.MATCH_PARENT);
        // The right column starts 4 dip past the screen centre rather than at it.
        rightParams.leftMargin = DensityUtils.getScreenWidth() / 2 + DensityUtils.dip2px(4);
        rightItemView = new BabelDetailListItemView(getContext());
        rightItemView.initView("");
        addView(rightItemView, rightParams);
    }

    public void bindDetailList(@NonNull DetailListTwoEntity data) {
        // Nothing is bound unless both ad sets and the config are present, so a partial entity
        // leaves the previous content showing.
        if (isValid(data)) {
            applyConfig(data.configEntity);
            leftItemView.update(data.leftAds);
            rightItemView.update(data.rightAds);
        }
    }

    private void applyConfig(ConfigEntity configEntity) {
        if (configEntity != null) {
            // Picture mode needs bgStyle "1" and a non-empty bgPic. Any other case takes the
            // colour path, which falls back to white when bgColor does not parse.
            if ("1".equals(configEntity.bgStyle) && !TextUtils.isEmpty(configEntity.bgPic)) {
                if (bgImageView == null) {
                    bgImageView = new SimpleDraweeView(getContext());
                    bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    addView(bgImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }

                JDImageUtils.displayImage(configEntity.bgPic, bgImageView);
                // Clears any earlier solid colour so the picture is not covered.
                setBackgroundColor(Color.TRANSPARENT);

            } else {
                if (bgImageView != null) {
                    // Only the drawable is cleared; the image view stays attached, so a later
                    // picture config reuses it.
                    bgImageView.setImageDrawable(null);
                }
                setBackgroundColor(BabelColorUtils.parseColor(configEntity.bgColor, Color.WHITE));
            }
        }
    }

    public boolean isValid(@NonNull DetailListTwoEntity data) {
        return data != null && data.leftAds != null && data.rightAds != null && data.configEntity != null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Does nothing until initView has attached both item views, since before that they and
        // their layout params are absent.
        if (leftItemView != null && rightItemView != null && leftItemView.getLayoutParams() != null && rightItemView.getLayoutParams() != null) {
            int w = DensityUtils.getScreenWidth() / 2 - DensityUtils.dip2px(12);

            leftItemView.getLayoutParams().width = w;

            LayoutParams rightLP = (FrameLayout.LayoutParams) rightItemView.getLayoutParams();
            rightLP.width = w;
            rightLP.leftMargin = DensityUtils.getScreenWidth() / 2 + DensityUtils.dip2px(4);

            int designHeight = (int)((DensityUtils.getScreenWidth()/2)*1.61f);
            // Relies on this view already having layout params, which initView sets.
            getLayoutParams().height = designHeight;
        }
    }
}
