/*
 * Draggable floating icon for an activity page. setFloatEntity loads the entity's picture and
 * shows the view, and touches are handled by IconTouchListener. onIconClick does a sign-in through
 * SignPresenter for style "3" and otherwise runs the entity's jump and records a click event. When
 * the screen width changes, the icon's layout is reset to the right edge, vertically centred.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.view.DragImageView;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.babel.presenter.impl.SignPresenter;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 浮动图标（可拖动）
 */
public class BabelDragFloatIcon extends DragImageView {

    BabelFloatEntity floatEntity;
    /**
     * Default image options, with no fallback image on failure; setFloatEntity replaces them with
     * fallback icons for styles "3" and "6".
     */
    JDDisplayImageOptions imageOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null);
    int mDownY;
    int mDownX;

    int offsetY;
    int offsetX;
    /**
     * Screen width when the view was built; onConfigurationChanged compares against it to catch
     * width changes such as a rotation.
     */
    private int lastWidth;
    private SignPresenter floatPresenter;

    public BabelDragFloatIcon(Context context) {
        super(context);
        initTouchListener();
        this.lastWidth = DensityUtils.getScreenWidth();
    }

    /**
     * A null entity is ignored, and an invalid picture URL leaves the entity stored but the
     * visibility unchanged, so the icon is only shown once an image load starts.
     */
    public void setFloatEntity(BabelFloatEntity entity) {
        if (entity != null) {
            floatEntity = entity;
            if (BabelImageUtils.isValidImageUrl(this, floatEntity.pictureUrl)) {
                if ("3".equals(entity.styleId)) {
                    imageOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(R.drawable.babel_sign_icon).showImageForEmptyUri(R.drawable.babel_sign_icon);
                }
                if ("6".equals(floatEntity.styleId)) {
                    imageOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(R.drawable.babel_normal_style_icon).showImageForEmptyUri(R.drawable.babel_normal_style_icon);
                }

                // Keeps the URL being loaded under the image_last_url tag id on this view.
                setTag(com.weltetia.app.pay.R.id.image_last_url,floatEntity.pictureUrl);
                setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(floatEntity.pictureUrl, this, imageOptions, false, new IconImageListener(this), null);
            }
        }
    }

    private void initTouchListener() {
        setOnTouchListener(new IconTouchListener(this));
    }

    /**
     * 活动图标点击
     */
    final void onIconClick() {
        // Clicks before any entity has been set do nothing.
        if (floatEntity == null) return;

        if ("3".equals(floatEntity.styleId)) {  // 可签到
            // Sign-in needs a BaseActivity context; with any other context, a style "3" click does
            // nothing.
            if (getContext() instanceof BaseActivity) {
                if (LoginUserBase.hasLogin()) {
                    // The presenter is created once and reused, but it is rebound to the current
                    // entity's params and page info on every click.
                    if(floatPresenter == null) {
                        floatPresenter = new SignPresenter(getContext());
                    }
                    floatPresenter.bind(floatEntity.params, floatEntity.p_babelPageInfo);
                    floatPresenter.doSign();
                    JDMtaUtils.onClick(getContext(), "Babel_Sign", floatEntity.getMtaActivityId(), floatEntity.srv,floatEntity.getPageId());
                } else {
                    // Starts the login flow with a null runnable, so the sign-in is not run
                    // automatically after login.
                    LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) getContext(), null);
                }
            }
        } else {
            // 其它浮层
            if (floatEntity.jump != null) {
                // Without a jump there is neither navigation nor a click event; style "6" is
                // recorded under its own event id.
                JumpUtil.execJump(getContext(), floatEntity.jump, 6);
                String mtaEventId = "6".equals(floatEntity.styleId) ? "Babel_NewManFloatingIcon" : "Babel_FloatingIcon";
                JDMtaUtils.onClick(getContext(), mtaEventId, floatEntity.getMtaActivityId(), floatEntity.jump.getSrv(),floatEntity.getPageId());
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change of screen width resets the icon: new fixed 120-unit scaled params, aligned
        // right and centred vertically, replace any position set by dragging.
        if(lastWidth != DensityUtils.getScreenWidth()){
            this.lastWidth = DensityUtils.getScreenWidth();
            RelativeLayout.LayoutParams icon_params=new RelativeLayout.LayoutParams(DensityUtils.scaleSize(120.0F), DensityUtils.scaleSize(120.0F));
            icon_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            icon_params.addRule(RelativeLayout.CENTER_VERTICAL);
            setLayoutParams(icon_params);
        }
    }

}
